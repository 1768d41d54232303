/*
 * Closes the BottomSheetDialog it was given when the view it is attached to is clicked; it holds
 * no other state.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
