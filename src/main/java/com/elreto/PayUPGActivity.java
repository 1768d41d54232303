/*
 * Runs a wallet top-up through the PayU SDK. onCreate binds the views, limits what can be typed as
 * an amount, fills the mode spinner and calls startPaymentProcess, which posts a PGP request and
 * routes its reply to ApiResponseHandler action 12. buildPaymentParams turns the activity's
 * amount, transactionId, productInfo, merchantKey, surl and furl into PayUPaymentParams, so those
 * fields must be filled before it runs. reportPaymentFailure posts a PGTF request naming the
 * transaction and the error text. The pay button goes to PayUPGClickListener action 1 and is
 * re-enabled on every resume.
 */
package com.elreto;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChargeDetailBean;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.adapter.SpinnerAdapter;
import com.payu.base.models.PayUPaymentParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

public class PayUPGActivity extends BaseActivity {

    public static ArrayList paymentModeList;
    public AlertDialog.Builder alertDialogBuilder;
    public EditText amountField;
    public Button payNowButton;
    public RecyclerView chargesRecyclerView;
    public Spinner paymentModeSpinner;
    public String merchantKey, selectedOption, productInfo, paymentType, transactionId, surl, furl, successUrl;
    public ChargeDetailBean bean;
    public HashMap paymentModeIds;
    public long lastClickTime = 0;


    /**
     * paymentType starts as "1" and is sent as TYPE by startPaymentProcess.
     */
    public PayUPGActivity() {
        this.paymentType = "1";
    }

    public static PayUPaymentParams buildPaymentParams(PayUPGActivity payUPGActivity) {
        // The user-defined fields udf1 and udf2 carry the member id and member code, while udf3 to
        // udf5 are sent empty.
        HashMap additionalV1Params = new HashMap();
        ((HashMap) additionalV1Params).put("udf1", AppPrefs.getMemberId());
        ((HashMap) additionalV1Params).put("udf2", AppPrefs.getMemberCode());
        ((HashMap) additionalV1Params).put("udf3", "");
        ((HashMap) additionalV1Params).put("udf4", "");
        ((HashMap) additionalV1Params).put("udf5", "");
        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        PayUPaymentParams.Builder key = builder.setAmount(payUPGActivity.amountField.getText().toString()).setTransactionId(payUPGActivity.transactionId).setProductInfo(payUPGActivity.productInfo);
        SharedPreferences prefs = AppPrefs.prefs;
        // Email falls back to empty when AppPrefs.prefs is not yet set. The user credential is
        // merchantKey followed directly by the mobile number, and setIsProduction(true) selects
        // the SDK's production mode.
        key.setEmail(prefs != null ? prefs.getString("cuemail", "") : "").setPhone(AppPrefs.getMobno()).setKey(payUPGActivity.merchantKey).setFirstName(AppPrefs.getFname()).setUserCredential(payUPGActivity.merchantKey + AppPrefs.getMobno()).setSurl(payUPGActivity.surl).setFurl(payUPGActivity.furl).setIsProduction(true).setAdditionalParams(additionalV1Params);

        return builder.build();
    }

