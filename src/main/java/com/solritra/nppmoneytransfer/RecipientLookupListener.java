/*
 * Serves the NPPAddRecipient activity in two roles. As a SelectionListener, it maps a chosen bank
 * name to that bank's id, IFSC text and verify-button state. As the reply listener of the
 * NPP_VerifyBeneficiary request, it shows the result and fills in the recipient name.
 */
package com.solritra.nppmoneytransfer;

import android.util.Log;

import com.norvalia.BasePage;
import com.norvalia.kmpautotextview.SelectionListener;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.solritra.nppmoneytransfer.Beans.BankBean;

import org.json.JSONObject;

public final class RecipientLookupListener implements StringRequestListener, SelectionListener {
    public final NPPAddRecipient recipient;

    public RecipientLookupListener(NPPAddRecipient npaddrec) {
        this.recipient = npaddrec;
    }

    @Override // com.norvalia.kmpautotextview.SelectionListener
    public void onTextSelected(String str) {
        NPPAddRecipient recipient = this.recipient;
        if (recipient.banks.size() > 0) {
            for (int i = 0; i < recipient.banks.size(); i++) {
                if (((BankBean) recipient.banks.get(i)).bankName.equals(str)) {
                    recipient.selectedBank = ((BankBean) recipient.banks.get(i)).bankId;
                    // The bank's ifscStatus is written into the IFSC field as it is.
                    recipient.ifscInput.setText(((BankBean) recipient.banks.get(i)).ifscStatus);
                    // The verify button is enabled only for a bank whose accounts can be verified.
                    if (((BankBean) recipient.banks.get(i)).accVerify == 0) {
                        recipient.verifyButton.setEnabled(false);
                    } else {
                        recipient.verifyButton.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public void onError(ANError error) {
        // Logs the error the same way as MoneySendResponseListener.acceptNotification, but there
        // is no kycpageIndex to reset here.
        int errorCode = error.getErrorCode();
        NPPAddRecipient recipient = this.recipient;
        if (errorCode != 0) {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode(error, new StringBuilder("onError errorCode : "), recipient.tag);
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody(error, new StringBuilder("onError errorBody : "), recipient.tag);
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error, recipient.tag);
        } else {
            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", error, recipient.tag);
        }
        BasePage.dismissProgressDialog();
        NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.common_error));
    }

    @Override // com.androidnetworking.interfaces.StringRequestListener
    public void onResponse(String str) {
        NPPAddRecipient recipient = this.recipient;
        Log.d(recipient.tag, str);
        // An empty reply shows the common error and returns before the progress dialog is
        // dismissed.
        if (str.isEmpty()) {
            NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.common_error));
            return;
        }
        try {
            BasePage.dismissProgressDialog();
            // Keeps only the text from the first '{' to the last '}'; a missing brace throws and
            // ends in the catch below.
            String substring = str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1);
            JSONObject object = new JSONObject(substring);
            Log.d(recipient.tag, "" + object);
            JSONObject response = object.getJSONObject("MRRESP");
            // On success, RNM fills the recipient name input and kycDialog is closed; any other
            // code shows STMSG as an error and leaves the dialog open.
            if (response.getInt("STCODE") == 0) {
                NPPBasePage.showSuccessDialog(recipient, response.getString("STMSG"));
                recipient.recipientNameInput.setText(response.getString("RNM"));
                recipient.kycDialog.dismiss();
                return;
            }
            NPPBasePage.showErrorDialog(recipient, response.getString("STMSG"));
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.dismissProgressDialog();
            NPPBasePage.showErrorDialog(recipient, recipient.getResources().getString(StringIds.common_error));
        }
    }
}
