/*
 * Shows the payout form for paying a credit card. On creation it finds the form fields, then, if
 * the network is up, posts a SOAP request for the bank list whose string reply goes to
 * ApiResponseHandler. The bank picker's item clicks go to ItemClickHandler and the submit button
 * to ClickDispatcher, which use the public fields declared here.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ClickDispatcher;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.adapter.CCBankAdapter;

import java.util.ArrayList;

public class CreditCardActivity extends BaseActivity {
    /**
     * Index of the chosen bank; it starts at 0 before any pick.
     */
    public int bankIndex = 0;
    public String sBankName = "";
    /**
     * Raw list, empty after onCreate; other code is expected to fill it from the bank list reply.
     */
    public ArrayList arrBank;
    public AutoCompleteTextView spnrbank;
    public EditText etcardno, etcardhname, etmobno, etamount;
    public Button btnSubmit;
    public AlertDialog.Builder alertDialogBuilder;
    public CCBankAdapter bankdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.payout));
        // The helper is created only for the effect of its constructor; the instance is not kept.
        new AppDatabaseHelper(this);
        arrBank = new ArrayList<>();
        spnrbank = (AutoCompleteTextView) findViewById(R.id.sp_selectbank);
        etcardno = (EditText) findViewById(R.id.et_cardno);
        etcardhname = (EditText) findViewById(R.id.et_cardhname);
        etmobno = (EditText) findViewById(R.id.et_mobno);
        etamount = (EditText) findViewById(R.id.et_amount);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        TextView tv_ac = findViewById(R.id.lbl_ref);
        spnrbank.setOnItemClickListener(new ItemClickHandler(this, 1));

        try {
            // Without a connection only an error dialog is shown and no request is sent, so the
            // bank list stays empty.
            if (!BasePage.isNetworkConnected(CreditCardActivity.this)) {
                String msg = getResources().getString(com.example.commonutils.R.string.checkinternet);
                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, CreditCardActivity.this, msg);

            } else {
                BasePage.showProgressDialog(this);
                // Mobile number and password are trimmed before they go into the request XML.
                String GetBankList = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>CCBPPOGBL</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>", "CCBPPO_GetBankList");
                AndroidNetworking.post("https://www.rechargehost.example/mRechargeWSA/DMRService.asmx")
                        .setContentType("application/soap+xml")
                        .addByteBody(GetBankList.getBytes())
                        .setPriority(Priority.HIGH)
                        .setTag("CCBPPO_GetBankList")
                        .build().getAsString(new ApiResponseHandler(this, 0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The submit listener is attached whatever happened to the bank list request.
        btnSubmit.setOnClickListener(new ClickDispatcher(this, 7));
    }
}
