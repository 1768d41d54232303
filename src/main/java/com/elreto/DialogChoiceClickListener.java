package com.elreto;

import android.view.View;

/**
 * Forwards the stored message to generatePdf, passing true for case 0 and false for any other
 * case.
 */
public final class DialogChoiceClickListener implements View.OnClickListener {
    public final int caseId;
    public final ReceiptResponseListener owner;
    public final String message;

    public DialogChoiceClickListener(ReceiptResponseListener owner, String message, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                owner.activity.generatePdf(message, true);
                break;
            default:
                owner.activity.generatePdf(message, false);
        }
    }
}
