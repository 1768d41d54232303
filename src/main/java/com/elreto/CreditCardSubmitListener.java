package com.elreto;

public final class CreditCardSubmitListener implements android.view.View.OnClickListener {
    public final CreditCardActivity activity;

    public CreditCardSubmitListener(CreditCardActivity creditCardActivity) {
        this.activity = creditCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        CreditCardActivity creditCardActivity = this.activity;
        try {
            com.norvalia.BasePage.showProgressDialog(creditCardActivity);
            com.androidnetworking.AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/DMRService.asmx").setContentType("application/soap+xml").addByteBody(com.norvalia.BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>CCBPPOTR</REQTYPE><MOBILENO>" + com.norvalia.BeansLib.AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + com.norvalia.BeansLib.AppPrefs.getSmsPwd() + "</SMSPWD><BKID>" + creditCardActivity.bankIndex + "</BKID><CRDNO>" + creditCardActivity.etcardno.getText().toString() + "</CRDNO><CRDNM>" + creditCardActivity.etcardhname.getText().toString() + "</CRDNM><CSTMNO>" + creditCardActivity.etmobno.getText().toString() + "</CSTMNO><AMT>" + creditCardActivity.etamount.getText().toString() + "</AMT></MRREQ>", "CCBPPO_TransactionRequest").getBytes()).setPriority(com.androidnetworking.common.Priority.HIGH).setTag("CCBPPO_TransactionRequest").build().getAsString(new CreditCardResponseListener(this));
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
}
