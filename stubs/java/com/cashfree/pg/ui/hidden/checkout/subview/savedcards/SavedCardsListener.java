// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.savedcards.SavedCardsListener (Cashfree payment gateway SDK, not served by Maven Central).
// Listener of the saved-cards list (the app calls none of its callbacks).
package com.cashfree.pg.ui.hidden.checkout.subview.savedcards;

public interface SavedCardsListener {
}
