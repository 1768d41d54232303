package com.norvalia;

import android.app.AlertDialog;
import android.view.View;

/**
 * Wrapper for dialog button clicks: dismiss the dialog first and then
 * forward to the caller's original listener.
 */
public final class DismissClickListener implements View.OnClickListener
{
    public final int id;
    public final AlertDialog dialog;
    public final View.OnClickListener listener;

    public DismissClickListener(AlertDialog dialog, View.OnClickListener listener, int id) {
        this.id = id;
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is already closed when the forwarded listener runs. A null listener throws
        // only after the dismiss has happened.
        dialog.dismiss();
        listener.onClick(v);
    }
}
