/*
 * Click listener for the own ledger screen; the constructor mode picks the action. The actions
 * are: going back, running one of two helpers on the activity, or building the date range and
 * loading the ledger. No text fields are checked here: both dates come straight from MyLedger's
 * static fields.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.selbetix.ubercms_bc_sdk.cmsdata.ActivityHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

public final class MyLedgerClickListener implements View.OnClickListener {
    public final int mode;

    public final MyLedger ledger;

    public MyLedgerClickListener(MyLedger ledger, int mode) {
        this.mode = mode;
        this.ledger = ledger;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:
                if (ByteConversionHelper.claimFirstRun())
                    ledger.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ActivityHelper.runOnActivity(ledger, new com.google.firebase.heartbeatinfo.e(26));
                break;
            case 2:
                ActivityHelper.runOnActivity(ledger, new com.google.mlkit.common.internal.model.a(26));
                break;
            default:
                // Both dates are built as day/month/year from the static int fields, with no zero
                // padding. fromDate uses day, month and year, and toDate uses the fields named
                // with the from prefix.
                ledger.fromDate = MyLedger.day + "/" + MyLedger.month + "/" + MyLedger.year;
                ledger.toDate = MyLedger.fromDay + "/" + MyLedger.fromMonth + "/" + MyLedger.fromYear;

                // When the range check returns false, the wallet choice and the ledger load are
                // both skipped.
                if (BasePage.validateDateRange(ledger, MyLedger.month, MyLedger.year, MyLedger.day, MyLedger.fromMonth, MyLedger.fromYear, MyLedger.fromDay)) {

                    try {
                        // With getDmr() equal to 2 the user picks between the two wallets.
                        // Otherwise the shared wallet index is fixed at 1 and that ledger loads
                        // directly.
                        if (AppPrefs.getDmr() == 2)
                            ledger.showWalletDialog(ledger, new CharSequence[]{"Regular Wallet", "AEPS Wallet"});
                        else {
                            BaseActivity.selectedWalletIndex = 1;
                            ledger.loadLedger(1);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

        }
    }
}
