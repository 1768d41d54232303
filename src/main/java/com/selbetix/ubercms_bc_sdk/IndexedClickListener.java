package com.selbetix.ubercms_bc_sdk;

import android.view.View;

import garteto.MessageDialog;

/**
 * Click listener of the micro-ATM message dialog; the selector picks the action.
 * 8: OK closes the dialog and, as the dialog asks (finishOnClose), finishes its activity.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final int selector;

    public IndexedClickListener(Object owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public void onClick(View view) {
        switch (selector) {
            case 8:
            default:
                MessageDialog dialog = (MessageDialog) owner;
                dialog.dismiss();
                if (dialog.finishOnClose) {
                    dialog.activity.finish();
                }
        }
    }
}
