/*
 * Handles the OTP submit tap. It joins the text of the six boxes in order. If the result is empty,
 * it shows an error and focuses the first box. Otherwise it builds a JSON object with the
 * latitude, longitude, OTP, member id and member code. The JSON text is Base64-encoded and passed
 * to activity.authenticateMember with code "8" and the VERIFY_OTP step.
 */
package com.elreto;

import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins the six OTP entries into a single OTP string, builds the
 * encoded request body (LAT/LOG, OTP, MID, MCODE) and passes it to
 * {@link CMSOnboardingActivity#authenticateMember} as a
 * {@code VERIFY_OTP} step.
 */
public final class OtpSubmitListener implements View.OnClickListener {

    public final CMSOnboardingActivity activity;

    public final EditText otpDigit1;
    public final EditText otpDigit2;
    public final EditText otpDigit3;
    public final EditText otpDigit4;
    public final EditText otpDigit5;
    public final EditText otpDigit6;

    public OtpSubmitListener(CMSOnboardingActivity activity, EditText otpDigit1, EditText otpDigit2, EditText otpDigit3, EditText otpDigit4, EditText otpDigit5, EditText otpDigit6) {
        this.activity = activity;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
        this.otpDigit5 = otpDigit5;
        this.otpDigit6 = otpDigit6;
    }

    @Override
    public final void onClick(View view) {
        // Boxes are joined from 1 to 6, so the digits 4, 2, 7, 1, 9 and 0 give "427190". Only a
        // fully empty set is rejected: filling just boxes 1 and 2 gives "42", which passes.
        String otpValue = otpDigit1.getText().toString() + otpDigit2.getText().toString() + otpDigit3.getText().toString() + otpDigit4.getText().toString() + otpDigit5.getText().toString() + otpDigit6.getText().toString();
        if (otpValue.isEmpty()) {
            String str = activity.getResources().getString(StringIds.plsenterotp);
            BasePage.showErrorDialog(DrawableIds.error, activity, str);
            EditText editText = otpDigit1;
            editText.requestFocus();
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("LAT", AppPrefs.getLatitude());
            jSONObject.put("LOG", AppPrefs.getLongitude());
            jSONObject.put("OTP", otpValue);
            jSONObject.put("MID", AppPrefs.getMemberId());
            jSONObject.put("MCODE", AppPrefs.getMemberCode());
            // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the encoded
            // body carries a trailing newline.
            String encodeToString = Base64.encodeToString(jSONObject.toString().getBytes(), Base64.DEFAULT);
            CMSOnboardingActivity activity = this.activity;
            activity.authenticateMember("8", encodeToString, CMSOnboardingActivity.Step.VERIFY_OTP);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
