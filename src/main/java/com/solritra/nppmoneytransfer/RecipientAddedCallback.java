package com.solritra.nppmoneytransfer;

import android.app.Activity;
import com.elreto.ResponseDispatcher;

/**
 * Runs when the "beneficiary added" dialog is closed; the kind picks the action.
 * 1: the add-recipient screen returns RESULT_OK to the send screen and closes.
 */
public final class RecipientAddedCallback implements ResultCallback {
    public final ResponseDispatcher dispatcher;
    public final int kind;

    public RecipientAddedCallback(ResponseDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void onFinished() {
        switch (kind) {
            case 1:
            default:
                NPPAddRecipient recipient = ((RecipientClickListener) dispatcher.target).recipient;
                recipient.setResult(Activity.RESULT_OK);
                recipient.finish();
        }
    }
}
