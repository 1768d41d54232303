/*
 * Handles clicks for several controls on the credit card report screen, using the action code
 * given to the constructor. Code 0 goes back when claimFirstRun returns true, and codes 1 and 2
 * open a dialog through showDialog with different listeners. Any other code validates the report
 * filters and requests the transaction report. That request path copies the dates, status id, card
 * number and mobile number into fields of the activity. It then sends them with the stored login
 * mobile and SMS password in a SOAP envelope, and passes the reply to a ResponseCallback created
 * with code 1.
 */
package com.elreto;

public final class CreditCardReportClickListener implements android.view.View.OnClickListener {
    /**
     * Picks the branch in onClick; every code other than 0, 1 and 2 takes the report-request path.
     */
    public final int action;
    public final CreditCardReort reportActivity;

    public CreditCardReportClickListener(CreditCardReort creditCardReort, int i) {
        this.action = i;
        this.reportActivity = creditCardReort;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                // Back navigation happens only when this call returns true; otherwise the click
                // does nothing.
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    this.reportActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            case 1: {
                // Cases 1 and 2 differ only in the listener object given to showDialog.
                com.google.mlkit.common.internal.model.a listener = new com.google.mlkit.common.internal.model.a(23);
                CreditCardReort report = this.reportActivity;
                com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper.showDialog(report, listener);
                break;
            }
            case 2: {
                com.google.mlkit.common.sdkinternal.b listener = new com.google.mlkit.common.sdkinternal.b(23);
                CreditCardReort report = this.reportActivity;
                com.selbetix.ubercms_bc_sdk.cmsdata.ByteConversionHelper.showDialog(report, listener);
                break;
            }
            default: {
                // The dates come from static text fields on CreditCardReort and are stored on the
                // activity before any check, so those fields hold the latest text even when
                // validation fails.
                java.lang.String fromDate = com.elreto.CreditCardReort.fromDateTxt.getText().toString();
                CreditCardReort report = this.reportActivity;
                report.fromDateValue = fromDate;
                report.toDateValue = CreditCardReort.toDateTxt.getText().toString();
                // Checks run in the order from date, to date, status, and stop at the first
                // failure, which shows an error dialog and moves focus to that control.
                if (CreditCardReort.fromDateTxt.getText().toString().isEmpty()) {
                    com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.selectdate));
                    CreditCardReort.fromDateTxt.requestFocus();
                    break;
                } else if (CreditCardReort.toDateTxt.getText().toString().isEmpty()) {
                    com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.selectdate));
                    CreditCardReort.toDateTxt.requestFocus();
                    break;
                } else if (report.statusbtn.getSelectedItemPosition() < 0) {
                    com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.plsselectstatusoption));
                    report.statusbtn.requestFocus();
                    break;
                } else {
                    if (report.statusbtn.getSelectedItemPosition() < 0) {
                        com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.plsselectstatusoption));
                        report.statusbtn.requestFocus();
                        break;
                    } else {
                        java.lang.String selectedStatus = report.statusbtn.getSelectedItem().toString();
                        // The status sent to the server is the id that CCTrnStatus holds under the
                        // selected label, not the label itself.
                        report.statusreqid = (java.lang.String) report.CCTrnStatus.get(selectedStatus);
                        // Card and mobile number are optional filters; when blank they are sent as
                        // empty elements rather than left out of the request.
                        if (!androidx.navigation.RequestHelper.isBlank(report.etcardNo)) {
                            report.cardNo = report.etcardNo.getText().toString();
                        } else {
                            report.cardNo = "";
                        }
                        if (!androidx.navigation.RequestHelper.isBlank(report.etmobileNo)) {
                            report.mobileNo = report.etmobileNo.getText().toString();
                        } else {
                            report.mobileNo = "";
                        }
                        try {
                            // Without a network connection only the error dialog appears, and no
                            // progress dialog is opened.
                            if (!com.norvalia.BasePage.isNetworkConnected(report)) {
                                com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.checkinternet));
                                break;
                            } else {
                                com.norvalia.BasePage.showProgressDialog(report);
                                // The request XML is built by string concatenation from the
                                // activity fields set above; only the stored mobile and SMS
                                // password are trimmed. The same string serves as the request tag.
                                com.androidnetworking.AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/Otherservice.asmx").setContentType("application/soap+xml").addByteBody(com.norvalia.BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>CCBPTR</REQTYPE><MOBILENO>" + com.norvalia.BeansLib.AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + com.norvalia.BeansLib.AppPrefs.getSmsPwd().trim() + "</SMSPWD><FDT>" + report.fromDateValue + "</FDT><TDT>" + report.toDateValue + "</TDT><STATUS>" + report.statusreqid + "</STATUS><MOBNO>" + report.mobileNo + "</MOBNO><CN>" + report.cardNo + "</CN></MRREQ>", "CCBPTR_TransactionReport").getBytes()).setPriority(com.androidnetworking.common.Priority.HIGH).setTag("CCBPTR_TransactionReport").build().getAsString(new ResponseCallback(report, 1));
                                break;
                            }
                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        }
    }
}
