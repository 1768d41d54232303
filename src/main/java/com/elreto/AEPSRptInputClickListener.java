/*
 * Turns a click into one of three actions on an AEPSRptInput screen, chosen by the kind value
 * fixed at construction: a throttled back press, or opening one of two date pickers. Each picker
 * is created fresh on every click and stored on the screen before it is shown.
 */
package com.elreto;

import android.app.DatePickerDialog;
import android.view.View;

public final class AEPSRptInputClickListener implements View.OnClickListener {
    public final int kind;
    public final AEPSRptInput input;

    public AEPSRptInputClickListener(AEPSRptInput aEPSRptInput, int i) {
        this.kind = i;
        this.input = aEPSRptInput;
    }

    @Override
    public final void onClick(View view) {
        AEPSRptInput aEPSRptInput;
        DatePickerDialog datePickerDialog;
        switch (this.kind) {
            case 0:
                // A click that ClickThrottle.allowClick() rejects is dropped without any effect.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    this.input.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 1:
                // DatePickerDialog takes a zero-based month, so a stored month of 3 opens the
                // picker on the fourth month's index 2.
                this.input.fromDatePicker = new DatePickerDialog(this.input, new DatePickerListener(0), AEPSRptInput.currentYear, AEPSRptInput.currentMonth - 1, AEPSRptInput.currentDay);
                aEPSRptInput = this.input;
                datePickerDialog = aEPSRptInput.fromDatePicker;
                break;
            default:
                // The second picker starts from the initial date fields rather than the current
                // date, again with the month shifted down by one.
                this.input.toDatePicker = new DatePickerDialog(this.input, new DatePickerListener(1), AEPSRptInput.initialYear, AEPSRptInput.initialMonth - 1, AEPSRptInput.initialDay);
                aEPSRptInput = this.input;
                datePickerDialog = aEPSRptInput.toDatePicker;
                break;
        }
        // Only the two picker branches reach this line, because the back-press branch returns
        // early.
        datePickerDialog.show();
    }
}
