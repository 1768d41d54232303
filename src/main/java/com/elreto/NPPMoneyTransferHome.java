/*
 * Home screen for the NPP money transfer flow, using the same fio_mt_home layout as the other
 * money transfer home. It reads no intent extras: AppState.defaultString and the title are always
 * set to the mtransfer2 string. The refund, report and send tiles each open an NPP screen with a
 * title extra after setting button_click.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.elreto.CrashingReport.ExceptionHandler;

public class NPPMoneyTransferHome extends BaseActivity {
    public static final int defaultValue = 0;
    public LinearLayout reportsLayout;
    public LinearLayout refundLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fio_mt_home);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        // Unlike the SPTP-based home, nothing here checks or sets AppState.emptyString, so it
        // keeps whatever an earlier screen stored.
        AppState.defaultString = getString(com.example.commonutils.StringIds.mtransfer2);


        ((ImageView) findViewById(com.norvalia.ViewIds.back)).setOnClickListener(v -> onBackPressed());
        BasePage.setHomeTitle(getString(com.example.commonutils.StringIds.mtransfer2));

        reportsLayout = findViewById(ViewIds.ll_reports);
        refundLayout = findViewById(ViewIds.ll_refund);

        findViewById(ViewIds.ll_send).setOnClickListener(v -> onSendClick());
        refundLayout.setOnClickListener(v -> onRefundClick());
        reportsLayout.setOnClickListener(v -> onReportsClick());
    }


    private void onRefundClick() {
        Intent ii = new Intent(NPPMoneyTransferHome.this, com.solritra.nppmoneytransfer.NPPMTRefund.class);
        // button_click is set before each startActivity, the same way in all three tiles.
        button_click = true;
        ii.putExtra("title", getResources().getString(com.example.commonutils.StringIds.refundreq));
        startActivity(ii);
    }


    private void onReportsClick() {
        Intent ii = new Intent(NPPMoneyTransferHome.this, com.solritra.nppmoneytransfer.NPPMTReport.class);
        button_click = true;
        ii.putExtra("title", getResources().getString(com.example.commonutils.StringIds.lbl_mt2_reports));
        startActivity(ii);
    }

    private void onSendClick() {
        // Send opens the NPP sender screen, which reads whichever AppState values were set last.
        Intent ii = new Intent(NPPMoneyTransferHome.this, com.solritra.nppmoneytransfer.NPPMTSend.class);
        button_click = true;
        ii.putExtra("title", getResources().getString(com.example.commonutils.StringIds.lbl_mt2_senderVerify));
        startActivity(ii);
    }
}
