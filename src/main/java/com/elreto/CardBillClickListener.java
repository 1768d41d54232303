/*
 * Handles two kinds of click on the card bill screen, picked by the action code. Action 0 goes
 * back; any other action validates the card form and asks the DMR SOAP service for the transaction
 * charge. Validation reads the activity's fields, stops at the first failure and marks only that
 * field. On success a progress dialog is shown, and the reply goes to a ServiceTaskHandler that
 * carries all five entered values onward.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

public final class CardBillClickListener implements View.OnClickListener {
    public final int action;
    public final NFPLCCBillActivity activity;

    public CardBillClickListener(NFPLCCBillActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Back navigation happens only when AppUtils.claimFirstRun() returns true;
                // otherwise the click does nothing.
                if (com.selbetix.ubercms_bc_sdk.data.AppUtils.claimFirstRun()) {
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            default:
                NFPLCCBillActivity bill = activity;
                String cardNo = bill.cardNumberField.getText();
                String cardHolderName = bill.cardNameField.getText();
                String mobileNo = bill.mobileField.getText();
                String amount = bill.amountField.getText();
                String remarks = bill.remarksField.getText();
                // Checks run in field order, and the first failing branch ends the click. For
                // example, a 12-character card number gets "Please enter valid card number", and a
                // 9-digit mobile gets "Please enter valid mobile no.".
                if (cardNo.isEmpty()) {
                    bill.cardNumberField.setError("Please enter card number");
                } else if (cardNo.length() < 13) {
                    bill.cardNumberField.setError("Please enter valid card number");
                } else if (cardHolderName.isEmpty()) {
                    bill.cardNameField.setError("Please enter card name");
                } else if (mobileNo.isEmpty()) {
                    bill.mobileField.setError("Please enter mobile no.");
                } else if (mobileNo.length() != 10) {
                    bill.mobileField.setError("Please enter valid mobile no.");
                } else if (amount.isEmpty()) {
                    bill.amountField.setError("Please enter bill amount");
                } else {
                    BasePage.showProgressDialog(bill);
                    // Only the amount goes into this charge query, HTML-encoded; the mobile number
                    // and SMS password come from AppPrefs.
                    String transactionChargeEnvelope = BasePage.buildSoapEnvelope(
                            "<MRREQ><REQTYPE>IPCCGTC</REQTYPE><MOBILENO>" +
                                    AppPrefs.getMobno() +
                                    "</MOBILENO><SMSPWD>" +
                                    AppPrefs.getSmsPwd() +
                                    "</SMSPWD><AMT>" +
                                    TextUtils.htmlEncode(amount) +
                                    "</AMT></MRREQ>",
                            "IPCC_GetTransactionCharge"
                    );
                    com.androidnetworking.common.Priority priority = Priority.HIGH;
                    String DMR_URL = "https://www.rechargehub.example/mRechargeWSA/DMRService.asmx";
                    // The handler gets the entered card, name, amount, mobile and remarks along
                    // with the code 6, so the reply can be handled with the form data the query
                    // was based on.
                    androidx.navigation.RequestHelper.withEnvelope(transactionChargeEnvelope, AndroidNetworking.post(DMR_URL).setContentType("application/soap+xml"), "IPCC_GetTransactionCharge").setPriority(priority).build().getAsString(
                            new ServiceTaskHandler(bill, cardNo, cardHolderName, amount, mobileNo, remarks, 6));

                    return;
                }
                return;
        }
    }
}
