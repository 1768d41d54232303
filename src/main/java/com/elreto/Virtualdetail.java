/*
 * Shows the user's virtual account details. On creation it binds the bank name, account number and
 * IFSC text views and, when online, posts an ICEC_GetAccountList SOAP request built from the
 * stored mobile number and SMS password, handing the response to ResponseCallback with code 21.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public class Virtualdetail extends BaseActivity {
    /**
     * Public fields, left empty here; the request callback receives the activity itself.
     */
    public TextView bank_name;
    public TextView accn_no;
    public TextView txtifsccode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_virtualdetail);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(StringIds.vcaccount));
        ((ImageView) findViewById(LibViewIds.back)).setOnClickListener(new ClickDispatcher(this, 13));
        this.bank_name = (TextView) findViewById(ViewIds.txt_bankname);
        this.accn_no = (TextView) findViewById(ViewIds.txt_acno);
        this.txtifsccode = (TextView) findViewById(ViewIds.txt_ifsccode);
        try {
            if (BasePage.isNetworkConnected(this)) {
                // The progress dialog is opened before the request; this method never closes it.
                BasePage.showProgressDialog(this);
                // Values are trimmed and concatenated straight into the XML without escaping.
                String str = "<MRREQ><REQTYPE>ICECGAL</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>";
                String str2 = BasePage.buildSoapEnvelope(str, "ICEC_GetAccountList");
                AndroidNetworking.post("https://www.payservice.example/mRechargeWSA/DMRService.asmx").setContentType("application/soap+xml").addByteBody(str2.getBytes()).setTag("ICEC_GetAccountList").setPriority(Priority.HIGH).build().getAsString(new ResponseCallback(this, 21));
                return;
            }
            // Offline: only an error dialog, and no request is sent.
            BasePage.showErrorDialog(DrawableIds.error, this, getResources().getString(StringIds.checkinternet));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
