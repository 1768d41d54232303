/*
 * Handles two buttons of the CashFree payment screen, chosen by action: 0 acts as back, and any
 * other value validates the form and submits the payment. Validation stops at the first failure,
 * focuses that field and shows an error dialog. Only a full pass writes the chosen mode into the
 * activity and calls submitTransaction. Both paths run only when ClickThrottle.allowClick()
 * returns true.
 */
package com.elreto;

import android.text.Editable;
import android.view.View;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.util.Objects;

public final class CashFreePayClickListener implements View.OnClickListener {
    public final int action;
    public final NewCashFreePG payActivity;

    public CashFreePayClickListener(NewCashFreePG payActivity, int action) {
        this.action = action;
        this.payActivity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    payActivity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            default: {
                // When ClickThrottle.allowClick() is false, the click does nothing at all.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    // chargeMode is set to 3 before any check, so it stays 3 even when validation
                    // fails.
                    payActivity.chargeMode = 3;
                    // Mobile is checked before amount, so when both are empty only the mobile
                    // error shows.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(payActivity.customerMobileField) == 0) {
                        payActivity.customerMobileField.requestFocus();
                        String plsEnterMobileNo = payActivity.getResources().getString(StringIds.plsentermobileno);
                        BasePage.showErrorDialog(DrawableIds.error, payActivity, plsEnterMobileNo);
                    } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(payActivity.amountField) == 0) {
                        payActivity.amountField.requestFocus();
                        String enterAmnt = payActivity.getResources().getString(StringIds.plsenteramnt);
                        BasePage.showErrorDialog(DrawableIds.error, payActivity, enterAmnt);
                    } else if (payActivity.paymentModeSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showErrorDialog(DrawableIds.error, payActivity, "Select Payment Mode");
                    } else {
                        payActivity.paymentModeName = payActivity.paymentModeSpinner.getSelectedItem().toString();
                        // currentUser gets the id that paymentModeIds maps to the selected mode
                        // name. A name missing from the map yields null.
                        payActivity.currentUser = (String) payActivity.paymentModeIds.get(payActivity.paymentModeName);
                        Editable amountText = payActivity.amountField.getText();
                        // Throws NullPointerException if the field returns no Editable.
                        Objects.requireNonNull(amountText);
                        if (amountText.toString().length() != 0) {
                            // The parsed value is not kept. Non-numeric text is reported as an
                            // invalid amount and nothing is submitted.
                            try {
                                Double.parseDouble(payActivity.amountField.getText().toString());
                            } catch (NumberFormatException nfe) {
                                payActivity.amountField.requestFocus();
                                BasePage.showErrorDialog(DrawableIds.error, payActivity, payActivity.getResources().getString(StringIds.plsenteramnt));
                                return;
                            }
                            payActivity.getClass();
                        }
                        try {
                            // selectedWalletIndex is forced to 1 just before submitting. Any
                            // exception from submitTransaction is printed, and the click ends with
                            // no error shown.
                            BaseActivity.selectedWalletIndex = 1;
                            payActivity.submitTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
        }
    }
}
