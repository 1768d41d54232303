/*
 * Handles the delete and send buttons of a recipient row. Mode 0 looks up the record at the stored
 * position and asks for confirmation naming the recipient, passing the adapter and recipient
 * number on. Any other mode passes the position to the activity's onItemDeleted.
 */
package com.solritra.nppmoneytransfer.adapter;

import android.view.View;

import com.google.android.play.core.integrity.k;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;
import com.solritra.nppmoneytransfer.NPPBasePage;

public final class RecipientActionListener implements View.OnClickListener {
    public final NppRecipientAdapter adapter;
    public final int position;
    public final int mode;

    public RecipientActionListener(NppRecipientAdapter adapter, int position, int mode) {
        this.mode    = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                final NppRecipientAdapter adapter = this.adapter;
                try {
                    // Reads the adapter's current items at click time, so a position past the end
                    // of the list throws, and the exception is only printed.
                    final String recipientNo = ((NppRecipientRecord) adapter.items.get(this.position)).recipientNo;
                    String recipientNameValue = ((NppRecipientRecord) adapter.items.get(this.position)).recipientNameValue;
                    NPPBasePage.showConfirmDialog(adapter.activity, "Are you sure you want to delete " + recipientNameValue + "?", new k(adapter, recipientNo, 27, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                this.adapter.activity.onItemDeleted(this.position);
                break;
        }
    }
}
