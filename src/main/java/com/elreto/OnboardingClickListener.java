/*
 * One click listener serves four controls of CMSOnboardingActivity, and action picks the control.
 * Action 0 checks the onboarding form and submits it. Action 1 closes otpDialog. Action 2 asks for
 * the OTP to be sent again. Any other value closes biometricDialog. Submit and resend both build a
 * JSONObject, turn its text into bytes with the platform default charset (UTF-8 on Android),
 * Base64-encode them, and pass the result to authenticateMember with a request code and a Step.
 * That call does the network work; this listener only validates and packs the data.
 */
package com.elreto;

import android.util.Base64;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.SpinnerItem;
import com.example.commonutils.DrawableIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int action;
    public final CMSOnboardingActivity activity;

    public OnboardingClickListener(CMSOnboardingActivity cMSOnboardingActivity, int i) {
        this.action = i;
        this.activity = cMSOnboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        CMSOnboardingActivity cMSOnboardingActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = CMSOnboardingActivity.DEFAULT_MODE;
                // Submission goes ahead only when AppUtils.claimFirstRun() returns true; otherwise
                // the click returns with no message.
                if (AppUtils.claimFirstRun()) {
                    // Fields are checked in screen order, and the first empty one shows its
                    // message and ends the click. So only one error shows per tap: with both name
                    // and email empty, only "Please Enter Name" appears.
                    if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.loginPinField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Merchant Login Pin");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.nameField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Name");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.mobileField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Mobile Number");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.emailField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Email Address");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.addressField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Address");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.districtField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter District");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.cityField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter City");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.pinCodeField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Pin Code");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.companyPanField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Company PAN Card Number");
                        return;
                    } else if (cMSOnboardingActivity.bankSpinner.getSelectedItemPosition() == 0) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Select Your Bank");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.accountNoField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter A/C No.");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.ifscField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter IFSC Code");
                        return;
                    } else if (CMSOnboardingActivity.isFieldEmpty(cMSOnboardingActivity.deviceSerialField)) {
                        BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity,
                                "Please Enter Biometric Device Serial Number");
                        return;
                    } else {
                        // Keys are the short names the request expects. Only fields that passed
                        // the checks above are read, except the values that come from activity
                        // fields.
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("PIN", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.loginPinField));
                            jSONObject.put("MOBNO", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.mobileField));
                            jSONObject.put("ADDRESS", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.addressField));
                            // STATEID is taken from the activity's pendingText as it stands; it is
                            // not read from an input or checked here.
                            jSONObject.put("STATEID", cMSOnboardingActivity.pendingText);
                            jSONObject.put("CITY", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.cityField));
                            jSONObject.put("DIST", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.districtField));
                            jSONObject.put("PC", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.pinCodeField));
                            jSONObject.put("EMAIL", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.emailField));
                            jSONObject.put("CPAN", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.companyPanField));

                            // MCCCODE likewise comes from errorText without a check.
                            jSONObject.put("MCCCODE", cMSOnboardingActivity.errorText);
                            jSONObject.put("DSRNO", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.deviceSerialField));
                            jSONObject.put("IFSC", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.ifscField));
                            // BID is the id of the pendingItems entry at the selected spinner
                            // position; for position 3 it sends pendingItems.get(3).id.
                            jSONObject.put("BID", ((SpinnerItem) cMSOnboardingActivity.pendingItems.get(cMSOnboardingActivity.bankSpinner.getSelectedItemPosition())).id);
                            jSONObject.put("ACC", CMSOnboardingActivity.getFieldText(cMSOnboardingActivity.accountNoField));
                            // LAT, LOG, MID and MCODE come from AppPrefs; these same four keys
                            // make up the whole resend payload in action 2.
                            jSONObject.put("LAT", AppPrefs.getLatitude());
                            jSONObject.put("LOG", AppPrefs.getLongitude());
                            jSONObject.put("MID", AppPrefs.getMemberId());
                            jSONObject.put("MCODE", AppPrefs.getMemberCode());
                            // isUpdate selects request code "27" with Step.UPDATE, or "1" with
                            // Step.SUBMIT_DATA. Base64.DEFAULT breaks the output
                            // into lines of 76 characters.
                            cMSOnboardingActivity.authenticateMember(cMSOnboardingActivity.isUpdate ? "27" : "1", Base64.encodeToString(jSONObject.toString().getBytes(), Base64.DEFAULT), cMSOnboardingActivity.isUpdate ? CMSOnboardingActivity.Step.UPDATE : CMSOnboardingActivity.Step.SUBMIT_DATA);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            BasePage.showErrorDialog(DrawableIds.error, cMSOnboardingActivity, "JSON Parse Failed");
                            return;
                        }
                    }
                } else {
                    return;
                }
            // Closes the OTP dialog without sending anything.
            case 1:
                cMSOnboardingActivity.otpDialog.dismiss();
                return;
            // Resend uses request code "7" and Step.RESEND_OTP. It runs with no form check and no
            // claimFirstRun gate.
            case 2:
                int i2 = CMSOnboardingActivity.DEFAULT_MODE;
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("LAT", AppPrefs.getLatitude());
                    jSONObject2.put("LOG", AppPrefs.getLongitude());
                    jSONObject2.put("MID", AppPrefs.getMemberId());
                    jSONObject2.put("MCODE", AppPrefs.getMemberCode());
                    cMSOnboardingActivity.authenticateMember("7", Base64.encodeToString(jSONObject2.toString().getBytes(), Base64.DEFAULT), CMSOnboardingActivity.Step.RESEND_OTP);
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            // Any action other than 0 to 2 closes the biometric dialog.
            default:
                cMSOnboardingActivity.biometricDialog.dismiss();
                return;
        }
    }
}
