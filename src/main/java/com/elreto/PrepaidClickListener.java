/*
 * Handles the four buttons of the prepaid screen, chosen by the action code: 0 is back, 1 view
 * plans, 2 submit, and any other code R-offer. Each branch reads and writes the public fields of
 * the Prepaid activity. Input is checked in a fixed order, and the first failure stops the branch
 * with an error dialog. Requests go out as SOAP envelopes built by BasePage.buildSoapEnvelope. The
 * circle list uses a Volley request and the others use AndroidNetworking, with each reply handled
 * by a separate callback object.
 */
package com.elreto;

import android.view.View;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ServiceRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class PrepaidClickListener implements View.OnClickListener {
    public final int action;
    public final Prepaid activity;

    public PrepaidClickListener(Prepaid activity, int sw) {
        action = sw;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // back button
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            case 1:
                // view plans: load the circle list first, then the plans of the circle
                activity.amt.requestFocus();
                // TextUtils.isEmpty also rejects a null service id, such as one from a missing
                // intent extra.
                if (android.text.TextUtils.isEmpty(activity.serviceid)) {
                    String message = activity.getResources().getString(StringIds.plsselectoperatoroption);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }
                // An empty circleCode sends GCRL to OtherService.asmx under the base URL. A
                // non-empty one skips the list and requests that circle's plans directly.
                if (activity.circleCode.isEmpty()) {
                    try {
                        BasePage.showProgressDialog(activity);
                        String query = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildBasicRequest("GCRL");
                        String requestBody = BasePage.buildSoapEnvelope(query, "GetMplanCircleList");
                        String getCircleURL = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx");
                        // Success goes to PrepaidResponseHandler 0 and errors go to
                        // ApiResponseHandler 13.
                        com.android.volley.toolbox.StringRequest stringRequest = new ServiceRequest(getCircleURL,
                                new PrepaidResponseHandler(activity, 0),
                                new ApiResponseHandler(activity, 13), requestBody, 9);
                        // The timeout is 60000 ms, or 60 seconds per try, with Volley's default
                        // retry count and backoff multiplier.
                        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        AppController.getInstance().addToRequestQueue(stringRequest, "CircleList_Req");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An exception here dismisses the progress dialog opened above.
                        BasePage.dismissProgressDialog();
                    }
                } else {
                    activity.requestPlansForCircle(activity.circleCode);
                }
                break;
            case 2:
                // submit: check the R-offer commission for the entered recharge
                Prepaid outer = activity;
                // The amount is parsed before validation so the amount check below can use it. A
                // blank field skips parsing, but the blank-amount check stops that case before
                // amount is read.
                if (!com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(outer.amt)) {
                    try {
                        outer.amount = Integer.parseInt(outer.amt.getText().toString());
                    } catch (NumberFormatException e) {
                        // A non-numeric amount such as "." fails the amount check below.
                        outer.amount = 0;
                    }
                }
                // The checks run in this order, and the first failure wins: blank mobile, mobile
                // not exactly 10 characters, blank amount, amount not above 0, no network. For
                // example, mobile 9876543210 with amount 50 passes them all, while amount 0 or abc
                // stops at the fourth check.
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(outer.mobno)) {
                    String MSG = outer.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, outer, MSG);
                    outer.mobno.requestFocus(0);
                } else if (outer.mobno.getText().toString().length() != 10) {
                    String MSG = outer.getResources().getString(StringIds.plsenterdigitmobno);
                    BasePage.showErrorDialog(DrawableIds.error, outer, MSG);
                } else if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(outer.amt)) {
                    String MSG = outer.getResources().getString(StringIds.plsenteramnt);
                    BasePage.showErrorDialog(DrawableIds.error, outer, MSG);
                } else if (outer.amount <= 0) {
                    String MSG = outer.getResources().getString(StringIds.plsentercrectamnt);
                    BasePage.showErrorDialog(DrawableIds.error, outer, MSG);
                } else {
                    try {
                        if (!BasePage.isNetworkConnected(outer)) {
                            String MSG = outer.getResources().getString(StringIds.checkinternet);
                            BasePage.showErrorDialog(DrawableIds.error, outer, MSG);
                        } else {
                            BasePage.showProgressDialog(outer);
                            // AMT carries the trimmed text of the field, not the parsed amount.
                            // CUMOB carries the mobile text untrimmed.
                            String query = "<MRREQ><REQTYPE>CRC</REQTYPE><MOBILENO>"
                                    + AppPrefs.getMobno().trim()
                                    + "</MOBILENO><SMSPWD>"
                                    + AppPrefs.getSmsPwd().trim()
                                    + "</SMSPWD><SID>"
                                    + outer.serviceid
                                    + "</SID><AMT>"
                                    + outer.amt.getText().toString().trim()
                                    + "</AMT><CUMOB>"
                                    + outer.mobno.getText().toString()
                                    + "</CUMOB></MRREQ>";
                            // Sends a CRC request with the service id, amount and customer number.
                            // CallbackHandler 16 handles the reply.
                            String requestBody = BasePage.buildSoapEnvelope(query, "CheckROfferCommission");
                            AndroidNetworking.post("https://api.recharge-service.example/mRechargeWSA/OtherService.asmx")
                                    .setContentType("application/soap+xml")
                                    .addByteBody(requestBody.getBytes())
                                    .setTag("CheckROfferCommission")
                                    .setPriority(Priority.HIGH)
                                    .build()
                                    .getAsString(new CallbackHandler(outer, 16));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // R-offer: fetch the offers for the entered mobile number
                activity.amt.requestFocus();
                if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(activity.mobno)) {
                    String MSG = activity.getResources().getString(StringIds.plsentermobileno);
                    BasePage.showErrorDialog(DrawableIds.error, activity, MSG);
                    activity.mobno.requestFocus(0);
                } else if (activity.mobno.getText().toString().length() != 10) {
                    String MSG = activity.getResources().getString(StringIds.plsenterdigitmobno);
                    BasePage.showErrorDialog(DrawableIds.error, activity, MSG);
                } else if (BasePage.isNetworkConnected(activity)) {
                    try {
                        // The number must match ^[6-9][0-9]{9}$, which means ten digits starting
                        // with 6 to 9. 9876543210 passes; 5876543210 fails and shows the
                        // enter-mobile error instead of sending.
                        if (!activity.mobno.getText().toString().trim().isEmpty() && activity.mobno.getText().toString().matches("^[6-9][0-9]{9}$")) {
                            if (BasePage.isNetworkConnected(activity)) {
                                BasePage.showProgressDialog(activity);
                                String query = "<MRREQ><REQTYPE>GPROD</REQTYPE><MOBILENO>"
                                        + AppPrefs.getMobno().trim()
                                        + "</MOBILENO><SMSPWD>"
                                        + AppPrefs.getSmsPwd().trim()
                                        + "</SMSPWD><SERID>"
                                        + activity.serviceid
                                        + "</SERID><MOBILE>"
                                        + activity.mobno.getText().toString()
                                        + "</MOBILE></MRREQ>";
                                // The reply goes to ResponseHandler 9.
                                String requestBody = BasePage.buildSoapEnvelope(query, "GetPrepaidROffer_Dynamic");
                                AndroidNetworking.post("https://api.recharge-service.example/mRechargeWSA/OtherService.asmx")
                                        .setContentType("application/soap+xml")
                                        .addByteBody(requestBody.getBytes())
                                        .setTag("GetPrepaidROffer_Dynamic")
                                        .setPriority(Priority.HIGH)
                                        .build()
                                        .getAsString(new ResponseHandler(activity, 9));
                            } else {
                                String MSG = activity.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, activity, MSG);
                            }
                        } else {
                            activity.mobno.requestFocus();
                            String MSG = activity.getResources().getString(StringIds.plsentermobileno);
                            BasePage.showErrorDialog(DrawableIds.error, activity, MSG);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached when the network check before the pattern test fails.
                    String MSG = activity.getResources().getString(StringIds.checkinternet);
                    BasePage.showErrorDialog(DrawableIds.error, activity, MSG);
                }
                break;
        }
    }
}
