/*
 * Builds the settlement request screen, where the user picks a wallet or bank destination, sees
 * the available balance, picks a payment mode and submits. onCreate binds the views and settles
 * which radio button starts checked. It then posts a SOAP request for the bank list and fills the
 * payment-mode spinner from a string array. Touch, click, spinner and reply handling live in
 * separate listener objects that receive this activity and an integer selector, so they work
 * through the public fields declared here. showInfoDialog builds a yes/no info dialog whose
 * positive button runs a listener supplied by the caller.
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
import com.norvalia.LibLayoutIds;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.awesomedialoglibrary.DialogButtonClickListener;
import com.norvalia.awesomedialoglibrary.InfoDialog;
import com.norvalia.awesomedialoglibrary.interfaces.DialogActionListener;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.AttrResIds;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields are public because the listener objects constructed with this activity read and change
 * them.
 */
public class PGSettlement extends BaseActivity {
    public Spinner bankSpinner;
    public EditText sAmount, remarks, accountNo, avAmount;
    public RadioButton walletRadio, bankRadio;
    public LinearLayout bankLayout;
    public ArrayList bankList;
    public TextView selfBankText;
    public int bankindex = 0;
    public Spinner paymentModeSpinner;
    public Button submitButton;
    public int modeindex = 0;
    public static final int settlementFlag = 0;
    /**
     * Each label keeps its array position: paymentModes lists the labels in order, and
     * paymentModeCodes maps each label to its index as a string, so the second label maps to "1";
     * a repeated label appears twice in the list but keeps only its last index in the map.
     */
    public final ArrayList paymentModes = new ArrayList();
    public final HashMap paymentModeCodes = new HashMap();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.aeps_settlement);
        LocationPermissionActivity.m(this);
        // A new handler is installed only when the process-wide default is not already an
        // ExceptionHandler, so re-creating this screen keeps the existing handler.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        String title = getResources().getString(StringIds.pgsettelment);
        BasePage.setHomeTitle(title);
        getIntent().getStringExtra("returnPage");

        avAmount = findViewById(ViewIds.avamount);
        sAmount = findViewById(ViewIds.samount);
        remarks = findViewById(ViewIds.remarks);
        accountNo = findViewById(ViewIds.acno);
        walletRadio = findViewById(ViewIds.rd_wallet);
        bankRadio = findViewById(ViewIds.rd_bank);
        bankSpinner = findViewById(ViewIds.bankOption);
        bankLayout = findViewById(ViewIds.bankLayout);
        paymentModeSpinner = findViewById(ViewIds.paymentmode);
        submitButton = findViewById(ViewIds.buttonSubmit);
        selfBankText = findViewById(ViewIds.selfbank);
        bankLayout.setVisibility(View.VISIBLE);
        // Whichever radio the layout starts checked stays checked and selected, and the other is
        // cleared; if both start checked, the wallet block runs second and wins, and the bank
        // spinner is then hidden.
        if (bankRadio.isChecked()) {
            bankRadio.setChecked(true);
            bankRadio.setSelected(true);
            walletRadio.setSelected(false);
            walletRadio.setChecked(false);
        }
        if (walletRadio.isChecked()) {
            bankSpinner.setVisibility(View.GONE);
            walletRadio.setChecked(true);
            walletRadio.setSelected(true);
            bankRadio.setSelected(false);
            bankRadio.setChecked(false);
        }
        // Both radios share one listener class, told apart by selector 0 for wallet and 1 for
        // bank.
        walletRadio.setOnTouchListener(new SettlementTouchListener(this, 0));
        bankRadio.setOnTouchListener(new SettlementTouchListener(this, 1));
        selfBankText.setOnClickListener(new SettlementClickListener(this,0));
        // Only the text after the first "|" of the stored balance is shown, so "X|250.50" displays
        // "250.50"; with no "|", indexOf gives -1 and substring(0) shows the whole string.
        avAmount.setText(AppPrefs.getBalance().substring(AppPrefs.getBalance().indexOf("|") + 1));
        // Disabled so the balance is display-only.
        avAmount.setEnabled(false);
        bankSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this,6));
        try {
            // The progress dialog opens before the request is posted, and nothing in this method
            // closes it.
            BasePage.showProgressDialog(this);
            // Mobile number and SMS password are trimmed before being placed in the MRREQ body,
            // which is then wrapped in a SOAP envelope for the GetBankList operation.
            String getWalletBalReq = "<MRREQ><REQTYPE>GBL</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim()
                    + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><TYPE>15</TYPE></MRREQ>";
            String gbl_str = BasePage.buildSoapEnvelope(getWalletBalReq, "GetBankList");
            String SMSURL = "https://www.rechargeportal.example/mRechargeWSA/Service.asmx";

            // The reply goes to ResponseCallback with selector 12; the "GetBankList" tag lets the
            // request be cancelled by tag through AndroidNetworking.
            AndroidNetworking.post(SMSURL)
                    .setContentType("application/soap+xml")
                    .addByteBody(gbl_str.getBytes())
                    .setTag("GetBankList")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ResponseCallback(this, 12));
        } catch (Exception e2) {
            // A failure while building or queuing the request is only printed to the log.
            e2.printStackTrace();
        }

        // The order of this array defines the codes stored in paymentModeCodes.
        String[] modes = getResources().getStringArray(AttrResIds.pgpaymentmod);
        int i2 = 0;
        while (i2 < modes.length) {
            paymentModeCodes.put(modes[i2], String.valueOf(i2));
            paymentModes.add(modes[i2]);
            i2++;
        }

        SpinnerAdapter modeAdapter = new SpinnerAdapter(this, LibLayoutIds.listview_raw, ViewIds.desc, paymentModes);
        paymentModeSpinner.setAdapter(modeAdapter);
        // Submit and the self-bank text share one click listener class, told apart by selector 1
        // for submit and 0 for the self-bank text.
        submitButton.setOnClickListener(new SettlementClickListener(this,1));

    }


    /**
     * Shows an info dialog titled with the app name and the given text, with yes and no buttons on
     * the info colour; yes runs the caller's listener, no gets a DialogButtonClickListener with
     * selector 1, and the dialog can be cancelled.
     */
    public final void showInfoDialog(Context context, String text, DialogActionListener listener) {
        InfoDialog dialog = new InfoDialog(context);

        String title = dialog.dialogView.getContext().getString(StringIds.app_name);
        if (dialog.titleView != null) {
            dialog.titleView.setText(title);
        }
        dialog.setMessage("");
        if (dialog.messageView != null) {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(text);
        }
        dialog.setColoredCircle(ColorResIds.dialogInfoBackgroundColor);

        dialog.setDialogIconAndColor(DrawableIds.ic_dialog_info, ColorResIds.white);
        dialog.alertDialog.setCancelable(true);
        dialog.setPositiveButtonText(getString(StringIds.dialog_yes_button));
        dialog.setPositiveButtonBackgroundColor(ColorResIds.dialogInfoBackgroundColor);
        dialog.setPositiveButtonTextColor(ColorResIds.white);
        String noText = getString(StringIds.dialog_no_button);
        if (dialog.negativeButton != null) {
            dialog.negativeButton.setText(noText);
        }
        dialog.setNegativeButtonBackgroundColor(ColorResIds.dialogInfoBackgroundColor);
        dialog.setNegativeButtonTextColor(ColorResIds.white);
        dialog.setPositiveButtonClick(listener);
        dialog.negativeButton.setOnClickListener(new DialogButtonClickListener(dialog,null,1));
        dialog.show();
    }

}
