/*
 * Validates a member debit on the memberdebit screen and, when it passes, opens a confirmation
 * dialog through the activity's confirmBuilder. The amount is parsed into balanceAmount before any
 * check. The checks then run in order: member text present, amount not blank, reason not blank,
 * amount above zero, pinValue set, and the SMS pin when AppPrefs asks for one. Each failure shows
 * an error dialog and, for most, moves focus to the field concerned. Confirming is handed to
 * ResultDialogClickListener along with the reason text.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;

/**
 * Type 0 goes to the back-press dispatcher when ClickThrottle.allowClick() is true. Any other type validates the member
 * debit and asks for confirmation.
 */
public final class MemberDebitClickListener implements View.OnClickListener {
    public final int type;
    public final memberdebit activity;

    public MemberDebitClickListener(memberdebit memberdebitActivity, int type) {
        this.type = type;
        this.activity = memberdebitActivity;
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
            default: {
                memberdebit debitActivity = this.activity;
                // balanceAmount is written only when the amount is not blank. A blank amount keeps
                // the old value, but the blank check below stops the flow first, so that value is
                // not used.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(debitActivity.amountField) != 0) {
                    debitActivity.balanceAmount = Double.parseDouble(debitActivity.amountField.getText().toString());
                }
                if (debitActivity.memberSearchField.getText().toString().length() == 0) {
                    String errmsg = debitActivity.getResources().getString(com.example.commonutils.StringIds.plsenterfirm);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, errmsg);
                    debitActivity.memberSearchField.requestFocus();
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(debitActivity.amountField) == 0) {
                    String errmsg = debitActivity.getResources().getString(com.example.commonutils.StringIds.plsenteramnt);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, errmsg);
                    debitActivity.amountField.requestFocus();
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(debitActivity.reasonField) == 0) {
                    String errmsg = debitActivity.getResources().getString(com.example.commonutils.StringIds.plsenterreason);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, errmsg);
                    debitActivity.reasonField.requestFocus();
                } else if (debitActivity.balanceAmount <= 0.0d) {
                    String errmsg = debitActivity.getResources().getString(com.example.commonutils.StringIds.plsentercrectamnt);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, errmsg);
                    debitActivity.amountField.requestFocus();
                } else {
                    // pinValue is what the confirmation shows as MCode. Without it the firm name
                    // counts as not valid, even when text is typed in the member field.
                    if (debitActivity.pinValue == null || debitActivity.pinValue.isEmpty()) {
                        String err = "Firm name is not Valid";
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, err);
                        debitActivity.memberSearchField.requestFocus();
                        return;
                    } else if (com.norvalia.BeansLib.AppPrefs.isSmsPin() && !BasePage.validateSmsPin(debitActivity, debitActivity.smsPinField.getText().toString())) {
                        String errmsg = BasePage.errorMessage;
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, errmsg);
                        debitActivity.smsPinField.requestFocus();
                        return;
                    }

                    String memberRemark = debitActivity.reasonField.getText().toString();
                    // isSubmitting gates the dialog. When it is false, the select-wallet message
                    // is shown instead and nothing is confirmed.
                    if (debitActivity.isSubmitting) {
                        // The message lists the MCode, the firm text, the parsed amount and, under
                        // the selectedTag label, the balanceView text. For example, an amount of
                        // "50" appears as 50.0 because the double is printed.
                        String confirmMsg =
                                "Are you sure you want transfer money? \nMCode : " + debitActivity.pinValue +
                                        "\nFirm : " + debitActivity.memberSearchField.getText() + "\nAmount : " +
                                        debitActivity.balanceAmount + "\n" + debitActivity.selectedTag + " : " + debitActivity.balanceView.getText();

                        debitActivity.confirmBuilder.setTitle(com.example.commonutils.StringIds.app_name);
                        debitActivity.confirmBuilder.setIcon(com.example.commonutils.DrawableIds.confirmation);
                        debitActivity.confirmBuilder.setMessage(confirmMsg);
                        debitActivity.confirmBuilder
                                .setPositiveButton("CONFIRM", new ResultDialogClickListener(2, this, memberRemark));
                        debitActivity.confirmBuilder.setNegativeButton("CANCEL", new com.norvalia.DialogClickHandler(this, 26));
                        debitActivity.confirmBuilder.show();

                    } else {
                        String errmsg = debitActivity.getResources().getString(com.example.commonutils.StringIds.selectWallet);
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, debitActivity, errmsg);
                    }

                }
                return;
            }
        }
    }
}
