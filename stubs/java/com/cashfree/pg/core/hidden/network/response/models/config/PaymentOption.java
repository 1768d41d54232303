// Stand-in for com.cashfree.pg.core.hidden.network.response.models.config.PaymentOption (Cashfree payment
// gateway SDK, not served by Maven Central).
// A payment option (bank, wallet) of the checkout screens: display name and nick.
package com.cashfree.pg.core.hidden.network.response.models.config;

public class PaymentOption {
    private final String display;
    private final String nick;

    public PaymentOption(String display, String nick) {
        this.display = display;
        this.nick = nick;
    }

    public String getDisplay() {
        return display;
    }

    public String getNick() {
        return nick;
    }
}
