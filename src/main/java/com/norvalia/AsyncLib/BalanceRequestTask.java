/*
 * Builds an XML request for one of several balance, transfer, recharge and bill-pay operations,
 * wraps it in a SOAP envelope and queues it for the service.asmx endpoint. The constructor stores
 * the caller's values both in per-instance final fields and in static fields shared by every
 * instance. execute copies the instance values back into the statics and then calls
 * buildAndSendRequest, which reads only the statics. So execute is the entry point; calling
 * buildAndSendRequest directly sends whatever the statics last held. The request and its two
 * callback objects are handed this task.
 */
package com.norvalia.AsyncLib;

import android.content.Context;
import android.text.TextUtils;

import androidx.navigation.RequestHelper;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.BalanceCallback;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.data.DemandResponseModel;

import kotlin.collections.y;

import org.json.JSONObject;

public final class BalanceRequestTask {

    public final Context context;
    public final double amount;
    /**
     * Sent as the WT element, but only by the TopupTransfer and MemberDebit requests.
     */
    public final int transferWt;
    public final BalanceCallback listener;

    /**
     * Per-instance copies that execute writes back into the shared statics, so a task built later
     * cannot change what this one sends.
     */
    private final String taskMemberCode;
    private final String taskRemark;
    private final String taskOpCode;
    private final String taskShowProgressFlag;

    public JSONObject jsonResponse;
    public BasePage basePage;

    // --------- Internal state for requests ---------
    public static String transactionType;
    /**
     * Plain XML body for the current transaction type; the default case leaves it holding the
     * previous call's XML.
     */
    public static String balanceRequest;
    /**
     * balanceRequest wrapped in the SOAP envelope named after the transaction type.
     */
    public static String balanceRequestEncoded;
    public static String balanceResultTag;
    public static String balanceResultText;

    // --------- Static keys used in XML parsing ---------
    public static String balanceKey;
    public static String discountKey;

    public static String memberCode;
    public static String showProgressFlag;

    // ----------------------------------------------------------------------
    // CONSTRUCTOR
    // ----------------------------------------------------------------------
    public BalanceRequestTask(
            Context activity,
            BalanceCallback listener,
            String memberCode,
            double amount,
            int transferWt,
            String remark,
            String opCode,
            String showProgressFlag
    ) {
        this.context = activity;
        // memberCode, remark and opCode are static, so execute copies this instance's values
        // back into them before sending.
        this.memberCode = memberCode;
        this.taskMemberCode = memberCode;
        this.taskRemark = remark;
        this.taskOpCode = opCode;
        this.taskShowProgressFlag = showProgressFlag;
        this.amount = amount;
        this.transferWt = transferWt;
        this.remark = remark;
        this.opCode = opCode;

        // Every constructor call writes the same two constants, so these keys do not depend on
        // which task set them last.
        this.balanceKey = "BALANCE";
        this.discountKey = "DISCOUNT";

        this.listener = listener;
        this.showProgressFlag = showProgressFlag;
    }
    /**
     * Though declared after the constructor, these are static, so the constructor's this.remark
     * and this.opCode assignments write these shared fields.
     */
    public static String remark;
    public static String opCode;
    // ----------------------------------------------------------------------
    // EXECUTE ENTRY POINT
    // ----------------------------------------------------------------------
    public final void execute(String transactionType) {

        this.transactionType = transactionType;
        memberCode = taskMemberCode;
        remark = taskRemark;
        opCode = taskOpCode;
        showProgressFlag = taskShowProgressFlag;
        // A fresh BasePage is created on each execute call.
        basePage = new BasePage();

        // showProgressFlag must not be null, and the test is case-sensitive: only the exact text
        // TRUE shows the wait dialog.
        if (showProgressFlag.equals("TRUE")) {
            BasePage.showProgressDialog(context);
        }

        // Errors while building the XML, such as trimming a null memberCode or remark, land here.
        // They are printed but not sent to Crashlytics; the wait dialog closes and the error shows,
        // as for a reply that cannot be read.
        try {
            buildAndSendRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
            BasePage.dismissProgressDialog();
            BasePage.showErrorDialog(DrawableIds.error, context, "101  " + context.getResources().getString(StringIds.error_occured));
        }
    }

    // ----------------------------------------------------------------------
    // MAIN REQUEST BUILDER & VOLLEY CALL
    // ----------------------------------------------------------------------
    public static String emptyValue = "";
    public static String spareValue = "";

