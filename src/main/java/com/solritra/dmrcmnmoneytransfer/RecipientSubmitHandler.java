package com.solritra.dmrcmnmoneytransfer;

/**
 * What the add-beneficiary reply handlers are given: the click listener of DMRCMNAddRecipient
 * (AddRecipientClickListener), through which they reach the screen.
 */
public abstract class RecipientSubmitHandler {
    public final DMRCMNAddRecipient recipientActivity;

    public RecipientSubmitHandler(DMRCMNAddRecipient recipientActivity) {
        this.recipientActivity = recipientActivity;
    }
}
