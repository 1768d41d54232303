/*
 * Cashfree payment screen. It fills a payment-mode spinner from two paired string arrays and
 * registers itself as the Cashfree checkout callback. It then sends a CFPGTRN request at once with
 * chargeMode 2, and the reply goes to NewCashFreeChargesResponseListener. selectCall sends the
 * request again. When checkout ends, onPaymentVerify or onPaymentFailure clears the form and posts
 * a CFPGTRNU update with the outcome and order id. Each then resets chargeMode to 2 and
 * currentUser to empty and sends CFPGTRN again. chargeMode is shared state: it goes out as CHG and
 * decides whether customerMobile is refreshed.
 */
package com.elreto;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChargeDetailBean;
import com.norvalia.SpinnerSelectionListener;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class NewCashFreePG extends BaseActivity
        implements clearControl, CFCheckoutResponseCallback {

    public String orderId,  customerMobile, paymentReference;
    /**
     * Sent as CHG. Only the value 3 copies the mobile field into customerMobile before a send.
     */
    public short chargeMode;
    public EditText amountField;
    public String paymentModeName;
    public static ArrayList pendingItems;
    public AlertDialog.Builder alertDialogBuilder;
    public Spinner paymentModeSpinner;
    public EditText customerMobileField;
    /**
     * Maps each payment-mode display name to the id at the same index in PaymentModeId.
     */
    public HashMap paymentModeIds;
    public RecyclerView chargesRecyclerView;
    /**
     * Serialized into REQ by sendTransactionUpdate, so it must be set before either checkout
     * callback runs.
     */
    public JSONObject requestJson;
    public Button paymentButton;
    public ChargeDetailBean chargesBean;

    public NewCashFreePG() {
        new BaseActivity();
        // Starts at 3, but onCreate sets 2 before the first request, so 3 lasts only until then.
        this.chargeMode = 3;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashfreepg);
        LocationPermissionActivity.checkLocationPermission(this);

        paymentModeIds = new HashMap<String, String>();
        // Rebuilt on every submitTransaction, so this first instance is soon replaced.
        alertDialogBuilder = new AlertDialog.Builder(NewCashFreePG.this, com.example.commonutils.R.style.MyAlertDialogTheme);
        paymentModeSpinner = (Spinner) findViewById(R.id.sp_payment_mode);
        amountField = (EditText) findViewById(R.id.edtamount);
        paymentButton = (Button) findViewById(R.id.buttonpayment);
        customerMobileField = (EditText) findViewById(R.id.edt_Customermobile);
        chargesRecyclerView = (RecyclerView) findViewById(R.id.charges_recycler_view);

        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.cashfree));

        ((ImageView) findViewById(com.norvalia.R.id.back)).setOnClickListener(new CashFreePayClickListener(this, 0));

        // A CFException from getInstance or setCheckoutCallback is only printed, and setup of the
        // screen goes on.
        try {
            CFCheckoutResponseCallback cfCheckoutResponseCallback = NewCashFreePG.this;
            com.cashfree.pg.api.a paymentService = com.cashfree.pg.api.a.getInstance();
            // Set Checkout Callback to current Activity or Fragment
            paymentService.setCheckoutCallback(cfCheckoutResponseCallback);
        } catch (CFException cfException) {
            cfException.printStackTrace();
        }

        String[] paymentModes = getResources().getStringArray(com.example.commonutils.R.array.PaymentModeOption);  //get text options from xml
        String[] modeIds = getResources().getStringArray(com.example.commonutils.R.array.PaymentModeId);            //get Ids options from xml

        ArrayList modeList = new ArrayList<>(Arrays.asList(paymentModes));
        // The arrays are paired by index, so PaymentModeId needs at least as many entries as
        // PaymentModeOption or this loop throws. If a display name appears twice, the last id
        // wins.
        for (int i = 0; i < paymentModes.length; i++) {
            paymentModeIds.put(paymentModes[i], modeIds[i]);
        }

        // modeList is a mutable copy of the display names and backs the spinner rows.
        SpinnerAdapter adapter = new SpinnerAdapter(NewCashFreePG.this, com.norvalia.R.layout.listview_raw, R.id.desc, modeList);
        paymentModeSpinner.setAdapter(adapter);
        // The spinner uses SpinnerSelectionListener mode 5. The pay button uses
        // CashFreePayClickListener mode 1, and the back arrow uses mode 0 of the same class.
        paymentModeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 5));
        paymentButton.setOnClickListener(new CashFreePayClickListener(this, 1));

        // The first CFPGTRN goes out as soon as the screen opens, with CHG=2.
        this.chargeMode = 2;
        submitTransaction();
    }

    public final void submitTransaction() {
        // With chargeMode 2, customerMobile keeps its earlier value. CUMOBILE below always reads
        // the field directly.
        if (this.chargeMode == 3) {
            this.customerMobile = customerMobileField.getText().toString();
        }
        alertDialogBuilder = new AlertDialog.Builder(NewCashFreePG.this, com.example.commonutils.R.style.MyAlertDialogTheme);

        StringBuilder requestXml = new StringBuilder("<MRREQ><REQTYPE>CFPGTRN</REQTYPE><MOBILENO>");
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(requestXml, "</MOBILENO><SMSPWD>", "</SMSPWD><AMT>");
        // WT comes from the static BaseActivity.selectedWalletIndex and MODE from currentUser,
        // which is empty after a checkout callback. Example: amount "500" and chargeMode 2 give
        // ...<AMT>500</AMT>...<CHG>2</CHG>.
        requestXml.append(TextUtils.htmlEncode(this.amountField.getText().toString()))
                .append("</AMT><WT>")
                .append(BaseActivity.selectedWalletIndex)
                .append("</WT><CUMOBILE>")
                .append(TextUtils.htmlEncode(this.customerMobileField.getText().toString()))
                .append("</CUMOBILE><MODE>")
                .append(this.currentUser)
                .append("</MODE><CHG>")
                .append(this.chargeMode)
                .append("</CHG></MRREQ>");

        String envelope = BasePage.buildSoapEnvelope(requestXml.toString(), "CFPG_Transaction");
        // The progress dialog opens once the envelope is ready, just before the post.
        BasePage.showProgressDialog(NewCashFreePG.this);

        // NewCashFreeChargesResponseListener gets this activity and handles the reply.
        androidx.navigation.RequestHelper.withEnvelope(envelope,
                        AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/Otherservice.asmx")
                                .setContentType("application/soap+xml"),
                        "CFPG_Transaction")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new NewCashFreeChargesResponseListener(this));

    }

    /**
     * Does nothing: the form is reset inside the checkout callbacks instead.
     */
    @Override
    public void onClearControl() {
    }

    /**
     * Ignores i and sends again with whatever chargeMode currently holds.
     */
    @Override
    public void selectCall(int i) {
        this.submitTransaction();
    }

    /**
     * Posts CFPGTRNU with the checkout outcome. requestJson must be non-null, since its toString()
     * is called. Receipt and order id are HTML-encoded.
     */
    public final void sendTransactionUpdate(String receipt, String orderIdValue) {
        // Unlike the CFPGTRN path, the credentials are read from AppPrefs here and trimmed before
        // use.
        String email = AppPrefs.getMobno().trim();
        String smsPwd = AppPrefs.getSmsPwd().trim();
        StringBuilder requestXml = new StringBuilder();
        // Example: a receipt of "a&b" is sent as "a&amp;b" after HTML encoding.
        requestXml.append("<MRREQ><REQTYPE>CFPGTRNU</REQTYPE><MOBILENO>").append(email).append("</MOBILENO>")
                .append("<SMSPWD>").append(smsPwd).append("</SMSPWD>")
                .append("<REQ>").append(this.requestJson.toString()).append("</REQ>")
                .append("<REC>").append(TextUtils.htmlEncode(receipt)).append("</REC>")
                .append("<ORDID>").append(TextUtils.htmlEncode(orderIdValue)).append("</ORDID>")
                .append("</MRREQ>");
        String envelope = BasePage.buildSoapEnvelope(requestXml.toString(), "CFPG_TransactionUpdate");

        androidx.navigation.RequestHelper.withEnvelope(envelope,
                        AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                                .setContentType("application/soap+xml"),
                        "CFPG_TransactionUpdate")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new CallbackHandler(this, 12));
    }

    @Override
    public void onPaymentVerify(String orderIdParam) {
        Log.e("onPaymentVerify", "verifyPayment triggered");
        // Clearing the form first loses nothing, since sendTransactionUpdate reads none of these
        // fields.
        amountField.setText("");
        customerMobileField.setText("");
        paymentModeSpinner.setSelection(0);

        // On success the REC element carries this fixed text instead of a gateway message.
        sendTransactionUpdate("Sucess", orderIdParam);
        Toast.makeText(this, "onPaymentVerify", Toast.LENGTH_LONG).show();

        // Resets the state so the follow-up CFPGTRN goes out with CHG=2 and an empty MODE.
        this.chargeMode = 2;
        this.currentUser = "";
        submitTransaction();
    }

    @Override
    public void onPaymentFailure(CFErrorResponse errorResponse, String orderIdParam) {
        // May be null. In that case no CFPGTRNU is posted, but the form is still cleared and
        // CFPGTRN is sent again.
        String message = errorResponse.getMessage();

        amountField.setText("");
        customerMobileField.setText("");
        paymentModeSpinner.setSelection(0);

        if (message != null) {
            sendTransactionUpdate(message, orderIdParam);
        }

        Toast.makeText(this, errorResponse.getMessage(), Toast.LENGTH_LONG).show();

        // Same reset as the success path.
        this.chargeMode = 2;
        this.currentUser = "";
        submitTransaction();
    }
}
