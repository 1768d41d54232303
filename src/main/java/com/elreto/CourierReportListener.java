/*
 * Implements CourierReportAdapter's row-action callbacks for a CourierReportActivity. Each
 * callback gets a row index, takes the matching CourierReportModel from the activity's
 * courierReports list, and then either posts a SOAP request or opens a query dialog. Every request
 * embeds the AppPrefs mobile number and SMS password with a request-type code, and is wrapped by
 * BasePage.buildSoapRequest. RequestHelper.withEnvelope combines it with a POST builder and the
 * operation name, and the request is sent at high priority. Responses go to
 * ReceiptResponseListener, CallbackHandler or CourierReportResponseListener, each with a numeric
 * kind. Cancel, label and manifest depend on the activity's buildRequestJson, while invoice and
 * tracking send only the AWB number.
 */
package com.elreto;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.elreto.Beans.CourierReportModel;
import com.elreto.adapter.CourierReportAdapter;
import com.elreto.adapter.SpinnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewFinder;

import java.util.ArrayList;
import java.util.Arrays;

public final class CourierReportListener implements CourierReportAdapter.OnServiceSelectListener {
    /**
     * Owns the courierReports list, buildRequestJson and the layout inflater; it is also the
     * Context for progress and dialogs.
     */
    public final CourierReportActivity activity;

    public CourierReportListener(CourierReportActivity courierReportActivity) {
        this.activity = courierReportActivity;
    }

