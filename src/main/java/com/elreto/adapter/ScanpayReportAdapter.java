/*
 * Shows a list of transaction records as RecyclerView rows and lets each row be printed as a
 * receipt. onCreateViewHolder inflates a row, finds its views and saves the status view's default
 * text colours in its tag. onBindViewHolder fills the views from the record at that position,
 * colours the status by its value and wires the download button. A tap builds an HTML receipt from
 * the record, the app preferences and the current India time, loads it into an offscreen WebView,
 * and once the page has finished loading hands that WebView to the Android print service. mWebView
 * holds the WebView from the load until that callback clears it.
 */
package com.elreto.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.elreto.ViewIds;
import com.elreto.LayoutIds;
import com.elreto.ScanpayRecord;
import com.selbetix.ubercms_bc_sdk.data.ClickThrottle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class ScanpayReportAdapter extends RecyclerView.Adapter {
    /**
     * Rows are read straight from this list by adapter position, so the list given to the
     * constructor must stay in step with what the RecyclerView was last told about.
     */
    ArrayList<ScanpayRecord> scanlist;
    /**
     * Passed to doWebViewPrint on each download tap, where it builds the WebView and looks up the
     * print service.
     */
    Context context;

    /**
     * Points at the receipt WebView from the moment its HTML load starts until onPageFinished has
     * queued the print job; a second tap before then replaces it with the newer WebView.
     */
    private WebView mWebView;

    public ScanpayReportAdapter(ArrayList<ScanpayRecord> scanlist, Context context)
    {
        this.scanlist = scanlist;
        this.context = context;
    }

    /**
     * RecyclerView calls this raw-typed override; the cast holds because onCreateViewHolder only
     * creates Myviewholder instances, and the call goes on to the typed overload below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((Myviewholder) holder,position);
    }

    public void onBindViewHolder(final Myviewholder holder, int position) {
        // Reads the record by the holder's current adapter position rather than the position
        // argument; the record is captured as final so the click listener prints the record this
        // row was last bound to.
        final ScanpayRecord item = scanlist.get(holder.getAdapterPosition());
        holder.txtTrnNo.setText(item.trnId);
        holder.txtTrnDate.setText(item.trnDate);
        holder.txtCustname.setText(item.senderName);
        holder.txtCustno.setText(item.senderMobile);
        holder.txtAccno.setText(item.accountNo);
        holder.txtMode.setText(item.trnMode);
        holder.txtAmount.setText(item.amount);
        holder.txtRecname.setText(item.recipientName);
        holder.txtBank.setText(item.bankName);
        holder.txtStatus.setText(item.status);
        holder.txtRefno.setText(item.refNo);
        holder.txtTrnFee.setText(item.trnFee);
        holder.txtRemark.setText(item.remark);

        // Comparisons ignore case, so "SUCCESS" and "success" both match; status must be non-null
        // because equalsIgnoreCase is called on it.
        if (item.status.equalsIgnoreCase("PENDING")) {
            holder.txtStatus.setTextColor(Color.BLUE);
        } else if (item.status.equalsIgnoreCase("Success")) {
            // Success, Hold and Initiated use explicit RGB values (0,100,0), (204,204,0) and
            // (200,51,2) instead of named Color constants.
            holder.txtStatus.setTextColor(Color.rgb(0, 100, 0));
        } else if (item.status.equalsIgnoreCase("Failed")) {
            holder.txtStatus.setTextColor(Color.RED);
        } else if (item.status.equalsIgnoreCase("Hold")) {
            holder.txtStatus.setTextColor(Color.rgb(204, 204, 0));
        } else if (item.status.equalsIgnoreCase("Refunded")) {
            holder.txtStatus.setTextColor(Color.MAGENTA);
        } else if (item.status.equalsIgnoreCase("Under Queue")) {
            holder.txtStatus.setTextColor(Color.CYAN);
        } else if (item.status.equalsIgnoreCase("Initiated")) {
            holder.txtStatus.setTextColor(Color.rgb(200, 51, 2));
        } else {
            // Any other status gets back the default colours saved in the tag by
            // onCreateViewHolder; without this a recycled row would keep the colour of the status
            // it showed before, for example red left over from a Failed row.
            holder.txtStatus.setTextColor((ColorStateList) holder.txtStatus.getTag());
        }

        // A new listener is set on every bind, replacing the one from the row's previous record,
        // so a tap prints the record currently shown.
        holder.lb_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when ClickThrottle.allowClick() returns false; only accepted
                // taps reach the print flow.
                if( !ClickThrottle.allowClick())
                    return;

                // The record's refNo is passed as the utrNo parameter, and trnFee and remark are
                // not passed, so those two appear on screen but not on the receipt.
                doWebViewPrint(context, item.refNo, item.trnId, item.senderName, item.senderMobile, item.recipientName, item.recipientMobile, item.bankName
                        , item.accountNo, item.amount, item.trnDate, item.status, item.trnMode);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly; an empty list shows no rows.
        return scanlist.size();
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.scan_pay_report_item, parent, false);
        Myviewholder viewHolder = new Myviewholder(v);
        // Saves the status view's colour list from the layout before any bind changes it, so
        // onBindViewHolder can restore it for statuses without a fixed colour.
        viewHolder.txtStatus.setTag(viewHolder.txtStatus.getTextColors());
        return viewHolder;
    }

    /**
     * Inner class holding a row's views, looked up once when the row is created so binding needs
     * no further findViewById calls.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        Button lb_download;
        TextView txtTrnNo, txtTrnDate, txtCustname, txtRecname, txtAmount;
        TextView txtBank, txtStatus, txtTrnFee, txtRemark, txtMode, txtRefno, txtCustno, txtAccno;

        public Myviewholder(View itemView) {
            super(itemView);
            txtTrnNo = (TextView) itemView.findViewById(ViewIds.mt_trnid);
            txtTrnDate = (TextView) itemView.findViewById(ViewIds.mt_trndate);
            txtCustname = (TextView) itemView.findViewById(ViewIds.mt_cust_name);
            txtRecname = (TextView) itemView.findViewById(ViewIds.mt_rec_name);
            txtAmount = (TextView) itemView.findViewById(ViewIds.mt_amount);
            txtBank = (TextView) itemView.findViewById(ViewIds.mt_bank_name);
            txtStatus = (TextView) itemView.findViewById(ViewIds.mt_status);
            txtTrnFee = (TextView) itemView.findViewById(ViewIds.mt_trnfee);
            txtRemark = (TextView) itemView.findViewById(ViewIds.mt_remark);
            txtCustno = (TextView) itemView.findViewById(ViewIds.mt_sender_mobno);
            // The account number view uses the mt_bank_ac_mode id; each id here must exist in
            // scan_pay_report_item, or findViewById returns null and binding that field throws.
            txtAccno = (TextView) itemView.findViewById(ViewIds.mt_bank_ac_mode);
            txtMode = (TextView) itemView.findViewById(ViewIds.mt_transfertype);
            txtRefno = (TextView) itemView.findViewById(ViewIds.mt_refno);

            lb_download = (Button) itemView.findViewById(ViewIds.download_btn);
        }
    }

    /**
     * Builds the receipt for one transaction and starts printing it in two steps: this method
     * shows the progress dialog, assembles the HTML and starts the load, then the WebViewClient's
     * onPageFinished prints the rendered page and dismisses the dialog. Each parameter placed in
     * the page first goes through htmlText.
     */
    public void doWebViewPrint(final Context context, final String utrNo, final String trnId,
                               final String senderName, final String senderMobile,
                               final String recipientName, final String recipientMobile, final String bankName,
                               final String accountNo, final String amount, final String dateTime,
                               final String trnStatus, final String trnMode) {

        // Create a WebView object specifically for printing
        BasePage.showProgressDialog(context);
        // A fresh WebView per call that is never attached to a layout; it only renders the receipt
        // for the print adapter.
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load any navigation itself instead of handing
                // the URL to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs only after the HTML has loaded, so the print adapter is made from the
                // complete receipt; the dialog is dismissed only after the print job has been
                // queued.
                createWebPrintJob(context, view);
                BasePage.dismissProgressDialog();
                // Clears the reference once the print job has been handed the WebView's adapter.
                mWebView = null;
            }
        });

        Calendar cal = Calendar.getInstance();
        // The printed time is India Standard Time whatever the device zone is; for example 14:05
        // on a device set to UTC prints as 19:35.
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so January (0) becomes 1.
        month = month + 1;

        // Fields are not zero-padded: day 5 of month index 2 at 9:07:03 gives "5/3/<year>" and
        // "9:7:3".
        String currDate = cal.get(Calendar.DAY_OF_MONTH) + "/" + month + "/" + year;
        String currTime = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) +
                ":" + cal.get(Calendar.SECOND);
        // Date and time are joined with a slash, giving for example "5/3/<year>/9:7:3"; this goes
        // into the footer without htmlText since it holds only digits and separators.
        String sysDateTime = currDate + "/" + currTime;

        // Generate an HTML document on the fly:
        String htmlDocument = "<!DOCTYPE html>\n" +
        "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
        "<head>\n" +
        "    <title></title>\n" +
        "    <style type=\"text/css\">\n" +
        "        .auto-style2 {\n" +
        "            text-align: justify;\n" +
        "        }\n" +
        "\n" +
        "        .auto-style4 {\n" +
        "            text-align: right;\n" +
        "            height: 2px;\n" +
        "            /*margin-top: -71px;*/\n" +
        "            font-size: 20px;\n" +
        "        }\n" +
        "\n" +
        "        .auto-style5 {\n" +
        "            text-align: right;\n" +
        "            height: 4px;\n" +
        "            /*margin-top: 50px;*/\n" +
        "            font-size: 15px;\n" +
        "        }\n" +
        "\n" +
        "        tr {\n" +
        "            border-bottom: 1px solid black;\n" +
        "            border-collapse: collapse;\n" +
        "        }\n" +
        "\n" +
        "        \u200b.newStyle1 {\n" +
        "            font-family: Georgia, \"Times New Roman\", Times, serif;\n" +
        "        }\n" +
        "\n" +
        "        .newStyle2 {\n" +
        "            border-collapse: collapse;\n" +
        "        }\n" +
        "\n" +
        "        @media only screen and (min-width: 400px) {\n" +
        "            imageLogo {\n" +
        "                margin-left: 165px;\n" +
        "            }\n" +
        "        }\n" +
        "    </style>\n" +
        "    <script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/3.5.1/jquery.js\"></script>\n" +
        "    <script type=\"text/javascript\">\n" +
        "        function gotoHtml() {\n" +
        "            var queryString = new Array();\n" +
        "            if (queryString.length == 0) {\n" +
        "                if (window.location.search.split('?').length > 1) {\n" +
        "                    var params = window.location.search.split('?')[1].split('&');\n" +
        "                    for (var i = 0; i < params.length; i++) {\n" +
        "                        var key = params[i].split('=')[0];\n" +
        "                        var value = decodeURIComponent(params[i].split('=')[1]);\n" +
        "                        queryString[key] = value;\n" +
        "                    }\n" +
        "                }\n" +
        "            }\n" +
        "            var IsTwo = queryString[\"TrnID\"].split(\",\");\n" +
        "            $.each(IsTwo, function (index, TrnID) {\n" +
        "                if (TrnID != \"\" && TrnID != 0) {\n" +
        "                    var newtd = '<tr><td style=\"text-align:center;width:13%;font-weight:bold;\">'  " + htmlText(trnId) + "  '</td>';\n" +
        "                    newtd += '<td style=\"text-align:center;width:27%;font-weight:bold;\">' " + htmlText(dateTime) + " '</td>';\n" +
        "                    newtd += '<td id=\"Amount\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + htmlText(amount) + " '</td>';\n" +
        "                    newtd += '<td id=\"UTRNo\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + htmlText(utrNo) + " '</td>';\n" +
        "                    newtd += '<td id=\"txtStatus\" style=\"text-align:center;width:20%;font-weight:bold;\">' " + htmlText(trnStatus) + " '</td></tr>';\n" +
        "                    $('#tbltrn tr:last').after(newtd);\n" +
        "                }\n" +
        "            });\n" +
        "\n" +
        "            window.print();\n" +
        "        };\n" +
        "    </script>\n" +
        "</head>\n" +
        "<body onload=\"gotoHtml()\">\n" +
        "    <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
        "        <tr>\n" +
        "            <td style=\"width:29%\">\n" +
        "                <h5><span id=\"txtURL\"></span></h5>\n" +
        "                <h5>Customer Care : <span id=\"txtCCare\">" + htmlText(AppPrefs.getCustomerCcn())+ "</span></h5>\n" +
        "            </td>\n" +
        "            <td>\n" +
        "                <div style=\"width:40%;\"><img id=\"imageLogo\" alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:150px; height:100px; style=\"padding:30px\" /></div>\n" +
        "            </td>\n" +
        "            <td>\n" +
        "                <h5><span id=\"txtFirmName\">" + htmlText(AppPrefs.getFirm()) + "</span></h5>\n" +
        "                <h5><i>Mobile No : </i><span id=\"txtMobileNo\">" + htmlText(AppPrefs.getMobno()) + "</span></h5>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "    <table style=\"width: 100%;\">\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:30px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"text-align:center;font-size:20px;font-weight:bold;\">\n" +
        "                Sender Details\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "    <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; align:center;\">\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Sender Name</td>\n" +
        "            <td id=\"SenderName\" style=\"width:25%;font-weight:bold;\">" + htmlText(senderName) + "</td>\n" +
        "\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Sender Mobile</td>\n" +
        "            <td id=\"SenderMobie\" style=\"width:25%;font-weight:bold;\">" + htmlText(senderMobile) + "</td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "    <table style=\"width: 100%;\">\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"text-align:center;font-weight:bold;font-size:20px;\">\n" +
        "                Beneficiary Details\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "    <table style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; align:center;\">\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Beneficiary Name </td>\n" +
        "            <td colspan=\"3\" id=\"RecipientName\" style=\"width:25%;font-weight:bold;\">" + htmlText(recipientName) + "</td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Bank Name </td>\n" +
        "            <td id=\"BankName\" style=\"width:25%;font-weight:bold;\">" + htmlText(bankName) + "</td>\n" +
        "\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Account No </td>\n" +
        "            <td id=\"Account\" style=\"width:25%;font-weight:bold;\">" + htmlText(accountNo) + "</td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Trn Mode</td>\n" +
        "            <td id=\"txtChannel\" style=\"width:25%;font-weight:bold;\">" + htmlText(trnMode) + "</td>\n" +
        "\n" +
        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Trn Amount </td>\n" +
        "            <td id=\"txtBatchAmt\" style=\"width:25%;font-weight:bold;\">" + htmlText(amount) + "</td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "\n" +
        "    <table style=\"width: 100%;\">\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"height:12px\"></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"text-align:center;font-weight:bold;font-size:20px;\">\n" +
        "                Transaction Details\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "    <table id=\"tbltrn\" rules=\"all\" style=\"width: 100%; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; align:center;\">\n" +
        "        <tr>\n" +
        "            <td style=\"width:13%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Trn ID</td>\n" +
        "            <td style=\"width:27%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Date and Time</td>\n" +
        "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Amount</td>\n" +
        "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;UTR No</td>\n" +
        "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;Status</td>\n" +
        "        </tr>\n" +
        "        <tr>\n" +
        "            <td style=\"width:13%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + htmlText(trnId) + "</td>\n" +
        "            <td style=\"width:27%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + htmlText(dateTime) + "</td>\n" +
        "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + htmlText(amount) + "</td>\n" +
        "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + htmlText(utrNo) + "</td>\n" +
        "            <td style=\"width:20%;font-size:20px;font-weight:500;text-align:center;\">&nbsp;&nbsp;" + htmlText(trnStatus) + "</td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "    <table style=\"width: 100%;height:50px;\">\n" +
        "        <tr>\n" +
        "            <td>\n" +
        "                <div style=\"text-align: right;font-weight:bold;\" id=\"txtFooter\">Printed By " + htmlText(AppPrefs.getFirm()) + "at " + sysDateTime + "<font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font></div>\n" +
        "            </td>\n" +
        "        </tr>\n" +
        "    </table>\n" +
        "</body>\n" +
        "</html>";

        webView.loadDataWithBaseURL("file:///android_asset/", htmlDocument, "text/HTML", "UTF-8", null);

        // Keep a reference to WebView object until you pass the PrintDocumentAdapter
        // to the PrintManager
        mWebView = webView;
    }

    /**
     * Turns a value into HTML-safe text with TextUtils.htmlEncode, so "A&B <1>" becomes "A&amp;B
     * &lt;1&gt;"; a null value is shown as the four letters null instead of throwing.
     */
    private static String htmlText(String value) {
        return value == null ? "null" : TextUtils.htmlEncode(value);
    }

    /**
     * Called from onPageFinished, so the print adapter below is made from the fully loaded
     * receipt.
     */
    private void createWebPrintJob(Context context, WebView webView) {

        // Get a PrintManager instance
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        // Get a print adapter instance
         PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("Document");

        // Create a print job with name and adapter instance
        String jobName = "Document";
        // Both the print job and the document are named Document, and an empty PrintAttributes
        // builder leaves paper size, margins and colour mode to the print dialog's defaults.
        printManager.print(jobName, printAdapter,
                new PrintAttributes.Builder().build());
    }
}
