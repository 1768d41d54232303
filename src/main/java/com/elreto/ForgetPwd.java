/*
 * Forgot-password screen. It hides the action bar, menu icon and balance, and sets the title. The
 * back arrow and the submit button both go to one click listener, with action 0 for back and 1 for
 * submit. That listener gets the activity, and mobileEditText is public so the activity's fields
 * are reachable from it.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;

public class ForgetPwd extends LocationPermissionActivity {

    public Button forgotButton;
    public EditText mobileEditText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.forgotpwd);

        LocationPermissionActivity.registerBackPressHandler(this);
        com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils.configureStatusBar(this);
        // Installs the crash handler only when the current default is not already one of this
        // type, so reopening the screen does not replace it.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, hence the check.
        if (actionBar != null) actionBar.hide();

        ImageView backArrow = findViewById(com.norvalia.ViewIds.back);
        TextView hometitle = findViewById(com.norvalia.ViewIds.hometitle);
        TextView homebal = findViewById(com.norvalia.ViewIds.homebal);

        hometitle.setText(getString(com.example.commonutils.StringIds.forgot_pwd));
        ImageView menu = findViewById(com.norvalia.ViewIds.iv_menu);
        backArrow.setOnClickListener(new ForgetPwdClickListener(this, 0));
        menu.setVisibility(View.GONE);
        homebal.setVisibility(View.GONE);

        new BaseActivity();
        forgotButton = findViewById(ViewIds.btn_forgot);
        mobileEditText = findViewById(ViewIds.mobileno);
        // The listener is attached after both fields are bound, so a click never sees them unset.
        forgotButton.setOnClickListener(new ForgetPwdClickListener(this, 1));
    }
}
