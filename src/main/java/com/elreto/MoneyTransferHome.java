/*
 * Home screen for money transfer, which needs an SPTP value from its starting intent. It copies
 * the SPTP and title extras into AppState static fields that later screens can read, and closes
 * itself when SPTP is missing. Otherwise it sets the title and wires three tiles that open the
 * refund, report and send screens, each passing its own title extra.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.elreto.CrashingReport.ExceptionHandler;

public class MoneyTransferHome extends BaseActivity {
    public static final int defaultValue = 0;
    public LinearLayout reportsLayout;
    public LinearLayout refundLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fio_mt_home);

        // The handler is installed only when the current default is not already an
        // ExceptionHandler, so opening this screen again keeps the existing one.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        AppState.emptyString = getIntent().getStringExtra("SPTP");
        AppState.defaultString = getIntent().getStringExtra("title");
        String sptp = AppState.emptyString;

        // Returning right after finish leaves the back arrow and tiles unbound;
        // AppState.emptyString still keeps the null or empty value read above.
        if (sptp == null || sptp.isEmpty()) {
            Toast.makeText(this, "Invalid SPTP Value", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());

        // A missing or empty title falls back to the mtransfer string, and the fallback is also
        // written back to AppState.defaultString.
        if (AppState.defaultString == null || AppState.defaultString.isEmpty()) {
            AppState.defaultString = getResources().getString(com.example.commonutils.StringIds.mtransfer);
        }

        BasePage.setHomeTitle(AppState.defaultString);

        reportsLayout = findViewById(ViewIds.ll_reports);
        refundLayout = findViewById(ViewIds.ll_refund);

        findViewById(ViewIds.ll_send).setOnClickListener(v -> onSendClick());
        refundLayout.setOnClickListener(v -> onRefundClick());
        reportsLayout.setOnClickListener(v -> onReportsClick());
    }


    private void onRefundClick() {
        Intent ii = new Intent(MoneyTransferHome.this, com.solritra.dmrcmnmoneytransfer.DMRCMNBMTRefund.class);
        // button_click is set before the screen is started, the same way in all three tile
        // handlers.
        button_click = true;
        ii.putExtra("title", getResources().getString(com.example.commonutils.StringIds.refundreq));
        startActivity(ii);
    }


    private void onReportsClick() {
        Intent ii = new Intent(MoneyTransferHome.this, com.solritra.dmrcmnmoneytransfer.DMRCMNMTReport.class);
        button_click = true;
        ii.putExtra("title", getResources().getString(com.example.commonutils.StringIds.lbl_mt2_reports));
        startActivity(ii);
    }

    private void onSendClick() {
        Intent ii = new Intent(MoneyTransferHome.this, com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend.class);
        button_click = true;
        ii.putExtra("title", getResources().getString(com.example.commonutils.StringIds.lbl_mt2_senderVerify));
        startActivity(ii);
    }
}
