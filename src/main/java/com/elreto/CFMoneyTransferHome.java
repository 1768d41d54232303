/*
 * Sets up the money-transfer home screen: it inflates the layout, registers the shared back-press
 * handler and installs the crash handler once per process. It then gives the back arrow a
 * DispatchClickListener with action 6 and sets the screen title.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

/**
 * Cashfree money-transfer home screen.
 */
public class CFMoneyTransferHome extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cf_mt_home);
        LocationPermissionActivity.registerBackPressHandler(this);
        // The instanceof check keeps an ExceptionHandler that is already installed, so opening
        // this screen again neither stacks nor replaces one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        ImageView back = findViewById(LibViewIds.back);
        back.setOnClickListener(new DispatchClickListener(this, 6));
        BasePage.setHomeTitle(getResources().getString(StringIds.mtransfer3));

        LinearLayout reportLayout = findViewById(ViewIds.llreport);
        LinearLayout sendLayout = findViewById(ViewIds.llsend);
    }
}
