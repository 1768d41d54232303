/*
 * Turns a tap on a receipt control into a receipt for one transaction. The tap is ignored unless
 * the click throttle allows it. The receipt type code comes from the checkout dialog's data. Code
 * "43" builds an HTML receipt from the HTML-escaped fields of the stored receipt record, then
 * loads it into a new WebView for the report activity while a progress dialog shows. Codes "25"
 * and "52" instead build a URL-encoded query string, store it in the static
 * MultiModeAdapter.defaultText, and ask the dialog to open that page on a fixed host. Receipt
 * values come from the constructor arguments, plus firm details and care number read from AppPrefs
 * at click time.
 */
package com.elreto;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.cashfree.pg.ui.hidden.checkout.dialog.MultiModeAdapter;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * All fields are final and set once in the constructor, so every click on one instance uses the
 * same receipt record, balance, amount-in-words text and member name.
 */
public final class AepsReceiptClickListener implements View.OnClickListener {
    /**
     * Supplies the type code through its data field, the report activity through context, the
     * value sent as AadhaarNo through selectedId, and the openWebPage call used by codes "25" and
     * "52".
     */
    public final MultiModeAdapter checkoutDialog;
    public final AepsReceiptViews viewHolder;
    public final AepsReceiptData receiptData;
    /**
     * Read only by the "25" and "52" query strings; the "43" HTML receipt never uses it.
     */
    public final String accountBalance;
    /**
     * Passed through as AmtToWord exactly as given; nothing here derives it from the amount.
     */
    public final String amountInWords;
    public final String memberName;

    public AepsReceiptClickListener(MultiModeAdapter checkoutDialog, AepsReceiptViews viewHolder,
                                    AepsReceiptData receiptData, String accountBalance, String amountInWords,
                                    String memberName) {
        this.checkoutDialog = checkoutDialog;
        this.viewHolder = viewHolder;
        this.receiptData = receiptData;
        this.accountBalance = accountBalance;
        this.amountInWords = amountInWords;
        this.memberName = memberName;
    }

