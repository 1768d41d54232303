/*
 * Handles three kinds of click on the ROfferRecharge screen: kind 0 goes back, kind 1 reloads the
 * last recharge, and any other kind validates the form and asks for confirmation. The validation
 * step reads the mobile number, the amount and, when SMS PIN is on, the PIN, and stops at the
 * first failing check. It then disables the proceed button, sets serviceCode and a type label from
 * the radio state, and builds confirmMessage. The message is shown in an alert whose CONFIRM and
 * CANCEL buttons are DialogClickListener instances wrapping this listener.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.Strings;

public final class ROfferRechargeClickListener implements View.OnClickListener {
    public final int kind;
    public final ROfferRecharge recharge;

    public ROfferRechargeClickListener(ROfferRecharge rOfferRecharge, int i) {
        this.kind = i;
        this.recharge = rOfferRecharge;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        ROfferRecharge rOfferRecharge = this.recharge;
        switch (this.kind) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    rOfferRecharge.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            case 1:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    rOfferRecharge.loadLastRecharge();
                    return;
                }
                return;
            default:
                String str3 = null;
                if (rOfferRecharge.amountText.getText().toString().length() != 0) {
                    // dialogStep is updated only when the amount text is not empty; an empty
                    // amount is rejected a few checks below anyway.
                    rOfferRecharge.dialogStep = Integer.parseInt(rOfferRecharge.amountText.getText().toString());
                }
                // Checks run in a fixed order and stop at the first failure: mobile present,
                // exactly 10 characters after trimming, amount present, amount above zero, then
                // the PIN. For example, "98765" trims to length 5 and gets the digit-count
                // message.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(rOfferRecharge.mobileInput) == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.plsentermobileno));
                    rOfferRecharge.mobileInput.requestFocus(0);
                    return;
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(rOfferRecharge.mobileInput) != 10) {
                    BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.plsenterdigitmobno));
                    return;
                } else if (rOfferRecharge.amountText.getText().toString().length() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.plsenteramnt));
                    return;
                } else if (rOfferRecharge.dialogStep <= 0) {
                    BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.plsentercrectamnt));
                    return;
                } else if (AppPrefs.isSmsPin() && !BasePage.validateSmsPin(rOfferRecharge, rOfferRecharge.pinInput.getText().toString())) {
                    BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, BasePage.errorMessage);
                    rOfferRecharge.pinInput.requestFocus();
                    return;
                }
                // The button is disabled before the dialog is shown, so a second tap cannot open
                // another confirmation. The catch block below turns it back on.
                rOfferRecharge.proceedButton.setClickable(false);
                // When the radio group is hidden, the type is always top-up with service code "0".
                if (rOfferRecharge.hideRadioGroup) {
                    rOfferRecharge.serviceCode = "0";
                    str = rOfferRecharge.getResources().getString(Strings.lbl_topup);
                } else {
                    // If neither option is checked, the label stays null and serviceCode keeps its
                    // previous value; if option 1 is checked it wins over option 0.
                    if (rOfferRecharge.radioOption0.isChecked()) {
                        rOfferRecharge.serviceCode = "0";
                        str3 = rOfferRecharge.getResources().getString(Strings.lbl_topup);
                    }
                    if (rOfferRecharge.radioOption1.isChecked()) {
                        rOfferRecharge.serviceCode = "1";
                        str2 = rOfferRecharge.getResources().getString(Strings.lbl_scheme);
                    } else {
                        str2 = str3;
                    }
                    str = str2;
                }
                try {
                    // For example: "Operator : X\nType : <label>\nMobile No : 9876543210\nAmount :
                    // 100", with one field per line.
                    rOfferRecharge.confirmMessage = "Operator : " + rOfferRecharge.serviceName + "\nType : " + str + "\nMobile No : " + rOfferRecharge.mobileInput.getText().toString() + "\nAmount : " + rOfferRecharge.amountText.getText().toString();
                } catch (NullPointerException e) {
                    // After the error is logged and shown, execution still falls through to the
                    // dialog below, using whatever confirmMessage was set before.
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.error_occured));
                    rOfferRecharge.proceedButton.setClickable(true);
                }
                rOfferRecharge.alertBuilder.setTitle(Strings.app_name);
                rOfferRecharge.alertBuilder.setIcon(DrawableIds.icon);
                rOfferRecharge.alertBuilder.setMessage(rOfferRecharge.confirmMessage);
                // Both buttons share this listener; kind 0 is the confirm action and kind 1 the
                // cancel action.
                rOfferRecharge.alertBuilder.setPositiveButton("CONFIRM", new DialogClickListener(this, 0));
                rOfferRecharge.alertBuilder.setNegativeButton("CANCEL", new DialogClickListener(this, 1));
                rOfferRecharge.alertBuilder.setCancelable(false);
                rOfferRecharge.alertBuilder.show();
                return;
        }
    }
}
