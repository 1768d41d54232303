/*
 * Sends a credit card bill payment request when the submit control is clicked. It shows a progress
 * dialog and builds a SOAP envelope from the stored mobile number and SMS password, the activity's
 * bank index, and the card number, card holder name, customer mobile and amount typed into the
 * form. The envelope is posted at high priority, and the reply goes to a
 * CreditCardResponseListener that wraps this listener.
 */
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
            // The four form values pass through htmlEncode, so characters such as < and & become
            // entities inside the XML. The credentials and bank index are inserted as they are.
            // The form is not checked here before sending.
            com.androidnetworking.AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/DMRService.asmx").setContentType("application/soap+xml").addByteBody(com.norvalia.BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>CCBPPOTR</REQTYPE><MOBILENO>" + com.norvalia.BeansLib.AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + com.norvalia.BeansLib.AppPrefs.getSmsPwd() + "</SMSPWD><BKID>" + creditCardActivity.bankIndex + "</BKID><CRDNO>" + android.text.TextUtils.htmlEncode(creditCardActivity.etcardno.getText().toString()) + "</CRDNO><CRDNM>" + android.text.TextUtils.htmlEncode(creditCardActivity.etcardhname.getText().toString()) + "</CRDNM><CSTMNO>" + android.text.TextUtils.htmlEncode(creditCardActivity.etmobno.getText().toString()) + "</CSTMNO><AMT>" + android.text.TextUtils.htmlEncode(creditCardActivity.etamount.getText().toString()) + "</AMT></MRREQ>", "CCBPPO_TransactionRequest").getBytes()).setPriority(com.androidnetworking.common.Priority.HIGH).setTag("CCBPPO_TransactionRequest").build().getAsString(new CreditCardResponseListener(this));
        } catch (java.lang.Exception e) {
            // A failure while building or queuing the request is only printed.
            e.printStackTrace();
        }
    }
}
