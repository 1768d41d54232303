/*
 * Collects a mobile number, amount, IMEI, remarks and a transaction type, then hands them to the
 * micro ATM SDK's login screen. onCreate binds the views, fills the type spinner from typeLabels,
 * and sends the back and submit buttons to a click listener with action codes 0 and 1.
 * launchMicroAtm builds the SDK intent from the activity's fields at call time. It starts that
 * intent through resultLauncher, whose result goes to the handler registered in onCreate.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class FingPeMATMActivity extends BaseActivity {
    public SmartInputField mobileField, amountField, imeiField, remarksField;
    public Button submitButton;
    public Spinner payTypeSpinner;
    public String value = "";

    /**
     * Parallel to typeLabels: the spinner position picks the code sent as TYPE, e.g. position 1
     * (Cash Deposit) sends 3. Both arrays must keep the same length and order.
     */
    public final int[] typeCodes = {2, 3, 4, 7, 10, 8, 9, 11};
    public final String[] typeLabels = {
            "Cash Withdrawal", "Cash Deposit", "Balance Enquiry", "Mini Statement",
            "Pin Reset", "Change Pin", "Card Activation", "Purchase"
    };
    public final int[] defaultCodes = {2, 3};
    public static final int DEFAULT_TYPE = 0;

    public ActivityResultLauncher resultLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fing_pe_matmactivity);
        LocationPermissionActivity.registerBackPressHandler(this);

        ImageView backButton = findViewById(com.norvalia.ViewIds.back);
        backButton.setOnClickListener(new FingPeMATMClickListener(this, 0));
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.StringIds.matm));
        // registerForActivityResult must run before the activity reaches STARTED, so it is done
        // here; launchMicroAtm depends on this field being set.
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new com.google.firebase.crashlytics.internal.common.h(this, 11));

        mobileField = findViewById(ViewIds.et_mob_no);
        amountField = findViewById(ViewIds.et_amount);
        imeiField = findViewById(ViewIds.et_imei);
        remarksField = findViewById(ViewIds.et_remarks);
        submitButton = findViewById(ViewIds.btn_submit);
        payTypeSpinner = findViewById(ViewIds.sp_pay_type);

        // Arrays.asList returns a fixed-size view of the array; wrapping it gives the adapter its
        // own resizable list.
        ArrayList<String> spinnerData = new ArrayList<>(Arrays.asList(typeLabels));
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, spinnerData);
        payTypeSpinner.setAdapter(spinnerAdapter);
        payTypeSpinner.setOnItemSelectedListener(new com.norvalia.SpinnerSelectionListener(this, 3));

        submitButton.setOnClickListener(new FingPeMATMClickListener(this, 1));
    }

    /**
     * Static helper that takes the activity explicitly. Credentials, super merchant ID and
     * transaction ID come from the caller. Amount, remarks, mobile and IMEI are read from the
     * input fields when it is called.
     */
    public static void launchMicroAtm(FingPeMATMActivity activity, String userId, String password, String superMerchantId, String txnId) {
        try {
            Intent intent = new Intent(activity, MicroAtmLoginScreen.class);
            intent.putExtra("MERCHANT_USERID", userId);
            intent.putExtra("MERCHANT_PASSWORD", password);
            intent.putExtra("AMOUNT", activity.amountField.getText());
            intent.putExtra("REMARKS", activity.remarksField.getText());
            intent.putExtra("MOBILE_NUMBER", activity.mobileField.getText());
            intent.putExtra("AMOUNT_EDITABLE", false);
            intent.putExtra("TXN_ID", txnId);
            intent.putExtra("SUPER_MERCHANTID", superMerchantId);
            intent.putExtra("IMEI", activity.imeiField.getText());
            // Coordinates are kept in prefs as strings. Double.parseDouble throws on a null, empty
            // or non-numeric value, so the catch below shows the message instead of launching.
            intent.putExtra("LATITUDE", Double.parseDouble(AppPrefs.getLatitude()));
            intent.putExtra("LONGITUDE", Double.parseDouble(AppPrefs.getLongitude()));
            // With no selection the position is -1 and the array access throws; the catch below
            // handles that too.
            intent.putExtra("TYPE", activity.typeCodes[activity.payTypeSpinner.getSelectedItemPosition()]);
            intent.putExtra("MICROATM_MANUFACTURER", 2);
            activity.resultLauncher.launch(intent);
        } catch (Exception ex) {
            String errMsg = ex.getMessage();
            BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, activity, errMsg);
        }
    }
}
