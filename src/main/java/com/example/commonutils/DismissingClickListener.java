/*
 * Wraps another click listener so that a click first dismisses the dialog and then forwards the
 * same view to the wrapped listener. Because dismiss runs first, the dialog is already being
 * closed when the wrapped handler runs.
 */
package com.example.commonutils;

import android.app.Dialog;
import android.view.View;

public final class DismissingClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final int mode;
    public final Dialog dialog;

    public DismissingClickListener(Dialog dialog, View.OnClickListener onClickListener, int i) {
        this.mode = i;
        this.dialog = dialog;
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 calls the wrapped listener without a null check, so it needs a non-null
            // listener; the other modes accept null and then only dismiss.
            case 0:
                this.dialog.dismiss();
                this.listener.onClick(view);
                return;
            case 1:
                this.dialog.dismiss();
                if (this.listener != null) {
                    this.listener.onClick(view);
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                if (this.listener != null) {
                    this.listener.onClick(view);
                    return;
                }
                return;
        }
    }
}
