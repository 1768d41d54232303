/*
 * Routes a click to one of three outcomes on a ConfirmationScreen, chosen by the action fixed at
 * construction: 0 submits status 0, 1 reveals the remarks layout without submitting anything, and
 * any other value submits status 1.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;

public final class ConfirmationClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmationScreen screen;

    public ConfirmationClickListener(ConfirmationScreen confirmationScreen, int action) {
        this.action = action;
        this.screen = confirmationScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConfirmationScreen.submitStatus(this.screen, 0);
                return;
            case 1:
                this.screen.remarksLayout.setVisibility(View.VISIBLE);
                return;
            default:
                ConfirmationScreen.submitStatus(this.screen, 1);
                return;
        }
    }
}
