/*
 * Builds the change-password form. The back arrow and submit button share ChangePwdClickListener
 * with actions 0 and 1. The old and new password fields each get a PasswordInputWatcher, with
 * codes 0 and 1, which reacts to every edit. The SMS PIN field and its label are shown or hidden
 * as a pair according to AppPrefs.isSmsPin().
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

/**
 * Change-password screen. The SMS PIN field and its label are only
 * shown when the SMS PIN setting is enabled.
 */
public class ChangePwd extends BaseActivity {

    public TextView smsLabel;

    public String oldPwdText;

    public EditText smsPinField;

    /**
     * The three characters are the single quote, the double quote and the space.
     */
    public final char[] forbiddenChars = {'\'', '\"', ' '};

    public Button submitButton;

    public EditText oldPwdField;

    public String newPwdText;

    public EditText newPwdField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.changepwd);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.changepassword));

        ImageView back = findViewById(LibViewIds.back);
        back.setOnClickListener(new ChangePwdClickListener(this, 0));

        smsLabel = findViewById(ViewIds.tv_lbl_sms);
        oldPwdField = findViewById(ViewIds.oldpwd);
        newPwdField = findViewById(ViewIds.newpwd);
        submitButton = findViewById(ViewIds.btn_pwd);
        smsPinField = findViewById(ViewIds.smspin);
        // Both views switch together, so the label never shows without its input field.
        if (AppPrefs.isSmsPin()) {
            smsPinField.setVisibility(View.VISIBLE);
            smsLabel.setVisibility(View.VISIBLE);
        } else {
            smsPinField.setVisibility(View.GONE);
            smsLabel.setVisibility(View.GONE);
        }
        // The code tells each watcher which field it serves: 0 for the old password and 1 for the
        // new one.
        oldPwdField.addTextChangedListener(new PasswordInputWatcher(this, 0));
        newPwdField.addTextChangedListener(new PasswordInputWatcher(this, 1));
        submitButton.setOnClickListener(new ChangePwdClickListener(this, 1));
    }
}