    /**
     * The index is used directly as a list position, so an out-of-range index throws. A null from
     * buildRequestJson ends the call before progress is shown. The result goes to
     * ReceiptResponseListener with kind 0.
     */
    @Override // com.elreto.adapter.CourierReportAdapter.OnServiceSelectListener
    public final void onCancelOrder(int i) {
        CourierReportActivity courierReportActivity = this.activity;
        String buildRequestJson = courierReportActivity.buildRequestJson((CourierReportModel) courierReportActivity.courierReports.get(i));
        if (buildRequestJson == null) {
            return;
        }
        BasePage.showProgress(courierReportActivity);
        // This is the only request here that sets AppController.httpClient on the POST builder;
        // the others use the library's default client.
        androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapRequest("<MRREQ><REQTYPE>SHPYGCS</REQTYPE><MOBILENO>"
                + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword()
                + "</SMSPWD><REQDATA>" + buildRequestJson + "</REQDATA></MRREQ>", "SHPY_GetCancelShipment"),
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/AppService.asmx")
                .setOkHttpClient(AppController.httpClient).setContentType("application/soap+xml"), "SHPY_GetCancelShipment")
                .setPriority(Priority.HIGH).build().getAsString(new ReceiptResponseListener(courierReportActivity, 0));
    }

    /**
     * No JSON step is needed: the model's getAwbsNo value goes into AWBNO. ReceiptResponseListener
     * handles this with kind 1, so the same class serves cancel (0) and receipt (1).
     */
    @Override // com.elreto.adapter.CourierReportAdapter.OnServiceSelectListener
    public final void onCreateInvoice(int i) {
        CourierReportActivity courierReportActivity = this.activity;
        CourierReportModel courierReportModel = (CourierReportModel) courierReportActivity.courierReports.get(i);
        BasePage.showProgress(courierReportActivity);
        androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapRequest("<MRREQ><REQTYPE>SHPYGPOR</REQTYPE><MOBILENO>"
                + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword()
                + "</SMSPWD><AWBNO>" + courierReportModel.getAwbsNo() + "</AWBNO></MRREQ>", "SHPY_GetPlaceOrderReciept"),
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/AppService.asmx")
                .setContentType("application/soap+xml"), "SHPY_GetPlaceOrderReciept").setPriority(Priority.HIGH).build()
                .getAsString(new ReceiptResponseListener(courierReportActivity, 1));
    }

    /**
     * Uses the same null gate on buildRequestJson as cancel, but the response goes to
     * CallbackHandler with kind 2.
     */
    @Override // com.elreto.adapter.CourierReportAdapter.OnServiceSelectListener
    public final void onCreateLabel(int i) {
        CourierReportActivity courierReportActivity = this.activity;
        String buildRequestJson = courierReportActivity.buildRequestJson((CourierReportModel) courierReportActivity.courierReports.get(i));
        if (buildRequestJson == null) {
            return;
        }
        BasePage.showProgress(courierReportActivity);
        androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapRequest("<MRREQ><REQTYPE>SHPYGL</REQTYPE><MOBILENO>"
                + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword()
                + "</SMSPWD><REQDATA>" + buildRequestJson + "</REQDATA></MRREQ>", "SHPY_GenerateLabel"),
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/AppService.asmx")
                .setContentType("application/soap+xml"), "SHPY_GenerateLabel").setPriority(Priority.HIGH).build()
                .getAsString(new CallbackHandler(courierReportActivity, 2));
    }

    /**
     * Uses the same null gate; CourierReportResponseListener gets kind 1 here, while tracking uses
     * kind 0 of the same class.
     */
    @Override // com.elreto.adapter.CourierReportAdapter.OnServiceSelectListener
    public final void onCreateManifest(int i) {
        CourierReportActivity courierReportActivity = this.activity;
        String buildRequestJson = courierReportActivity.buildRequestJson((CourierReportModel) courierReportActivity.courierReports.get(i));
        if (buildRequestJson == null) {
            return;
        }
        BasePage.showProgress(courierReportActivity);
        androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapRequest("<MRREQ><REQTYPE>SHPYGM</REQTYPE><MOBILENO>"
                + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword()
                + "</SMSPWD><REQDATA>" + buildRequestJson + "</REQDATA></MRREQ>", "SHPY_GenerateManifest"),
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/AppService.asmx")
                .setContentType("application/soap+xml"), "SHPY_GenerateManifest").setPriority(Priority.HIGH).build()
                .getAsString(new CourierReportResponseListener(courierReportActivity, 1));
    }

    /**
     * Makes no request itself: it builds a dialog whose submit button carries the action.
     */
    @Override // com.elreto.adapter.CourierReportAdapter.OnServiceSelectListener
    public final void onRaiseQuery(int i) {
        CourierReportActivity courierReportActivity = this.activity;
        CourierReportModel courierReportModel = (CourierReportModel) courierReportActivity.courierReports.get(i);
        Dialog dialog = new Dialog(courierReportActivity);
        // No title bar, and ColorDrawable(0) is fully transparent, so only the inflated layout's
        // own background shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View inflate = courierReportActivity.getLayoutInflater().inflate(LayoutIds.dialog_ndr_mark, null, false);
        // missingId is updated before each lookup, so the exception below names the exact view
        // that was not found.
        int missingId = ViewIds.btn_submit;
        Button button = (Button) ViewFinder.findChildView(missingId, inflate);
        if (button != null) {
            missingId = ViewIds.sp_query;
            Spinner spinner = (Spinner) ViewFinder.findChildView(missingId, inflate);
            if (spinner != null) {
                // The inflated root must be a LinearLayout; ResponseHandler bundles the root,
                // button and spinner for the submit handler.
                LinearLayout layout = (LinearLayout) inflate;
                ResponseHandler responseHandler = new ResponseHandler(layout, button, spinner);
                dialog.setContentView(layout);
                // The spinner gets these two fixed options through SpinnerAdapter, using the
                // listview_raw row layout and its desc text view.
                String[] strArr = {"Reattempt", "Return to origin"};
                spinner.setAdapter(new SpinnerAdapter(courierReportActivity, com.norvalia.LayoutIds.listview_raw, com.norvalia.ViewIds.desc,
                        new ArrayList<>(Arrays.asList(strArr))));
                // The submit behaviour lives in MultiActionClickListener kind 1, which receives
                // the model, the view holder and the dialog.
                button.setOnClickListener(new MultiActionClickListener(courierReportActivity, courierReportModel, responseHandler, dialog, 1));
                dialog.show();
                return;
            }
        }
        // Reached only when a lookup returned null; for example, a layout without sp_query yields
        // a message naming that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * The AWB number goes in an AWBS element here, unlike AWBNO in the invoice request, and the
     * response goes to CourierReportResponseListener with kind 0.
     */
    @Override // com.elreto.adapter.CourierReportAdapter.OnServiceSelectListener
    public final void onTrackOrder(int i) {
        CourierReportActivity courierReportActivity = this.activity;
        CourierReportModel courierReportModel = (CourierReportModel) courierReportActivity.courierReports.get(i);
        BasePage.showProgress(courierReportActivity);
        androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapRequest("<MRREQ><REQTYPE>SHPYGTO</REQTYPE><MOBILENO>"
                + AppPrefs.getMobileNo() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPassword()
                + "</SMSPWD><AWBS>" + courierReportModel.getAwbsNo() + "</AWBS></MRREQ>", "SHPY_GetTrackingOrder"),
                AndroidNetworking.post("https://www.service-host.example/mRechargeWSA/AppService.asmx")
                .setContentType("application/soap+xml"), "SHPY_GetTrackingOrder").setPriority(Priority.HIGH).build()
                .getAsString(new CourierReportResponseListener(courierReportActivity, 0));
    }
}
