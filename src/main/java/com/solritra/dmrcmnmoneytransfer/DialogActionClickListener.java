/*
 * Closes a given AlertDialog on click and then reports completion through the ActionCallback's
 * onFinished method.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.AlertDialog;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ActionCallback onDismiss;
    public final int action;

    public DialogActionClickListener(AlertDialog dialog, ActionCallback onDismiss, int action) {
        this.action = action;
        this.dialog = dialog;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onClick(View v) {
        // Both branches do the same work, so any action value, zero or otherwise, dismisses the
        // dialog first and then calls onFinished.
        switch (action) {
            case 0:
                dialog.dismiss();
                onDismiss.onFinished();
                break;
            default:
                dialog.dismiss();
                onDismiss.onFinished();
                break;
        }

    }
}
