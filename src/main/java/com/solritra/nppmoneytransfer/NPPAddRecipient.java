/*
 * Runs the screen for adding an NPP beneficiary. onCreate wires the form and fills the sender
 * mobile and the verify charge from SenderPrefs. It loads the bank autocomplete from the local
 * NPPBank table and falls back to loadBankList when no rows are found. Clicks go to
 * RecipientClickListener objects, each built with this activity and its own integer code. The two
 * network calls, loadBankList and generateOtp, wrap an XML request in a SOAP envelope, post it to
 * DMRService.asmx and hand the string response to a callback built with this activity. The dialog
 * builders store their dialogs and input views in public fields, so code holding the activity can
 * read them after the dialog is shown.
 */
package com.solritra.nppmoneytransfer;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AdapterLib.TypedListAdapter;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ViewIds;
import com.norvalia.customView.SmartInputField;
import com.norvalia.kmpautotextview.KMPAutoComplTextView;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solritra.nppmoneytransfer.Beans.BankBean;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

public class NPPAddRecipient extends NPPBasePage {
    public final String tag = "NPPAddRecipient";

    public Dialog oldBeneficiaryDialog, kycDialog;
    public ArrayList beneficiaryList;
    public ArrayList oldBeneficiaries;

    public Button submitButton, oldBeneficiaryButton;
    public Button verifyButton;

    public TextView kycSubmitButton, resendOtpText;
    public SmartInputField accountNumberInput;
    public SmartInputField mobileInput;
    public SmartInputField recipientNameInput;
    public SmartInputField ifscInput;
    public SmartInputField benOtpInput;
    public SmartInputField otpInput;
    public KMPAutoComplTextView bankAutoComplete;
    public TextView updateBankText, verifyChargeText;

