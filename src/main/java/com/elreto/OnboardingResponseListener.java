/*
 * Handles the server reply for one step of the CMS onboarding flow; the step is fixed when the
 * listener is created. Both callbacks first close the progress dialog. The reply is cut down to
 * its outer JSON object, its MRRESP status is checked, and the STMSG text is parsed again as JSON.
 * A non-"null" Success value starts the next action for the step, for example authenticating with
 * the stored member data after SUBMIT_DATA or showing the biometric dialog after VERIFY_OTP. Every
 * failure path shows an error dialog on the activity.
 */
package com.elreto;

import android.util.Base64;
import android.widget.Toast;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.DispatchClickListener;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.elreto.CMSOnboardingActivity.Step;

import org.json.JSONObject;

public final class OnboardingResponseListener implements StringRequestListener {

    public final CMSOnboardingActivity activity;
    public final CMSOnboardingActivity.Step action;

    public OnboardingResponseListener(CMSOnboardingActivity activity, CMSOnboardingActivity.Step action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onResponse(String response) {
        BasePage.dismissProgressDialog();
        try {
            // Keeps the text from the first '{' to the last '}', so JSON wrapped in other markup
            // still parses. If there is no brace, substring throws and the outer catch shows
            // "Error parsing response."
            String xmlResponse = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject json = new JSONObject(xmlResponse);
            JSONObject res = json.getJSONObject("MRRESP");

            // A non-zero STCODE means STMSG holds plain error text, which is shown as is.
            if (res.getInt("STCODE") == 0) {
                // With a zero STCODE, STMSG is itself a JSON string that needs a second parse.
                JSONObject msgJson = new JSONObject(res.getString("STMSG"));

                if (msgJson.has("Success")) {
                    String successMsg = msgJson.getString("Success").toString().trim();
                    // A literal "null" counts as no success. The Error field is then shown
                    // instead, or null if it is missing.
                    if (!successMsg.equals("null")) {
                        JSONObject requestData = new JSONObject();
                        try {
                            Step currentStep = action;
                            if (currentStep == Step.SUBMIT_DATA) {
                                Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();
                                requestData.put("MID", AppPrefs.getMemberId());
                                requestData.put("MCODE", AppPrefs.getMemberCode());
                                requestData.put("LAT", AppPrefs.getLatitude());
                                requestData.put("LOG", AppPrefs.getLongitude());
                                String jsonString = requestData.toString();
                                // Sends member id, member code, latitude and longitude as
                                // Base64-encoded JSON with request code "6", passing Step.OTP as
                                // the step for that call.
                                activity.authenticateMember("6", Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT), Step.OTP);
                            } else if (currentStep == Step.OTP) {
                                Toast.makeText(activity, successMsg, Toast.LENGTH_SHORT).show();
                                CMSOnboardingActivity.showOtpDialog(activity);
                            } else if (currentStep == Step.VERIFY_OTP) {
                                if (activity.otpDialog != null) activity.otpDialog.dismiss();
                                activity.showBiometricDialog();
                            } else if (currentStep == Step.RESEND_OTP) {
                                Toast.makeText(activity, "Resend OTP Successfully", Toast.LENGTH_SHORT).show();
                            } else if (currentStep == Step.FINGER_SUBMIT) {
                                if (activity.biometricDialog != null) activity.biometricDialog.dismiss();
                                activity.fetchMemberDetails();
                            } else if (currentStep == Step.UPDATE) {
                                // The success message is shown with an action handled by
                                // DispatchClickListener, which gets this listener and the value 8.
                                BasePage.showDialogWithAction(activity, successMsg.concat(""), DrawableIds.success, new DispatchClickListener(
                                        this, 8));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BasePage.showErrorDialog(DrawableIds.error, activity, "Something Goes Wrong ");
                        }

                    } else {
                        String errorMsg = msgJson.optString("Error", null);
                        BasePage.showErrorDialog(DrawableIds.error, activity, errorMsg);
                    }
                } else if (msgJson.has("Error")) {
                    // An Error value of the literal text "null" is ignored and nothing is shown.
                    if (!msgJson.getString("Error").equals("null")) {
                        String errormsg = msgJson.getString("Error");
                        BasePage.showErrorDialog(DrawableIds.error, activity, errormsg);
                    }
                } else {
                    // If neither Success nor Error is present, the whole raw reply is shown as the
                    // error.
                    BasePage.showErrorDialog(DrawableIds.error, activity, response);
                }
            } else {
                String errormsg = res.getString("STMSG");
                BasePage.showErrorDialog(DrawableIds.error, activity, errormsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, "Error parsing response.");
        }
    }

    @Override
    public final void onError(ANError anError) {

        BasePage.dismissProgressDialog();
        // The error detail from the networking library is appended to a fixed prefix for the
        // dialog.
        String error = "An error occurred: " + anError.getErrorDetail();
        BasePage.showErrorDialog(DrawableIds.error, activity, error);
    }
}
