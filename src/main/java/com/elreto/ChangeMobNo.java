/*
 * Sets up the change-mobile-number form. If no ExceptionHandler is installed, it installs one
 * tagged ChangeMobileNo. The back arrow and submit button go to ChangeMobNoClickListener with
 * actions 0 and 1. It also creates an AppDatabaseHelper and keeps it in the loader field. The SMS
 * PIN input and its label appear together only when AppPrefs.isSmsPin() is true.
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
 * Change-mobile-number screen. The SMS PIN field and its label are
 * only shown when the SMS PIN setting is enabled.
 */
public class ChangeMobNo extends BaseActivity {

    public Button submitButton;

    public EditText oldMobileField;

    public EditText newMobileField;

    public TextView smsLabel;

    public com.norvalia.HelperLib.AppDatabaseHelper loader;

    public EditText smsPinField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.changemobno);
        LocationPermissionActivity.registerBackPressHandler(this);
        // Unlike the other screens' handlers, this one is given a tag naming the screen.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this, "ChangeMobileNo"));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.changemobileno));
        ImageView back = findViewById(LibViewIds.back);
        back.setOnClickListener(new ChangeMobNoClickListener(this, 0));

        submitButton = findViewById(ViewIds.btn_changemobno);
        smsPinField = findViewById(ViewIds.smspin);
        oldMobileField = findViewById(ViewIds.oldmobno);
        newMobileField = findViewById(ViewIds.newmobno);
        smsLabel = findViewById(ViewIds.tv_lbl_sms);
        // The helper is kept in the public loader field so that code outside onCreate, such as the
        // click listener, can reach it.
        loader = new com.norvalia.HelperLib.AppDatabaseHelper(this);
        // GONE, not INVISIBLE, takes both views out of the layout, so the remaining fields close
        // up the gap.
        if (AppPrefs.isSmsPin()) {
            smsPinField.setVisibility(View.VISIBLE);
            smsLabel.setVisibility(View.VISIBLE);
        } else {
            smsPinField.setVisibility(View.GONE);
            smsLabel.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(new ChangeMobNoClickListener(this, 1));
    }
}
