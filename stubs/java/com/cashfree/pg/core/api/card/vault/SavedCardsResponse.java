// Stand-in for com.cashfree.pg.core.api.card.vault.SavedCardsResponse (Cashfree payment gateway SDK, not served by Maven Central).
// Saved cards of a customer.
package com.cashfree.pg.core.api.card.vault;

public class SavedCardsResponse {
    public static class SavedCards {
        private final String instrumentID;
        private final String instrumentDisplay;

        public SavedCards(String instrumentID, String instrumentDisplay) {
            this.instrumentID = instrumentID;
            this.instrumentDisplay = instrumentDisplay;
        }

        public String getInstrumentID() {
            return instrumentID;
        }

        public String getInstrumentDisplay() {
            return instrumentDisplay;
        }
    }
}
