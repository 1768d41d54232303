/*
 * Makes a bottom-sheet dialog open at full height as soon as it appears: onShow looks up the
 * sheet's design_bottom_sheet frame and sets its behavior to expanded, so the sheet opens fully
 * rather than at its peek height.
 */
package com.cashfree.pg.core.api.ui;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Merged-lambda show listener without captures: case 1 opens the bottom sheet fully.
 */
public final class ExpandSheetOnShowListener implements DialogInterface.OnShowListener {
    public final int a;

    public ExpandSheetOnShowListener(int type) {
        this.a = type;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        FrameLayout sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The dialog must be a BottomSheetDialog or the cast throws; if the layout has no sheet
        // frame, the dialog is left as it is.
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
