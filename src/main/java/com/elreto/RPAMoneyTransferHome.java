/*
 * Entry screen for the money-transfer section. onCreate sets the layout and the title from a
 * string resource, installs the crash handler when none is present and sends back-button taps to
 * ClickDispatcher action 1. The report, refund and send panels are looked up from the layout.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvalia.BasePage;
import com.norvalia.CommonViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

public class RPAMoneyTransferHome extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.rpa_mt_home);
        LocationPermissionActivity.registerBackPressHandler(this);
        // Installed only when the default is not already an ExceptionHandler, so an existing one
        // is kept.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        ImageView btn_back = findViewById(CommonViewIds.back);
        btn_back.setOnClickListener(new ClickDispatcher(this, 1));

        BasePage.setHomeTitle(getResources().getString(StringIds.mtransfer4));

        LinearLayout llReport = findViewById(ViewIds.llreport);
        LinearLayout llRefund = findViewById(ViewIds.llrefund);
        LinearLayout llSend = findViewById(ViewIds.llsend);
    }

}
