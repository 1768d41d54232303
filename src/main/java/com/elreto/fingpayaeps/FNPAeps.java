/*
 * Runs a screen for Aadhaar-based cash withdrawal, balance inquiry and mini statement (or Aadhaar
 * Pay when isAEPS is false). It collects an Aadhaar number, a mobile number, a bank and, where
 * needed, an amount, and gets biometric capture data from an external RD service app. onCreate
 * wires the views, spinners and listeners, caches the location, applies the current transaction
 * type and fetches the bank list through a SOAP request. Capture runs through activity results: a
 * discovery result under 7003 starts the fingerprint capture that returns under 7002, and a face
 * capture returns under 100. onActivityResult keeps a successful capture, HTML-escaped, in
 * captureData and enables confirm, while setTransactionType and selectBankByName clear it, so a
 * capture must be taken again after either changes.
 */
package com.elreto.fingpayaeps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.navigation.BackPressCallbacks;
import androidx.navigation.RequestHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LibIds;
import com.norvalia.LibLayouts;
import com.norvalia.MultiTextWatcher;
import com.norvalia.customView.SmartInputField;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.AttrResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.SpinnerItemSelectListener;
import com.elreto.BaseActivity;
import com.elreto.Beans.AepsBank;
import com.elreto.ViewIds;
import com.elreto.LayoutIds;
import com.elreto.StyleIds;
import com.elreto.adapter.AepsBankAdapter;
import com.elreto.adapter.SpinnerAdapter;
import com.elreto.ResponseDispatcher;
import com.selbetix.ubercms_bc_sdk.cmsdata.AvenueDataModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.FontFileCache;
import com.selbetix.ubercms_bc_sdk.data.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FNPAeps extends BaseActivity {
    /**
     * Same value as the position setTransactionType handles as "Mini Statement".
     */
    public static final int MINI_STATEMENT = 0;
    public AutoCompleteTextView Lbank_list;
    public Button Tbutton_confirm;
    public Button Tbutton_reset;
    public SmartInputField cashAmount;
    public SmartInputField etMobno;
    public SmartInputField etUIdNo;
    public LinearLayout ip_layout_amount;
    public LinearLayout layout_capture;
    public LinearLayout ll_bank;
    public LinearLayout trbankdetails;
    public Spinner sp_trntype;
    public TextView tv_capture;
    public TextView tv_labl_trn_type;
    public LinearLayout ll_trn_type;
    public TextView txnaction;
    public TextView txnbank;

    /**
     * Package the fingerprint capture intent is limited to, looked up in onCreate from the RD
     * service spinner's selected entry.
     */
    public String rdServicePackage = "";
    /**
     * Set by setTransactionType for each branch, then overwritten with "19" whenever isAEPS is
     * false.
     */
    public String TrnCode = "";
    /**
     * Assigned only in onCreate when a stored coordinate is empty; otherwise it stays null even
     * though later hasPermissions calls still pass it.
     */
    public String[] permissions2;
    /**
     * Zero means no bank is selected; position 3 of setTransactionType resets it to zero.
     */
    public long BankId = 0L;
    public String BankName = "";
    /**
     * Empty means there is no valid capture; after a successful capture it holds the HTML-escaped
     * capture text.
     */
    public String captureData = "";
    public Spinner serviceOptionSpinner;
    public Spinner sp_kyc_type;
    public ArrayList<AepsBank> bankModelList = new ArrayList<>();
    public AepsBankAdapter adapter;
    public int bankPos = 0;
    /**
     * Read from the "type" intent extra, defaulting to 0 when the extra is absent.
     */
    public int TYPE;
    public LinearLayout stateBankLayout, bankOfIndiaLayout, bankOfBarodaLayout, punjabBankLayout,
            centralBankLayout;
    public ImageView doneImg;
    /**
     * Read from the "isAEPS" extra; it chooses the title, whether the transaction-type controls
     * show, the bank list API and the TrnCode override.
     */
    public boolean isAEPS = false;
    public TextView five00, thousand1, thousand2, thousand3;
    public final boolean isClickable = true;
    public TextView tv_kyc_device;
    public String[] kycTypeId;
    /**
     * These values are spinner positions in sp_trntype and are compared directly with the position
     * passed to setTransactionType.
     */
    public final int CASH_WITHDRAWAL = 1;
    public final int BALANCE_ENQUIRY = 2;
    public BackPressCallbacks callback;
    /**
     * Replaced by the parsed "data" extra in onCreate; if parsing throws, it keeps this empty
     * object.
     */
    public JSONObject object = new JSONObject();
    public TextView btnUpdateDetails;

    // Remainder of the amount modulo 100, always non-negative
    public static int remainderOf100(FNPAeps aeps, String amount) {
        // Java's % keeps the sign of the dividend, so "-250" gives -50, which the next line lifts
        // to 50, while "1250" gives 50 directly. A non-numeric amount, or one outside int range,
        // throws NumberFormatException from parseInt.
        int remainder = Integer.parseInt(amount) % 100;
        return remainder < 0 ? remainder + 100 : remainder;
    }

    /**
     * Reuses the mini-statement dialog layout as a plain message box: the list is hidden and the
     * message sits under a title copied from txnaction. setCancelable(false) stops back presses
     * and outside touches from closing it, so only its two buttons act, and both use
     * ReportDialogClickListener, told apart by codes 1 and 0.
     */
    public static void showMessageDialog(FNPAeps context, String msg) {
        final Dialog dialog = new Dialog(context, StyleIds.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.ministm_fragment_layout);
        dialog.setCancelable(false);
        final RecyclerView lv = (RecyclerView) dialog.findViewById(ViewIds.product_listview);
        final ImageView btnCLSDialog = (ImageView) dialog.findViewById(ViewIds.image_close);
        final TextView tv_msg = (TextView) dialog.findViewById(ViewIds.tv_msg);
        final TextView tv_title = (TextView) dialog.findViewById(ViewIds.tv_title);
        final Button btnok = (Button) dialog.findViewById(ViewIds.downlaodr_btn);

        lv.setVisibility(View.GONE);
        tv_title.setText(context.txnaction.getText());
        tv_msg.setText(msg);
        btnCLSDialog.setOnClickListener(new ReportDialogClickListener(context, dialog, 1));
        btnok.setOnClickListener(new ReportDialogClickListener(context, dialog, 0));

        dialog.show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_fnp_aeps);
        // Back presses go through this callback, registered with the activity as lifecycle owner
        // so it is removed when the activity is destroyed.
        callback = new BackPressCallbacks(this, 5);
        getOnBackPressedDispatcher().addCallback(this, callback);
        ImageView imaBack = (ImageView) findViewById(LibIds.back);
        imaBack.setOnClickListener(new FingpayAepsActionListener(this, 2));
        Intent mIntent = getIntent();
        isAEPS = mIntent.getBooleanExtra("isAEPS", false);
        TYPE = getIntent().getIntExtra("type", 0);
        try {
            // Without the "data" extra the field gets a fresh empty object; with malformed JSON
            // the exception is only logged and the field keeps its initial empty object.
            if (getIntent().hasExtra("data")) {
                object = new JSONObject(getIntent().getStringExtra("data"));
            } else {
                object = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BasePage.setHomeTitle(isAEPS ? "Aeps" : "Aadhaar Pay");
        cashAmount = findViewById(ViewIds.ipet_walletamount);
        ip_layout_amount = findViewById(ViewIds.ip_layout_amount);
        sp_trntype = findViewById(ViewIds.ip_sp_trntype);
        Lbank_list = findViewById(ViewIds.ip_lbankList);
        txnbank = findViewById(ViewIds.ip_txnbank);
        Tbutton_reset = findViewById(ViewIds.ip_tbuttonReset);
        Tbutton_confirm = findViewById(ViewIds.ip_buttonConfirm);
        etUIdNo = findViewById(ViewIds.ipet_uid);
        layout_capture = findViewById(ViewIds.layout_capture);
        txnaction = findViewById(ViewIds.ip_txnaction);
        etMobno = findViewById(ViewIds.ipet_mobile);
        trbankdetails = findViewById(ViewIds.ip_trbankdetails);
        serviceOptionSpinner = findViewById(ViewIds.ipserviceOption);
        ll_bank = findViewById(ViewIds.ip_llbank);
        doneImg = findViewById(ViewIds.iv_done);
        tv_kyc_device = findViewById(ViewIds.tv_kyc_device);
        sp_kyc_type = findViewById(ViewIds.sp_kyc_type);
        tv_capture = findViewById(ViewIds.iptv_custcapture);
        tv_labl_trn_type = findViewById(ViewIds.tv_labl_trn_type);
        ll_trn_type = findViewById(ViewIds.ll_trn_type);
        btnUpdateDetails = findViewById(ViewIds.btnUpdateDetails);

        // The transaction-type label, spinner and row show only for AEPS; Aadhaar Pay has a single
        // flow whose TrnCode is fixed in setTransactionType.
        if (isAEPS) {
            tv_labl_trn_type.setVisibility(View.VISIBLE);
            sp_trntype.setVisibility(View.VISIBLE);
            ll_trn_type.setVisibility(View.VISIBLE);
        } else {
            tv_labl_trn_type.setVisibility(View.GONE);
            sp_trntype.setVisibility(View.GONE);
            ll_trn_type.setVisibility(View.GONE);
        }
        String[] kycType = getResources().getStringArray(AttrResIds.KYCType);
        kycTypeId = getResources().getStringArray(AttrResIds.KYCTypeID);
        ArrayList<String> kycTypeArray = new ArrayList<>(Arrays.asList(kycType));

        //Here list of Rd_services stored
        String[] rdServiceType = getResources().getStringArray(AttrResIds.RDserviceType);
        String[] rdServicePackages = getResources().getStringArray(AttrResIds.RDservicePackage);
        rdServiceTypeList = new ArrayList<String>(Arrays.asList(rdServiceType));
        trnMethodsList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(AttrResIds.AepsTrnMethods)));
        ArrayList<String> serviceArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(AttrResIds.AepsTrnOption)));
        // Removing this entry shifts every later entry down by one, and setTransactionType reads
        // the resulting positions 0 to 3; if the entry is absent the list is left unchanged.
        serviceArray.remove("All Type");

        //rdServiceHashMap
        HashMap<String, String> rdServiceHashMap = new HashMap<String, String>();

        //HashMap Data initialised
        for (int i = 0; i < rdServiceType.length; i++) {
            // Pairs names and packages by index, so the package array must be at least as long as
            // the type array or this throws ArrayIndexOutOfBoundsException; extra packages are
            // ignored, and a repeated name keeps its last package.
            rdServiceHashMap.put(rdServiceType[i], rdServicePackages[i]);
        }

        SpinnerAdapter adpater = new SpinnerAdapter(this, LibLayouts.listview_raw, ViewIds.desc, rdServiceTypeList);
        serviceOptionSpinner = findViewById(ViewIds.ipserviceOption);
        serviceOptionSpinner.setAdapter(adpater);

        // Preselects the device remembered by the SDK; the loop does not break, so the last
        // case-insensitive match wins, and with no match the spinner stays on its first entry.
        if (!SdkUtils.INSTANCE.getSelectedDevice(this).isEmpty()) {
            for (int i = 0; i < rdServiceTypeList.size(); i++) {
                if (rdServiceTypeList.get(i).equalsIgnoreCase(SdkUtils.INSTANCE.getSelectedDevice(this))) {
                    serviceOptionSpinner.setSelection(i);
                }
            }
        }

        SpinnerAdapter kycTypeAdapter = new SpinnerAdapter(this, LibLayouts.listview_raw, ViewIds.desc, kycTypeArray);
        sp_kyc_type.setAdapter(kycTypeAdapter);
        SpinnerAdapter adapterRequest = new SpinnerAdapter(this, LibLayouts.listview_raw, ViewIds.desc, serviceArray);
        sp_trntype.setAdapter(adapterRequest);


        stateBankLayout = findViewById(ViewIds.ip_layout_statebank);
        bankOfIndiaLayout = findViewById(ViewIds.ip_layout_bankofindia);
        bankOfBarodaLayout = findViewById(ViewIds.ip_layout_bankofbaroda);
        punjabBankLayout = findViewById(ViewIds.ip_layout_punjabbank);
        centralBankLayout = findViewById(ViewIds.ip_layout_centalbank);
        five00 = findViewById(ViewIds.tv_ip_fiveHundred);
        thousand1 = findViewById(ViewIds.tv_ip_onethousand);
        thousand2 = findViewById(ViewIds.tv_ip_twothousand);
        thousand3 = findViewById(ViewIds.tv_ip_threethousand);
        // The four amount chips and five bank tiles share one listener class, told apart by the
        // codes 0 to 8.
        five00.setOnClickListener(new QuickSelectClickListener(this, 0));
        thousand1.setOnClickListener(new QuickSelectClickListener(this, 1));
        thousand2.setOnClickListener(new QuickSelectClickListener(this, 2));
        thousand3.setOnClickListener(new QuickSelectClickListener(this, 3));
        stateBankLayout.setOnClickListener(new QuickSelectClickListener(this, 4));
        bankOfIndiaLayout.setOnClickListener(new QuickSelectClickListener(this, 5));
        bankOfBarodaLayout.setOnClickListener(new QuickSelectClickListener(this, 6));
        punjabBankLayout.setOnClickListener(new QuickSelectClickListener(this, 7));
        centralBankLayout.setOnClickListener(new QuickSelectClickListener(this, 8));
        // Looks up the package for whichever entry is selected at this point, so it follows the
        // preselection above; a name with no mapping leaves rdServicePackage null.
        rdServicePackage = rdServiceHashMap.get(serviceOptionSpinner.getSelectedItem().toString());

        // Location is only sought when a stored coordinate is empty; the permission answer for
        // request code 1 arrives in onRequestPermissionsResult, which fetches the location once it
        // is granted.
        if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty()) {
            permissions2 = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            if (!BasePage.hasPermissions(this, permissions2)) {
                ActivityCompat.requestPermissions(this, permissions2, 1);
            } else {
                getCurrentLocation();
            }
        }

        // Applies the spinner's current position at start-up, so the visible fields and TrnCode
        // are set before the user picks anything.
        setTransactionType(sp_trntype.getSelectedItemPosition());
        Lbank_list.setOnItemClickListener(new ItemClickHandler(this, 9));
        etUIdNo.addTextWatcher(new MultiTextWatcher(this, 16));
        serviceOptionSpinner.setOnItemSelectedListener(new SpinnerItemSelectListener(this, rdServiceHashMap, 4));
        sp_trntype.setOnItemSelectedListener(new FingpayAepsItemSelectedListener(this, 0));
        Tbutton_reset.setOnClickListener(new FingpayAepsActionListener(this, 3));
        sp_kyc_type.setOnItemSelectedListener(new FingpayAepsItemSelectedListener(this, 1));
        layout_capture.setOnClickListener(new FingpayAepsActionListener(this, 4));
        Tbutton_confirm.setOnClickListener(new FingpayAepsActionListener(this, 0));
        btnUpdateDetails.setOnClickListener(new FingpayAepsActionListener(this, 1));
        // Runs last because fetchBankList chooses its API from isAEPS, which is read from the
        // intent above.
        fetchBankList();
    }


    /**
     * Does nothing unless both fine and coarse location are granted; it reads only the last known
     * fix and never requests a new one.
     */
    public final void getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager mLocationManager;
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Criteria crit = new Criteria();
            crit.setAccuracy(Criteria.ACCURACY_COARSE);
            crit.setCostAllowed(false);
            // Passing false to getBestProvider lets it return a disabled provider too;
            // getLastKnownLocation returns null when that provider has no cached fix, which leads
            // to the toast below.
            Location lastLoc = mLocationManager.getLastKnownLocation(mLocationManager.getBestProvider(crit, false));
            if (lastLoc != null) {
                // Coordinates and accuracy are stored as decimal strings, the same form the
                // emptiness checks elsewhere read back.
                AppPrefs.setLatitude("" + lastLoc.getLatitude());
                AppPrefs.setLongitude("" + lastLoc.getLongitude());
                AppPrefs.setAccuracy("" + lastLoc.getAccuracy());
            } else {
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Replaced in onCreate with lists built from the string-array resources; until then they are
     * empty.
     */
    public ArrayList<String> rdServiceTypeList = new ArrayList<String>();
    public ArrayList<String> trnMethodsList = new ArrayList<String>();


    /**
     * Maps a spinner position to the visible fields and TrnCode: 1 cash withdrawal with amount, 2
     * balance inquiry, 0 mini statement, and 3 a full form reset. Any other position only clears
     * the capture.
     */
    public final void setTransactionType(int position) {

        // A capture taken for the previous type is dropped and the done tick hidden, so the user
        // must capture again.
        captureData = "";
        doneImg.setVisibility(View.GONE);
        if (position == CASH_WITHDRAWAL) {
            txnaction.setText("Cash Withdraw");
            cashAmount.setVisibility(View.VISIBLE);
            ip_layout_amount.setVisibility(View.VISIBLE);
            trbankdetails.setVisibility(View.VISIBLE);
            Lbank_list.setVisibility(View.VISIBLE);
            TrnCode = "27";
            // Setting the spinner to its current position keeps it in step when this method is
            // called directly, as onCreate does.
            sp_trntype.setSelection(CASH_WITHDRAWAL);
            captureData = "";
            Lbank_list.requestFocus();
        } else if (position == BALANCE_ENQUIRY) {
            txnaction.setText("Balance Inquiry");
            cashAmount.setVisibility(View.GONE);
            ip_layout_amount.setVisibility(View.GONE);
            trbankdetails.setVisibility(View.VISIBLE);
            Lbank_list.setVisibility(View.VISIBLE);
            TrnCode = "29";
            captureData = "";
            sp_trntype.setSelection(BALANCE_ENQUIRY);
            // The amount is cleared because its field is hidden for this type.
            cashAmount.setText("");
            Lbank_list.requestFocus();
        } else if (position == 0) {
            txnaction.setText("Mini Statement");

            cashAmount.setVisibility(View.GONE);
            ip_layout_amount.setVisibility(View.GONE);
            trbankdetails.setVisibility(View.VISIBLE);
            Lbank_list.setVisibility(View.VISIBLE);
            TrnCode = "28";
            captureData = "";
            sp_trntype.setSelection(0);
            cashAmount.setText("");
        } else if (position == 3) {
            // Position 3 clears the Aadhaar number, mobile number, bank and capture, hides the
            // confirm button and bank row, moves the spinner to cash withdrawal and shows the
            // rejected position in a toast.
            TrnCode = "27";
            cashAmount.setText("");
            sp_trntype.setSelection(CASH_WITHDRAWAL);
            Tbutton_confirm.setVisibility(View.GONE);
            etUIdNo.setText("");
            etMobno.setText("");
            Lbank_list.setText("");
            BankName = "";
            BankId = 0L;
            bankPos = 0;
            captureData = "";
            Toast.makeText(this, "Wrong method type " + position, Toast.LENGTH_LONG).show();
            etMobno.setText("");
            serviceOptionSpinner.setSelection(0);
            ll_bank.setVisibility(View.GONE);
            etUIdNo.requestFocus();
        }

        // For Aadhaar Pay the amount always shows and TrnCode is forced to "19", whatever branch
        // ran above.
        if (!isAEPS) {
            cashAmount.setVisibility(View.VISIBLE);
            ip_layout_amount.setVisibility(View.VISIBLE);
            TrnCode = "19";
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) { //face capture
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        captureData = "";
                        // The face capture app returns its reply in the "response" extra; a
                        // missing extra yields the empty default.
                        captureData = extras.getString("response", "");
                        if (captureData.isEmpty()) {
                            BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                        } else {
                            // parseResponse yields a pair of error code and error text, or null
                            // when the reply cannot be parsed.
                            Pair<?, ?> ret = FontFileCache.parseResponse(captureData);
                            if (ret != null) {
                                String errorCode = (String) ret.first;
                                String errorInfo = (String) ret.second;
                                // Only an error code of "0" counts as success; any other code
                                // shows the returned error text and discards the capture.
                                if ("0".equals(errorCode)) {
                                    if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty()) {
                                        getCurrentLocation();
                                    }
                                    // escapeHtml turns markup characters into entities, so
                                    // "<Resp>" becomes "&lt;Resp&gt;"; captureData keeps this
                                    // escaped form.
                                    captureData = Html.escapeHtml(captureData);
                                    if (!captureData.isEmpty()) {
                                        Tbutton_confirm.setEnabled(true);
                                        doneImg.setVisibility(View.VISIBLE);
                                        BasePage.showErrorDialog(DrawableIds.success, this, "Face Data Captured SuccessFully");
                                    }
                                } else {
                                    captureData = "";
                                    BasePage.showErrorDialog(DrawableIds.error, this, errorInfo);
                                }
                            } else {
                                captureData = "";
                                BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                            }
                        }
                    }
                }
            } else if (requestCode == 7002) { //fingerprint capture
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The fingerprint app returns the PID block under "PID_DATA", read with an
                        // empty default.
                        captureData = extras.getString("PID_DATA", "");
                        if (captureData != null && !captureData.isEmpty()) {
                            // When coordinates are missing and permission is held, the location
                            // is refreshed before the capture is checked.
                            if ((AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty()) && BasePage.hasPermissions(this, permissions2)) {
                                getCurrentLocation();
                            }
                                // This text check runs before parsing, so a not-ready reply gets
                                // its own message instead of a parse result.
                                if (captureData.contains("device not ready")) {
                                    BasePage.showErrorDialog(DrawableIds.error, this, "Device not Ready,Please Click On Customer Finger Print Capture");
                                    captureData = "";
                                } else {
                                    //check for error in data
                                    Pair<?, ?> ret = AvenueDataModel.parsePidData(captureData);
                                    if (ret != null) {
                                        String errorCode = (String) ret.first;
                                        String errorInfo = (String) ret.second;
                                        if ("0".equals(errorCode)) {
                                            captureData = Html.escapeHtml(captureData);
                                            if (!captureData.isEmpty()) {
                                                Tbutton_confirm.setEnabled(true);
                                                doneImg.setVisibility(View.VISIBLE);
                                                BasePage.showErrorDialog(DrawableIds.success, this, "Fingerprint Data Captured SuccessFully");
                                            }
                                        } else {
                                            captureData = "";
                                            BasePage.showErrorDialog(DrawableIds.error, this, errorInfo);
                                        }
                                    } else {
                                        captureData = "";
                                        BasePage.showErrorDialog(DrawableIds.error, this, "Failed to parse XML Data");
                                    }
                                }
                        } else {
                            BasePage.showErrorDialog(DrawableIds.error, this, "Empty data capture , please try again");
                            captureData = "";
                        }
                    }
                }
            } else if (requestCode == 7003) { //RD service discovery
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        // DEVICE_INFO is used below for the additional_info block; RD_SERVICE_INFO
                        // carries the service status checked for NOTREADY.
                        String deviceInfo = b.getString("DEVICE_INFO", "");
                        String rdService = b.getString("RD_SERVICE_INFO", "");
                        Log.i("", "onRDServiceInfoResponse: Device Info: \nDevice = " + deviceInfo + "\nRDService = " + rdService);
                        // A NOTREADY status stops here with the rdservicestatus message, and no
                        // capture is started.
                        if (rdService != null && rdService.contains("NOTREADY")) {
                            String rdservicestatus = this.getString(StringIds.rdservicestatus);
                            BasePage.showErrorDialog(DrawableIds.error, this, rdservicestatus);
                        } else {
                            // Reads the same key as rdService above; an empty value shows the
                            // rdservicestatusother message instead of starting capture.
                            String rdinfo = b.getString("RD_SERVICE_INFO", "");
                            if (rdinfo != null && !rdinfo.isEmpty()) {
                                try {
                                    boolean flag = AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty();
                                    if (flag && BasePage.hasPermissions(this, permissions2)) {
                                        getCurrentLocation();
                                    }
                                    // The standard RD service capture action, limited to the
                                    // package chosen in the RD service spinner.
                                    Intent i = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    i.setPackage(rdServicePackage);
                                    // The list of matching activities is not used; the chooser
                                    // below handles resolution.
                                    getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
                                    String feededAInfo = "";
                                    try {
                                        String outerString = b.getString("DEVICE_INFO", "");
                                        if (outerString.contains("<additional_info>")) {
                                            feededAInfo = outerString;
                                            // 17 is the length of "<additional_info>", so the cut
                                            // starts just after the opening tag, and the next line
                                            // keeps text up to the closing tag. If the closing tag
                                            // is missing, that substring throws, the exception is
                                            // logged, and feededAInfo keeps everything after the
                                            // opening tag.
                                            feededAInfo = feededAInfo.substring(feededAInfo.indexOf("<additional_info>") + 17);
                                            feededAInfo = feededAInfo.substring(0, feededAInfo.indexOf("</additional_info>"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Capture options sent to the RD service, with a 10000
                                    // timeout; the extracted additional_info text goes inside
                                    // CustOpts unchanged, or CustOpts stays empty when none was
                                    // found.
                                    String pidOp = "<PidOptions ver=\"1.0\"><Opts " +
                                            "fCount=\"1\" " +
                                            "fType=\"2\" " +
                                            "iCount=\"0\" " +
                                            "pCount=\"0\" " +
                                            "format=\"0\" " +
                                            "pidVer=\"2.0\" " +
                                            "timeout=\"10000\" " +
                                            "otp=\"\" " +
                                            "wadh=\"\" " +
                                            "posh=\"UNKNOWN\" " +
                                            "env=\"P\"" +
                                            "/><CustOpts>" + feededAInfo + "</CustOpts></PidOptions>";
                                    i.putExtra("PID_OPTIONS", pidOp);
                                    Intent chooser = Intent.createChooser(i, "Select app for fingerprint capture");
                                    // Launching under 7002 sends the capture result to the
                                    // fingerprint branch above.
                                    startActivityForResult(chooser, 7002);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                String rdservicestatus = this.getString(StringIds.rdservicestatusother);
                                BasePage.showErrorDialog(DrawableIds.error, this, rdservicestatus);
                            }
                        }

                    } else {
                        Toast.makeText(this, "b null ", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            // Cancelled or failed results land here; any other request code gets the generic
            // message.
            switch (requestCode) {
                case 100:
                    BasePage.showErrorDialog(DrawableIds.error, this, "Failed to capture face , please try again");
                    break;
                case 7002:
                    BasePage.showErrorDialog(DrawableIds.error, this, "CU Fingerprint capture failed! , please try again");
                    break;
                case 7003:
                    BasePage.showErrorDialog(DrawableIds.error, this, "CU Service Discovery Failed! , please try again");
                    break;
                default:
                    BasePage.showErrorDialog(DrawableIds.error, this, "Something went wrong! , please try again");
            }
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Rechecks permissions2 rather than reading grantResults or requestCode, so any permission
        // result fetches the location once both are held.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (BasePage.hasPermissions(this, permissions2)) {
            getCurrentLocation();
        }
    }

    /**
     * Builds the receipt page in a WebView that is never added to a layout and hands it to
     * FingpayAepsPrintWebViewClient with code 0. A progress dialog is shown first. CustomerCare
     * and htmlTxt are inserted into the markup as they are, without escaping.
     */
    public final void showReceipt(Context context, String htmlTxt, String CustomerCare) {
        BasePage.showProgressDialog(context);
        WebView mWebview = new WebView(context);
        mWebview.setWebViewClient(new FingpayAepsPrintWebViewClient(this, context, 0));
        // The asset base URL lets the logo image referenced in the markup load from the app's
        // assets folder.
        mWebview.loadDataWithBaseURL("file:///android_asset/", "<!DOCTYPE html><html xmlns=http://www.w3.org/1999/xhtml><head><title>" +
                        "</title><style type=text/css media=print>@page { size: auto; margin: 0mm; }html { background-color: #FFFFFF; margin: 0px; }tr { border-bottom: 1px solid black; border-collapse: collapse; }table { font-family: arial, sans-serif; border-collapse: collapse; width: 100%; }td, th { border: 1px solid #dddddd; text-align: left; padding: 8px; }tr:nth-child(even) { background-color: #dddddd; }</style></head><body onload=gotoHtml()><table style=width: 500px; margin: 0px  auto auto auto; border: none; height: 100px;>" +
                        "<tr><td class=auto-style2 style=text-align:center;>" +
                        "<img alt=logo longdesc=logo comp src=file:///android_asset/images/icon.png style=width:100px; height:100px; /></td></tr><tr><td class=auto-style2 style=text-align:center;>" +
                        "<h5 class=auto-style4 style=text-align:center;>Customer Care : " + CustomerCare +
                        "</h5><div style=height: 15px; width:100%;><h4 class=auto-style4 style=text-align:center;><b><font color=blue><i>PAYMENT RECEIPT" +
                        "</i></font></b></h4></div></td></tr><tr><td>" + htmlTxt + "</td></tr></table></body></html>", "text/HTML", "UTF-8",
                null);
    }


    @SuppressLint("DefaultLocale")
    public final void selectBankByName(String BankName) {
        if (bankModelList != null && !bankModelList.isEmpty()) {
            captureData = "";
            doneImg.setVisibility(View.GONE);
            new AepsBank();
            for (int i = 0; i < bankModelList.size(); i++) {
                AepsBank bank = bankModelList.get(i);
                String bankName = bank.getBankName();
                if (bankName.toUpperCase().contains(BankName.toUpperCase()) || bankName.equalsIgnoreCase(BankName)) {
                    Lbank_list.setText(bankName);
                    txnbank.setText(bankName);
                    // The id is converted to text and parsed back as a long, so an id whose text
                    // is not a whole number throws NumberFormatException.
                    BankId = Long.parseLong(String.valueOf(bank.getBankId()));
                    // Stores the search text passed in, not the full name from the list that was
                    // written into the fields above.
                    this.BankName = BankName;
                    txnbank.setText(bankName);
                    break;
                }
            }
        } else {
            // With no banks loaded yet, it starts a new fetch and tells the user the selection
            // failed; the bank is not selected, even after the fetch finishes.
            fetchBankList();
            Toast.makeText(FNPAeps.this, "Failed to add Bank", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a SOAP request for the bank list, choosing the AEPS or Aadhaar Pay API and op code
     * from isAEPS. The reply goes to ResponseDispatcher with code 17, and a progress dialog is
     * shown while it is pending.
     */
    public final void fetchBankList() {
        BasePage.showProgressDialog(this);
        String Api, opCode;
        if (isAEPS) {
            Api = "FingPay_AEPSGetBankList";
            opCode = "FAGBL";
        } else {
            Api = "FingPay_AadhaarPayGetBankList";
            opCode = "FAPGBL";
        }
        // The request body carries the op code with the stored mobile number and SMS password,
        // trimmed, and is wrapped in a SOAP envelope for the chosen API.
        String requestString = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>" + opCode + "</REQTYPE><MOBILENO>"
                + AppPrefs.getMobno().trim()
                + "</MOBILENO><SMSPWD>"
                + AppPrefs.getSmsPwd().trim() + "</SMSPWD>"
                + "</MRREQ>", Api);
        // Sent as application/soap+xml at high priority; the response body is read as a string.
        RequestHelper.withEnvelope(requestString,
                AndroidNetworking.post("https://api.payments.example/mRechargeWSA/OtherService.asmx")
                        .setContentType("application/soap+xml"), Api)
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new ResponseDispatcher(this, 17));
    }


}
