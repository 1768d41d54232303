package com.solritra.dmrcmnmoneytransfer.Interface;

/**
 * Implemented by the screen that shows the transaction cards: a card was dealt with (refunded)
 * and is to be taken off.
 */
public interface CardActionListener {
    void onRemove(int position);
}
