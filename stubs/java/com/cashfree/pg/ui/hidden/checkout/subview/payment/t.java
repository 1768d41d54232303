// Stand-in for com.cashfree.pg.ui.hidden.checkout.subview.payment.t (Cashfree payment gateway SDK, not served by Maven Central).
// The UPI section of the native checkout: its header toggles the apps list f (t = shown); i is the
// VPA input's layout, m the VPA pay button.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import com.cashfree.pg.core.api.state.PaymentMode;

public class t {
    // message line under the section
    public View q;
    // the UPI apps list
    public View f;
    // whether f is shown
    public boolean t;
    public SectionListener k;
    public TextInputLayout i;
    public View m;
    public ModeListener s;

    // Sets the message line's text; the stand-in section has no text to show.
    public void n(String message) {
    }

    /** The checkout screen: d() when the section closes, q() when it opens. */
    public interface SectionListener {
        void d();

        void q();
    }

    /** Told which payment mode the open section selects. */
    public interface ModeListener {
        void r(PaymentMode mode);
    }
}
