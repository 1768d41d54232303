/*
 * Sets up a screen with its layout and title and wires the back button through
 * DispatchClickListener with mode 17. It also installs an ExceptionHandler as the default
 * uncaught-exception handler unless one is already installed.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

public class EkoMTHome extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.eko_mt_home);
        LocationPermissionActivity.registerBackPressHandler(this);

        // The instanceof check keeps an ExceptionHandler that is already installed, so reopening
        // the screen does not replace it each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        ImageView backBtn = findViewById(com.norvalia.ViewIds.back);
        backBtn.setOnClickListener(new DispatchClickListener(this, 17));

        String screenTitle = getResources().getString(StringIds.mtransfer);
        BasePage.setHomeTitle(screenTitle);

        LinearLayout reportBtn = findViewById(ViewIds.llreport);
        LinearLayout refundBtn = findViewById(ViewIds.llrefund);
        @SuppressWarnings("unused")
        EditText mobileField = findViewById(ViewIds.m_mobileno);
        @SuppressWarnings("unused")
        Button submitBtn = findViewById(ViewIds.btn_submit);
    }
}
