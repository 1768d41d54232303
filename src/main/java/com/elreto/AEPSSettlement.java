/*
 * Shows the AEPS settlement form: a read-only available balance, amount, remarks and account
 * inputs, a bank option spinner and a payment mode spinner. onCreate fills the balance from
 * AppPrefs, then posts a SOAP request for the settlement account list. It fills the payment modes
 * from a string array while that request is still in flight. The reply goes to
 * jmjou.ReplyCallbacks with code 25. Bank selection, the self-bank link and submit are handled by
 * listeners that take this activity, which is why the views and lists are public fields.
 * showInfoDialog builds a yes/no dialog around a listener supplied by the caller.
 */
package com.elreto;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class AEPSSettlement extends BaseActivity {
    public EditText avAmountInput;
    public EditText sAmountInput;
    public EditText remarksInput;
    public EditText accountNoInput;
    public RadioButton walletRadio;
    public Spinner bankOptionSpinner;
    public LinearLayout bankLayout;
    public Spinner paymentModeSpinner;
    /**
     * Payment mode names in array order, backing paymentModeSpinner.
     */
    public final ArrayList paymentModes = new ArrayList();
    public Button submitButton;
    public TextView selfBankView;
    public ArrayList accountList;
    public int bankIndex = 0;
    public int modeIndex = 0;
    /**
     * Maps each payment mode name to its position as a string, so the first name maps to "0".
     */
    public final HashMap paymentModeMap = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_settlement);
        LocationPermissionActivity.registerBackPressHandler(AEPSSettlement.this);

        // Install the crash report handler once
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(R.string.aeps_settelment));


        getIntent().getStringExtra("returnPage");

        avAmountInput = (EditText) findViewById(R.id.avamount);
        sAmountInput = (EditText) findViewById(R.id.samount);
        remarksInput = (EditText) findViewById(R.id.remarks);
        accountNoInput = (EditText) findViewById(R.id.acno);
        walletRadio = (RadioButton) findViewById(R.id.rd_wallet);
        bankOptionSpinner = (Spinner) findViewById(R.id.bankOption);
        bankLayout = (LinearLayout) findViewById(R.id.bankLayout);
        paymentModeSpinner = (Spinner) findViewById(R.id.paymentmode);
        submitButton = (Button) findViewById(R.id.buttonSubmit);
        selfBankView = (TextView) findViewById(R.id.selfbank);
        bankLayout.setVisibility(View.VISIBLE);
        // Mode 0 of AepsSettlementClickListener handles the self-bank text, and mode 1 further
        // down handles submit.
        selfBankView.setOnClickListener(new AepsSettlementClickListener(this, 0));

        //Set Available Balance
        avAmountInput.setText(AppPrefs.getBalance().substring(AppPrefs.getBalance().indexOf("|") + 1));
        //Disable balance edittext
        avAmountInput.setEnabled(false);
        //Set bank selection listener
        bankOptionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

        // Request the settlement account list
        try {
            // The progress dialog is shown before the request goes out. The request itself is
            // asynchronous, so onCreate carries on past it at once.
            BasePage.showProgressDialog(AEPSSettlement.this);
            // Request type EFSGA carries the stored mobile number and SMS password, both trimmed;
            // a null stored value throws here and lands in the catch below.
            String payload = "<MRREQ><REQTYPE>EFSGA</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
            // Wraps the XML payload in a SOAP envelope for the EKO_FSGetAccountList action, the
            // same name used as the request tag.
            String soapMessage = BasePage.buildSoapEnvelope(payload, "EKO_FSGetAccountList");

            // The envelope is posted as a raw byte body at high priority, and the string reply
            // goes to ReplyCallbacks built with this activity and code 25.
            AndroidNetworking.post("https://www.rechargeservice.example/mRechargeWSA/Service.asmx").setContentType("application/soap+xml")
                    .addByteBody(soapMessage.getBytes()).setTag("EKO_FSGetAccountList")
                    .setPriority(Priority.HIGH).build().getAsString(new jmjou.ReplyCallbacks(AEPSSettlement.this, 25));
        } catch (Exception e) {
            // A failure to build or send the request only prints the stack trace, and the payment
            // mode setup below still runs.
            e.printStackTrace();

        }

        //Payment Mode
        String[] arr = getResources().getStringArray(R.array.paymentmod);
        // If the array held a duplicate name, the list would keep both entries, but the map would
        // keep only the later index.
        for (int i = 0; i < arr.length; i++) {
            paymentModeMap.put(arr[i], String.valueOf(i));
            paymentModes.add(arr[i]);
        }

        SpinnerAdapter pmAdapter = new SpinnerAdapter(AEPSSettlement.this, R.layout.listview_raw, R.id.desc, paymentModes);
        paymentModeSpinner.setAdapter(pmAdapter);

        submitButton.setOnClickListener(new AepsSettlementClickListener(this, 1));
    }

    /**
     * Fills a YesNoDialog with the app name, the given message, info colours and icon, and yes/no
     * labels from string resources, then passes on the caller's listener. The title and the
     * message are each applied only behind a null check.
     */
    public final void showInfoDialog(Context context, String message, com.norvalia.awesomedialoglibrary.interfaces.YesNoDialogAction listener) {
        com.norvalia.awesomedialoglibrary.YesNoDialog cdd = new com.norvalia.awesomedialoglibrary.YesNoDialog(context);
        String title = cdd.b.getContext().getString(R.string.app_name);
        if (cdd.d != null) {
            cdd.d.setText(title);
        }
        cdd.d("");
        if (cdd.f != null) {
            cdd.f.setVisibility(View.VISIBLE);
            cdd.f.setText(message);
        }
        cdd.b(R.color.dialogInfoBackgroundColor);
        cdd.c(R.drawable.ic_dialog_info, R.color.white);

        cdd.a.setCancelable(true);

        cdd.i(getString(R.string.dialog_yes_button));
        cdd.k(R.color.dialogInfoBackgroundColor);
        cdd.j(R.color.white);

        String negativeText = getString(R.string.dialog_no_button);
        Button negativeButton = cdd.j;
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
        }
        cdd.g(R.color.dialogInfoBackgroundColor);
        cdd.f(R.color.white);

        cdd.h(listener);
        
        // The negative button then gets its own YesNoDialogClickListener with mode 1 and a null
        // listener, after the caller's listener was handed over on the line above.
        negativeButton.setOnClickListener(new com.norvalia.awesomedialoglibrary.YesNoDialogClickListener(cdd, null, 1));
        cdd.e();
    }

}