    public int selectedBank;
    public String recipientMobile = "", recipientAccount = "";
    public String recipientIfsc = "";
    public String recipientName = "";
    public String bankCode = "", bankName = "";
    public String beneficiaryId = "";
    /**
     * banks and bankNames are filled together in one loop, so index i of bankNames is the bankName
     * of banks.get(i).
     */
    public ArrayList<BankBean> banks;
    public ArrayList bankNames;
    public SenderPrefs prefs;
    public BottomSheetDialog otpSheet;
    public static final int defaultCode = 0;
    public String lastOtp;
    // OTP typed in the KYC dialog and the OTP reference sent with it (NPP_VerifyBeneficiary).
    public String rOtp, refNo = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.npp_addrecepients);
        LocationPermissionActivity.registerBackPressHandler(this);
        ActionBar myActionBar = getSupportActionBar();
        // The action bar is hidden because the layout supplies its own title bar, hometitle, with
        // a back button.
        if (myActionBar != null)
            myActionBar.hide();

        LinearLayout llDefaultTool = findViewById(ViewIds.ll_default_tool);
        TextView hometitle = findViewById(ViewIds.hometitle);
        ImageView back = findViewById(ViewIds.back);

        hometitle.setText("Add Beneficiary");
        llDefaultTool.setVisibility(View.GONE);
        back.setOnClickListener(new RecipientClickListener(this, 5));

        bankAutoComplete = findViewById(IdRes.autoCompleteBank);
        // Focus starts on the bank field, since the bank is picked first from the autocomplete.
        bankAutoComplete.requestFocus();
        accountNumberInput = findViewById(IdRes.acno);
        ifscInput = findViewById(IdRes.ifsc);
        recipientNameInput = findViewById(IdRes.rec_name);
        mobileInput = findViewById(IdRes.rec_mobno);
        verifyButton = findViewById(IdRes.btnVerify);

        submitButton = findViewById(IdRes.btnSubmit);
        verifyChargeText = findViewById(IdRes.txt_verifycharge);
        updateBankText = findViewById(IdRes.updateBank);
        oldBeneficiaryButton = findViewById(IdRes.btnoldbeneficiary);
        banks = new ArrayList<BankBean>();
        BasePage basePage = new BasePage();
        beneficiaryList = new ArrayList();

        bankNames = new ArrayList();
        prefs = new SenderPrefs(this);
        // The charge is shown exactly as stored in preferences; if the key is missing, nothing
        // follows the Rs. prefix.
        verifyChargeText.setText("A/c Verify Charge Rs. " + prefs.prefs.getString(SenderPrefs.verifyChargeKey, ""));

        // The helper is closed in the finally block whether the query succeeds, finds nothing or
        // throws.
        SQLiteOpenHelper myDbHelper = new com.cashfree.pg.cf_analytics.database.AppStoreDbHelper(this);
        mobileInput.setText(prefs.prefs.getString(SenderPrefs.senderMobNoKey, ""));
        try {

            // Rows come back sorted by BankID ascending, so the autocomplete lists banks in id
            // order rather than by name.
            String[] columns = new String[]{"BankID", "BankName", "IFSCStatus", "ACC_VER"};
            Cursor cur = null;
            // If opening or querying the database throws, the error is only printed and cur stays
            // null, so the branch below fetches the list from the network.
            try {
                SQLiteDatabase db = myDbHelper.getReadableDatabase();
                cur = db.query("NPPBank", columns, null, null, null, null, "BankID ASC");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (cur != null && cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    do {
                        BankBean bankBean = new BankBean();
                        // Columns are looked up by name on each row, so the order in the columns
                        // array does not affect which value goes into which field.
                        bankBean.bankId = cur.getInt(cur.getColumnIndex("BankID"));
                        bankBean.bankName = cur.getString(cur.getColumnIndex("BankName"));
                        bankBean.ifscStatus = cur.getString(cur.getColumnIndex("IFSCStatus"));
                        bankBean.accVerify = cur.getInt(cur.getColumnIndex("ACC_VER"));
                        banks.add(bankBean);
                        bankNames.add(cur.getString(cur.getColumnIndex("BankName")));

                    } while (cur.moveToNext());
                }
                // The autocomplete gets the full name list only after every row has been read.
                bankAutoComplete.setDatas(bankNames);
            } else {
                // No cached banks, fetch the list from the server
                loadBankList();
            }
            cur.close();

        } catch (Exception ex) {
            // An exception while reading rows is only logged, and banks and bankNames keep the
            // rows read before it.
            ex.printStackTrace();
        } finally {
            myDbHelper.close();
        }

        // Picking a suggestion is handled by RecipientLookupListener, which receives this activity
        // to work with banks and the form fields.
        bankAutoComplete.setOnPopupItemClickListener(new RecipientLookupListener(this));
        updateBankText.setOnClickListener(new RecipientClickListener(this, 6));
        verifyButton.setOnClickListener(new RecipientClickListener(this, 7));

        oldBeneficiaryButton.setOnClickListener(new RecipientClickListener(this, 8));

        submitButton.setOnClickListener(new RecipientClickListener(this, 9));

    }

    /**
     * Nothing happens without a network connection, including no message to the user. When
     * connected, a progress dialog is shown and the response goes to a callback built with this
     * activity and a fresh database helper.
     */
    public final void loadBankList() {
        com.cashfree.pg.cf_analytics.database.AppStoreDbHelper myDbHelper = new com.cashfree.pg.cf_analytics.database.AppStoreDbHelper(this);
        if (BasePage.isNetworkConnected(this)) {
            BasePage.showProgressDialog(this);

            // The request body comes from buildBasicRequest with the type NGBL, and the method
            // name NPP_GetBankList is also used below as the request tag.
            String LoginStr = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildBasicRequest("NGBL"), "NPP_GetBankList");
            // The envelope is posted as raw bytes with the soap+xml content type. getBytes uses
            // the platform default charset, which is UTF-8 on Android.
            AndroidNetworking.post(AppSettings.baseUrl + "DMRService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(LoginStr.getBytes())
                    .setTag("NPP_GetBankList")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new com.google.android.play.core.integrity.k(this, myDbHelper, 28, false));
        }
    }


    /**
     * Static, with the activity passed in, so it can be called from outside an instance method.
     * The dialog is kept in oldBeneficiaryDialog, where other code can reach it to dismiss it.
     */
    public static void showOldBeneficiaryDialog(NPPAddRecipient nppAddRecipient, ArrayList beneficiaryList) {
        nppAddRecipient.oldBeneficiaryDialog = new Dialog(nppAddRecipient, StyleRes.DialogSlideAnim);
        nppAddRecipient.oldBeneficiaryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nppAddRecipient.oldBeneficiaryDialog.setContentView(LayoutRes.oldbenlist);
        nppAddRecipient.oldBeneficiaryDialog.setCancelable(true);
        RecyclerView benList = nppAddRecipient.oldBeneficiaryDialog.findViewById(IdRes.benlist_lv);
        Button btnSubmit = nppAddRecipient.oldBeneficiaryDialog.findViewById(IdRes.btnSubmit);
        SmartInputField acno = nppAddRecipient.oldBeneficiaryDialog.findViewById(IdRes.acno);

        int layoutId = LayoutRes.oldbeneficiary_list;
        // The dialog's list shows beneficiaryList with each row inflated from oldbeneficiary_list.
        TypedListAdapter adapter = new TypedListAdapter(2);
        adapter.items = beneficiaryList;
        adapter.layoutRes = layoutId;
        adapter.context = nppAddRecipient;

        benList.setLayoutManager(new LinearLayoutManager(nppAddRecipient));
        benList.setItemAnimator(new DefaultItemAnimator());
        benList.setAdapter(adapter);
        // The dialog layout also has a submit button and an account field, which are hidden here
        // so the dialog shows only the list.
        btnSubmit.setVisibility(View.GONE);
        acno.setVisibility(View.GONE);
        nppAddRecipient.oldBeneficiaryDialog.show();
    }

    /**
     * ot is not used in the request. It is only passed on to the response callback.
     */
    public final void generateOtp(boolean ot) {
        String MobileNo;
        try {
            if (BasePage.isNetworkConnected(this)) {
                BasePage.showProgressDialog(this);

                // The agent mobile and password are trimmed, but latitude, longitude and accuracy
                // go into the request as stored.
                MobileNo = AppPrefs.getMobno().trim();
                String PinNo = AppPrefs.getSmsPwd().trim();
                String latitude= AppPrefs.getLatitude();
                String longitude = AppPrefs.getLongitude();
                String accuracy= AppPrefs.getAccuracy();
                // CUSTOMERNO is the sender mobile kept in SenderPrefs, the same value put into
                // mobileInput in onCreate, and BNKPP is always sent empty.
                String body = "<MRREQ>" +
                        "<REQTYPE>NGO</REQTYPE>" +
                        "<MOBILENO>" + MobileNo + "</MOBILENO>" +
                        "<SMSPWD>" + PinNo + "</SMSPWD>" +
                        "<CUSTOMERNO>" + prefs.prefs.getString(SenderPrefs.senderMobNoKey,"") + "</CUSTOMERNO>" +
                        "<LT>" + latitude + "</LT>" +
                        "<LG>" + longitude + "</LG>" +
                        "<GAC>" + accuracy + "</GAC>" +
                        "<BNKPP></BNKPP></MRREQ>";

                String LoginStr = BasePage.buildSoapEnvelope(body, "NPP_GenerateOTP");
                AndroidNetworking.post(AppSettings.baseUrl.concat("DMRService.asmx"))
                        .setContentType("application/soap+xml")
                        .addByteBody(LoginStr.getBytes())
                        .setTag("NPP_GenerateOTP")
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new androidx.core.text.f(this, ot, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom sheet with its OTP field pre-filled with otp. Because the sheet cannot be
     * cancelled, it closes only through its button listeners.
     */
    public final void showOtpDialog(String otp) {
        try {
            otpSheet = new BottomSheetDialog(this);
            otpSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The window background is made transparent so that only the layout's own background
            // shows around the content.
            otpSheet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            otpSheet.setContentView(LayoutRes.npp_otp_custom_layout);
            otpSheet.setCancelable(false);

            Button btnCancel = otpSheet.findViewById(IdRes.bottomDialog_cancel);
            Button btnOK = otpSheet.findViewById(IdRes.bottomDialog_submit);

            // benOtpInput and resendOtpText are replaced each time a sheet is built, so they
            // always point at the sheet shown last.
            benOtpInput = otpSheet.findViewById(IdRes.benOTP);
            resendOtpText = otpSheet.findViewById(IdRes.resendOTPTxt);

            benOtpInput.setText(otp);
            btnCancel.setOnClickListener(new RecipientClickListener(this, 2));
            btnOK.setOnClickListener(new RecipientClickListener(this, 3));
            resendOtpText.setOnClickListener(new RecipientClickListener(this, 4));
            otpSheet.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // If building the sheet fails, the progress dialog is dismissed and a generic error is
            // shown instead.
            BasePage.dismissProgressDialog();
            showErrorDialog(this, getResources().getString(StringIds.common_error));
        }
    }

    /**
     * Unlike the OTP sheet, this dialog closes on back press or a touch outside. otpInput points
     * at its OTP field until the next call replaces it.
     */
    public final void showKycDialog() {
        kycDialog = new Dialog(this);
        kycDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        kycDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        kycDialog.setContentView(LayoutRes.npp_biometric_dialog);
        kycDialog.setCancelable(true);
        kycDialog.setCanceledOnTouchOutside(true);

        TextView resendText = kycDialog.findViewById(IdRes.tv_resend_otp);
        otpInput = kycDialog.findViewById(IdRes.et_otp);
        kycSubmitButton = kycDialog.findViewById(IdRes.tv_kyc_submit);
        resendText.setOnClickListener(new RecipientClickListener(this, 0));

        kycSubmitButton.setOnClickListener(new RecipientClickListener(this, 1));
        kycDialog.show();
    }

}
