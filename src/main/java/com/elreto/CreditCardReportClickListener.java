package com.elreto;

public final class CreditCardReportClickListener implements android.view.View.OnClickListener {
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
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    this.reportActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;
                }
                break;
            case 1: {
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
                java.lang.String fromDate = com.elreto.CreditCardReort.FROMDATE.getText().toString();
                CreditCardReort report = this.reportActivity;
                report.fd = fromDate;
                report.td = CreditCardReort.TODATE.getText().toString();
                if (CreditCardReort.FROMDATE.getText().toString().isEmpty()) {
                    com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.selectdate));
                    CreditCardReort.FROMDATE.requestFocus();
                    break;
                } else if (CreditCardReort.TODATE.getText().toString().isEmpty()) {
                    com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.selectdate));
                    CreditCardReort.TODATE.requestFocus();
                    break;
                } else if (report.status.getSelectedItemPosition() < 0) {
                    com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.plsselectstatusoption));
                    report.status.requestFocus();
                    break;
                } else {
                    if (report.status.getSelectedItemPosition() < 0) {
                        com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.plsselectstatusoption));
                        report.status.requestFocus();
                        break;
                    } else {
                        java.lang.String selectedStatus = report.status.getSelectedItem().toString();
                        report.st = (java.lang.String) report.map.get(selectedStatus);
                        if (!androidx.navigation.v.C(report.cardnumber)) {
                            report.cn = report.cardnumber.getText().toString();
                        }
                        if (!androidx.navigation.v.C(report.mobileno)) {
                            report.mobno = report.mobileno.getText().toString();
                        }
                        try {
                            if (!com.norvalia.BasePage.isNetworkConnected(report)) {
                                com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, report, report.getResources().getString(com.example.commonutils.StringIds.checkinternet));
                                break;
                            } else {
                                com.norvalia.BasePage.showProgressDialog(report);
                                com.androidnetworking.AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/Otherservice.asmx").setContentType("application/soap+xml").addByteBody(com.norvalia.BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>CCBPTR</REQTYPE><MOBILENO>" + com.norvalia.BeansLib.AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + com.norvalia.BeansLib.AppPrefs.getSmsPwd().trim() + "</SMSPWD><FDT>" + report.fd + "</FDT><TDT>" + report.td + "</TDT><STATUS>" + report.st + "</STATUS><MOBNO>" + report.mobno + "</MOBNO><CN>" + report.cn + "</CN></MRREQ>", "CCBPTR_TransactionReport").getBytes()).setPriority(com.androidnetworking.common.Priority.HIGH).setTag("CCBPTR_TransactionReport").build().getAsString(new ResponseCallback(report, 1));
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
