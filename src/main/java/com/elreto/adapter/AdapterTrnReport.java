/*
 * Shows a transaction report as a RecyclerView list of ReportData rows, and each row can print a
 * receipt or open a complaint. Binding copies the record's text fields into the row. It then picks
 * an icon from a bundled drawable, a saved jpg or a placeholder, and tints the status label
 * according to the status text. The download button builds an HTML receipt from the same record
 * and loads it into a new WebView, and the page calls window.print() when it loads. A single
 * BasePage supplies the photo directory, the progress dialog and the logo fetch for every row.
 */
package com.elreto.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ReportData;
import com.norvalia.ComplaintDialog;
import com.norvalia.PageWebViewClient;
import com.norvalia.ViewIds;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.solritra.dmrcmnmoneytransfer.ColorIds;
import com.squareup.picasso.Picasso;
import com.selbetix.ubercms_bc_sdk.data.ClickThrottle;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AdapterTrnReport extends RecyclerView.Adapter<AdapterTrnReport.MyViewHolder> {

    private final Context context;
    /**
     * Overwritten on every bind and read straight afterwards, so it holds only the file for the
     * row being bound at that moment.
     */
    File tempfile;
    private final List<ReportData> serviceArray;
    private final int resourceLay;
    /**
     * Set again from baseP.getPhotoDirectory() on each bind, not in the constructor.
     */
    private File extBaseDir;
    /**
     * Created with the adapter and shared by every row, including the click handlers that run
     * after binding.
     */
    private final BasePage baseP = new BasePage();

    /**
     * The list is kept by reference and must stay non-null. The layout must hold every id that
     * MyViewHolder looks up, including trnstatus, which is read as soon as the holder is built.
     */
    public AdapterTrnReport(Context context, List<ReportData> serviceList, int resource) {
        serviceArray = serviceList;
        this.context = context;
        resourceLay = resource;
    }

    @Override
    public int getItemCount() {
        return serviceArray.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ReportData items = serviceArray.get(holder.getAdapterPosition());
        holder.txtTrnNo.setText(items.title);
        holder.txtTrnDate.setText(items.remark);
        holder.txtMobNo.setText(items.sender);
        holder.txtsername.setText(items.serviceName);
        holder.txtAmount.setText(items.response);
        holder.txtoprid.setText(items.operatorId);
        holder.txtDiscR.setText(items.rtDr);
        // The discount percentage gets a literal percent sign appended, so an rtDp of 2.5 shows as
        // "2.5%".
        holder.txtDiscP.setText(items.rtDp + "%");


        // Both branches set visibility, so a recycled row cannot keep the message row of the
        // record it showed before.
        if (items.statusMsg != null && !items.statusMsg.isEmpty()) {
            holder.stMsg.setVisibility(View.VISIBLE);
            holder.stMsg.setText(items.statusMsg);
        } else {
            holder.stMsg.setVisibility(View.GONE);
        }


        extBaseDir = baseP.getPhotoDirectory();

        String photo;
        // imageType picks a drawable-name prefix, joined to imageKey. For example, type "2" with
        // key "15" gives "d15" and the file <photo dir>/<AppSettings.appName>/d15.jpg. Any other type uses photo
        // "0" and builds the file path from fileName instead.
        switch (items.serviceType) {
            // Type "1" with priority 7 gives the drawable name "pr7", and type "3" with the same
            // priority gives "po7".
            case "1":
                photo = "pr" + items.priority;
                tempfile = new File(extBaseDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + photo + ".jpg");
                break;
            case "2":
                photo = "d" + items.priority;
                tempfile = new File(extBaseDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + photo + ".jpg");
                break;
            case "3":
                photo = "po" + items.priority;
                tempfile = new File(extBaseDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + photo + ".jpg");
                break;
            default:
                photo = "0";
                // For example, serviceId 42 gives the file 42.jpg, while the drawable lookup and
                // the logo fetch still use the name "0".
                tempfile = new File(extBaseDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + items.serviceId + ".jpg");
                break;
        }

        // getIdentifier returns 0 when no drawable has that name. The choice then moves on to the
        // saved jpg, and after that to the placeholder.
        final int imageid = context.getResources().getIdentifier(photo, "drawable", context.getPackageName());
        if (imageid != 0) {
            // A bundled drawable takes priority over a saved file. fit() scales the image to the
            // ImageView's measured size, so Picasso waits until the view is laid out.
            Picasso.get().load(imageid).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imgIcon);
        } else if (tempfile.exists()) {
            Picasso.get().load(tempfile).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imgIcon);
        } else {
            // With neither source present, the placeholder is shown and baseP.fetchServiceLogo is
            // given serviceId and the name in photo. Any exception from loading or fetching is
            // caught and printed, so it does not stop the rest of the bind.
            try {
                if (!photo.equalsIgnoreCase("imagenotavailable")) {
                    Picasso.get().load(DrawableIds.imagenotavailable).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imgIcon);
                    baseP.fetchServiceLogo(items.serviceId, photo);
                } else {
                    Picasso.get().load(DrawableIds.imagenotavailable).fit().placeholder(DrawableIds.imagenotavailable).error(DrawableIds.imagenotavailable).into(holder.imgIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // status must be non-null, since equalsIgnoreCase is called on it. The match ignores case.
        // The row's own text colour and tint are restored first, so an unlisted status keeps them.
        // Only "Hold" sets the text colour.
        holder.txtStatus.setText(items.receiver);
        holder.txtStatus.setTextColor(holder.statusTextColors);
        ViewCompat.setBackgroundTintList(holder.txtStatus, holder.statusTint);
        // Each listed status replaces the restored tint with its own colour. For example,
        // "SUCCESS" or "success" both get the google_green tint.
        if (items.receiver.equalsIgnoreCase("PENDING")) {
            ViewCompat.setBackgroundTintList(holder.txtStatus, ColorStateList.valueOf(context.getColor(ColorIds.google_blue)));
        } else if (items.receiver.equalsIgnoreCase("Success")) {
            ViewCompat.setBackgroundTintList(holder.txtStatus, ColorStateList.valueOf(context.getColor(ColorIds.google_green)));
        } else if (items.receiver.equalsIgnoreCase("Failed")) {

            ViewCompat.setBackgroundTintList(holder.txtStatus, ColorStateList.valueOf(context.getColor(ColorIds.google_red)));

        } else if (items.receiver.equalsIgnoreCase("Hold")) {
            ViewCompat.setBackgroundTintList(holder.txtStatus, ColorStateList.valueOf(context.getColor(ColorIds.google_yellow)));
            holder.txtStatus.setTextColor(context.getColor(ColorResIds.white));

        } else if (items.receiver.equalsIgnoreCase("Refunded")) {
            ViewCompat.setBackgroundTintList(holder.txtStatus, ColorStateList.valueOf(context.getColor(ColorResIds.colorPrimaryApp)));
        } else if (items.receiver.equalsIgnoreCase("Under Queue")) {
            ViewCompat.setBackgroundTintList(holder.txtStatus, ColorStateList.valueOf(context.getColor(ColorIds.firstColor)));
        }
        // A new listener replaces the previous one on every bind. The receipt therefore always
        // uses the record this row was bound to last.
        holder.imgdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click does nothing unless ClickThrottle.allowClick() returns true.
                if (!ClickThrottle.allowClick()) return;

                // The progress dialog opens before the page starts loading, and this method does
                // not close it. The WebViewClient is built with the same baseP and context.
                baseP.showProgressDialog(context);
                // The WebView is built in code and is not added to any layout here. It only
                // renders the receipt page.
                WebView webView = new WebView(context);
                webView.setWebViewClient(new PageWebViewClient(baseP, context, 0));

                // Every record value goes through escapeHtml before it enters the markup, so a
                // text such as "A<B" appears literally instead of being parsed as a tag.
                String trancode = escapeHtml(items.title);
                String date = escapeHtml(items.remark);
                String ServiceName = escapeHtml(items.serviceName);
                String CustMob = escapeHtml(items.sender);
                String Status = escapeHtml(items.receiver);
                String amt = escapeHtml(items.response);

                Calendar cldr = Calendar.getInstance();
                // The print time always uses India Standard Time, whatever the device's zone.
                // Calendar.MONTH counts from 0, which is why 1 is added below.
                cldr.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                int year = cldr.get(Calendar.YEAR);
                int month = cldr.get(Calendar.MONTH) + 1;
                int day = cldr.get(Calendar.DAY_OF_MONTH);

                int hr = cldr.get(Calendar.HOUR_OF_DAY);
                int min = cldr.get(Calendar.MINUTE);
                // No field is zero-padded, so a minute of 7 prints as "7".
                int sec = cldr.get(Calendar.SECOND);
                // Slashes separate day, month, year and hour, so the year and time run together.
                // For example, hour 9, minute 7 and second 3 end the text as "/9:7:3".
                String rcvTime = day + "/" + month + "/" + year + "/" + hr + ":" + min + ":" + sec;

                SharedPreferences prefs = AppPrefs.prefs;
                // Falls back to an empty site text when AppPrefs.prefs is null.
                String cusite = escapeHtml(prefs != null ? prefs.getString("cusite", "") : "");

                // The receipt is built by string concatenation, with the escaped values, the
                // customer care number, the site text and the firm name inserted into fixed
                // markup. The logo is read from the app's assets as images/icon.png. gotoHtml runs
                // on body load and ends with window.print().
                String mypdfpage = "<!DOCTYPE html>\n" +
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
                        "            margin-top: 50px;\n" +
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
                        "    </style>\n" +
                        "    <script>\n" +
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
                        "            window.print();\n" +
                        "        };\n" +
                        "    </script>\n" +
                        "</head>\n" +
                        "<body onload=\"gotoHtml()\">\n" +
                        "    <table style=\"width: 100%; background-color:#FFFFFF; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"width:40%;\"><img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:250px; height:100px;\" /></div>\n" +
                        "                <div style=\"width:60%\"><h5 id=\"txtFooter\"></h5></div>\n" +
                        "            </td>\n" +
                        "            <td>\n" +
                        "                <h5 class=\"auto-style4\" style=\"color:#9D42C9;\"><i>PAYMENT RECEIPT</i></h5>\n" +
                        "                <h5 class=\"auto-style5\" style=\"color:#9D42C9;\">Customer Care : <span id=\"txtCCare\">" + escapeHtml(AppPrefs.getCustomerCcn()) + "</span></h5>\n" +
                        "                <h5 class=\"auto-style5\" style=\"color:#9D42C9;\"><span id=\"txtURL\">" + cusite + "</span></h5>\n" +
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
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Transaction ID</td>\n" +
                        "            <td id=\"txtTID\" style=\"width:25%;font-weight:bold;\">" + trancode + "</td>\n" +
                        "\n" +
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Service Name</td>\n" +
                        "            <td id=\"txtSN\" style=\"width:25%;font-weight:bold;\">" + ServiceName + "</td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"height:12px\"></div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Customer No/ID</td>\n" +
                        "            <td id=\"txtCustMob\" style=\"width:25%;font-weight:bold;\">" + CustMob + "</td>\n" +
                        "\n" +
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Transaction Date</td>\n" +
                        "            <td id=\"txtTxDate\" style=\"width:25%;font-weight:bold;\">" + date + "</td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"height:12px\"></div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Status</td>\n" +
                        "            <td id=\"txtStatus\" style=\"width:25%;font-weight:bold;\">" + Status + "</td>\n" +
                        "\n" +
                        "            <td style=\"width:25%;font-size:20px;font-weight:500;\">Amount</td>\n" +
                        "            <td id=\"txtAmt\" style=\"width:25%;font-weight:bold;\">" + amt + "</td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "            <td>\n" +
                        "                <div style=\"height:12px\"></div>\n" +
                        "            </td>\n" +
                        "        </tr>\n" +
                        "        <tr>\n" +
                        "        <tr>\n" +
                        "                <div style=\"text-align: right;font-weight:bold;\" id=\"txtFooter\">Printed By " + escapeHtml(AppPrefs.getFirm()) + "at " + rcvTime + "<font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> </font></div>\n" +
                        "        </tr>\n" +
                        "    </table>\n" +
                        "</body>\n" +
                        "</html>";
                // The base URL is the app's assets, so the page may load its asset logo.
                webView.loadDataWithBaseURL("file:///android_asset/", mypdfpage, "text/HTML", "UTF-8", null);

            }
        });

        // Both branches make the complaint and download buttons visible, so every status shows
        // them.
        if (items.receiver.equalsIgnoreCase("Success")) {
            holder.imgComplaint.setVisibility(View.VISIBLE);
            holder.imgdownload.setVisibility(View.VISIBLE);
        } else {
            holder.imgComplaint.setVisibility(View.VISIBLE);
            holder.imgdownload.setVisibility(View.VISIBLE);

        }
        // The dialog gets the title and sender of the record at the position passed to this bind.
        // Any exception while building or showing it is printed, not thrown.
        holder.imgComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    new ComplaintDialog(context, serviceArray.get(position).title, serviceArray.get(position).sender).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * String.valueOf turns null into the text "null", so a missing field prints as "null" instead
     * of throwing. htmlEncode then replaces characters such as <, >, & and quotes with entities,
     * so "a&b" becomes "a&amp;b".
     */
    private static String escapeHtml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Holds one row's views. It also keeps the status label's original text colours and background
     * tint, so each bind can restore them before applying a status colour.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTrnNo;
        TextView txtTrnDate;
        TextView txtMobNo;
        TextView txtsername;
        Button imgdownload;
        TextView txtStatus;
        TextView txtoprid;
        TextView txtDiscR;
        TextView txtDiscP;
        TextView txtAmount;
        ImageView imgIcon;
        Button imgComplaint;
        TextView stMsg;
        ColorStateList statusTextColors;
        ColorStateList statusTint;

        public MyViewHolder(View view) {
            super(view);

            imgComplaint = view.findViewById(ViewIds.cmplnt_image);
            imgIcon = view.findViewById(ViewIds.opr_image);
            txtTrnNo = view.findViewById(ViewIds.trnNo);
            txtMobNo = view.findViewById(ViewIds.mobNo);
            txtTrnDate = view.findViewById(ViewIds.trndate);
            txtAmount = view.findViewById(ViewIds.trnamount);
            imgdownload = view.findViewById(ViewIds.downloadrecip);
            txtStatus = view.findViewById(ViewIds.trnstatus);
            txtoprid = view.findViewById(ViewIds.oprid);
            txtDiscR = view.findViewById(ViewIds.disc_R);
            txtDiscP = view.findViewById(ViewIds.disc_P);
            txtsername = view.findViewById(ViewIds.txtsername);
            stMsg = view.findViewById(ViewIds.statusmsg);
            // These two reads must come after txtStatus is found, and they capture the values from
            // the freshly inflated layout before any status colour has been applied.
            statusTextColors = txtStatus.getTextColors();
            statusTint = ViewCompat.getBackgroundTintList(txtStatus);

        }
    }

    /**
     * Each row is inflated from the constructor's layout resource. attachToRoot is false so that
     * RecyclerView can add the row itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(resourceLay, parent, false);
        return new MyViewHolder(itemView);
    }
}