    /**
     * Escapes XML-special characters through TextUtils.htmlEncode, so "A&B" becomes "A&amp;B";
     * null is returned unchanged rather than escaped.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }
    public final void buildAndSendRequest() {

        // --------------------------------------------
        // Build REQUEST XML
        // --------------------------------------------
        switch (transactionType) {

            // Mobile number and SMS password come from helpers, not from the constructor.
            // memberCode and remark are trimmed, so a null value throws here, while opCode is
            // escaped without trimming. The double amount is appended as Java prints it, so 250
            // becomes <AMOUNT>250.0</AMOUNT>.
            case "TopupTransfer": {
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>TOPUP</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                DemandResponseModel.appendSmsPassword(builder, "</SMSPWD><MEMBERCODE>");
                // remark carries the gift voucher, opCode the remark
                balanceRequest = androidx.browser.trusted.StringBuildHelper.finishWithAll(builder.append(xmlText(memberCode.trim()))
                        .append("</MEMBERCODE><AMOUNT>").append(amount).append("</AMOUNT><WT>").append(transferWt)
                        .append("</WT><GV>").append(xmlText(remark.trim())), "</GV><REMARK>", xmlText(opCode), "</REMARK></MRREQ>");
                break;
            }

            // The balance query carries none of the task's values; amount, memberCode and the rest
            // are ignored.
            case "GetBalance":
                balanceRequest = com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildStatusRequest("BAL");
                break;

            // For a debit, remark fills the REASON element and WT comes after it.
            case "MemberDebit": {
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>DEB</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                DemandResponseModel.appendSmsPassword(builder, "</SMSPWD><MEMBERCODE>");
                balanceRequest = builder.append(xmlText(memberCode.trim())).append("</MEMBERCODE><AMOUNT>").append(amount)
                        .append("</AMOUNT><REASON>").append(xmlText(remark.trim())).append("</REASON><WT>").append(transferWt)
                        .append("</WT></MRREQ>").toString();
                break;
            }

            // memberCode is sent as the customer mobile number in CMOBNO, and remark fills STV
            // without trimming, unlike memberCode.
            case "MobileRecharge":
                balanceRequest = y.a(RequestHelper.requestHead("<MRREQ><REQTYPE>MRCH</REQTYPE><MOBILENO>", "</MOBILENO><SMSPWD>",
                        "</SMSPWD><OPCODE>", xmlText(opCode), "</OPCODE><CMOBNO>").append(xmlText(memberCode.trim()))
                        .append("</CMOBNO><AMT>").append(amount).append("</AMT><STV>"), xmlText(remark), "</STV></MRREQ>");
                break;

            // Only the password and amount are sent; the password is read from AppPrefs here and
            // trimmed.
            case "RedeemDiscount": {
                StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>RED</REQTYPE><MOBILENO>");
                com.selbetix.ubercms_bc_sdk.data.SmsBuilder.appendMobileNumber(builder, "</MOBILENO><SMSPWD>");
                balanceRequest = builder.append(AppPrefs.getSmsPwd().trim()).append("</SMSPWD><AMT>").append(amount)
                        .append("</AMT></MRREQ>").toString();
                break;
            }

            // Same layout as MobileRecharge, except memberCode goes into the CID element.
            case "DTHRecharge":
                balanceRequest = y.a(RequestHelper.requestHead("<MRREQ><REQTYPE>DRCH</REQTYPE><MOBILENO>", "</MOBILENO><SMSPWD>",
                        "</SMSPWD><OPCODE>", xmlText(opCode), "</OPCODE><CID>").append(xmlText(memberCode.trim()))
                        .append("</CID><AMT>").append(amount).append("</AMT><STV>"), xmlText(remark), "</STV></MRREQ>");
                break;

            // The STV element is fixed at 0, so remark is not sent for bill payment.
            case "PostPaidBillPay":
                balanceRequest = RequestHelper.requestHead("<MRREQ><REQTYPE>PPB</REQTYPE><MOBILENO>", "</MOBILENO><SMSPWD>",
                        "</SMSPWD><OPCODE>", xmlText(opCode), "</OPCODE><CMOBNO>").append(xmlText(memberCode.trim()))
                        .append("</CMOBNO><AMT>").append(amount).append("</AMT><STV>0</STV></MRREQ>").toString();
                break;

            // Any other type leaves balanceRequest unchanged, and the previous request's XML is
            // then wrapped under the new type name.
            default:
                break;
        }

        balanceRequestEncoded =
                BasePage.buildSoapEnvelope(balanceRequest, transactionType);

        // --------------------------------------------
        // SEND REQUEST
        // --------------------------------------------
        try {
            // The endpoint is baseUrl with "service.asmx" appended directly, so baseUrl must end
            // with a slash.
            String url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");

            // Both callback objects receive this task, which is how reply handling can reach its
            // fields.
            MultiSoapRequest request = new MultiSoapRequest(
                    1,
                    url,
                    new com.airbnb.lottie.network.c(this, 16),
                    new com.airbnb.lottie.network.ResponseCallbacks(this, 17),
                    21
            );

            // Uses the app-wide timeout from AppState with Volley's default retry count and
            // backoff multiplier.
            request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(com.norvalia.AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            AppController.getInstance().addToRequestQueue(request, "Balance_Req");

        } catch (Exception ex) {
            // Only errors thrown while creating or queuing the request are caught here. They are
            // reported to Crashlytics and do not reach execute's catch, so no error dialog is
            // shown for them.
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }
    }
}
