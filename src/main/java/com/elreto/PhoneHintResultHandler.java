/*
 * Runs the phone-number hint flow for LoginActivity through three callbacks. onSuccess receives a
 * PendingIntent, wraps its IntentSender in a request and launches it through
 * activity.resultLauncher. onActivityResult then reads the chosen number from the returned Intent
 * and writes it into userIdField. Failing to get the PendingIntent, to launch it, or to pull the
 * number out all fall back to activity.pickMobileNumber().
 */
package com.elreto;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PhoneHintResultHandler implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    public final LoginActivity activity;

    public PhoneHintResultHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object resultObj) {
        // The callback is raw-typed, so the result arrives as Object and has to be cast.
        ActivityResult res = (ActivityResult) resultObj;
        LoginActivity activity = this.activity;
        // A cancelled picker leaves the field unchanged.
        if (res.getResultCode() == Activity.RESULT_OK) {
            Intent data = res.getData();
            if (data != null) {
                try {
                    String phoneNumber = Identity.getSignInClient(activity).getPhoneNumberFromIntent(data);
                    String val;
                    if (phoneNumber == null) {
                        // A null number clears the field to an empty string instead of leaving the
                        // old text.
                        val = "";
                    } else {
                        // keep digits only and the last ten of them
                        val = phoneNumber.replaceAll("\\D", "");
                        // Example: "+91 98765 43210" becomes "919876543210" (12 digits), and only
                        // the last ten, "9876543210", are kept; ten or fewer digits pass through
                        // unchanged.
                        if (val.length() > 10) {
                            val = val.substring(val.length() - 10);
                        }
                    }
                    activity.userIdField.setText("" + val);
                } catch (Exception x) {
                    Log.e("PhoneHint", "Failed to get number", x);
                    activity.pickMobileNumber();
                }
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
        activity.pickMobileNumber();
    }

    @Override
    public void onSuccess(Object details) {
        LoginActivity activity = this.activity;
        // The raw OnSuccessListener hands over an Object, which must be the PendingIntent of the
        // hint request.
        PendingIntent intentObj = (PendingIntent) details;
        try {
            IntentSender sndr = intentObj.getIntentSender();
            IntentSenderRequest block = new IntentSenderRequest.Builder(sndr).build();
            activity.resultLauncher.launch(block);
        } catch (Exception x) {
            activity.pickMobileNumber();
        }
    }
}
