/*
 * Shows the user's bank accounts from a login response cached in preferences, with no network
 * call. onCreate loads the layout, wires the back button, reads the stored JSON and turns the
 * BDETAILS entry under MRRESP into BankGeSe rows for a vertical RecyclerView. BDETAILS may be an
 * array of accounts, a single account object, or any other value, which is shown as an error
 * message. The progress dialog opened before parsing is dismissed on every exit path. On the
 * success and parse-failure paths, the list and the no-data text are toggled so that one of them
 * shows.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.DispatchClickListener;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.BankGeSe;
import com.elreto.CrashingReport.ExceptionHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsActivity extends BaseActivity {
	
    public RecyclerView reportList;
    public TextView noDataText;
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.report_list_dialog); 
        LocationPermissionActivity.registerBackPressHandler(this);
        // Installs the crash handler only when the current default is not already one, so coming
        // back to this screen does not replace a handler set up earlier.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        final ImageView imgHome = (ImageView) findViewById(LibViewIds.back);
        imgHome.setOnClickListener(new DispatchClickListener(this, 5));

        BasePage.setHomeTitle(getResources().getString(StringIds.bankdetails));
	    reportList = (RecyclerView) findViewById(ViewIds.report_list);                   
        noDataText = (TextView) findViewById(ViewIds.txtNodata);

        SessionManage sessionManager = new SessionManage(this);

        BasePage.showProgressDialog(this);
        // A missing entry gives an empty string, which JSONObject rejects. The catch below then
        // dismisses the progress dialog and shows the no-data text.
        String time = sessionManager.preferences.getString("PREF_KEY_CURRENT_LOG", "");

        try {

            // Every lookup below throws JSONException on a missing key. If one account lacks, say,
            // IFSC, the whole screen drops to the catch and no account is listed, even those
            // parsed before it.
            JSONObject jsonObj = new JSONObject(time);

            JSONObject bankJsonobj1 = jsonObj.getJSONObject("MRRESP");
            Object bankObject = bankJsonobj1.get("BDETAILS");
            ArrayList<BankGeSe> bankResults = new ArrayList<>();
            // BDETAILS is accepted as an array of account objects or as one bare account object,
            // and both shapes are mapped field by field into the same BankGeSe list.
            if (bankObject instanceof JSONArray) {
                JSONArray bankDetail = bankJsonobj1.getJSONArray("BDETAILS");
                for (int n = 0; n < bankDetail.length(); n++) {
                    JSONObject jObj = bankDetail.getJSONObject(n);

                    BankGeSe eServiceDetails = new BankGeSe();
                    eServiceDetails.setBankName(jObj.getString("BNAME"));
                    eServiceDetails.setACName(jObj.getString("ANAME"));
                    eServiceDetails.setBankcode(jObj.getString("ANO"));
                    eServiceDetails.setBranchName(jObj.getString("BRNAME"));
                    eServiceDetails.setMasterIFSC(jObj.getString("IFSC"));
                    eServiceDetails.setACType(jObj.getString("ACTYPE"));
                    bankResults.add(eServiceDetails);
                }

            } else if (bankObject instanceof JSONObject) {
                JSONObject bankDetail = bankJsonobj1.getJSONObject("BDETAILS");
                BankGeSe eServiceDetails = new BankGeSe();
                eServiceDetails.setBankName(bankDetail.getString("BNAME"));
                eServiceDetails.setACName(bankDetail.getString("ANAME"));
                eServiceDetails.setBankcode(bankDetail.getString("ANO"));
                eServiceDetails.setBranchName(bankDetail.getString("BRNAME"));
                eServiceDetails.setMasterIFSC(bankDetail.getString("IFSC"));
                eServiceDetails.setACType(bankDetail.getString("ACTYPE"));
                bankResults.add(eServiceDetails);
            } else {
                // Any other value, such as a plain string, is treated as the failure text and
                // shown in an error dialog. The progress dialog is dismissed first, and the method
                // returns before the list or the no-data text is touched.
                BasePage.dismissProgressDialog();
                String failedMessage = bankJsonobj1.getString("BDETAILS");
                BasePage.showErrorDialog(DrawableIds.error, this, failedMessage);
                return;
            }

            // An empty BDETAILS array reaches here with no rows and falls into the no-data branch.
            if (bankResults.size() > 0) {

                BankListAdapter adapter = new BankListAdapter(bankResults);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                reportList.setLayoutManager(new LinearLayoutManager(this));
                reportList.setItemAnimator(new DefaultItemAnimator());
                reportList.setAdapter(adapter);
                noDataText.setVisibility(View.GONE);
                reportList.setVisibility(View.VISIBLE);
            } else {
                reportList.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
            }
            // Dismissed only after the views are updated; the error branch above and the catch
            // below each dismiss it themselves.
            BasePage.dismissProgressDialog();
        } catch (JSONException e) {
            e.printStackTrace();
            reportList.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            BasePage.dismissProgressDialog();
        }
	}
}
