/*
 * Sets up the top-up transfer screen: a member search field, a detail block kept invisible until
 * other code reveals it, amount and remarks fields, and an SMS PIN field shown only when
 * AppPrefs.isSmsPin() is true. Member suggestions come from searchChildUsers called with an empty
 * string, loaded once in onCreate, and appear after three typed characters. selectCall picks the
 * balance label by wallet and starts a MemberStatementTask that fetches the outstanding amount,
 * with replies going to ResponseCallback code 20. Clicks go to TopupTransferClickListener (codes 0
 * and 1) and ItemClickHandler (code 6), each given this activity.
 */
package com.elreto;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvalia.AsyncLib.MemberStatementTask;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.ViewIds;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class TopupTransfer extends BaseActivity implements clearControl {

    public AutoCompleteTextView autocompletetextview;
    public MemberSearchAutoCompleteAdapter autoCompleteAdapter;
    public ArrayList searchlist = null;
    public LinearLayout topup_layout2;
    public AlertDialog.Builder builder;
    public AlertDialog.Builder alertDialog;
    public EditText topup_amnt, voucher_remarks, smspin;
    public TextView topup_name, topup_mob, topup_bal1, topup_mcode, topup_outstanding, txt_bal, lbl_sms_pin;
    public Button button;

    public CheckBox generate_voucher;
    public String txtlbl_Amount = "";
    public String balanceLabel;

    public boolean isClick = false;

    public String txtcheckbox;
    public String transferId;
    public String selectedMember = "";
    public double amountvalue;

    public String mflag = "";
    /**
     * Not set in this class; pendingRemarks is passed to MemberStatementTask in selectCall, so
     * whatever value was stored last goes with that request.
     */
    public String pendingMobile, pendingAmount, pendingRemarks, pendingName;
    public boolean isDetailsShown;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayouts.topuptransfer);
        LocationPermissionActivity.registerBackPressHandler(this);
        // Keeps an existing ExceptionHandler, possibly installed by another screen, so the handler
        // is replaced only when the current default is of another type.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(TopupTransfer.this));
        }
        String title = getResources().getString(StringIds.txt_topup);
        BasePage.setHomeTitle(title);
        ImageView btnBack = (ImageView) findViewById(ViewIds.back);

        btnBack.setOnClickListener(new TopupTransferClickListener(TopupTransfer.this, 0));

        new AppDatabaseHelper(this);


        topup_layout2 = (LinearLayout) findViewById(AppIds.topup_layout2);
        lbl_sms_pin = (TextView) findViewById(AppIds.lbl_sms_pin);

        // INVISIBLE rather than GONE, so the hidden detail block still takes its space in the
        // layout.
        topup_layout2.setVisibility(View.INVISIBLE);

        autocompletetextview = (AutoCompleteTextView) findViewById(AppIds.autoCompleteTextView1);
        autocompletetextview.requestFocus();
        searchlist = new ArrayList<>();
        new HashMap<>();
        topup_amnt = (EditText) findViewById(AppIds.topup_amnt);
        voucher_remarks = (EditText) findViewById(AppIds.voucher_remarks);
        button = (Button) findViewById(AppIds.button);

        smspin = (EditText) findViewById(AppIds.smspin);

        builder = new AlertDialog.Builder(this);
        alertDialog = new AlertDialog.Builder(this);

        topup_name = (TextView) findViewById(AppIds.topup_name);
        topup_mob = (TextView) findViewById(AppIds.topup_mob);
        topup_bal1 = (TextView) findViewById(AppIds.topup_bal1);
        topup_mcode = (TextView) findViewById(AppIds.topup_mcode);
        topup_outstanding = (TextView) findViewById(AppIds.topup_outstanding);
        txt_bal = (TextView) findViewById(AppIds.txt_bal);
        generate_voucher = (CheckBox) findViewById(AppIds.generate_voucher);

        if (AppPrefs.isSmsPin()) {
            smspin.setVisibility(View.VISIBLE);
            lbl_sms_pin.setVisibility(View.VISIBLE);
        } else {
            smspin.setVisibility(View.GONE);
            lbl_sms_pin.setVisibility(View.GONE);
        }

        // Replaces the empty list made above with the child-user list for an empty query; this is
        // the list handed to the adapter.
        searchlist = searchChildUsers(this, "");

        autoCompleteAdapter = new MemberSearchAutoCompleteAdapter(
                this, AppLayouts.autocompletetextview_layout, searchlist);

        autocompletetextview.setThreshold(3);

        autocompletetextview.setAdapter(autoCompleteAdapter);

        autocompletetextview.setOnItemClickListener(new ItemClickHandler(TopupTransfer.this, 6));
        button.setOnClickListener(new TopupTransferClickListener(TopupTransfer.this, 1));

    }

    @Override
    public final void selectCall(int walletIndex) {
        try {
            int mSelectedWallet = selectedWalletIndex;

            Log.d("Selected Wallet", "" + mSelectedWallet);
            if (mSelectedWallet == 2) {
                balanceLabel = getResources().getString(StringIds.dmr_bal);

            } else {
                balanceLabel = getResources().getString(StringIds.balance);

            }
            walletIndex = selectedWalletIndex;
            if (BasePage.isNetworkConnected(TopupTransfer.this)) {
                MemberStatementTask task = new MemberStatementTask(
                        TopupTransfer.this, new ResponseCallback(TopupTransfer.this, 20)::run, pendingRemarks, walletIndex);
                task.fetchOutstanding();

            } else {
                String msg = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, TopupTransfer.this, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onClearControl() {
    }

}
