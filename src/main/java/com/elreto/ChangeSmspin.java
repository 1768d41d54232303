/*
 * Shows the change-SMS-PIN screen and sets its title. The back arrow and submit button go to
 * ChangeSmspinClickListener with actions 0 and 1. The crash handler is installed only when one is
 * not already the default.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

/**
 * Change-SMS-PIN screen.
 */
public class ChangeSmspin extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.changesmspin);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_changesmspin));
        ImageView back = findViewById(LibViewIds.back);
        back.setOnClickListener(new ChangeSmspinClickListener(this, 0));
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        // The button is kept in a local variable, since only its listener, which holds this
        // activity, needs it after onCreate.
        Button submit = findViewById(ViewIds.btn_smspin);
        submit.setOnClickListener(new ChangeSmspinClickListener(this, 1));
    }
}
