/*
 * Sets up the transaction status screen. It records the caller's "activity_name" extra, which is
 * null when absent, and finds the transaction number and customer mobile inputs. The back image
 * and the status button go to TransactionClickListener with codes 0 and 1.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.norvalia.BasePage;
import com.elreto.CrashingReport.ExceptionHandler;

public class TransactionStatus extends BaseActivity {

    public EditText transactionNumberInput, customerMobileInput;
    public String activityName;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactionstatus);
        // The crash handler is installed only when the default one is not already an
        // ExceptionHandler, so one set earlier stays in place.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    this));
        }
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.trnstatus));
        final Intent myIntent = getIntent();
        activityName = myIntent.getStringExtra("activity_name");
        ImageView back = (ImageView) findViewById(com.norvalia.R.id.back);
        back.setOnClickListener(new TransactionClickListener(this, 0));
        transactionNumberInput= (EditText) findViewById(R.id.trnno);
        customerMobileInput = (EditText) findViewById(R.id.trn_custMob);
        Button statusButton = (Button) findViewById(R.id.btn_trnstatus);

        statusButton.setOnClickListener(new TransactionClickListener(this, 1));

    }

}
