/*
 * Dispatches focus changes by a mode given at construction, casting the held target to the type
 * that mode expects. Mode 0 validates a SmartInputField when focus leaves it, mode 1 expands a
 * BankSearchDialog's bottom sheet when focus arrives, and every other mode passes the view and
 * focus flag to SearchViewHolder's static b.
 */
package com.norvalia.customView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.cashfree.pg.ui.hidden.checkout.dialog.BankSearchDialog;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.payu.ui.model.adapters.viewholders.SearchViewHolder;

import java.util.regex.Pattern;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    /**
     * Its runtime type must match the mode, since each case casts it and a mismatch throws
     * ClassCastException.
     */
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
                    smartInputField.validate(false);
                    return;
                }
            case 1:
                AppCompatDialog dialog = (BankSearchDialog) this.target;
                if (z) {
                    // The sheet expands whenever the field gains focus.
                    BottomSheetBehavior.from((FrameLayout) dialog.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                } else {
                    return;
                }

            default:
                SearchViewHolder.b((SearchViewHolder) this.target, view, z);
                return;
        }
    }
}
