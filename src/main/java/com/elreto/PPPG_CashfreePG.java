/*
 * Runs an add-money screen. onCreate binds the amount, mobile and payment-mode views, fills the
 * mode spinner from paymentModeNames, pairs two string-array resources into a name-to-id map, and
 * hands the pay button to ClickDispatcher action 0. When the launched payment screen returns,
 * onActivityResult reads the JSON under key_txn_result, takes its statusCode and passes it to
 * updateTransactionStatus. updateTransactionStatus posts a SOAP update carrying that code and
 * whatever referenceId holds at that moment, and ResponseHandler action 7 handles the reply.
 */
package com.elreto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChargeDetailBean;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PPPG_CashfreePG extends BaseActivity {

    public static ArrayList sharedList;
    public String transactionId, productInfo, referenceId, customerMobileNumber, merchantKey, paymentModeOption;
    public AlertDialog.Builder alertDialogBuilder;
    public EditText amountField, customerMobileField;
    public Button paymentButton;
    public RecyclerView chargesRecyclerView;
    public HashMap paymentModeIds;
    public ChargeDetailBean bean;
    public Object chargeDetails;
    public Spinner paymentModeSpinner;
    public TextView paymentModeLabel;
    public short defaultPaymentMode = 3;
    public int paymentMode = 0;
    /**
     * Spinner labels with index 0 as a prompt row; paymentModeCodes holds the code for the label
     * at the same index, so both arrays must keep the same length and order.
     */
    public final String[] paymentModeNames = {"-- Select Payment Mode --", "Net Banking", "Debit Card", "Credit Card", "Mobile Wallet", "Corporate Credit Card", "Prepaid Card"};
    public final int[] paymentModeCodes = {0, 1, 2, 3, 4, 7, 8};
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result and a cancelled result that carries data go through the same parse.
        // A result whose JSON lacks statusCode makes getString throw JSONException, which is only
        // logged, so no status update is sent.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String jsonResponse = bundle.getString("key_txn_result");
                if (jsonResponse != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResponse);
                        String statusCode = jsonObject.getString("statusCode");
                        updateTransactionStatus(statusCode);
                    } catch (JSONException e) {

                        e.printStackTrace();
                        Log.e("BundleParsing", "Error parsing txnResult JSON");
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {

            // A cancel that carries no intent gets the user-cancelled error dialog, and the server
            // is not told.
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String jsonResponse = bundle.getString("key_txn_result");
                    if (jsonResponse != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonResponse);
                            String statusCode = jsonObject.getString("statusCode");
                            updateTransactionStatus(statusCode);
                        } catch (JSONException e) {

                            e.printStackTrace();
                            Log.e("BundleParsing", "Error parsing txnResult JSON");
                        }
                    }
                }
            } else {
                Context context = PPPG_CashfreePG.this;
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, context, "Transaction is cancelled by user.");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.elreto.R.layout.activity_cashfreepg);

        LocationPermissionActivity.registerBackPressHandler(this);

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.addmoney2));

        paymentModeIds=new HashMap();

        amountField = findViewById(R.id.edtamount);
        paymentButton = findViewById(R.id.buttonpayment);
        customerMobileField = findViewById(R.id.edt_Customermobile);
        chargesRecyclerView = findViewById(R.id.charges_recycler_view);
        paymentModeSpinner = findViewById(R.id.sp_payment_mode);
        paymentModeLabel=findViewById(R.id.tv_pmode);
        alertDialogBuilder = new AlertDialog.Builder(PPPG_CashfreePG.this, com.example.commonutils.R.style.MyAlertDialogTheme);
        Intent spData= getIntent();
        // PMODE defaults to 0, which is the prompt row of the spinner.
        paymentMode = spData.getIntExtra("PMODE", 0);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, com.norvalia.R.layout.listview_raw, paymentModeNames);
        paymentModeSpinner.setAdapter(adapter);

        // Mode 5 arrives preselected, since index 5 is Corporate Credit Card, and the spinner and
        // its label are hidden and disabled so it cannot be changed. Any other value leaves the
        // spinner on its prompt row for the user to choose.
        if( paymentMode==5){
            paymentModeSpinner.setSelection(paymentMode);
            paymentModeSpinner.setVisibility(View.GONE);
            paymentModeLabel.setVisibility(View.GONE);
            paymentModeSpinner.setEnabled(false);
        }


        // The two arrays are paired by index, so PaymentModeId needs at least as many entries as
        // PaymentModeOption or the loop below throws ArrayIndexOutOfBoundsException.
        String[] paymentModeOptions = getResources().getStringArray(com.example.commonutils.R.array.PaymentModeOption);
        String[] paymentModeIdsArray = getResources().getStringArray(com.example.commonutils.R.array.PaymentModeId);

        ArrayList<String> modeList = new ArrayList<String>(Arrays.asList(paymentModeOptions));
        for (int i = 0; i < paymentModeOptions.length; i++) {
            // A repeated option name keeps only the id of its last occurrence.
            paymentModeIds.put(paymentModeOptions[i], paymentModeIdsArray[i]);
        }



        paymentButton.setOnClickListener(new ClickDispatcher(this, 0));
    }

    /**
     * Sends a PPPGTU request with the trimmed stored mobile number and SMS password; statusCode
     * and referenceId are placed into the XML exactly as given.
     */
    public final void updateTransactionStatus(String statusCode) {
        String envelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>PPPGTU</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() +
                "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() +
                "</SMSPWD><REC>" + statusCode + "</REC><REFID>" + referenceId + "</REFID></MRREQ>", "PhonePePG_TrnUpdate");
        // The envelope, the POST builder and the action name go to RequestHelper.withEnvelope; the
        // reply arrives asynchronously at ResponseHandler action 7.
        androidx.navigation.RequestHelper.withEnvelope(envelope,
                AndroidNetworking.post("https://www.recharge.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml"), "PhonePePG_TrnUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ResponseHandler(this, 7));
    }

}
