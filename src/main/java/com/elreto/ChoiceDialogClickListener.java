/*
 * Dialog click handler whose stored code decides what a tap does to
 * BaseActivity.selectedWalletIndex and whether the dialog closes.
 */
package com.elreto;

import android.content.DialogInterface;
import android.widget.TextView;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. This is distinct from the tapped item index that onClick receives
     * under the same name.
     */
    public final int which;

    public ChoiceDialogClickListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            // Codes 0, 2 and 4 store the tapped item one-based (item 0 becomes 1, item 2 becomes
            // 3) and leave the dialog open. Codes 1, 3 and 5 reset the index to 1 and close the
            // dialog.
            case 0:
                BaseActivity.selectedWalletIndex = which + 1;
                return;
            case 1:

                BaseActivity.selectedWalletIndex = 1;
                dialog.dismiss();
                return;
            case 2:
                TextView memberView1 = MemberLedger.fromDateText;
                BaseActivity.selectedWalletIndex = which + 1;
                return;
            case 3:
                TextView memberView2 = MemberLedger.fromDateText;
                BaseActivity.selectedWalletIndex = 1;
                dialog.dismiss();
                return;
            case 4:
                TextView ft1 = MyLedger.fromDateView;
                BaseActivity.selectedWalletIndex = which + 1;
                return;
            case 5:
                TextView ft2 = MyLedger.fromDateView;

                BaseActivity.selectedWalletIndex = 1;
                dialog.dismiss();
                return;
            default:
                // Codes above 5 pass the dialog and item index on unchanged.
                WebviewFragment.R(dialog, which);
        }
    }
}
