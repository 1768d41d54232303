package com.norvalia.customView;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.cashfree.pg.ui.hidden.checkout.dialog.BankSearchDialog;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.t;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.datepicker.DateSelector;
import com.payu.ui.model.adapters.viewholders.SearchViewHolder;

import java.util.regex.Pattern;

/**
 * One listener serving several targets. The mode decides how target is cast, so mode and target
 * type must be paired when constructing it.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public FieldFocusListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                Pattern pattern = SmartInputField.panPattern;
                SmartInputField smartInputField = (SmartInputField) this.target;
                if (z) {
                    return;
                } else {
                    // Validation runs only when the field loses focus.
                    smartInputField.validate(false);
                    return;
                }
            case 1:
                AppCompatDialog dialog = (BankSearchDialog) this.target;
                if (z) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED; the sheet expands whenever
                    // the field gains focus.
                    BottomSheetBehavior.from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet)).setState(3);
                    return;
                } else {
                    return;
                }

            case 2:
                t upiEntryView = (t) this.target;
                if (z) {
                    // Focus gain calls n("vpa"). Focus loss hides the soft keyboard through the
                    // input_method service.
                    upiEntryView.n("vpa");
                } else {
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Runs after both branches, so m can be disabled on focus gain as well as on loss.
                if (com.selbetix.ubercms_bc_sdk.cmsdata.t.u(upiEntryView.h.getText().toString())) {
                    upiEntryView.m.setEnabled(false);
                    return;
                }
                return;
            case 3:
                DateSelector.k((EditText[]) this.target, view, z);
                return;
            default:
                SearchViewHolder.b((SearchViewHolder) this.target, view, z);
                return;
        }
    }
}
