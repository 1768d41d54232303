package com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass;

import android.content.Context;

/**
 * The transaction cards as the refund reply handler sees them: their screen (context), which is
 * told when a card is dealt with.
 */
public class CardListAdapter {
    public Context context;
}
