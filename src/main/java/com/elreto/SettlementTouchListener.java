/*
 * Switches the settlement form between wallet and bank payout when a radio button is touched.
 * Index 0 hides and resets the bank fields for wallet; any other index shows them for bank. Both
 * set the two radio buttons so that only one is checked and selected.
 */
package com.elreto;

import android.view.MotionEvent;
import android.view.View;

public final class SettlementTouchListener implements android.view.View.OnTouchListener {
    public final int actionId;
    public final PGSettlement settlement;

    public SettlementTouchListener(PGSettlement settlement, int actionId) {
        this.actionId = actionId;
        this.settlement = settlement;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.actionId) {
            case 0:
                PGSettlement walletSettlement = this.settlement;
                walletSettlement.bankSpinner.setVisibility(View.GONE);
                // The spinners are reset to position 0, so switching back to bank starts from the
                // first entry again.
                walletSettlement.bankSpinner.setSelection(0);
                walletSettlement.bankindex = 0;
                walletSettlement.accountNo.setVisibility(View.GONE);
                walletSettlement.paymentModeSpinner.setVisibility(View.GONE);
                walletSettlement.paymentModeSpinner.setSelection(0);
                // The wallet choice stores 5 as the mode index, in place of the spinner's reset
                // position.
                walletSettlement.modeindex = 5;
                walletSettlement.walletRadio.setChecked(true);
                walletSettlement.walletRadio.setSelected(true);
                walletSettlement.bankRadio.setSelected(false);
                walletSettlement.bankRadio.setChecked(false);
                // Returning false leaves the touch unconsumed, so the radio button's normal touch
                // and click handling still runs.
                return false;
            default:
                PGSettlement bankSettlement = this.settlement;
                // The bank branch only shows the fields; it leaves bankindex, modeindex and the
                // spinner selections as they were.
                bankSettlement.bankSpinner.setVisibility(View.VISIBLE);
                bankSettlement.accountNo.setVisibility(View.VISIBLE);
                bankSettlement.paymentModeSpinner.setVisibility(View.VISIBLE);
                bankSettlement.bankRadio.setChecked(true);
                bankSettlement.bankRadio.setSelected(true);
                bankSettlement.walletRadio.setSelected(false);
                bankSettlement.walletRadio.setChecked(false);
                return false;
        }
    }
}
