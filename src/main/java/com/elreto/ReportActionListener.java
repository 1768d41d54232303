/*
 * Handles the buttons of TransactionReportInput, reading and writing that screen's fields
 * directly. Modes 0 to 2 do little: mode 0 triggers back navigation only when
 * AppUtils.claimFirstRun() returns true, and modes 1 and 2 dispatch through ByteConversionHelper.
 * The default mode checks the two spinners and turns the selections into a status code and an
 * operator SMS code. It then reads the two date views and validates the range against the static
 * date fields. When online, it runs an ActionHandler request whose result goes to CallbackHandler
 * kind 22.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorBean;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

/**
 * Click handlers of the transaction report input screen; {@code mode} selects
 * the action. The default mode validates the input and requests the report.
 */
public final class ReportActionListener implements View.OnClickListener {

    public final int mode;
    public final TransactionReportInput reportScreen;

    public ReportActionListener(TransactionReportInput reportScreen, int mode) {
        this.mode = mode;
        this.reportScreen = reportScreen;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                if (AppUtils.claimFirstRun()) {
                    reportScreen.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            case 1: {
                com.google.mlkit.common.internal.model.a startResponse = new com.google.mlkit.common.internal.model.a(29);
                ByteConversionHelper.dispatch(reportScreen, startResponse);
                return;
            }
            case 2: {
                com.google.mlkit.common.sdkinternal.b generateSessionId = new com.google.mlkit.common.sdkinternal.b(29);
                ByteConversionHelper.dispatch(reportScreen, generateSessionId);
                return;
            }
            default: {
                TransactionReportInput reportScreen = this.reportScreen;
                // getSelectedItemPosition returns -1 when nothing is selected. The error dialog is
                // then shown and focus is moved to the spinner that needs a choice.
                if (reportScreen.statusSpinner.getSelectedItemPosition() < 0) {
                    String message = reportScreen.getResources().getString(StringIds.plsselectstatusoption);
                    BasePage.showErrorDialog(DrawableIds.error, reportScreen, message);
                    reportScreen.statusSpinner.requestFocus();
                    return;
                } else if (reportScreen.operatorSpinner.getSelectedItemPosition() < 0) {
                    String message = reportScreen.getResources().getString(StringIds.plsselectoperatoroption);
                    BasePage.showErrorDialog(DrawableIds.error, reportScreen, message);
                    reportScreen.operatorSpinner.requestFocus();
                    return;
                } else {
                    String selectedStatus = reportScreen.statusSpinner.getSelectedItem().toString();
                    // hashstatus maps the spinner text to a status code, so each spinner entry
                    // needs a key; a missing one gives null and the equals call below throws. Code
                    // "0" is sent as an empty status.
                    reportScreen.selectedStatus = (String) reportScreen.hashstatus.get(selectedStatus);

                    if (reportScreen.selectedStatus.equals("0")) {
                        reportScreen.selectedStatus = "";
                    }
                    // operatorList4 must be in the same order as the spinner's items, because the
                    // spinner position indexes it directly.
                    reportScreen.selectedOperator = ((OperatorBean) reportScreen
                            .operatorList4.get(reportScreen.operatorSpinner.getSelectedItemPosition())).smsCode;

                    reportScreen.fromDate = TransactionReportInput.fromDateView.getText().toString();
                    reportScreen.toDate = TransactionReportInput.toDateView.getText().toString();

                    // Compares the current and saved date triples, both seeded with today by
                    // BaseActivity.onCreate. A false result ends the click without sending a
                    // request.
                    if (!BasePage.validateDateRange(reportScreen, TransactionReportInput.currentMonth,
                            TransactionReportInput.currentYear, TransactionReportInput.currentDay,
                            TransactionReportInput.savedMonth, TransactionReportInput.savedYear,
                            TransactionReportInput.savedDay)) {
                        return;
                    }

                    try {
                        if (BasePage.isNetworkConnected(reportScreen)) {
                            new ActionHandler(reportScreen, new CallbackHandler(reportScreen, 22),
                                    reportScreen.fromDate, reportScreen.toDate,
                                    reportScreen.selectedOperator, reportScreen.selectedStatus).runRequest();
                        } else {
                            String message = reportScreen.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, reportScreen, message);
                        }
                    } catch (Exception e) {
                        // Failures while starting the request are only printed; no message is
                        // shown to the user.
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
    }
}
