// Stand-in for MaterialDateRangePicker's DatePickerDialog under its shrunk name
// com.borax12.materialdaterangepicker.date.f (not served): a = start, b = end, c_3 = listener,
// A..E = display flags, a() = initialise. Shows a platform date picker on the start date; the date picked
// starts the range, which ends on the end date (b), and goes to the listener.
package com.borax12.materialdaterangepicker.date;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.Calendar;

public class f extends DialogFragment {
    public final Calendar a = Calendar.getInstance();
    public final Calendar b = Calendar.getInstance();
    public e c_3;
    public boolean A;
    public boolean B;
    public int C;
    public boolean D;
    public boolean E;

    public void a() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            a.set(year, month, day);
            if (c_3 != null) {
                c_3.onDateSet(this, year, month, day, b.get(Calendar.YEAR), b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH));
            }
        },
                a.get(Calendar.YEAR), a.get(Calendar.MONTH), a.get(Calendar.DAY_OF_MONTH));
    }
}
