/*
 * Handles the back and add-money buttons on PayUPGActivity. For add money, the amount field must
 * be non-blank and parse to a number above zero. A confirmation that cannot be cancelled, naming
 * the wallet top-up, the mobile number from AppPrefs and the amount as typed, is then shown
 * through alertDialogBuilder. Confirm is handled by DialogClickHandler type 17 and cancel by
 * DialogButtonListener type 6.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;

/**
 * Type 0 goes to the back-press dispatcher. Any other type validates the amount and asks for
 * confirmation. Both run only when ClickThrottle.allowClick() is true.
 */
public final class PayUPGClickListener implements View.OnClickListener {
    public final int type;
    public final PayUPGActivity activity;

    public PayUPGClickListener(PayUPGActivity payUPGActivity, int type) {
        this.type = type;
        this.activity = payUPGActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick())
                {
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            default:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    PayUPGActivity payUPGActivity = this.activity;

                    // A blank field gets the enter-amount message. A field whose text parses to
                    // zero or less gets the correct-amount message below.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(payUPGActivity.amountField) == 0) {
                        String errmsg = payUPGActivity.getResources().getString(com.example.commonutils.StringIds.plsenteramnt);
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, payUPGActivity, errmsg);
                    } else {
                        // The amount may carry paise, as the field's filter allows ("10.5"). Text
                        // that is no number, such as a lone ".", counts as 0 and is refused below.
                        double payableAmt;
                        try {
                            // The blank test is repeated here, and a trimmed-empty field gives 0.0
                            // without being parsed.
                            payableAmt = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(payUPGActivity.amountField) != 0
                                    ? Double.parseDouble(payUPGActivity.amountField.getText().toString()) : 0.0d;
                        } catch (NumberFormatException e) {
                            payableAmt = 0.0d;
                        }
                        if (payableAmt <= 0.0d) {
                            String errmsg = payUPGActivity.getResources().getString(com.example.commonutils.StringIds.plsentercrectamnt);
                            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, payUPGActivity, errmsg);
                        } else {
                            // The amount is shown as typed, so "10.5" appears as 10.5 and "010" as
                            // 010, not as the parsed value.
                            String confirmMsg = "Are you sure you want to Add Money? \nService Name : Wallet Topup\nMobile No : " + com.norvalia.BeansLib.AppPrefs.getMobno() + "\nAmount : " + payUPGActivity.amountField.getText();
                            payUPGActivity.alertDialogBuilder.setTitle(com.example.commonutils.StringIds.app_name);
                            payUPGActivity.alertDialogBuilder.setIcon(com.example.commonutils.DrawableIds.confirmation);
                            payUPGActivity.alertDialogBuilder.setMessage(confirmMsg);
                            payUPGActivity.alertDialogBuilder.setPositiveButton("CONFIRM", new com.norvalia.DialogClickHandler(this, 17));
                            payUPGActivity.alertDialogBuilder.setNegativeButton("CANCEL", new DialogButtonListener(6));
                            // Not cancelable, so a back press or an outside touch does not dismiss
                            // it; only CONFIRM or CANCEL closes it.
                            payUPGActivity.alertDialogBuilder.setCancelable(false);
                            payUPGActivity.alertDialogBuilder.show();

                        }
                    }
                }
                return;
        }
    }
}
