/*
 * Runs one of two background calls for pay-by-cash merchant onboarding, picked by taskId: 0
 * fetches the merchant's e-KYC details and fills the name and mobile fields, and any other value
 * saves the merchant details and shows a success dialog. Both serialise the first MerchantDetails
 * with the onboarding screen's gson, post it through HttpUtils.postPayByCashJson and parse a
 * CmsResponseModel. onPreExecute clears SessionState.errorMessage and shows progress,
 * doInBackground writes failures there, and onPostExecute lets PayByCashOnBoarding.showErrorIfAny
 * decide whether to go on.
 */
package com.selbetix.ubercms_bc_sdk;

import android.os.AsyncTask;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selbetix.ubercms_bc_sdk.cmsdata.MerchantDetails;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionState;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.utils.HttpUtils;
import com.selbetix.ubercms_bc_sdk.utils.Utility;

import java.io.InputStream;

/**
 * taskId is fixed per instance and steers every callback: 0 is the e-KYC fetch, and every other
 * value is the save.
 */
public final class PayByCashTask extends AsyncTask {
    public final int taskId;
    public final PayByCashOnBoarding onBoarding;

    public PayByCashTask(PayByCashOnBoarding payByCashOnBoarding, int i) {
        this.taskId = i;
        this.onBoarding = payByCashOnBoarding;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        // json starts empty, so null details or a failed URL check skip the network call entirely;
        // the task then returns null with errorMessage still empty.
        String json = "";
        switch (this.taskId) {
            case 0:
                MerchantDetails[] detailsArr = (MerchantDetails[]) objArr;
                try {
                    PayByCashOnBoarding payByCashOnBoarding = this.onBoarding;
                    MerchantDetails details = detailsArr[0];
                    if (!Utility.isValidString("https://api.payments.example/corporateservice_pbc/api/cms/payby/cash/get/merchant/ekyc/details")) {
                        json = "";
                    } else if (details != null) {
                        json = payByCashOnBoarding.gson.toJson(details);
                    }
                    if (Utility.isValidString(json)) {
                        InputStream stream = HttpUtils.postPayByCashJson(payByCashOnBoarding.activity, "https://api.payments.example/corporateservice_pbc/api/cms/payby/cash/get/merchant/ekyc/details", json);
                        // A null stream sets no message; only a reply that fails to parse gets the
                        // response_null text.
                        if (stream != null) {
                            // The merchant's e-KYC details (the reply's data, as text); a refusal leaves
                            // its message in SessionState.errorMessage.
                            CmsResponseModel reply = (CmsResponseModel) Utility.parseResponse(stream, CmsResponseModel.class);
                            if (reply != null) {
                                // The data element travels to onPostExecute as JSON text; a null
                                // data element yields null, the same result a failure gives.
                                JsonElement data = reply.accepted();
                                return data == null ? null : data.toString();
                            }
                            // Reached only when parsing returned null; any message already
                            // recorded is kept.
                            if (!Utility.isValidString(SessionState.errorMessage)) {
                                SessionState.errorMessage = payByCashOnBoarding.getString(StringIds.response_null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception's text is stored only when no earlier message exists, so a
                    // message set before the throw survives.
                    if (!Utility.isValidString(SessionState.errorMessage)) {
                        SessionState.errorMessage = e.toString();
                    }
                }
                // Without details the outcome is read from SessionState.errorMessage.
                return null;
            default:
                MerchantDetails[] detailsArr2 = (MerchantDetails[]) objArr;
                try {
                    PayByCashOnBoarding payByCashOnBoarding2 = this.onBoarding;
                    MerchantDetails details2 = detailsArr2[0];
                    if (!Utility.isValidString("https://api.payments.example/corporateservice_pbc/api/cms/payby/cash/save/merchant/details")) {
                        json = "";
                    } else if (details2 != null) {
                        json = payByCashOnBoarding2.gson.toJson(details2);
                    }
                    if (Utility.isValidString(json)) {
                        InputStream stream2 = HttpUtils.postPayByCashJson(payByCashOnBoarding2.activity, "https://api.payments.example/corporateservice_pbc/api/cms/payby/cash/save/merchant/details", json);
                        if (stream2 != null) {
                            // Saved; a refusal leaves its message in SessionState.errorMessage.
                            CmsResponseModel reply = (CmsResponseModel) Utility.parseResponse(stream2, CmsResponseModel.class);
                            if (reply != null) {
                                // The save ignores the accepted data and returns null on success
                                // as well as failure, so onPostExecute relies on showErrorIfAny
                                // alone.
                                reply.accepted();
                                return null;
                            }
                            if (!Utility.isValidString(SessionState.errorMessage)) {
                                SessionState.errorMessage = payByCashOnBoarding2.getString(StringIds.response_null);
                            }
                        }
                    }
                } catch (Exception e2) {
                    if (!Utility.isValidString(SessionState.errorMessage)) {
                        SessionState.errorMessage = e2.toString();
                    }
                }
                return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str;
        switch (this.taskId) {
            case 0:
                // obj is the e-KYC JSON text from doInBackground, or null.
                String str2 = (String) obj;
                // When showErrorIfAny returns false, this branch neither dismisses progress nor
                // fills the fields.
                if (PayByCashOnBoarding.showErrorIfAny(this.onBoarding)) {
                    Utility.dismissProgress();
                    // The merchant's name and mobile number as the e-KYC gave them.
                    if (str2 != null) {
                        // getAsJsonObject throws IllegalStateException if the text is not a JSON
                        // object; a missing "merchantName" or "mobile" makes get return null, so
                        // getAsString throws NullPointerException on the main thread.
                        JsonObject details = JsonParser.parseString(str2).getAsJsonObject();
                        this.onBoarding.merchantNameField.setText(details.get("merchantName").getAsString());
                        this.onBoarding.merchantMobileField.setText(details.get("mobile").getAsString());
                    }
                }
                super.onPostExecute(str2);
                return;
            default:
                str = (String) obj;
                PayByCashOnBoarding payByCashOnBoarding = this.onBoarding;
                if (PayByCashOnBoarding.showErrorIfAny(payByCashOnBoarding)) {
                    Utility.dismissProgress();
                    // The success dialog is kept in the screen's alertDialog field, replacing any
                    // earlier reference.
                    payByCashOnBoarding.alertDialog = new FingpayDialog(payByCashOnBoarding, "Successfully onboarded", false, false);
                    payByCashOnBoarding.alertDialog.show();
                    break;
                }
                break;
        }
        // Only the save branch reaches this call, since case 0 returns after its own call, so str
        // is always assigned here.
        super.onPostExecute(str);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskId) {
            case 0:
                Utility.dismissProgress();
                // Both branches reset the shared message in the same way, so doInBackground's
                // emptiness checks see only this run's errors.
                SessionState.errorMessage = "";
                Utility.showProgress(this.onBoarding.activity);
                return;
            default:
                Utility.dismissProgress();
                SessionState.errorMessage = "";
                Utility.showProgress(this.onBoarding.activity);
                return;
        }
    }
}
