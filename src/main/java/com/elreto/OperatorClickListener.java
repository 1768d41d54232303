/*
 * Handles clicks on the operator lookup screen, with the mode fixed at construction. Mode 0
 * triggers the activity's back navigation. Any other mode reads the mobile number or the customer
 * id field, depending on which radio button is checked. It wraps that value with the stored login
 * number and SMS password in an XML request inside a SOAP envelope and posts it, handing the reply
 * string to a callback built with the activity and a numeric kind.
 */
package com.elreto;

import android.text.TextUtils;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

public final class OperatorClickListener implements View.OnClickListener {
    public final CheckOperator activity;
    /**
     * 0 selects back navigation; every other value runs the operator lookup.
     */
    public final int mode;

    public OperatorClickListener(CheckOperator act, int dispatchId) {
        this.mode = dispatchId;
        this.activity = act;

    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Both paths do nothing unless ClickThrottle.allowClick() returns true.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            default:
                if (!com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    return;
                }
                CheckOperator ctx = activity;
                // The two radio checks are separate ifs, not else-if, so if both were checked both
                // lookups would be sent.
                if (ctx.radioMobile.isChecked()) {
                    ctx.getResources().getString(StringIds.dthserviceid);
                    String input_mob = ctx.mobileInput.getText().toString();
                    // Only an exactly empty field is rejected; spaces alone pass the check and are
                    // sent as typed.
                    if (input_mob.equals("")) {
                        ctx.mobileInput.requestFocus();
                        String plsentermobileeno = ctx.getResources().getString(StringIds.plsentermobileno);
                        BasePage.showErrorDialog(DrawableIds.error, ctx, plsentermobileeno);
                    } else {
                        try {

                            // The dialog is shown before the request is built, so the catch below
                            // must dismiss it when building or posting throws.
                            BasePage.showProgressDialog(ctx);

                            // Only the user's input is HTML-encoded, so "a&b" is sent as "a&amp;b"
                            // and cannot break the XML. The stored credentials are only trimmed.
                            String str = "<MRREQ><REQTYPE>MOPRCH</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim()
                                    + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><MOBNO>" + TextUtils.htmlEncode(input_mob)
                                    + "</MOBNO></MRREQ>";

                            String XMLString = BasePage.buildSoapEnvelope(str, "MobileOperatorCheck");

                            AndroidNetworking.post("https://www.service.example/mRechargeWSA/OtherService.asmx")
                                    .setContentType("application/soap+xml")
                                    .addByteBody(XMLString.getBytes())
                                    .setTag("MobileOperatorCheck")
                                    .setPriority(Priority.HIGH)
                                    .build()
                                    .getAsString(new jmjou.ReplyCallbacks(ctx, 28));

                        } catch (Exception e) {
                            // No response callback runs for a request that failed before posting,
                            // so the dialog is closed here instead.
                            BasePage.dismissProgressDialog();
                            e.printStackTrace();
                            String error_occured = ctx.getResources().getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, ctx, error_occured);
                        }
                    }
                }

                if (ctx.radioCustomerId.isChecked()) {
                    ctx.getResources().getString(StringIds.prepaidserviceid);
                    String input_mob = ctx.customerIdInput.getText().toString();
                    if (input_mob.equals("")) {
                        ctx.customerIdInput.requestFocus();
                        String plsentercustid = ctx.getResources().getString(StringIds.plsentercustid);
                        BasePage.showErrorDialog(DrawableIds.error, ctx, plsentercustid);
                    } else {
                        try {

                             BasePage.showProgressDialog(ctx);

                            // Same message shape as the mobile branch, but with request type
                            // DOPRCH, and the customer id still goes in the MOBNO element.
                            String str = "<MRREQ><REQTYPE>DOPRCH</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim()
                                    + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><MOBNO>"
                                    + TextUtils.htmlEncode(input_mob) + "</MOBNO></MRREQ>";

                            // The request tag below uses the same name as this action, so each
                            // lookup type carries its own tag.
                            String XMLString = BasePage.buildSoapEnvelope(str, "DTHOperatorCheck");

                            AndroidNetworking.post("https://www.service.example/mRechargeWSA/OtherService.asmx")
                                    .setContentType("application/soap+xml")
                                    .addByteBody(XMLString.getBytes())
                                    .setTag("DTHOperatorCheck")
                                    .setPriority(Priority.HIGH)
                                    .build()
                                    .getAsString(new com.airbnb.lottie.network.c(ctx, 29));

                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        String error_occured = ctx.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, ctx, error_occured);
                    }
                }
            }
        }
    }
}
