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
                // Back acts only when claimFirstRun returns true.
                if (AppUtils.claimFirstRun()) {
                    topupTransfer.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            default:
                // Uses the same test as the empty-amount error below, so transferAmount keeps its
                // earlier value whenever that error is shown.
                if (!androidx.navigation.v.C(topupTransfer.amountField)) {
                    topupTransfer.transferAmount = Double.parseDouble(topupTransfer.amountField.getText().toString());
                }
                // This default message is shown when pendingRemarks, displayed as MCode in the
                // confirmation, is null or empty.
                String str = "Firm Name Not Valid";
                if (topupTransfer.searchField.getText().toString().isEmpty()) {
                    str = topupTransfer.getResources().getString(StringIds.plsenterfirm);
                    BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                    topupTransfer.searchField.requestFocus();
                } else if (androidx.navigation.v.C(topupTransfer.amountField)) {
                    str = topupTransfer.getResources().getString(StringIds.plsenteramnt);
                    BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                    topupTransfer.amountField.requestFocus();
                } else {
                    double d = topupTransfer.transferAmount;
                    // Zero or negative amounts are refused.
                    if (d <= 0.0d) {
                        str = topupTransfer.getResources().getString(StringIds.plsentercrectamnt);
                        BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                        topupTransfer.amountField.requestFocus();
                    } else {
                        String str2 = topupTransfer.pendingRemarks;
                        if (str2 == null || str2.isEmpty()) {
                            BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                            topupTransfer.searchField.requestFocus();
                        } else if (!AppPrefs.isSmsPin() || BasePage.validateSmsPin(topupTransfer, topupTransfer.smsPinField.getText().toString())) {
                            // The voucher checkbox is stored in pendingSmsPin as "1" or "0".
                            if (topupTransfer.voucherCheckBox.isChecked()) {
                                topupTransfer.pendingSmsPin = "1";
                            } else {
                                topupTransfer.pendingSmsPin = "0";
                            }
                            topupTransfer.pendingName = topupTransfer.remarksField.getText().toString();
                            // The confirmation appears only when isDetailsShown; otherwise the
                            // select-wallet error is shown.
                            if (topupTransfer.isDetailsShown) {
                                String str3 = "Are you sure you want to transfer money? \nMCode : " + topupTransfer.pendingRemarks + "\nFirm : " + topupTransfer.pendingMobile + "\nAmount : " + topupTransfer.transferAmount + "\n" + topupTransfer.balanceLabelText + " : " + ((Object) topupTransfer.balanceLabel.getText());
                                topupTransfer.confirmDialogBuilder.setTitle(StringIds.app_name);
                                topupTransfer.confirmDialogBuilder.setIcon(DrawableIds.confirmation);
                                topupTransfer.confirmDialogBuilder.setMessage(str3);
                                // CONFIRM goes to TransferDialogClickListener mode 0 and CANCEL to
                                // mode 1.
                                topupTransfer.confirmDialogBuilder.setPositiveButton("CONFIRM", new TransferDialogClickListener(this, 0));
                                topupTransfer.confirmDialogBuilder.setNegativeButton("CANCEL", new TransferDialogClickListener(this, 1));
                                // Not cancelable, so the dialog closes only through CONFIRM or
                                // CANCEL.
                                topupTransfer.confirmDialogBuilder.setCancelable(false);
                                topupTransfer.confirmDialogBuilder.show();
                            } else {
                                str = topupTransfer.getResources().getString(StringIds.selectWallet);
                                BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                            }
                        } else {
                            str = BasePage.errorMessage;
                            BasePage.showErrorDialog(DrawableIds.error, topupTransfer, str);
                            topupTransfer.smsPinField.requestFocus();
                        }
                    }
                }
                return;
        }
    }
}
