/*
 * Lists transaction records in a RecyclerView and, for a successful record, builds a receipt page
 * from its fields. Each row shows the record's details and a status whose text color depends on
 * the status value. For any unmatched value, the view's default colors are restored; they were
 * saved in its tag when the holder was made. Binding also attaches a click listener to the
 * download button. The listener escapes the record's fields with htmlText, concatenates them into
 * an HTML page and loads it into a new WebView driven by PageWebViewClient. mList and mContext are
 * shared by every row and are read at bind time and at click time.
 */
package com.elreto.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.PageWebViewClient;
import com.elreto.Beans.IPPayoutMTReportGeSe;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class IPCreditReportAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. getItemCount and binding read it live, so the caller must notify the
     * adapter after changing it.
     */
    private List<IPPayoutMTReportGeSe> mList;
    /**
     * Supplies the context for the progress dialog and the receipt WebView in the click handler.
     * Row inflation uses the parent's context instead.
     */
    private Context mContext;


    /**
     * The ArrayList passed in is kept as a plain List without copying, so it stays shared with the
     * caller.
     */
    public IPCreditReportAdapter(ArrayList<IPPayoutMTReportGeSe> reportlist, Context context) {
        mList = reportlist;
        mContext = context;

    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding a recycled row does no
     * further view searching.
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        private TextView trnid, trndate, status, cardno, tv_amount, tv_cardholdername, tv_bankrefno, tv_bankname,
                tv_charge;
        Button btndownload;

        public ReportViewHolder(View view) {
            super(view);
            trnid = view.findViewById(ViewIds.trnid);
            trndate = view.findViewById(ViewIds.trndate);
            tv_cardholdername = view.findViewById(ViewIds.tv_cardholdername);
            cardno = view.findViewById(ViewIds.cardno);
            tv_amount = view.findViewById(ViewIds.tv_amount);
            tv_bankrefno = view.findViewById(ViewIds.tv_bankrefno);
            tv_bankname = view.findViewById(ViewIds.tv_bankname);
            tv_charge = view.findViewById(ViewIds.tv_charge);

            status = view.findViewById(ViewIds.status);
            btndownload=view.findViewById(ViewIds.download);

        }
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent's context and attachToRoot false lets the RecyclerView attach
        // the row itself. The row still gets its layout params from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_credicard_report, parent, false);
        ReportViewHolder holder = new ReportViewHolder(view);
        // Runs once per holder, before any status color has been applied, so the tag keeps the
        // layout's own colors for the final else branch in binding. Without it, a recycled row
        // whose new status matches no branch would keep the color of its earlier status.
        holder.status.setTag(holder.status.getTextColors());
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        onBindViewHolder((ReportViewHolder) holder, position);
    }

    public void onBindViewHolder(final ReportViewHolder holder, int position) {
        // Final so that the anonymous click listener below can read this record when the button is
        // pressed, long after binding has returned.
        final IPPayoutMTReportGeSe list = mList.get(position);
        holder.trnid.setText(list.getTransactionID());
        holder.trndate.setText(list.getTransactionDate());
        holder.tv_cardholdername.setText(list.getRecipientName());

        holder.cardno.setText(list.getAccountNo());
        // The amount is prefixed with the literal Rs:, so an amount of 250 shows as Rs:250.
        holder.tv_amount.setText("Rs:" + list.getAmount());
        holder.tv_bankrefno.setText(list.getBankRefNo());

        holder.tv_bankname.setText(list.getBankName());
        holder.tv_charge.setText(list.getTransactionFee());
        holder.status.setText(list.getStatus());
        // getStatus() must not be null, since the first comparison dereferences it. Matching
        // ignores case, so SUCCESS and success both count. A status not listed here gets the
        // view's original text color back.
        holder.btndownload.setVisibility(View.GONE);
        if (list.getStatus().equalsIgnoreCase("PENDING")) {
            holder.status.setTextColor(Color.BLUE);
        } else if (list.getStatus().equalsIgnoreCase("Success")) {
            holder.status.setTextColor(Color.rgb(0, 100, 0));
            // Only Success shows the button. Every other status leaves it hidden on each bind.
            holder.btndownload.setVisibility(View.VISIBLE);
        } else if (list.getStatus().equalsIgnoreCase("Failed")) {
            holder.status.setTextColor(Color.RED);
        } else if (list.getStatus().equalsIgnoreCase("Hold")) {
            holder.status.setTextColor(Color.parseColor("#BA8E0B"));
        } else if (list.getStatus().equalsIgnoreCase("Refunded")) {
            holder.status.setTextColor(Color.MAGENTA);
        } else if (list.getStatus().equalsIgnoreCase("Under Queue")) {
            holder.status.setTextColor(Color.CYAN);
        } else if (list.getStatus().equalsIgnoreCase("Initiated")) {
            holder.status.setTextColor(Color.rgb(200, 51, 2));
        } else {
            holder.status.setTextColor((ColorStateList) holder.status.getTag());
        }
        // A new listener is created on every bind and replaces the previous one. A recycled row's
        // button therefore builds the receipt for the record currently shown, not for one bound
        // earlier.
        holder.btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh BasePage is made just to be handed to PageWebViewClient; nothing else
                // here uses it.
                BasePage obj = new BasePage();
                Context ctx = mContext;
                // MobileNo holds the escaped AppPrefs.getFirm() value and fills the cell labelled
                // Company Name in the receipt.
                String MobileNo = htmlText(AppPrefs.getFirm());

                // Escaping each value before concatenation keeps record text from changing the
                // receipt's markup. SMobile fills Sender No, BankRefNo fills Bank Refno, RName
                // fills Card Holder Name and RMobile fills Card Holder No. TrnID, TransDate,
                // Account, Amount and Status fill the one-row transaction table.
                String SMobile = htmlText(list.getCustomerMobileNo());
                String RName =htmlText(list.getRecipientName());
                String RMobile=htmlText(list.getRecipientMobileNo());
                String TrnID = htmlText(list.getTransactionID());
                String TransDate = htmlText(list.getTransactionDate());
                String Account = htmlText(list.getAccountNo());
                String Amount = htmlText(list.getAmount());
                String BankRefNo = htmlText(list.getBankRefNo());
                String Status = htmlText(list.getStatus());

                // The dialog is shown and then dismissed before the page string is built and
                // loaded. This method therefore does not keep it on screen while the WebView
                // loads.
                BasePage.showProgressDialog(ctx);
                // Off-screen WebView that renders the receipt HTML
                WebView myWebView = new WebView(ctx);
                // The client is set before loadDataWithBaseURL so that it receives the callbacks
                // for that load. What happens to the rendered page is decided by
                // PageWebViewClient.
                myWebView.setWebViewClient(new PageWebViewClient(obj, ctx, 1));


                Calendar mCalendar = Calendar.getInstance();
                // Fixing the zone makes the calendar fields read India Standard Time, whatever
                // zone the device is set to.
                TimeZone tz = TimeZone.getTimeZone("Asia/Calcutta");
                mCalendar.setTimeZone(tz);

                // The date and time fields are read once per click, at the moment the button is
                // pressed.
                int year = mCalendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so March gives 2 and month becomes 3.
                int month = mCalendar.get(Calendar.MONTH) + 1;
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                String Company = AppPrefs.getFirm();
                String Date = String.valueOf(day);
                String Month = String.valueOf(month);
                String Year = String.valueOf(year);
                int HourofDay = mCalendar.get(Calendar.HOUR_OF_DAY);
                int Min = mCalendar.get(Calendar.MINUTE);
                int Sec = mCalendar.getActualMinimum(Calendar.SECOND);
                BasePage.dismissProgressDialog();
                // The page is built by plain string concatenation. The head loads jQuery from a
                // CDN, checked against an integrity hash, and defines gotoHtml, which the body
                // runs on load and which reads values from the page URL's query string. The body
                // shows the logo from the app assets, a title, a details table with the sender and
                // card holder fields, a header table for the transaction columns, and a second
                // table with one row of escaped transaction values.
                String html = "<!DOCTYPE html>\n" +
                        "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                        "<head>\n" +
                        "    <title></title>\n" +
                        "    <script src=\"https://cdnjs.cloudflare.com/ajax/libs/jquery/3.5.1/jquery.min.js\" integrity=\"sha512-bLT0Qm9VnAYZDflyKcBaQ2gg0hSYNQrJ8RilYldYQ1FxQYoCLtUjuuRuZo+fjqhx/qtq/1itJ0C2ejDxltZVFg==\" crossorigin=\"anonymous\"></script>\n" +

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
                        "                    var newtd = '<tr><td style=\"text-align:center;width:10%;font-weight:bold;\">' + TrnID + '</td>';\n" +
                        "                    newtd += '<td style=\"text-align:center;width:27%;font-weight:bold;\">' + queryString[\"TransDate\"] + '</td>';\n" +
                        "                    newtd += '<td id=\"Account\" style=\"text-align:center;width:20%;font-weight:bold;\">' + queryString[\"Account\"] + '</td>';\n" +
                        "                    newtd += '<td id=\"Amount\" style=\"text-align:center;width:20%;font-weight:bold;\">' + queryString[\"Amount\"].split(\",\")[index] + '</td>';\n" +
                        "                    newtd += '<td id=\"txtBankRefNo\" style=\"text-align:center;width:20%;font-weight:bold;\">' + queryString[\"BankRefNo\"].split(\",\")[index] + '</td>';\n" +
                        "                    newtd += '<td id=\"txtStatus\" style=\"text-align:center;width:13%;font-weight:bold;\">' + queryString[\"Status\"] + '</td></tr>';\n" +
                        "                    $('#tbltrn tr:last').after(newtd);\n" +
                        "                }\n" +
                        "            });\n" +

                        "            SenderMobie.innerText = queryString[\"SMobile\"];\n" +
                        "            RecipientName.innerText = queryString[\"RName\"];\n" +
                        "            BankName.innerText = queryString[\"BName\"];\n" +
                        "            txtRTName.innerText = queryString[\"receivedBy\"];\n" +
                        "            txtIFSCCode.innerText = queryString[\"IFSC\"];\n" +
                        "            txtMode.innerText = queryString[\"Mode\"];\n" +
                        "            window.print();\n" +
                        "        };\n" +
                        "    </script>\n" +

                        "</head>\n" +
                        "<body onload=\"gotoHtml()\" style=\"border: 1px solid black;\">\n" +
                        "    <table style=\"width: 100%;\">\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"width:100%;text-align:center;\"><img id=\"imageLogo\" alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:25%;\" /></div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <h4 style=\"text-align:center;\">\n" +
                        "                    <b><u>Credit Card Receipt</u></b>\n" +
                        "                </h4>\n" +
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
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Company Name</td>\n" +
                        "            <td id=\"txtRTName\" style=\"width:25%;font-weight:bold;\">" + MobileNo + "</td>\n" +
                        "\n" +

                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Sender No</td>\n" +
                        "            <td id=\"SenderMobie\" style=\"width:25%;font-weight:bold;\">" + SMobile + "</td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"height:12px\"></div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Bank Refno</td>\n" +
                        "            <td id=\"RecipientName\" style=\"width:25%;font-weight:bold;\">" + BankRefNo + "</td>\n" +
                        "\n" +
                                "                <div style=\"height:12px\"></div>\n" +
                                "            </td>\n" +
                                "        </tr>\n" +
                                "        <tr>\n" +
                                "            <td style=\"width:25%;font-size:20px;font-weight:500;\">&nbsp;&nbsp;Card Holder Name</td>\n" +
                                "            <td id=\"txtIFSCCode\" style=\"width:25%;font-weight:bold;\">" + RName + "</td>\n" +
                        "\n" +
                        "            <td id=\"trMode\" style=\"width:25%;font-size:20px;font-weight:500;\">Card Holder No</td>\n" +
                        "            <td id=\"txtMode\" style=\"width:25%;font-weight:bold;\">" + RMobile + "</td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"height:12px\"></div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +
                        "    <table id=\"tbltrn\" rules=\"all\" style=\"width: 98%;height:50px;border:1px solid black;margin-left:8px;\">\n" +
                        "        <tr>\n" +
                        "            <td style=\"width:10%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Trn ID</td>\n" +
                        "            <td style=\"width:20%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Trn Date</td>\n" +
                        "            <td style=\"width:35%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Card No</td>\n" +
                        "            <td style=\"width:20%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Amount</td>\n" +
                        "            <td style=\"width:20%;text-align:center;font-weight:500;\">&nbsp;&nbsp;Status</td>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +
                        "    <table id=\"tbltrn\" rules=\"all\" style=\"width: 98%;height:50px;border:1px solid black;margin-left:8px;margin-bottom:10px;\">\n" +
                        "        <tr>\n" +
                        "            <td style=\"width:10%;text-align:center;font-weight:500;\">" + TrnID + "</td>\n" +
                        "            <td style=\"width:20%;text-align:center;font-weight:500;\">" + TransDate + "</td>\n" +
                        "            <td style=\"width:35%;text-align:center;font-weight:500;\">" + Account + "</td>\n" +
                        "            <td style=\"width:20%;text-align:center;font-weight:500;\">" + Amount + "</td>\n" +
                        "            <td style=\"width:20%;text-align:center;font-weight:500;\">" + Status + "</td>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +

                        "</body>\n" +
                        "</html>\n";
                BasePage.dismissProgressDialog();

                // The asset base URL lets the page load files packaged in the app's assets, such
                // as the logo image. The content is passed as UTF-8 and no history URL is given.
                myWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/HTML", "UTF-8", null);


            }
        });
    }

    /**
     * String.valueOf turns null into the text null, so a missing field prints as null instead of
     * throwing. htmlEncode escapes <, >, &, ' and ", e.g. A&B becomes A&amp;B.
     */
    private static String htmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public int getItemCount() {
        // Read from mList on every call, so it reflects the list's current size.
        return mList.size();
    }

}
