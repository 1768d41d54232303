/*
 * Sends a KYC request for the sender typed into the activity's mobile field: an Aadhaar OTP
 * request or a PAN check, chosen by the step passed in. On click it validates the matching input
 * and shows the progress dialog. It then builds an MRREQ XML body from app preferences and the
 * escaped user text, wraps it in a SOAP envelope and posts it to AppService.asmx at high priority.
 * The Aadhaar reply goes to KycOtpResponseListener with the same dialog and step, so a success
 * there opens the OTP dialog, while the PAN reply goes to a separate listener.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.common.Priority;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class KycSubmitClickListener implements View.OnClickListener {
    public final DMRCMNBMTSend activity;
    public final DMRCMNBMTSend.VerificationType step;
    public final SmartInputField aadhaarInput;
    public final BottomSheetDialog dialog;
    public final SmartInputField panInput;

    public KycSubmitClickListener(DMRCMNBMTSend activity, DMRCMNBMTSend.VerificationType step, SmartInputField aadhaarInput,
                                  BottomSheetDialog dialog, SmartInputField panInput) {
        this.activity = activity;
        this.step = step;
        this.aadhaarInput = aadhaarInput;
        this.dialog = dialog;
        this.panInput = panInput;
    }

    @Override
    public void onClick(View v) {
        // Any step other than AADHAAR, including the OTP and resend values, takes the PAN branch.
        if (step == DMRCMNBMTSend.VerificationType.AADHAAR) {
            // The input is trimmed before the check, so a field holding only spaces counts as
            // empty; returning here means no progress dialog is shown and no request is sent.
            if (aadhaarInput.getText().toString().trim().isEmpty()) {
                aadhaarInput.setError("Please enter Aadhaar no.");
                return;
            }
            // The trimmed number is what gets escaped and sent, while the customer mobile from
            // mobInput is escaped but sent untrimmed.
            String aadhaarNo = aadhaarInput.getText().toString().trim();
            BasePage.showProgressDialog(activity);
            // Request type DMRGAO carries the Aadhaar number in ADNO; the PAN branch uses DMRPCK
            // and PNNO with the same surrounding fields.
            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>DMRGAO</REQTYPE><MOBILENO>");
            builder.append(AppPrefs.getMobno()).append("</MOBILENO><SMSPWD>").append(AppPrefs.getSmsPwd())
                    .append("</SMSPWD><CM>");
            // Posts the SOAP envelope to the service endpoint
            androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(builder
                            .append(escapeXml(activity.mobInput.getText().toString())).append("</CM><ADNO>")
                            .append(escapeXml(aadhaarNo)).append("</ADNO><LT>").append(AppPrefs.getLatitude()).append("</LT><LG>")
                            .append(AppPrefs.getLongitude()).append("</LG><GAC>")
                            .append(AppPrefs.getAccuracy()).append("</GAC><SPTP>").append(AppState.emptyString)
                            .append("</SPTP></MRREQ>").toString(), "DMRCMN_GenerateAadhaarOTP"),
                    androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx",
                            "application/soap+xml"), "DMRCMN_GenerateAadhaarOTP").setPriority(Priority.HIGH).build()
                    .getAsString(new KycOtpResponseListener(activity, dialog, step));
        } else {
            // Same emptiness check as the Aadhaar branch, applied to the PAN field, with the same
            // early return before any progress dialog.
            if (panInput.getText().toString().trim().isEmpty()) {
                panInput.setError("Please enter PAN no.");
                return;
            }
            // The PAN request also sends the trimmed value together with the untrimmed, escaped
            // mobile field.
            String panNo = panInput.getText().toString().trim();
            BasePage.showProgressDialog(activity);
            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>DMRPCK</REQTYPE><MOBILENO>");
            builder.append(AppPrefs.getMobno()).append("</MOBILENO><SMSPWD>").append(AppPrefs.getSmsPwd())
                    .append("</SMSPWD><CM>");
            // Posts the SOAP envelope to the service endpoint
            androidx.navigation.RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(builder
                            .append(escapeXml(activity.mobInput.getText().toString())).append("</CM><PNNO>").append(escapeXml(panNo))
                            .append("</PNNO><LT>").append(AppPrefs.getLatitude()).append("</LT><LG>")
                            .append(AppPrefs.getLongitude()).append("</LG><GAC>").append(AppPrefs.getAccuracy())
                            .append("</GAC><SPTP>").append(AppState.emptyString).append("</SPTP></MRREQ>").toString(),
                            "DMRCMN_PANCardKYC"),
                    androidx.navigation.RequestHelper.soapPost(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl, "AppService.asmx",
                            "application/soap+xml"), "DMRCMN_PANCardKYC").setPriority(Priority.HIGH).build()
                    .getAsString(new com.google.android.play.core.integrity.k(activity, dialog, 18, false));
        }
    }

    /**
     * Replaces the five XML special characters with entities so typed text stays inside its
     * element. For example, "A&B<1" becomes "A&amp;B&lt;1". Empty input returns empty, and null
     * input throws.
     */
    private static String escapeXml(String value) {
        // The builder starts at the input length and grows as entities expand, for example a
        // single '&' becomes five characters.
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c); break;
            }
        }
        return out.toString();
    }
}
