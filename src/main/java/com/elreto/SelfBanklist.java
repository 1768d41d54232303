/*
 * Lists the member's saved bank entries and hands the chosen one to SelfBankMaster. onCreate binds
 * the back button and the RecyclerView, then queues a GetMemberSelfBank SOAP request on the shared
 * Volley queue, whose reply goes to the ResponseCallback and CallbackHandler given to it. When an
 * entry is picked through the bankdetails callback, onSelfbankdetails packs its fields into Intent
 * extras and starts SelfBankMaster.
 */
package com.elreto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ModuleViewIds;
import com.norvalia.ServiceRequest;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.StringIds;
import com.example.commonutils.AnimIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.bankdetails;
import com.elreto.adapter.SelfMemberBankAdapter;

import java.util.ArrayList;

public class SelfBanklist extends BaseActivity implements bankdetails {

    public ArrayList bankItems;
    public RecyclerView bankListRecycler;
    public SelfMemberBankAdapter memberBankAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.selfbanklist);

        // Installs the crash handler only if the current default is not already an
        // ExceptionHandler, as SelfBankMaster does.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SelfBanklist.this));
        }

        ((ImageView) findViewById(ModuleViewIds.back)).setOnClickListener(new ClickDispatcher(this, 3));
        BasePage.setHomeTitle(getResources().getString(StringIds.selfbamklist));
        bankListRecycler = findViewById(ViewIds.bankList_lv);

        try {

            // Same GSBL request body and 60 s timeout as SelfBankMaster.loadSelfBanks, but with
            // callback codes of its own.
            String sMobile = "<MRREQ><REQTYPE>GSBL</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD></MRREQ>";
            String envelope = BasePage.buildSoapEnvelope(sMobile, "GetMemberSelfBank");
            com.android.volley.toolbox.StringRequest getSelfMemberBank = new ServiceRequest(new ResponseCallback(this, 18),
                    new CallbackHandler(this, 20), envelope, 12, false);
            getSelfMemberBank.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppController.getInstance().addToRequestQueue(getSelfMemberBank, "getMemberSelfBank");
        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.dismissProgressDialog();
        }

    }

    /**
     * The extra keys, including the spellings "accounno" and "accholdername", are the ones
     * SelfBankMaster.fillFromIntent reads. Renaming a key on one side only drops that field from
     * the form.
     */
    @Override
    public final void onSelfbankdetails(String bankcode, String bankBranch,
                                  String accountNo, String accountName, String Ifsccode,
                                  String accountType, int default_bank, String autono) {
        Intent intent = new Intent(this, SelfBankMaster.class);
        intent.putExtra("bankname", bankcode);
        intent.putExtra("branchname", bankBranch);
        intent.putExtra("accounno", accountNo);
        intent.putExtra("accholdername", accountName);
        intent.putExtra("ifsccode", Ifsccode);
        intent.putExtra("acctype", accountType);
        // Put as an int so that the getIntExtra call on the other side, which defaults to 0, reads
        // it back.
        intent.putExtra("isdefault", default_bank);
        intent.putExtra("autono", autono);
        startActivity(intent);
        // The transition runs right after startActivity. finish is not called here, so this list
        // stays on the back stack behind the form.
        overridePendingTransition(AnimIds.pull_in_left, AnimIds.push_out_right);
    }
}
