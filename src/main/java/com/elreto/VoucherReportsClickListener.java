/*
 * Serves the back, from date, to date and search views of VoucherReportsInput, chosen by the
 * action code given at construction: 0 back, 1 and 2 date pickers, anything else search. Search
 * reads static date views and date parts of VoucherReportsInput, so those must be set before it
 * runs. Once both dates are non-empty and validateDateRange passes, it copies the dates to the
 * screen and fetches the report. It asks which wallet to use first when AppPrefs reports two.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.selbetix.ubercms_bc_sdk.cmsdata.DialogUtils;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class VoucherReportsClickListener implements View.OnClickListener {
    public final int action;
    public final VoucherReportsInput reportsScreen;

    public VoucherReportsClickListener(VoucherReportsInput screen, int i) {
        this.action = i;
        this.reportsScreen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Only back is gated by claimFirstRun; the pickers and search run on every press.
                if (AppUtils.claimFirstRun()) {
                    this.reportsScreen.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            case 1:
                DialogUtils.showDialog(this.reportsScreen, new VoucherFromDatePicker());
                return;
            case 2:
                DialogUtils.showDialog(this.reportsScreen, new VoucherToDatePicker());
                return;
            default:
                VoucherReportsInput screen = this.reportsScreen;
                // Length is checked without trimming, so a date view holding only spaces passes
                // this check.
                if (VoucherReportsInput.fromDateView.getText().toString().length() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, screen, screen.getResources().getString(StringIds.plsenterdate));
                } else if (VoucherReportsInput.toDateView.getText().toString().length() == 0) {
                    BasePage.showErrorDialog(DrawableIds.error, screen, screen.getResources().getString(StringIds.plsenterdate));
                } else {
                    screen.fromDate = VoucherReportsInput.fromDateView.getText().toString();
                    screen.toDate = VoucherReportsInput.toDateView.getText().toString();
                    // The from parts and the current date parts are both passed in month, year,
                    // day order.
                    if (BasePage.validateDateRange(screen, VoucherReportsInput.fromMonth, VoucherReportsInput.fromYear,
                            VoucherReportsInput.fromDay, VoucherReportsInput.currentMonth, VoucherReportsInput.currentYear,
                            VoucherReportsInput.currentDay)) {
                        try {
                            // Exactly 2 wallets shows the choice. Any other count, such as 0, 1 or
                            // 3, sets index 1 and fetches at once.
                            if (AppPrefs.getWalletCount() == 2) {
                                screen.showWalletDialog(screen, new CharSequence[]{"Regular Wallet", "AEPS Wallet"});
                            } else {
                                BaseActivity.selectedWalletIndex = 1;
                                screen.fetchVoucherReport(screen, 1);
                            }
                        } catch (Exception e) {
                            // A failure here is not shown to the user. The catch only installs
                            // ExceptionHandler as the default handler for later uncaught
                            // exceptions.
                            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(screen));
                        }
                    }
                }
                return;
        }
    }
}
