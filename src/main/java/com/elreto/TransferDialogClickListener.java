/*
 * Handles the two buttons of the transfer confirmation dialog. Mode 0 confirms: with a network
 * connection it starts a BalanceRequestTask labelled "TopupTransfer", using the screen's remarks,
 * amount, checkbox, name and the shared wallet index, and its result goes to ResponseHandler2 with
 * code 12. Any other mode cancels: it moves focus to the input, resets the shared wallet index to
 * 1 and closes the dialog.
 */
package com.elreto;

import android.content.DialogInterface;

import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.BasePage;
import com.norvalia.ResponseHandler2;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

public final class TransferDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TopupTransferClickListener host;

    public TransferDialogClickListener(TopupTransferClickListener topupTransferClickListener, int i) {
        this.mode = i;
        this.host = topupTransferClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TopupTransfer screen;
        switch (this.mode) {
            case 0:
                screen = this.host.screen;
                try {
                    // With no connection, only the checkinternet message is shown and no request
                    // starts.
                    if (BasePage.isNetworkConnected(screen)) {
                        new BalanceRequestTask(screen, new ResponseHandler2(this, 12), screen.pendingRemarks, screen.amountvalue, BaseActivity.selectedWalletIndex, screen.txtcheckbox, screen.pendingName, "TRUE").execute("TopupTransfer");
                    } else {
                        String string = screen.getResources().getString(StringIds.checkinternet);
                        BasePage.showErrorDialog(DrawableIds.error, screen, string);
                    }
                    return;
                } catch (Exception e) {
                    Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(screen));
                    e.printStackTrace();
                    return;
                }
            default:
                screen = this.host.screen;
                screen.autocompletetextview.requestFocus();
                // selectedWalletIndex is a static shared across screens, so cancelling resets it
                // to 1 for the next transfer.
                BaseActivity.selectedWalletIndex = 1;
                dialogInterface.dismiss();
                return;
        }
    }
}
