/*
 * One listener class serves several controls of the member ledger screen, and the mode given at
 * construction picks the action. The actions are: going back, running one of two helpers on the
 * activity, or checking the search form and loading the ledger. The submit path checks the firm
 * name text, both date texts and the chosen member id in that order, and stops with an error
 * dialog at the first failure. It then copies both dates into the activity, checks the date range
 * and picks a wallet before loading.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.ActivityHelper;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;

public final class MemberLedgerClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 and 2 run helpers on the activity, and any other value submits the form.
     */
    public final int mode;
    public final MemberLedger ledger;

    public MemberLedgerClickListener(MemberLedger ledger, int mode) {
        this.mode = mode;
        this.ledger = ledger;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The back press is sent only when ByteConversionHelper.claimFirstRun returns
                // true; otherwise the tap does nothing.
                if (ByteConversionHelper.claimFirstRun())
                    ledger.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                ActivityHelper.runOnActivity(ledger, new com.google.mlkit.common.internal.model.a(25));
                break;
            case 2:
                ActivityHelper.runOnActivity(ledger, new com.google.mlkit.common.sdkinternal.b(25));
                break;
            default:
                String s;
                if (ledger.memberSearch.getText().toString().length() == 0) {
                    s = ledger.getResources().getString(StringIds.plsenterfirm);
                    BasePage.showErrorDialog(DrawableIds.error, ledger, s);
                    ledger.memberSearch.requestFocus();
                } else if (MemberLedger.fromDateText.getText().toString().length() == 0) {
                    s = ledger.getResources().getString(StringIds.plsenterdate);
                    BasePage.showErrorDialog(DrawableIds.error, ledger, s);
                } else if (MemberLedger.toDateText.getText().toString().length() == 0) {
                    s = ledger.getResources().getString(StringIds.plsenterdate);
                    BasePage.showErrorDialog(DrawableIds.error, ledger, s);
                } else if (ledger.selectedMemberId.isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, ledger, "Firm name is not Valid");
                    ledger.memberSearch.requestFocus();
                } else {
                    ledger.fromDate = MemberLedger.fromDateText.getText().toString();
                    ledger.toDate = MemberLedger.toDateText.getText().toString();
                    // The range check takes year, month and day for each end. When it returns
                    // false, no wallet is chosen and nothing loads.
                    if (BasePage.validateDateRange(ledger, MemberLedger.fromYear, MemberLedger.fromMonth, MemberLedger.fromDay,
                            MemberLedger.toYear, MemberLedger.toMonth, MemberLedger.toDay)) {
                        try {
                            // With getDmr() equal to 2 the user picks a wallet from a two-item
                            // dialog. Any other value fixes the shared wallet index at 1 and loads
                            // that ledger at once.
                            if (AppPrefs.getDmr() == 2)
                                ledger.showWalletDialog(ledger, new CharSequence[]{"Regular Wallet", "AEPS Wallet"});
                            else {
                                BaseActivity.selectedWalletIndex = 1;
                                ledger.loadLedger(1);
                            }

                        } catch (Exception e) {
                            // An exception while picking or loading is only printed, so the screen
                            // stays as it was.
                            e.printStackTrace();
                        }
                    }
                }


        }

    }
}
