package com.norvalia.awesomedialoglibrary;

import android.view.View;

/**
 * Button listener of the info dialog (c): a is the dialog, b the action to run after it closes
 * (may be null), type picks the case. Case 1: the negative button closes the dialog.
 */
public final class b implements View.OnClickListener {
    public final Object a;
    public final Object b;
    public final int type;

    public b(Object dialog, Object action, int type) {
        this.a = dialog;
        this.b = action;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 1:
            default:
                ((c) this.a).a.dismiss();
                if (this.b != null) {
                    ((com.norvalia.awesomedialoglibrary.interfaces.a) this.b).l();
                }
                return;
        }
    }
}
