/*
 * Handles a click on a recipient row of a MultiModeAdapter whose context must be a DMRCMNBMTSend.
 * Mode 0 asks the user to confirm deleting the recipient, and any other mode passes the position
 * straight to the activity's onRemove.
 */
package com.solritra.dmrcmnmoneytransfer.adapter;

import android.view.View;

import com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter;
import com.google.android.play.core.integrity.k;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientDetails;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiModeAdapter owner;
    public final int position;

    public ItemClickListener(MultiModeAdapter owner, int i2, int i3) {
        this.mode = i3;
        this.owner = owner;
        this.position = i2;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i2 = this.position;
                MultiModeAdapter adapter = this.owner;
                // A bad position or an item that is not RecipientDetails throws, and the exception
                // is only printed, so the click does nothing.
                try {
                    RecipientDetails details = (RecipientDetails) adapter.items.get(i2);
                    String recipientNo = details.recipientNo;
                    // The recipient number is read now and passed to the confirmation handler
                    // along with the adapter.
                    DMRCMNBasePage.showConfirmDialog((DMRCMNBMTSend) adapter.context, "Are you sure you want to delete " + details.recipientName + "?", new k(adapter, recipientNo, 20, false));
                    return;
                } catch (Exception exc) {
                    exc.printStackTrace();
                    return;
                }
            default:
                ((DMRCMNBMTSend) this.owner.context).onRemove(this.position);
                return;
        }
    }
}
