/*
 * Handles the Prepaid screen's submit button. Mode 0 re-enables the button, parses the amount, and
 * passes the mobile number, amount and selected code either to the payment options or to
 * submitPayment. Any other mode only re-enables the button. The screen is always reached through
 * holder.host, which must be a Prepaid.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BeansLib.AppPrefs;

public final class PrepaidSubmitListener implements View.OnClickListener {
    public final int mode;
    public final CallbackHandler holder;

    public PrepaidSubmitListener(final CallbackHandler holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0: {
                final Prepaid context = (Prepaid) this.holder.host;
                // Runs before the amount is parsed, so the button is clickable again even when
                // nothing is submitted.
                context.btnSubmit.setClickable(true);
                // Payment options are offered only when retryCount exceeds pageIndex and the "pgs"
                // preference is "1". Missing prefs count as "". Every other case calls
                // submitPayment directly.
                // An empty or non-numeric amount submits nothing.
                final double amount;
                try {
                    // Double.parseDouble ignores surrounding spaces, so " 150 " gives 150.0, while
                    // "" or "abc" throws and ends the click.
                    amount = Double.parseDouble(context.amt.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                if (AppState.retryCount > AppState.pageIndex) {
                    final String isPaymentGatewayEnable = AppPrefs.prefs != null ? AppPrefs.prefs.getString("pgs", "") : "";
                    if (isPaymentGatewayEnable.equals("1")) {
                        context.showPaymentOptions(context, context.mobno.getText().toString(), amount, context.selectedCode, "MobileRecharge", BaseActivity.savedMessage);
                    } else {
                        context.submitPayment(context, context.mobno.getText().toString(), amount, context.selectedCode, "MobileRecharge", BaseActivity.savedMessage);
                    }
                } else {
                    context.submitPayment(context, context.mobno.getText().toString(), amount, context.selectedCode, "MobileRecharge", BaseActivity.savedMessage);
                }
                break;
            }
            default: {
                ((Prepaid) this.holder.host).btnSubmit.setClickable(true);
            }
        }
    }
}
