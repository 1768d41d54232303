/*
 * Shows a WebView screen that posts a GetEasyPolicy SOAP request on creation and hands the string
 * reply to ResponseHandler with code 2. The options menu depends on AppState: menu_rt when
 * retryCount is at least pageIndex, menu_signout otherwise. Selecting sign-out calls
 * BaseActivity.logout, and selecting recharge status calls fetchServerData.
 */
package com.elreto;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.location.LocationPermissionActivity;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.MenuIds;
import com.example.commonutils.MenuItemIds;

public class Insurance extends BaseActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_insurance);
        LocationPermissionActivity.registerBackPressHandler(this);

        webView = (WebView) findViewById(ViewIds.web_view);

        try {
            // Unlike some other screens, no network check comes first; the progress dialog is
            // shown and the request is sent straight away.
            BasePage.showProgressDialog(this);

            // The request XML carries REQTYPE GEP with the trimmed mobile number and SMS password
            // from AppPrefs.
            String param = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>GEP</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD></MRREQ>", "GetEasyPolicy");
            AndroidNetworking.post("https://www.recharge-host.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")
                    .addByteBody(param.getBytes())
                    .setTag("GetEasyPolicy")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ResponseHandler(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Equal values count as reaching the limit, so retryCount 3 with pageIndex 3 inflates
        // menu_rt.
        if (AppState.retryCount >= AppState.pageIndex) {
            inflater.inflate(MenuIds.menu_rt, menu);
        } else {
            inflater.inflate(MenuIds.menu_signout, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == MenuItemIds.action_signout) {
            BaseActivity.logout(this);
        } else if (id == MenuItemIds.action_recharge_status) {
            fetchServerData(this);
        }
        // Returning true marks every item as consumed, even ids handled by neither branch, so none
        // pass on to default handling.
        return true;
    }
}
