/*
 * Runs the add-beneficiary screen. onCreate binds the form and picks checkbox or button
 * verification. It fills the bank autocomplete from the local DMRCMNBank table and falls back to
 * fetchBankList when the table yields nothing, then gives each control an
 * AddRecipientClickListener code. fetchBankList, verifyBeneficiary and generateOtp each build an
 * XML body with escaped text fields, wrap it in a SOAP envelope, post it to AppService.asmx and
 * hand the reply to a separate handler. verifyBeneficiary and generateOtp read prefs, which
 * onCreate creates, so they must not run before it.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.AdapterLib.TypedListAdapter;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LibViewIds;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.norvalia.customView.SmartInputField;
import com.norvalia.kmpautotextview.KMPAutoComplTextView;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.ApiResponseHandler;
import com.elreto.ResponseCallback;
import com.solritra.dmrcmnmoneytransfer.Beans.RecipientOption;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class DMRCMNAddRecipient extends DMRCMNBasePage {

    public static final int MODE_DEFAULT = 0;

    public final String TAG = "DMRCMNAddRecipient";

    // ── UI ──────────────────────────────────────────────────────────────────
    public KMPAutoComplTextView autoCompleteBank;
    public SmartInputField      accNo, ifsc, recepientName, mobileNo;
    public Dialog        oldBeneficiaryDialog;
    public Button        verifyBtn, submitbtn, oldBeneficiaryBtn;

    public TextView      verifyChargeText, resendOtpText, updateBankText;
    public CheckBox      verifyCheckBox;
    public View otpDialogView;
    public com.airbnb.lottie.network.ResponseCallbacks otpDialog;

    // ── Data ────────────────────────────────────────────────────────────────
    public ArrayList<RecipientOption> bankList;
    public ArrayList<String>          bankNames;
    public ArrayList OldBenificiaryList;

    /**
     * Sent as BKID by verifyBeneficiary; if nothing sets it first, 0 is sent.
     */
    public int bankId;
    public String lastAccountNo = "", lastIfsc = "";
    public final String emptyValue = "";
    public String strMN;

    // ── Preferences ─────────────────────────────────────────────────────────
    public SenderPreferences prefs;

    // ── Verify / Biometric ──────────────────────────────────────────────────
    public View  verifyDialogView;
    public TextView  kycSubmitView;
    public SmartInputField kycOtpField;
    public com.airbnb.lottie.network.ResponseCallbacks verifyBottomDialog;

    // ── OTP ─────────────────────────────────────────────────────────────────
    public SmartInputField txtOTP;

    public String acno, ifscCode, recName, mobNo;

    /**
     * Builds a fresh Dialog on every call and stores it in oldBeneficiaryDialog, replacing any
     * earlier one. requestWindowFeature has to run before setContentView, because Android rejects
     * feature requests once content is set. The layout's submit button and account field are
     * hidden, so the dialog only lists the given beneficiaries.
     */
    public static void showOldBeneficiaryDialog(DMRCMNAddRecipient activity, ArrayList beneficiaries) {
        int theme = StyleIds.DialogSlideAnim;
        (activity.oldBeneficiaryDialog = new Dialog(activity, theme)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.oldBeneficiaryDialog.setContentView(LayoutIds.dmrcmn_oldbenlist);
        activity.oldBeneficiaryDialog.setCancelable(true);
        RecyclerView benList = activity.oldBeneficiaryDialog.findViewById(ViewIds.benlist_lv);
        Button submitBtn = activity.oldBeneficiaryDialog.findViewById(ViewIds.btnSubmit);
        SmartInputField acnoText = activity.oldBeneficiaryDialog.findViewById(ViewIds.acno);
        int itemLayout = LayoutIds.oldbeneficiary_list;
        // The items, row layout and context are set on the adapter before setAdapter, so the list
        // has them when rows are first bound.
        TypedListAdapter adapter = new TypedListAdapter(1);
        adapter.items = beneficiaries;
        adapter.layoutRes = itemLayout;
        adapter.context = activity;
        benList.setLayoutManager(new LinearLayoutManager(activity));
        benList.setItemAnimator(new DefaultItemAnimator());
        benList.setAdapter(adapter);
        submitBtn.setVisibility(View.GONE);
        acnoText.setVisibility(View.GONE);
        activity.oldBeneficiaryDialog.show();
    }

    /**
     * When there is no network it does nothing and shows no message. Otherwise it shows the
     * progress dialog and posts a DMRGBL request with the escaped stored mobile number and SMS
     * password. The SOAP operation name and the request tag are both DMRCMN_GetBankList.
     */
    public final void fetchBankList() {
        com.cashfree.pg.cf_analytics.database.AppStoreDbHelper dbHelper = new com.cashfree.pg.cf_analytics.database.AppStoreDbHelper(this);
        if (BasePage.isNetworkConnected(this)) {
            BasePage.showProgressDialog(this);
            androidx.navigation.RequestHelper.withEnvelope(
                    BasePage.buildSoapEnvelope(
                            "<MRREQ><REQTYPE>DMRGBL</REQTYPE><MOBILENO>"
                                    + escapeXml(AppPrefs.getMobno()) + "</MOBILENO><SMSPWD>"
                                    + escapeXml(AppPrefs.getSmsPwd()) + "</SMSPWD></MRREQ>",
                            "DMRCMN_GetBankList"
                    ),
                    androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx", "application/soap+xml"),
                    "DMRCMN_GetBankList"
            ).setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new com.google.android.play.core.integrity.k(this, dbHelper, 21, false));
        }
    }

    /**
     * Inflates a new verify view on every call and replaces verifyDialogView, kycOtpField and
     * kycSubmitView with the new widgets; the resend text gets listener code 0 and the submit text
     * code 1.
     */
    public final void showBiometricDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        verifyDialogView = inflater.inflate(LayoutIds.dmrcmn_biometric_dialog, null);
        TextView resendOtp = verifyDialogView.findViewById(ViewIds.tv_resend_otp);
        kycOtpField = verifyDialogView.findViewById(ViewIds.et_otp);
        kycSubmitView = verifyDialogView.findViewById(ViewIds.tv_kyc_submit);
        resendOtp.setOnClickListener(new AddRecipientClickListener(this, 0));
        kycSubmitView.setOnClickListener(new AddRecipientClickListener(this, 1));
        com.github.javiersantos.bottomdialogs.a builder = new com.github.javiersantos.bottomdialogs.a(this);
        builder.e = "Verify";
        int icon = DrawableIds.icon;
        Resources resources = getResources();
        builder.d = resources.getDrawable(icon, null);
        builder.g = true;
        builder.f = verifyDialogView;
        verifyBottomDialog = new com.airbnb.lottie.network.ResponseCallbacks(builder);
        Dialog dialog = builder.c;
        if (dialog != null) {
            dialog.show();
        }
    }

    // ========================================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls below, which would otherwise
        // return null.
        setContentView(LayoutIds.dmrcmnbp_addrecepients);
        LocationPermissionActivity.registerBackPressHandler(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
        LinearLayout ll_tb = findViewById(LibViewIds.ll_default_tool);
        TextView tv_title = findViewById(LibViewIds.hometitle);
        ImageView ivback = findViewById(LibViewIds.back);
        tv_title.setText("Add Beneficiary");
        ll_tb.setVisibility(View.GONE);
        ivback.setOnClickListener(new AddRecipientClickListener(this, 2));
        autoCompleteBank = findViewById(ViewIds.autoCompleteBank);
        autoCompleteBank.requestFocus();
        accNo = findViewById(ViewIds.acno);
        ifsc  = findViewById(ViewIds.ifsc);
        recepientName = findViewById(ViewIds.rec_name);
        mobileNo  = findViewById(ViewIds.rec_mobno);
        verifyBtn = findViewById(ViewIds.btnVerify);
        submitbtn = findViewById(ViewIds.btnSubmit);
        oldBeneficiaryBtn = findViewById(ViewIds.btnoldbeneficiary);
        verifyChargeText  = findViewById(ViewIds.txt_verifycharge);
        updateBankText    = findViewById(ViewIds.updateBank);
        verifyCheckBox    = findViewById(ViewIds.cb_verify);

        // ── Verify strategy ─────────────────────────────────────────────────
        if (AppState.emptyString.equals("13")) {
            verifyCheckBox.setVisibility(View.VISIBLE);
            verifyBtn.setVisibility(View.GONE);
        } else {
            verifyCheckBox.setVisibility(View.GONE);
            verifyBtn.setVisibility(View.VISIBLE);
        }

        bankList  = new ArrayList<>();
        new BasePage();
        bankNames = new ArrayList<>();
        prefs = new SenderPreferences(this);
        // With no stored charge the label ends in "Rs. " with nothing after it, because the
        // preference default is an empty string.
        verifyChargeText.setText("A/C Verify Charge Rs. " + prefs.prefs.getString(SenderPreferences.VERIFY_CHARGE_KEY, ""));

        // ── Load bank list from local DB, else fetch it from the server ──────
        try (SQLiteOpenHelper dbHelper = new com.cashfree.pg.cf_analytics.database.AppStoreDbHelper(this)) {
            // The recipient mobile field starts with the stored sender number, or empty when none
            // is stored.
            mobileNo.setText(prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, ""));
            String[] columns = {"BankID", "BankName", "IFSCStatus", "ACC_VER"};
            String sortOrder = "BankID ASC";
            Cursor cursor = null;
            // A failing query is only printed; cursor then stays null and the code below fetches
            // from the server as if the table were empty.
            try {
                cursor = dbHelper.getReadableDatabase().query(
                        "DMRCMNBank",
                        columns,
                        null, null, null, null,
                        sortOrder
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty table or a failed query both trigger the server fetch, and in that case the
            // autocomplete is not filled here.
            if (cursor == null || cursor.getCount() <= 0) {
                fetchBankList();
            } else {
                // Each column index is looked up by name, so the names here must match the column
                // array passed to the query.
                if (cursor.moveToFirst()) {
                    do {
                        RecipientOption bankInfo = new RecipientOption();
                        bankInfo.setBankId(cursor.getInt(cursor.getColumnIndex("BankID")));
                        bankInfo.setBankName(cursor.getString(cursor.getColumnIndex("BankName")));
                        bankInfo.setIfsc(cursor.getString(cursor.getColumnIndex("IFSCStatus")));
                        bankInfo.setAccVer(cursor.getInt(cursor.getColumnIndex("ACC_VER")));
                        bankList.add(bankInfo);
                        bankNames.add(cursor.getString(cursor.getColumnIndex("BankName")));
                    } while (cursor.moveToNext());
                }
                // The autocomplete receives the full name list once, after every row has been
                // read.
                autoCompleteBank.setDatas(bankNames);
            }
            if (cursor != null) cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        autoCompleteBank.setOnPopupItemClickListener(new ResponseCallback(this, 25));

        // ── OTP Bottom Dialog ───────────────────────────────────────────────
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The OTP dialog view is inflated once and kept; its cancel, submit and resend
            // controls get listener codes 3, 4 and 5. If this block throws, an error dialog is
            // shown and any of txtOTP and resendOtpText not yet assigned stay null.
            otpDialogView = inflater.inflate(LayoutIds.dmrcmn_otp_custom_layout, null);
            Button cancelBtn  = otpDialogView.findViewById(ViewIds.bottomDialog_cancel);
            Button submitBtn = otpDialogView.findViewById(ViewIds.bottomDialog_submit);
            txtOTP = otpDialogView.findViewById(ViewIds.benOTP);
            resendOtpText = otpDialogView.findViewById(ViewIds.resendOTPTxt);
            cancelBtn.setOnClickListener(new AddRecipientClickListener(this, 3));
            submitBtn.setOnClickListener(new AddRecipientClickListener(this, 4));
            resendOtpText.setOnClickListener(new AddRecipientClickListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(this, getResources().getString(StringIds.common_error));
        }

        // ── Button Listeners ────────────────────────────────────────────────
        updateBankText.setOnClickListener(new AddRecipientClickListener(this, 6));
        oldBeneficiaryBtn.setOnClickListener(new AddRecipientClickListener(this, 7));
        verifyBtn.setOnClickListener(new AddRecipientClickListener(this, 8));
        submitbtn.setOnClickListener(new AddRecipientClickListener(this, 9));
    }

    /**
     * Returns without sending and without a message when offline. Inside, accNo and ifsc are the
     * String parameters; they shadow the input-field members of the same names, so this.accNo is
     * needed to reach the field.
     */
    public final void verifyBeneficiary(int kycType, String bankName, String accNo, String ifsc,
                                   String otpref, String strpid, String otp) {
        try {
            if (BasePage.isNetworkConnected(this)) {
                BasePage.showProgressDialog(this);
                String strmobile = AppPrefs.getMobno();
                String strpass   = AppPrefs.getSmsPwd();
                String strCN     = prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "");

                // TMOD is always APP. Example: kycType 1 and bankId 5 give <BKID>5</BKID> and
                // <KYCTYPE>1</KYCTYPE> in the body.
                String reqB = "<MRREQ>"
                        + "<REQTYPE>DMRVB</REQTYPE>"
                        + "<MOBILENO>" + escapeXml(strmobile) + "</MOBILENO>"
                        + "<SMSPWD>"   + escapeXml(strpass)   + "</SMSPWD>"
                        + "<CM>"       + escapeXml(strCN)     + "</CM>"
                        + "<BN>"       + escapeXml(bankName)  + "</BN>"
                        + "<BKID>"     + bankId    + "</BKID>"
                        + "<ACNO>"     + escapeXml(accNo)     + "</ACNO>"
                        + "<IFSC>"     + escapeXml(ifsc)      + "</IFSC>"
                        + "<SPTP>"     + AppState.emptyString + "</SPTP>"
                        + "<TMOD>APP</TMOD>"
                        + "<LT>"       + AppPrefs.getLatitude()  + "</LT>"
                        + "<LG>"       + AppPrefs.getLongitude() + "</LG>"
                        + "<GAC>"      + AppPrefs.getAccuracy()  + "</GAC>"
                        + "<PID>"      + strpid   + "</PID>"
                        + "<OTPREF>"   + otpref   + "</OTPREF>"
                        + "<OTP>"      + escapeXml(otp)      + "</OTP>"
                        + "<KYCTYPE>"  + kycType  + "</KYCTYPE>"
                        + "<BNKPP>"    + DMRCMNBMTSend.bankPartnerCode + "</BNKPP>"
                        + "</MRREQ>";

                String req10    = BasePage.buildSoapEnvelope(reqB, "DMRCMN_VerifyBeneficiary");
                // Unlike generateOtp, this call gets its own OkHttp client with three-minute
                // connect, read and write timeouts and RequestInterceptor in front.
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                TimeUnit unit = TimeUnit.MINUTES;
                builder.connectTimeout(3L, unit);
                builder.addInterceptor(new RequestInterceptor(this, 0));
                builder.readTimeout(3L, unit);
                builder.writeTimeout(3L, unit);
                OkHttpClient okHttpClient = new OkHttpClient(builder);
                AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("AppService.asmx"))
                        .setContentType("application/soap+xml")
                        .addByteBody(req10.getBytes())
                        .setTag("DMRCMN_VerifyBeneficiary")
                        .setOkHttpClient(okHttpClient)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new ApiResponseHandler(this, 24));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Generate OTP ────────────────────────────────────────────────────────
    public final void generateOtp(boolean isResend) {
        // Unlike fetchBankList and verifyBeneficiary, there is no network check, so the progress
        // dialog is shown and the post is attempted even offline.
        try {
            BasePage.showProgressDialog(this);
            String strmobile = AppPrefs.getMobno().trim();
            String strpass   = AppPrefs.getSmsPwd().trim();
            // The mobile number, password and customer number are trimmed before escaping, so
            // spaces around stored values are not sent.
            String strCN     = prefs.prefs.getString(SenderPreferences.SENDER_MOB_NO_KEY, "").trim();

            String reqB = "<MRREQ>"
                    + "<REQTYPE>DMRGO</REQTYPE>"
                    + "<MOBILENO>"   + escapeXml(strmobile) + "</MOBILENO>"
                    + "<SMSPWD>"     + escapeXml(strpass)   + "</SMSPWD>"
                    + "<CUSTOMERNO>" + escapeXml(strCN)     + "</CUSTOMERNO>"
                    + "<LT>"         + AppPrefs.getLatitude()  + "</LT>"
                    + "<LG>"         + AppPrefs.getLongitude() + "</LG>"
                    + "<GAC>"        + AppPrefs.getAccuracy()  + "</GAC>"
                    + "<SPTP>"       + AppState.emptyString    + "</SPTP>"
                    + "<BNKPP>"      + DMRCMNBMTSend.bankPartnerCode + "</BNKPP>"
                    + "</MRREQ>";

            String req10 = BasePage.buildSoapEnvelope(reqB, "DMRCMN_GenerateOTP");
            // No OkHttp client is set on this request, so the interceptor and timeouts built in
            // verifyBeneficiary are not added. isResend is not read here and is only passed to the
            // response callback.
            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("AppService.asmx"))
                    .setContentType("application/soap+xml")
                    .addByteBody(req10.getBytes())
                    .setTag("DMRCMN_GenerateOTP")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new androidx.core.text.f(this, isResend, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * & is replaced first to avoid double escaping. null becomes "null". Example: "O'Neil" becomes
     * "O&apos;Neil".
     */
    private static String escapeXml(String value) {
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
