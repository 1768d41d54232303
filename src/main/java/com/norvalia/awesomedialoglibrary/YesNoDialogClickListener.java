package com.norvalia.awesomedialoglibrary;

import android.view.View;

/**
 * Button listener of the info dialog (YesNoDialog): a is the dialog, b the action to run after it closes
 * (may be null), type picks the case. Case 1: the negative button closes the dialog.
 */
public final class YesNoDialogClickListener implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final int type;

    public YesNoDialogClickListener(Object dialog, Object action, int type) {
        this.a = dialog;
        this.b = action;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 1:
            default:
                ((YesNoDialog) this.a).a.dismiss();
                if (this.b != null) {
                    ((com.norvalia.awesomedialoglibrary.interfaces.YesNoDialogAction) this.b).l();
                }
                return;
        }
    }
}