    /**
     * Shows a progress dialog and then posts the failure. Nothing in this method dismisses the
     * dialog, so CallbackHandler action 15 receives the reply after it is shown.
     */
    public static void reportPaymentFailure(final PayUPGActivity payUPGActivity, String errorMessage) {
        String envelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>PGTF</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><PGTRNID>" + payUPGActivity.transactionId + "</PGTRNID><STATUSMSG>" + errorMessage + "</STATUSMSG></MRREQ>", "PGTransactionFail");
        BasePage.showProgressDialog(payUPGActivity);
        androidx.navigation.RequestHelper.withEnvelope(envelope, AndroidNetworking.post("https://www.recharge.example/mRechargeWSA/Service.asmx").setContentType("application/soap+xml"), "PGTransactionFail").setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(payUPGActivity, 15));
    }


    public final void startPaymentProcess() {
        String amount = amountField.getText().toString();
        // The amount is only trimmed; the input filter set in onCreate is what limits its format.
        String envelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>PGP</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><AMT>" + amount.trim() + "</AMT><TYPE>" + paymentType + "</TYPE></MRREQ>", "PGPaymentProcess");
        BasePage.showProgressDialog(this);
        androidx.navigation.RequestHelper.withEnvelope(envelope, AndroidNetworking.post("https://www.recharge.example/mRechargeWSA/Service.asmx").setContentType("application/soap+xml"), "PGPaymentProcess").setPriority(Priority.HIGH).build().getAsString(new ApiResponseHandler(this, 12));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payuonline_topup);
        LocationPermissionActivity.registerBackPressHandler(this);


        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.payu));
        // The back control goes to PayUPGClickListener action 0.
        findViewById(com.norvalia.R.id.back).setOnClickListener(new PayUPGClickListener(this, 0));

        paymentModeIds=new HashMap();
        paymentModeList= new ArrayList();
        ArrayList<String > resultArray =new ArrayList();
        ArrayList memidArray =new ArrayList();
        alertDialogBuilder = new AlertDialog.Builder(PayUPGActivity.this, com.example.commonutils.R.style.MyAlertDialogTheme);
        final SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
        chargesRecyclerView = findViewById(R.id.list_chargedetails);
        amountField = findViewById(R.id.amount_et);
        paymentModeSpinner = findViewById(R.id.sp_paymentmode);
        PatternInputFilter amountFilter = new PatternInputFilter();
        // The pattern allows up to six digits with at most one decimal digit, such as 250.5. It
        // also allows an empty string or a lone dot, so deleting all text still matches.
        amountFilter.pattern = Pattern.compile("[0-9]{0,6}+((\\.[0-9]{0,1})?)||(\\.)?");
        amountField.setFilters(new InputFilter[]{amountFilter});
        payNowButton = findViewById(R.id.pay_now_button);
        // Called before the spinner is set up, so the PGP request is already in flight while the
        // rest of onCreate runs, and its reply arrives later.
        startPaymentProcess();


        String[] stringArray = getResources().getStringArray(com.example.commonutils.R.array.PaymentModeOption);
        String[] stringArray1 = getResources().getStringArray(com.example.commonutils.R.array.PaymentModeId);
        final ArrayList<String> modeList = new ArrayList<String>(Arrays.asList(stringArray));
        // Same index pairing as the resources above: PaymentModeId must be at least as long as
        // PaymentModeOption, and a repeated name keeps its last id.
        for (int i = 0; i < stringArray.length; i++) {
            paymentModeIds.put(stringArray[i], stringArray1[i]);
        }


        // The spinner shows the option names, and SpinnerSelectionListener action 7 handles what
        // is picked.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, com.norvalia.R.layout.listview_raw, R.id.desc, modeList);
        paymentModeSpinner.setAdapter(spinnerAdapter);

        paymentModeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 7));

        payNowButton.setOnClickListener(new PayUPGClickListener(this, 1));



    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // retryCount and pageIndex are shared static values; Postpaid sets them from member type
        // and level. When retryCount is at least pageIndex, for example 3 and 2, menu_rt is used;
        // for 1 and 2 the sign-out menu is used.
        if (com.norvalia.AppState.retryCount >= com.norvalia.AppState.pageIndex) {
            menuInflater.inflate(com.example.commonutils.R.menu.menu_rt, menu);
            return true;
        }
        menuInflater.inflate(com.example.commonutils.R.menu.menu_signout, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Every item is reported as handled, including one that matches neither id.
        final int itemId = item.getItemId();
        if (itemId == com.example.commonutils.R.id.action_signout) {
            logout(this);
        } else if (itemId == com.example.commonutils.R.id.action_recharge_status) {
            fetchServerData(this);
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enabling on resume allows another attempt after returning from another screen,
        // whatever disabled the button before.
        payNowButton.setEnabled(true);
    }
}
