/*
 * Drives PayU Checkout Pro for an OSerDynamicDetail screen. As a network listener, onResponse
 * reads the server's payment-setup reply, stores the transaction id, product info, merchant key,
 * salt and URLs on the dialog, builds params, and opens checkout with a new handler carrying the
 * same action. As a PayU listener, it computes the requested hashes with the stored salt and
 * reports cancellations and failures through sendPaymentFailure. On success it picks the follow-up
 * bill call by action: 0 retries, 1 submits and 2 sends. onResponse must store the salt in
 * dialog.notes before generateHash can sign correctly.
 */
package com.norvalia;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class PaymentCallbackHandler implements StringRequestListener, PayUCheckoutProListener {
    /**
     * Passed unchanged to the handler opened for checkout, where it selects the follow-up call in
     * onPaymentSuccess.
     */
    public final int action;
    public final OSerDynamicDetail dialog;

    public PaymentCallbackHandler(OSerDynamicDetail dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    // Hash generation implementation
    @Override
    public void generateHash(HashMap hashName, PayUHashGenerationListener hashGenerationListener) {
        // PayU supplies the hash name and the string to sign; if either is empty, nothing is
        // passed back to the listener.
        String stringHashName = (String) hashName.get("hashName");
        String stringValue = (String) hashName.get("hashString");
        if (!TextUtils.isEmpty(stringHashName) && !TextUtils.isEmpty(stringValue)) {
            String stringHash = "";
            // Generate hash and give it back to the SDK
            stringValue += this.dialog.notes;
            try {
                StringBuilder hexString = new StringBuilder();
                MessageDigest e = MessageDigest.getInstance("SHA-512");
                e.update(stringValue.getBytes());
                byte[] mdbytes = e.digest();

                for (byte mdbyte : mdbytes) {
                    // Adding 256 forces three hex digits, and substring(1) drops the leading one;
                    // for example byte 0x0A gives 266, then "10a", then "0a". The 64 SHA-512 bytes
                    // become 128 lowercase characters.
                    hexString.append(Integer.toString((mdbyte & 255) + 256, 16).substring(1));
                }

                stringHash = hexString.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // If hashing threw, the map still goes back to PayU, carrying an empty hash.
            HashMap dataMap = new HashMap();
            dataMap.put(stringHashName, stringHash);
            hashGenerationListener.onHashGenerated(dataMap);
        }
    }

    @Override
    public void onError(ANError error) {
        String errorBody;

        // A non-zero code means a server reply arrived, so its body is logged; code 0 logs only
        // the error detail.
        if (error.getErrorCode() != 0) {
            errorBody = error.getErrorBody();
            String errorDetail = error.getErrorDetail();
            Log.d("TAG", errorBody + "-" + errorDetail + "-");
        } else {
            Log.d("TAG", error.getErrorDetail());
        }

        BasePage.dismissProgressDialog();
        // errorBody is reused for the user-facing message, shown after the progress dialog closes.
        errorBody = this.dialog.getResources().getString(StringIds.error_occured);
        BasePage.showErrorDialog(DrawableIds.error, this.dialog, errorBody);
    }

    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
        String errorResponse = "Error response : " + this.dialog.getResources().getString(StringIds.transaction_cancelled_by_user);
        OSerDynamicDetail.sendPaymentFailure(this.dialog, errorResponse);
    }

    @Override
    public void onPaymentFailure(Object response) {
        // The PayU response is a HashMap; only merchantResponse goes into the failure report.
        HashMap map = (HashMap) response;
        String payuResponse = (String) map.get("payuResponse");
        String merchantResponse = (String) map.get("merchantResponse");

        String errorResponse = "Error response : " + merchantResponse;
        OSerDynamicDetail.sendPaymentFailure(this.dialog, errorResponse);
    }

    @Override
    public void onPaymentSuccess(Object response) {
        HashMap map = (HashMap) response;
        String payuResponse = (String) map.get("payuResponse");
        String merchantResponse = (String) map.get("merchantResponse");

        // The amount input is cleared before the follow-up call.
        if (this.dialog.amountInput != null) {
            this.dialog.amountInput.setText("");
        }

        if (this.action == 0) {
            this.dialog.retryBillPayment();
        } else if (this.action == 1) {
            OSerDynamicDetail.submitBillPayment(this.dialog);
        } else if (this.action == 2) {
            this.dialog.sendBillPayment();
        }
    }

    @Override
    public void onResponse(String response) {
        // An empty reply is ignored, with no message and no dismissal.
        if (!response.isEmpty()) {
            try {
                String filteredResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                JSONObject jsonParentNode = new JSONObject(filteredResponse);
                JSONObject jsonChildNode = jsonParentNode.getJSONObject("MRRESP");
                int stcode = jsonChildNode.getInt("STCODE");

                if (stcode == 0) {
                    this.dialog.transactionId = jsonChildNode.getString("PGTRNID");
                    this.dialog.productInfo = jsonChildNode.getString("PINFO");
                    // MID, HASH and CURL are read and discarded; a missing key still throws and
                    // leads to the generic error.
                    jsonChildNode.getString("MID");
                    this.dialog.merchantKey = jsonChildNode.getString("MKEY");
                    // MSALT is kept in notes, which generateHash appends to every hash string.
                    this.dialog.notes = jsonChildNode.getString("MSALT");
                    jsonChildNode.getString("HASH");

                    this.dialog.successUrl = jsonChildNode.getString("SURL");
                    this.dialog.failureUrl = jsonChildNode.getString("FURL");

                    jsonChildNode.getString("CURL");
                    // Built only after the fields above are set on the dialog.
                    PayUPaymentParams payUParams = OSerDynamicDetail.buildPayUParams(this.dialog);
                    int finalAction = this.action;

                    BasePage.dismissProgressDialog();

                    PayUCheckoutProConfig checkoutProConfig = new PayUCheckoutProConfig();
                    // An empty list is set as the payment modes order.
                    ArrayList paymentsModes = new ArrayList();
                    checkoutProConfig.setPaymentModesOrder(paymentsModes);
                    checkoutProConfig.setMerchantName(AppPrefs.getFname());
                    checkoutProConfig.setMerchantLogo(DrawableIds.icon);

                    // Instantiate SDk Listener class
                    OSerDynamicDetail activity = this.dialog;
                    // The conditional yields finalAction in every case, so the new handler gets
                    // this handler's action.
                    PaymentCallbackHandler payUCheckoutProListener = new PaymentCallbackHandler(activity, finalAction != 0 ? finalAction : 0);

                    // Start Payment flow
                    PayUCheckoutPro.open(activity, payUParams, checkoutProConfig, payUCheckoutProListener);
                } else {
                    String stMsg = jsonChildNode.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, this.dialog, stMsg);
                }
            } catch (Exception e) {
                // Any failure in parsing or in opening checkout closes the progress dialog and
                // then shows the generic error.
                BasePage.dismissProgressDialog();
                e.printStackTrace();
                String errorMsg = this.dialog.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, this.dialog, errorMsg);
            }
        }

    }

    @Override
    public void setWebViewProperties(WebView webView, Object bank) {
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        String errorMessage = errorResponse.getErrorMessage();
        // An empty SDK message is replaced with a generic resource string; the message is shown,
        // reported as a failure, and the amount input is cleared.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = this.dialog.getResources().getString(StringIds.some_error_occurred);
        }

        BasePage.showErrorDialog(DrawableIds.error, this.dialog, errorMessage);
        OSerDynamicDetail.sendPaymentFailure(this.dialog, "Error response : " + errorMessage);

        if (this.dialog.amountInput != null) {
            this.dialog.amountInput.setText("");
        }
    }
}
