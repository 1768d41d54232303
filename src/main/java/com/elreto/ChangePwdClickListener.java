/*
 * Checks a password change entered on ChangePwd and hands it on, showing an error dialog and
 * returning at the first failed check. The typed old and new passwords are first stored in the
 * activity's oldPwdText and newPwdText. They are then tested in order: both present, different
 * from each other, old equal to the "password" entry of AppPrefs.prefs, new free of every
 * character in forbiddenChars, and the SMS pin when AppPrefs requires one. Only after the network
 * check passes are the passwords passed on with a ResponseHandler2 of type 5.
 */
package com.elreto;

import android.content.SharedPreferences;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

/**
 * Type 0 goes to the back-press dispatcher when ClickThrottle.allowClick() is true. Any other type validates and
 * submits the password change.
 */
public final class ChangePwdClickListener implements View.OnClickListener {
    public final int type;
    public final ChangePwd activity;

    public ChangePwdClickListener(ChangePwd changePwd, int type) {
        this.type = type;
        this.activity = changePwd;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;

            default:
                ChangePwd changePwd = this.activity;
                changePwd.oldPwdText = changePwd.oldPwdField.getText().toString();
                changePwd.newPwdText = changePwd.newPwdField.getText().toString();
                if (changePwd.oldPwdText.length() == 0) {
                    String errmsg = changePwd.getResources().getString(StringIds.entrPassword);
                    BasePage.showErrorDialog(DrawableIds.error, changePwd, errmsg);
                    changePwd.oldPwdField.requestFocus();
                } else if (changePwd.newPwdText.length() == 0) {
                    String errmsg = changePwd.getResources().getString(StringIds.entrPassword);
                    BasePage.showErrorDialog(DrawableIds.error, changePwd, errmsg);
                    changePwd.newPwdField.requestFocus();
                } else if (changePwd.newPwdText.equals(changePwd.oldPwdText)) {
                    String err = "New Password must not same as Old Password";
                    BasePage.showErrorDialog(DrawableIds.error, changePwd, err);
                    changePwd.newPwdField.requestFocus();
                } else {
                    int stringCount = 0;
                    String pwd = "";
                    SharedPreferences prefs = AppPrefs.prefs;
                    // When prefs is null the stored password counts as the empty string. Because
                    // the old password is known to be non-empty here, that case always ends in the
                    // wrong-old-password message.
                    if (changePwd.oldPwdText.equals(prefs != null ? prefs.getString("password", pwd) : pwd)) {
                        int k;
                        // stringCount is 0, so the forbidden-character scan runs for any non-empty
                        // new password, which is every case that reaches here. The scan stops at
                        // the first hit: if forbiddenChars held '#', then "ab#1" would show
                        // pwd_errormsg and nothing would be sent.
                        if (changePwd.newPwdText.length() > stringCount) {
                            char[] arrayOfChar = changePwd.forbiddenChars;
                            k = arrayOfChar.length;
                            for (int b = 0; b < k; b++) {
                                if (changePwd.newPwdText.contains(Character.toString(arrayOfChar[b]))) {
                                    String errmsg = changePwd.getResources().getString(StringIds.pwd_errormsg);
                                    BasePage.showErrorDialog(DrawableIds.error, changePwd, errmsg);
                                    return;
                                }
                            }
                        } else if (changePwd.newPwdText.length() > stringCount) {
                            char[] arrayOfChar = changePwd.forbiddenChars;
                            k = arrayOfChar.length;
                            for (int b = 0; b < k; b++) {
                                if (changePwd.newPwdText.contains(Character.toString(arrayOfChar[b]))) {
                                    String errmsg = changePwd.getResources().getString(StringIds.pwd_errormsg);
                                    BasePage.showErrorDialog(DrawableIds.error, changePwd, errmsg);
                                    return;
                                }
                            }
                        }
                        // When the pin check fails, the dialog shows whatever text
                        // BasePage.errorMessage holds, and focus moves to the pin field.
                        if (AppPrefs.isSmsPin() && !BasePage.validateSmsPin(changePwd, changePwd.smsPinField.getText().toString())) {
                            String errmsg = BasePage.errorMessage;
                            BasePage.showErrorDialog(DrawableIds.error, changePwd, errmsg);
                            changePwd.smsPinField.requestFocus();
                            return;
                        }

                        try {
                            // The two passwords are read from the fields again at this point. An
                            // exception from the network check or the call is printed and logged
                            // to Crashlytics, so the click ends without throwing.
                            if (BasePage.isNetworkConnected(changePwd)) {
                                (new com.cashfree.pg.image_caching.b(changePwd, new com.norvalia.ResponseHandler2(this, 5),
                                        changePwd.oldPwdField.getText().toString(), changePwd.newPwdField.getText().toString()))
                                        .u("ChangePassword");
                            } else {
                                String errmsg = changePwd.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, changePwd, errmsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    } else {
                        // Reached when the typed old password does not match the stored one, and
                        // focus returns to the old-password field.
                        String err = "Please Enter Correct Old Password";
                        BasePage.showErrorDialog(DrawableIds.error, changePwd, err);
                        changePwd.oldPwdField.requestFocus();
                    }
                }
                return;
        }
    }

}