    /**
     * TextUtils.htmlEncode escapes markup characters, so a field like "A&B" reaches the page as
     * "A&amp;B" and cannot open a tag. A null field stays null, and string concatenation then puts
     * the four letters null into that table cell.
     */
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * String.valueOf turns any value into text and Uri.encode percent-encodes it, so a value
     * containing & or = cannot split the query string. For example, "Aadhar Pay" becomes
     * "Aadhar%20Pay". A null argument becomes the text "null", not an empty parameter.
     */
    private static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    @Override
    public final void onClick(View v) {
        // Nothing below runs unless ClickThrottle.allowClick returns true; a refused click does
        // nothing and shows no message.
        if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
            viewHolder.availableBalView.getText().toString();
            MultiModeAdapter dialog = checkoutDialog;
            // The dialog's data must be a non-null String, because it is cast and equals is then
            // called on it. The three code checks below are separate ifs, but one string can equal
            // only one of "43", "25" and "52", so at most one receipt path runs and any other code
            // does nothing.
            String type = (String) dialog.data;

            // Local copies of the constructor values, read when the query strings below are built.
            String accountBalance = this.accountBalance;
            String memberName = this.memberName;
            String amountInWords = this.amountInWords;


            if (type.equals("43")) {
                AepsReceiptData data = receiptData;
                // Every field that enters the HTML is escaped first. The query-string paths below
                // read the raw receiptData fields instead and pass them through encodeParam.
                String txnId = escapeHtml(data.trnNo);
                String txnDate = escapeHtml(data.trnDate);
                String customerId = escapeHtml(data.custId);
                String bankName = escapeHtml(data.bankName);
                String status = escapeHtml(data.status);
                // balance1 holds data.amount and fills the Amount cell.
                String balance1 = escapeHtml(data.amount);
                String cardNo = escapeHtml(data.cardNo);
                String bankRef = escapeHtml(data.rrn);
                // reciverName holds data.txnType, but it is placed only inside an HTML comment
                // further down, so the page never renders it.
                String reciverName = escapeHtml(data.txnType);

                // The dialog's context must be an AepsReportList; any other context makes this
                // cast throw ClassCastException before any receipt is built.
                AepsReportList activity = (AepsReportList) dialog.context;
                BasePage.showProgressDialog(activity);
                // The WebView is created in code and is not added to any layout here.
                // WebEventClient, given both the dialog and the activity, receives its page-load
                // callbacks.
                WebView webView = new WebView(activity);

                webView.setWebViewClient(new WebEventClient(dialog, activity));

                Calendar current = Calendar.getInstance();
                current.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                current.get(Calendar.YEAR);
                current.get(Calendar.MONTH);
                current.get(Calendar.DAY_OF_MONTH);
                current.get(Calendar.HOUR_OF_DAY);
                current.get(Calendar.MINUTE);
                current.getActualMinimum(Calendar.SECOND);

                // The fixed head of the receipt: styles, header, then rows for Txn No., Txn Date,
                // Cust ID/No, Bank Name and Bank Ref No in that order. Optional rows are appended
                // after it, then the closing rows and tags, so row order on the page follows the
                // order of these string additions.
                String htmlTemplate = "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "    <title>Payment Receipt</title>\n" +
                        "    <style>\n" +
                        "        body {\n" +
                        "            font-family: Arial, sans-serif;\n" +
                        "            text-align: center;\n" +
                        "        }\n" +
                        "        .receipt-container {\n" +
                        "            width: 300px;\n" +
                        "            margin: auto;\n" +
                        "            border: 1px solid black;\n" +
                        "            padding: 10px;\n" +
                        "            border-radius: 10px;\n" +
                        "        }\n" +
                        "        .receipt-header img {\n" +
                        "            width: 100px;\n" +
                        "            height: 34px;\n" +
                        "        }\n" +
                        "        table {\n" +
                        "            width: 100%;\n" +
                        "            border-collapse: collapse;\n" +
                        "            margin-top: 10px;\n" +
                        "        }\n" +
                        "        td {\n" +
                        "            padding: 5px;\n" +
                        "            font-size: 12px;\n" +
                        "        }\n" +
                        "        tr {\n" +
                        "            border-bottom: 1px solid black;\n" +
                        "        }\n" +
                        "        .note {\n" +
                        "            font-size: 10px;\n" +
                        "            margin-top: 10px;\n" +
                        "        }\n" +
                        "    </style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "    <div class=\"receipt-container\">\n" +
                        "        <div class=\"receipt-header\">\n" +
                        "            <img src=\"file:///android_asset/images/icon.png\" alt=\"Quickfund\">\n" +
                        "            <h3>PAYMENT RECEIPT</h3>\n" +
                        "            <p>Customer Care: <span id=\"txtCCare\">undefined</span></p>\n" +
                        "        </div>\n" +
                        "        <table>\n" +
                        "            <tr style=\"border: none;padding:0px;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\"> Txn No.</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"TrnID\" colspan=\"2\" style=\"font-size: 12px;\">" + txnId + "</td>\n" +
                        "                        </tr>\n" +
                        "                        <tr style=\"border: 0px;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn Date</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"txtTxDate\" colspan=\"2\" style=\"font-size: 12px;\">" + txnDate + "</td>\n" +
                        "                        </tr>\n" +
                        "                        <tr style=\"border: none;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Cust ID/No</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"CustomerID\" style=\"font-size: 12px;\">" + customerId + "</td>\n" +
                        "                        </tr>\n" +
                        "                        <tr style=\"border: none;\" id=\"divBankName\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Bank Name</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"BankNM\" style=\"font-size: 12px;\">" + bankName + "</td>\n" +
                        "                        </tr>\n" +
                        "                        <tr style=\"border: none;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Bank Ref No</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"BankReferenceNo\" style=\"font-size: 12px;\">" + bankRef + "</td>" +
                        "</tr>\n";

// Credit card number row for type "43"
                if (type.equals("43") && !type.equals("25")) {
                    // Inside this branch type is already "43", so the Credit Card No row, filled
                    // from data.cardNo, is always added right after Bank Ref No.
                    htmlTemplate += "                <tr style=\"border: none;\" id=\"divAdharNo\">\n" +
                            "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Credit Card No</td>\n" +
                            "                            <td class=\"auto-style2\">:</td>\n" +
                            "                            <td id=\"AadhaarNo\" style=\"font-size: 12px;\">" + cardNo + "</td>\n" +
                            "                        </tr>\n" +
                            "";
                }

// Aadhaar number and account balance rows for type "25"
                if (type.equals("25") && !type.equals("43")) {
                    htmlTemplate += "                        <tr style=\"border: none;\" id=\"divAdharNo\">\n" +
                            "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Aadhaar No</td>\n" +
                            "                            <td class=\"auto-style2\">:</td>\n" +
                            "                            <td id=\"AadhaarNo\" style=\"font-size: 12px;\">" + cardNo + "</td>\n" +
                            "                        </tr>\n" +
                            "                        <tr style=\"border: none;\" id=\"divAccBal\">\n" +
                            "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Account Bal</td>\n" +
                            "                            <td class=\"auto-style2\">:</td>\n" +
                            "                            <td id=\"Accountbal\" style=\"font-size: 12px;\"></td>\n" +
                            "                        </tr>\n" +
                            "";
                }

                // Appends the Amount and Status rows, the note, an empty footer cell and the
                // closing tags. The string is complete HTML only after this addition.
                htmlTemplate += "                        <tr style=\"border: none;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Amount</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"Amount\" style=\"font-size: 12px;\">" + balance1 + "</td>\n" +
                        "                        </tr>\n" +
                        "                        <tr style=\"border: none;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Status</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"txtStatus\" style=\"font-size: 12px;\">" + status + "</td>\n" +
                        "                        </tr>\n" +
                        "                        <!--<tr style=\"border: none;\">\n" +
                        "                            <td class=\"newStyle2\" style=\"font-size: 12px;\">Transaction Type</td>\n" +
                        "                            <td class=\"auto-style2\">:</td>\n" +
                        "                            <td id=\"txtType\" style=\"font-size: 12px;\">" + reciverName + "</td>\n" +
                        "                        </tr>-->\n" +
                        "                    </table>\n" +
                        "        <p class=\"note\">Note: Payment may take 24 hours to reflect in your statement.<br>Thanks for your business!</p>\n" +
                        "        <table>\n" +
                        "            <tr>\n" +
                        "                <td style=\"text-align: right; font-size:10px;\" id=\"txtFooter\">\n" +
                        "                    <font name=\"Times new Roman\">\n" +
                        "                        <p class=\"newStyle1\"></p>\n" +
                        "                    </font>\n" +
                        "                </td>\n" +
                        "            </tr>\n" +
                        "        </table>\n" +
                        "    </div>\n" +
                        "</body>\n" +
                        "</html>\n";

                String modifiedHtmlTemplate = htmlTemplate;
                // The asset base URL lets relative paths in the page resolve inside the app's
                // assets; the header image already uses an absolute asset URL. The markup is read
                // as UTF-8, and no history URL is set.
                webView.loadDataWithBaseURL("file:///android_asset/", modifiedHtmlTemplate, "text/HTML", "UTF-8", null);
            }

                // This path does not use the WebView or the progress dialog. The receipt is a page
                // opened by the dialog, with every value carried in the query string.
                if (type.equals("25")) {
                    AepsReceiptData data = receiptData;
                    // MultiModeAdapter.defaultText is a static field. It is shared by every x instance, and each click
                    // overwrites whatever an earlier click stored there. Values are URL-encoded
                    // before they are concatenated. The same balance is sent as both Accountbal and
                    // AccBal, and the same bank name as both BankNM and BankName. AadhaarNo comes
                    // from dialog.selectedId, not from receiptData.
                    MultiModeAdapter.defaultText = "AadhaarpayRec.html?SerPro=Aeps&TrnID=" + encodeParam(data.trnNo) + "&CustID=" + encodeParam(data.custId) + "&BankNM=" + encodeParam(data.bankName) + "&BankRefNo=" + encodeParam(data.rrn) + "&AadhaarNo=" + encodeParam(dialog.selectedId) + "&Accountbal=" + encodeParam(accountBalance)+ "&Amount=" + encodeParam(data.amount) + "&TransDate=" + encodeParam(data.trnDate) + "&Status=" + encodeParam(data.status) + "&CCare=" + encodeParam(AppPrefs.getMobno()) + "&FirmName=" + encodeParam(AppPrefs.getFirm()) + "&AccBal=" + encodeParam(accountBalance) + "&BankName=" +encodeParam(data.bankName)+ "&AmtToWord=" +encodeParam(amountInWords)+ "&TrnRefID=" + encodeParam(data.ref) + "&MemberName=" +encodeParam(memberName) + "&FirmAddress=" +encodeParam(AppPrefs.getFirmAddress());

                    MultiModeAdapter dialog5 = checkoutDialog;
                    // The URL is rebuilt from the fixed host plus the MultiModeAdapter.defaultText value stored just above.
                    dialog5.openWebPage("https://www.quickfund.example/web/" + MultiModeAdapter.defaultText);
                }


                // Builds the same query as the "25" path, with the same parameter order. The only
                // difference is SerPro, which here is encodeParam("Aadhar Pay"), that is
                // "Aadhar%20Pay", instead of the plain Aeps.
                if (type.equals("52")) {
                    AepsReceiptData data = receiptData;
                    // CCare, FirmName and FirmAddress are read from AppPrefs at click time, not
                    // taken from the constructor, so they reflect the preferences stored at the
                    // moment of the tap.
                    MultiModeAdapter.defaultText = "AadhaarpayRec.html?SerPro=" + encodeParam("Aadhar Pay") + "&TrnID=" + encodeParam(data.trnNo) + "&CustID=" + encodeParam(data.custId) + "&BankNM=" + encodeParam(data.bankName) + "&BankRefNo=" + encodeParam(data.rrn) + "&AadhaarNo=" + encodeParam(dialog.selectedId)+ "&Accountbal=" + encodeParam(accountBalance)+ "&Amount=" + encodeParam(data.amount) + "&TransDate=" + encodeParam(data.trnDate) + "&Status=" + encodeParam(data.status) + "&CCare=" + encodeParam(AppPrefs.getMobno()) + "&FirmName=" + encodeParam(AppPrefs.getFirm()) + "&AccBal=" + encodeParam(accountBalance) + "&BankName=" +encodeParam(data.bankName)+ "&AmtToWord=" +encodeParam(amountInWords)+ "&TrnRefID=" + encodeParam(data.ref) + "&MemberName=" +encodeParam(memberName) +"&FirmAddress=" +encodeParam(AppPrefs.getFirmAddress());

                    MultiModeAdapter dialog5 = checkoutDialog;
                    dialog5.openWebPage("https://www.quickfund.example/web/" + MultiModeAdapter.defaultText);
                }
            }
        }
    }
