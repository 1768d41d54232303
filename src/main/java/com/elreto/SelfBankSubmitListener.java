/*
 * Checks the self bank form when submit is tapped and, if every check passes, posts an
 * AddMemberSelfBank SOAP request. The checks run in order: bank code, bank id, branch, account
 * number, holder name and IFSC. The first one that fails shows an error, moves focus to its field,
 * and nothing is sent. On success the form values go into an MRREQ XML message of type AMSB, which
 * is wrapped in a SOAP envelope and posted at high priority. The string response goes to
 * ResponseHandler in mode 12.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;

public final class SelfBankSubmitListener implements View.OnClickListener {
    public final SelfBankMaster selfBank;

    public SelfBankSubmitListener(SelfBankMaster selfBank) {
        this.selfBank = selfBank;
    }

    @Override
    public final void onClick(View view) {

        if (selfBank.selectedBankCode.equals("")) {
            BasePage.showErrorDialog(DrawableIds.error, selfBank, "Please Select Bank");
            selfBank.bankNameInput.requestFocus();

        } else if (selfBank.selectedBankId.longValue() == 0L) {
            BasePage.showErrorDialog(DrawableIds.error, selfBank, "Please Select Bank");
            selfBank.bankNameInput.requestFocus();

        } else if (selfBank.branchNameInput.getText().toString().equals("")) {

            BasePage.showErrorDialog(DrawableIds.error, selfBank, "Please Enter Branch Name");
            selfBank.branchNameInput.requestFocus();

        } else if (selfBank.accountNoInput.getText().toString().equals("")) {

            BasePage.showErrorDialog(DrawableIds.error, selfBank, "Please Enter Account Number");
            selfBank.accountNoInput.requestFocus();

        } else if (selfBank.accountNameInput.getText().toString().equals("")) {

            BasePage.showErrorDialog(DrawableIds.error, selfBank, "Please Enter Account Holder Name");
            selfBank.accountNameInput.requestFocus();

        } else if (selfBank.ifscInput.getText().toString().equals("")) {

            BasePage.showErrorDialog(DrawableIds.error, selfBank, "Please Enter IFSC Code");
            selfBank.ifscInput.requestFocus();

        } else {
            // Leaving the box unchecked sets statusFlag to 0. That value is sent
            // as ISD.
            if (selfBank.defaultCheckBox.isChecked()) {
                selfBank.statusFlag = 1;
            } else {
                selfBank.statusFlag = 0;
            }
            // The progress dialog appears only when autoNumber is not empty; the request is sent
            // either way.
            if (!selfBank.autoNumber.isEmpty()) {
                BasePage.showProgressDialog(selfBank);
            }
            StringBuilder xmlBuilder = new StringBuilder();
            xmlBuilder.append("<MRREQ>")
                    .append("<REQTYPE>").append("AMSB").append("</REQTYPE>")
                    .append("<MOBILENO>");
            // Appends the mobile number and SMS password parts
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(xmlBuilder, "</MOBILENO><SMSPWD>", "</SMSPWD><BKID>");
            // The account number passes through htmlEncode, so a typed "12&3" is sent as
            // "12&amp;3" inside ACNO.
            xmlBuilder.append(selfBank.selectedBankId).append("</BKID>")
                    .append("<BRNM>").append(selfBank.branchNameInput.getText().toString()).append("</BRNM>")
                    .append("<ACNO>").append(android.text.TextUtils.htmlEncode(selfBank.accountNoInput.getText().toString())).append("</ACNO>")
                    .append("<IFSC>").append(selfBank.ifscInput.getText().toString()).append("</IFSC>")
                    .append("<ACTP>").append(selfBank.accountTypeInput.getText().toString()).append("</ACTP>")
                    .append("<ACNM>").append(selfBank.accountNameInput.getText().toString()).append("</ACNM>")
                    .append("<ISD>").append(selfBank.statusFlag).append("</ISD>")
                    .append("</MRREQ>");

            // Wraps the inner XML in a SOAP envelope for the AddMemberSelfBank method. The same
            // method name is passed again to withEnvelope when the request is built.
            String soapXml = BasePage.buildSoapEnvelope(xmlBuilder.toString(), "AddMemberSelfBank");


            // The content type application/soap+xml marks the body as a SOAP 1.2 message.
            ANRequest.PostRequestBuilder bankRequestBuilder = AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml");

            ANRequest bankRequest = androidx.navigation.RequestHelper.withEnvelope(soapXml, bankRequestBuilder, "AddMemberSelfBank")
                    .setPriority(Priority.HIGH)
                    .build();

            // The response arrives later, as a string, and goes to ResponseHandler in mode 12,
            // which receives this listener.
            bankRequest.getAsString(new ResponseHandler(this, 12));
        }

    }
}
