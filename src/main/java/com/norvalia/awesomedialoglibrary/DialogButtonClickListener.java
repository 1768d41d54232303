package com.norvalia.awesomedialoglibrary;

import android.view.View;

/**
 * Click on an InfoDialog button; the kind picks the action. Kind 1 closes the dialog; the
 * action object the caller passes along is not run.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final InfoDialog dialog;
    public final Object action;
    public final int kind;

    public DialogButtonClickListener(InfoDialog dialog, Object action, int kind) {
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            default:
                dialog.alertDialog.dismiss();
                return;
        }
    }
}
