/*
 * Handles the back and transfer buttons of the TopupTransfer screen, chosen by mode. The transfer
 * path parses the amount into amountvalue and then runs its checks in order: firm, amount,
 * pendingRemarks, the SMS pin when one is required, and isDetailsShown. It stops at the first
 * failure with an error dialog. On success it sets txtcheckbox and pendingName on the screen and
 * shows the screen's builder dialog. That dialog's buttons are TransferDialogClickListener
 * instances bound to this listener with modes 0 and 1.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

// mode 0 goes back, any other mode validates the transfer and asks for confirmation
public final class TopupTransferClickListener implements View.OnClickListener {
    public final TopupTransfer screen;
    public final int mode;

    public TopupTransferClickListener(TopupTransfer topupTransfer, int i) {
        this.mode = i;
        this.screen = topupTransfer;
    }

    @Override
    public final void onClick(View view) {
        TopupTransfer topupTransfer = this.screen;
        switch (this.mode) {
            case 0:
                // The back action runs only when AppUtils.claimFirstRun() returns true.
                if (AppUtils.claimFirstRun()) {
                    topupTransfer.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            default:
                // amountvalue is parsed only when the field is not blank. Text such as "." or
                // "1.2.3" fails to parse and becomes 0, which the check below rejects.
                if (!androidx.navigation.RequestHelper.isBlank(topupTransfer.topup_amnt)) {
                    try {
                        topupTransfer.amountvalue = Double.parseDouble(topupTransfer.topup_amnt.getText().toString());
                    } catch (NumberFormatException e) {
                        topupTransfer.amountvalue = 0.0d;
                    }
                }
                // This default message is shown as it stands only when pendingRemarks is empty.
                // Every other branch replaces it.
                String str = "Firm Name Not Valid";
                if (topupTransfer.autocompletetextview.getText().toString().isEmpty()) {
                    str = topupTransfer.getResources().getString(StringIds.plsenterfirm);
                    BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                    topupTransfer.autocompletetextview.requestFocus();
                } else if (androidx.navigation.RequestHelper.isBlank(topupTransfer.topup_amnt)) {
                    str = topupTransfer.getResources().getString(StringIds.plsenteramnt);
                    BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                    topupTransfer.topup_amnt.requestFocus();
                } else {
                    double d = topupTransfer.amountvalue;
                    // Zero or negative amounts, including text that failed to parse, show the
                    // correct-amount message.
                    if (d <= 0.0d) {
                        str = topupTransfer.getResources().getString(StringIds.plsentercrectamnt);
                        BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                        topupTransfer.topup_amnt.requestFocus();
                    } else {
                        String str2 = topupTransfer.pendingRemarks;
                        // An empty or null pendingRemarks is reported with the default firm
                        // message, and focus moves to the firm field.
                        if (str2 == null || str2.isEmpty()) {
                            BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                            topupTransfer.autocompletetextview.requestFocus();
                        } else if (!AppPrefs.isSmsPin() || BasePage.validateSmsPin(topupTransfer, topupTransfer.smspin.getText().toString())) {
                            // The voucher box is sent as the string 1 when ticked and 0 otherwise.
                            if (topupTransfer.generate_voucher.isChecked()) {
                                topupTransfer.txtcheckbox = "1";
                            } else {
                                topupTransfer.txtcheckbox = "0";
                            }
                            topupTransfer.pendingName = topupTransfer.voucher_remarks.getText().toString();
                            // With isDetailsShown false the confirmation never opens, and the
                            // select-wallet message is shown instead.
                            if (topupTransfer.isDetailsShown) {
                                // The message lists pendingRemarks after MCode and pendingMobile
                                // after Firm, then amountvalue as a double, so 100 shows as 100.0.
                                String str3 = "Are you sure you want to transfer money? \nMCode : " + topupTransfer.pendingRemarks + "\nFirm : " + topupTransfer.pendingMobile + "\nAmount : " + topupTransfer.amountvalue + "\n" + topupTransfer.balanceLabel + " : " + ((Object) topupTransfer.topup_bal1.getText());
                                topupTransfer.builder.setTitle(StringIds.app_name);
                                topupTransfer.builder.setIcon(DrawableIds.confirmation);
                                topupTransfer.builder.setMessage(str3);
                                topupTransfer.builder.setPositiveButton("CONFIRM", new TransferDialogClickListener(this, 0));
                                topupTransfer.builder.setNegativeButton("CANCEL", new TransferDialogClickListener(this, 1));
                                // Not cancelable, so a back press cannot dismiss the dialog; it
                                // closes only through CONFIRM or CANCEL.
                                topupTransfer.builder.setCancelable(false);
                                topupTransfer.builder.show();
                            } else {
                                str = topupTransfer.getResources().getString(StringIds.selectWallet);
                                BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                            }
                        } else {
                            str = BasePage.errorMessage;
                            BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                            topupTransfer.smspin.requestFocus();
                        }
                    }
                }
                return;
        }
    }
}
