/*
 * Click handler shared by the voucher entry screen's buttons; the action code fixed at
 * construction picks what a click does. Code 0 goes back, 1 opens the voucher report input screen,
 * 2 opens a date picker, and any other value submits the form. Submit copies the inputs into the
 * screen's public fields and checks them in a fixed order. The first failure shows an error dialog
 * and focuses the field. Only after the wallet, network and date-range checks pass does it send a
 * MemberVoucherEntry request.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.norvalia.BasePage;
import com.elreto.CrashingReport.ExceptionHandler;

public final class VoucherEntryClickListener implements View.OnClickListener {
    public final int action;
    public final VoucherEntry entry;

    public VoucherEntryClickListener(VoucherEntry entry, int type) {
        this.action = type;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Back navigation happens only when allowClick returns true; otherwise the click
                // is dropped.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    entry.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;

            case 1:
                // The caller name goes along under "activity_name".
                Intent intent = new Intent(entry, VoucherReportsInput.class);
                intent.putExtra("activity_name", "VoucherEntry");
                entry.startActivity(intent);
                return;

            case 2:
                VoucherEntryCallback callback = new VoucherEntryCallback();
                com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.showDatePicker(entry, callback);
                return;

            default:
                // The amount text is kept in voucherNo and parsed into selectedOption.
                entry.voucherNo = entry.amountInput.getText().toString();
                if (entry.voucherNo.length() != 0) {
                    try {
                        // A non-numeric or out-of-int-range amount, e.g. "12.5", becomes 0 and
                        // fails the check below. An empty amount leaves selectedOption as it was,
                        // but the length check stops it first.
                        entry.selectedOption = Integer.parseInt(entry.voucherNo);
                    } catch (NumberFormatException e) {
                        entry.selectedOption = 0;
                    }
                }
                // voucherType holds the date text and voucherRef the remarks.
                entry.voucherType = VoucherEntry.dateView.getText().toString();
                entry.voucherRef = entry.remarksInput.getText().toString();
                if (entry.partyInput.getText().toString().isEmpty()) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, entry.getResources().getString(com.example.commonutils.StringIds.plsenterfirm));
                    entry.partyInput.requestFocus();
                    return;
                }
                if (entry.voucherNo.length() == 0) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, entry.getResources().getString(com.example.commonutils.StringIds.plsenteramnt));
                    entry.amountInput.requestFocus();
                    return;
                }
                if (entry.voucherType.length() == 0) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, entry.getResources().getString(com.example.commonutils.StringIds.plsenterdate));
                    VoucherEntry.dateView.requestFocus();
                    return;
                }
                if (entry.voucherRef.length() == 0) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, "Please Enter Remarks");
                    entry.remarksInput.requestFocus();
                    return;
                }
                // Rejects zero and negatives, e.g. "-5" parses to -5 and stops here.
                if (entry.selectedOption <= 0) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, entry.getResources().getString(com.example.commonutils.StringIds.plsentercrectamnt));
                    entry.amountInput.requestFocus();
                    return;
                }
                // The request uses voucherParty, which this handler does not fill from partyInput;
                // a null or empty value stops here even when partyInput has text.
                if (entry.voucherParty == null || entry.voucherParty.isEmpty()) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, "Firm name is not Valid");
                    entry.partyInput.requestFocus();
                    return;
                }
                try {
                    // When isSelected is false the selectWallet message is shown and nothing is
                    // sent.
                    if (entry.isSelected) {
                        if (!BasePage.isNetworkConnected(entry)) {
                            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, entry.getResources().getString(com.example.commonutils.StringIds.checkinternet));
                            return;
                        } else if (BasePage.validateDateRange(entry, VoucherEntry.currentMonth, VoucherEntry.currentYear, VoucherEntry.currentDay, VoucherEntry.selectedMonth, VoucherEntry.selectedYear, VoucherEntry.selectedDay)) {
                            VoucherEntry voucherEntry = entry;
                            // The wallet index is sent as a decimal string, e.g. index 2 becomes
                            // "2".
                            new com.cashfree.pg.image_caching.b(voucherEntry, new com.norvalia.ResponseHandler2(this, 14), voucherEntry.voucherParty, "", voucherEntry.voucherNo, voucherEntry.voucherType, voucherEntry.voucherRef, "" + BaseActivity.selectedWalletIndex, "", "", "").u("MemberVoucherEntry");
                            return;
                        } else {
                            return;
                        }
                    } else {
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, entry, entry.getResources().getString(com.example.commonutils.StringIds.selectWallet));
                        return;
                    }
                } catch (Exception e) {
                    // Any exception while sending installs a new crash handler and returns without
                    // a message.
                    Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(entry));
                    return;
                }
        }
    }
}
