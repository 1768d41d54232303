/*
 * Click handling for the operator report input screen, with the button chosen by mode. The report
 * mode reads the screen's static date views and its day, month and year fields, each pair with its
 * ...1 counterpart, plus the status and operator spinners. It writes the chosen values into the
 * screen's selected* fields and hands them to a ServiceTaskHandler, whose reply goes to a
 * ResponseCallback. The date values are static, so they are shared by every OSerRptInput instance
 * and hold whatever was last written to them.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorBean;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

// mode 0 goes back, modes 1 and 2 open the pickers, any other mode validates the input and loads the report
public final class OSerRptClickListener implements View.OnClickListener {
    public final OSerRptInput screen;
    public final int mode;

    public OSerRptClickListener(OSerRptInput screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        OSerRptInput report = this.screen;
        switch (this.mode) {
            case 0:
                // The back action runs only when AppUtils.claimFirstRun() returns true. Otherwise
                // the click is dropped.
                if (!AppUtils.claimFirstRun()) {
                    return;
                }
                report.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // Modes 1 and 2 both call ByteConversionHelper.showPicker on this screen, and only
                // the second argument differs.
                com.google.mlkit.common.sdkinternal.b imageDecoder = new com.google.mlkit.common.sdkinternal.b(26);
                ByteConversionHelper.showPicker(report, imageDecoder);
                return;
            case 2:
                com.google.firebase.heartbeatinfo.e dispatchHelper = new com.google.firebase.heartbeatinfo.e(27);
                ByteConversionHelper.showPicker(report, dispatchHelper);
                return;
            default:
                ResponseCallback responseCallback;
                // The checks run in order and stop at the first failure: from date, to date,
                // status, operator. Both empty-date cases show the same select-date message, and
                // only the focused view differs.
                if (OSerRptInput.textView1.getText().toString().length() == 0) {
                    String string = report.getResources().getString(StringIds.selectdate);
                    BasePage.showErrorDialog(DrawableIds.error, report, string);
                    OSerRptInput.textView1.requestFocus();
                } else if (OSerRptInput.textView2.getText().toString().length() == 0) {
                    String string = report.getResources().getString(StringIds.selectdate);
                    BasePage.showErrorDialog(DrawableIds.error, report, string);
                    OSerRptInput.textView2.requestFocus();
                } else if (report.statusSpinner.getSelectedItemPosition() < 0) {
                    String string = report.getResources().getString(StringIds.plsselectstatusoption);
                    BasePage.showErrorDialog(DrawableIds.error, report, string);
                    report.statusSpinner.requestFocus();
                } else if (report.operatorSpinner.getSelectedItemPosition() < 0) {
                    String string = report.getResources().getString(StringIds.plsselectoperatoroption);
                    BasePage.showErrorDialog(DrawableIds.error, report, string);
                    report.operatorSpinner.requestFocus();
                } else {
                    String statusName = report.statusSpinner.getSelectedItem().toString();
                    // The status text shown in the spinner is looked up in statusIdMap, so the
                    // request carries the mapped value, not the label.
                    report.selectedStatus = (String) report.statusIdMap.get(statusName);
                    // The operator spinner position indexes transactions directly, so the spinner
                    // items must be in the same order as that list.
                    report.selectedOperator = ((OperatorBean) report.transactions.get(report.operatorSpinner.getSelectedItemPosition())).operatorCode;
                    // selectedOperatorId receives the from date and selectedStatusId the to date,
                    // both as day/month/year strings. These become the second and third
                    // ServiceTaskHandler arguments.
                    report.selectedOperatorId = OSerRptInput.day + "/" + OSerRptInput.month + "/" + OSerRptInput.year;
                    report.selectedStatusId = OSerRptInput.day1 + "/" + OSerRptInput.month1 + "/" + OSerRptInput.year1;
                    // If validateDateRange returns false, no request is made and nothing further
                    // happens here.
                    if (BasePage.validateDateRange(report, OSerRptInput.month, OSerRptInput.year, OSerRptInput.day, OSerRptInput.month1, OSerRptInput.year1, OSerRptInput.day1)) {
                        try {
                            if (BasePage.isNetworkConnected(report)) {
                                // The callback gets this listener and mode 11. The handler gets
                                // the from date, the to date, the operator code and the status id,
                                // in that order.
                                responseCallback = new ResponseCallback(this, 11);
                                new ServiceTaskHandler(report, responseCallback, report.selectedOperatorId, report.selectedStatusId, report.selectedOperator, report.selectedStatus).sendRequest();
                            } else {
                                String string = report.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, report, string);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
        }
    }
}
