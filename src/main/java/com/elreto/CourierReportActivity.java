/*
 * Drives the courier order report screen. onCreate binds the layout, seeds both date fields with
 * today's date, and requests the report once straight away. The search button repeats that request
 * through fetchPlaceOrderReport, and ResponseCallback receives the reply. The static helpers and
 * the instance methods cover printing, sharing and PDF generation, a non-delivery marking request
 * and the tracking dialog. They work on the binding, adapter and courierReports list that
 * setupRecycler wires together, so binding must exist before any of them runs.
 */
package com.elreto;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.PdfPrintAdapter;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.bumptech.glide.Glide;
import com.elreto.Beans.CourierReportModel;
import com.elreto.Beans.TrackingModel;
import com.elreto.adapter.CourierReportAdapter;
import com.elreto.adapter.TrackingAdapter;
import com.elreto.databinding.ListLayoutBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourierReportActivity extends BaseActivity {
    /**
     * Set only once every required view of the layout is found; until then it stays null and every
     * method that reads it would fail.
     */
    public ListLayoutBinding binding;
    public CourierReportAdapter adapter;
    public Calendar calendar6;
    /**
     * Static, so these date parts are shared by every instance of the screen; months here run 1 to
     * 12 because onCreate adds 1 to the Calendar month.
     */
    public static int currentYear, currentMonth, currentDay, selectedYear, selectedMonth, selectedDay;
    /**
     * Backing list handed by reference to the adapter in setupRecycler; it is final, so its
     * contents are changed in place rather than replaced.
     */
    public final ArrayList<CourierReportModel> courierReports = new ArrayList<>();
    public String todayText;
    /**
     * Copies of the two date fields taken when the last report request was sent.
     */
    public String fdate, tdate;
    public boolean fromOrder = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_courier_report, null, false);
        // Look up each view of the layout; a missing one ends in an exception naming it
        int id = R.id.btn_trnreport;
        Button button = (Button) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
        if (button != null) {
            LinearLayout layout = (LinearLayout) view;
            id = R.id.rv_courier_report;
            RecyclerView recyclerView = (RecyclerView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
            if (recyclerView != null) {
                id = R.id.trn_status;
                if ((Spinner) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view) != null) {
                    id = R.id.tv_from_date;
                    TextView fromDate = (TextView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                    if (fromDate != null) {
                        id = R.id.tv_to_date;
                        TextView toDate = (TextView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                        if (toDate != null) {
                            binding = new ListLayoutBinding(layout, button, recyclerView, fromDate, toDate);
                            setContentView(layout);
                            BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.courier_rep));
                            getOnBackPressedDispatcher().addCallback(new androidx.navigation.BackPressCallbacks(this, 3));
                            // Defaults to false when the launching intent carries no "isOrder"
                            // extra.
                            fromOrder = getIntent().getBooleanExtra("isOrder", false);
                            calendar6 = Calendar.getInstance();
                            currentYear = calendar6.get(Calendar.YEAR);
                            currentMonth = calendar6.get(Calendar.MONTH) + 1;
                            currentDay = calendar6.get(Calendar.DAY_OF_MONTH);
                            selectedDay = currentDay;
                            selectedMonth = currentMonth;
                            selectedYear = currentYear;
                            // Parts are not zero-padded, so day 5 of month 3 reads "5/3/" followed
                            // by the year; this is the text sent as both dates on the first
                            // request.
                            todayText = selectedDay + "/" + selectedMonth + "/" + selectedYear;
                            binding.textView1.setText(todayText);
                            binding.textView2.setText(todayText);
                            // The index tells the shared opener which field it serves: 0 for the
                            // from date, 1 for the to date.
                            binding.textView1.setOnClickListener(new DatePickerOpener(this, 0));
                            binding.textView2.setOnClickListener(new DatePickerOpener(this, 1));
                            binding.button.setOnClickListener(v -> fetchPlaceOrderReport());
                            // Runs the first search with today as both ends of the range, without
                            // waiting for the button.
                            fetchPlaceOrderReport();
                            return;
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, so the message names the first view that could not be
        // found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Checks both date fields, then posts a SOAP request for orders between them and hands the raw
     * string reply to ResponseCallback.
     */
    public final void fetchPlaceOrderReport() {
        // The to date is checked first, so when both fields are empty only the to-date error is
        // shown.
        if (binding.textView2.getText().toString().isEmpty()) {
            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, this, "Please Select To Date");
            return;
        }
        if (binding.textView1.getText().toString().isEmpty()) {
            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, this, "Please Select From Date");
            return;
        }
        fdate = binding.textView1.getText().toString();
        tdate = binding.textView2.getText().toString();
        // The progress dialog is shown before the request; it is not closed here.
        BasePage.showProgressDialog(this);
        StringBuilder request = new StringBuilder("<MRREQ><REQTYPE>SHPYPOR</REQTYPE><MOBILENO>");
        // The helper gets the tag text that closes the mobile number and the password; the builder
        // then continues with the from date inside FDT.
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(request, "</MOBILENO><SMSPWD>", "</SMSPWD><FDT>");
        // The finished MRREQ body is wrapped in a SOAP envelope for the operation named as the
        // second argument, the same name used again at the post.
        String requestData = BasePage.buildSoapEnvelope(request.append(fdate).append("</FDT><TDT>").append(tdate)
                .append("</TDT></MRREQ>").toString(), "SHPY_PlaceOrderReport");
        androidx.navigation.RequestHelper.withEnvelope(requestData,
                        AndroidNetworking.post("https://www.rechargehost.example/mRechargeWSA/AppService.asmx")
                                .setContentType("application/soap+xml"), "SHPY_PlaceOrderReport")
                .setPriority(Priority.HIGH)
                .build().getAsString(new ResponseCallback(this, 0));
    }

    /**
     * Sends an existing PDF file to the system print service; the adapter gets the file's absolute
     * path and its bare name as the document name.
     */
    public static void printPdf(CourierReportActivity activity, File pdfFile) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        String filePath = pdfFile.getAbsolutePath();
        String jobName = pdfFile.getName();
        PdfPrintAdapter pdfPrintAdapter = new PdfPrintAdapter();
        pdfPrintAdapter.filePath = filePath;
        pdfPrintAdapter.documentName = jobName;
        // The print job name is always "Invoice_Print", whatever the file is called; default print
        // attributes are used.
        printManager.print("Invoice_Print", pdfPrintAdapter, new PrintAttributes.Builder().build());
    }

    /**
     * Posts a non-delivery marking request for one order, with the stored mobile number and
     * password put straight into the XML body; the reply goes to the ReplyCallbacks handler.
     */
    public static void requestNdrReport(CourierReportActivity activity, String orderId) {
        BasePage.showProgressDialog(activity);
        String requestData = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>SHPYNDRM</REQTYPE><MOBILENO>"
                + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><REQDATA>" + orderId + "</REQDATA></MRREQ>", "SHPY_NDRMark");
        androidx.navigation.RequestHelper.withEnvelope(requestData,
                        AndroidNetworking.post("https://www.rechargehost.example/mRechargeWSA/AppService.asmx")
                                .setContentType("application/soap+xml"), "SHPY_NDRMark")
                .setPriority(Priority.HIGH)
                .build().getAsString(new jmjou.ReplyCallbacks(activity, 29));
    }

    /**
     * Builds a body such as {"awbs":["A1"],"source":"S"} with a single-element array holding the
     * model's AWB number. If the JSON calls throw, an error dialog is shown and an empty string is
     * returned instead.
     */
    public final String buildRequestJson(CourierReportModel model) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(model.getAwbsNo());
            jsonObject.put("awbs", jsonArray);
            jsonObject.put("source", model.getSource());
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, this, "Failed to generate request, please try again.");
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Renders HTML into a PDF file in a "Courier PDFs" folder under the public Documents
     * directory, using an off-screen WebView whose client writes to that file.
     */
    public final void generatePdf(String htmlContent, boolean allowNti) {
        File pdfDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Courier PDFs");

        // The folder is created on first use; the mkdirs result is not checked.
        if (!pdfDir.exists()) {
            pdfDir.mkdirs();
        }
        // The millisecond timestamp in the name keeps each export in its own file instead of
        // overwriting the previous one.
        File pdfFile = new File(pdfDir, "Invoice_" + System.currentTimeMillis() + ".pdf");
        androidx.core.text.f pageFinishListener = new androidx.core.text.f(this, allowNti, 3);
        WebView webView = new WebView(this);
        android.print.c pdfWebViewClient = new android.print.c(webView, pdfFile, pageFinishListener);
        webView.setWebViewClient(pdfWebViewClient);
        // loadData treats the content as a data URL, where '#' starts a fragment and would cut the
        // HTML off at that point, so each '#' is percent-encoded first.
        String encodedTxt = htmlContent.replaceAll("#", "%23");
        webView.loadData(encodedTxt, "text/HTML", "UTF-8");
    }

    /**
     * Offers a PDF to other apps through a chooser; the file is exposed as a content URI rather
     * than a file path.
     */
    public final void shareFile(File pdfFile) {
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared for this app, or the call throws.
        Uri pdfUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        // Lets the app the user picks read the content URI it receives.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Shows a full-screen dialog with the shipment's partner, tracking number, status, logo and
     * scan history; the layout is bound the same way as in onCreate, with an exception naming the
     * first missing view.
     */
    public final void showTrackingDialog(final TrackingModel model) {
        final Dialog dialog = new Dialog(this, com.example.commonutils.R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getLayoutInflater().inflate(R.layout.dialog_tracking, null, false);
        // Look up each view of the layout; a missing one ends in an exception naming it
        int id = R.id.btn_close;
        Button btnClose = (Button) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
        if (btnClose != null) {
            id = R.id.iv_logo;
            ImageView logo = (ImageView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
            if (logo != null) {
                id = R.id.recyclerScans;
                RecyclerView recyclerScans = (RecyclerView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                if (recyclerScans != null) {
                    id = R.id.scroll_scans;
                    NestedScrollView scrollScans = (NestedScrollView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                    if (scrollScans != null) {
                        id = R.id.tv_awb;
                        TextView tvTrackingNo = (TextView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                        if (tvTrackingNo != null) {
                            id = R.id.tv_del_part_name;
                            TextView tvPartnerName = (TextView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                            if (tvPartnerName != null) {
                                id = R.id.tv_no_data;
                                TextView tvNoData = (TextView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                                if (tvNoData != null) {
                                    id = R.id.tv_status;
                                    TextView tvTrackingStatus = (TextView) com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup.findViewById(id, view);
                                    if (tvTrackingStatus != null) {
                                        dialog.setContentView((LinearLayout) view);
                                        tvPartnerName.setText(model.getPartnerName());
                                        tvTrackingNo.setText("Tracking No.: " + model.getTrackingNo());
                                        tvTrackingStatus.setText("Current Status: " + model.getCurrentStatus());
                                        btnClose.setOnClickListener(v -> dialog.dismiss());
                                        // While the logo loads, and when it fails, the box icon is
                                        // shown.
                                        Glide.with(this).load(model.getImgUrl())
                                                .fitCenter().placeholder(com.example.commonutils.R.drawable.ic_box)
                                                .error(com.example.commonutils.R.drawable.ic_box)
                                                .into(logo);
                                        // With no scans, the scroll area is hidden and only the
                                        // no-data text shows.
                                        if (model.getScanItems().isEmpty()) {
                                            scrollScans.setVisibility(View.GONE);
                                            tvNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            // A reversed copy is shown, so the model's own list
                                            // keeps its order across openings.
                                            TrackingAdapter adapter1 = new TrackingAdapter(reversedCopy(model.getScanItems()));
                                            recyclerScans.setHasFixedSize(false);
                                            recyclerScans.setLayoutManager(new LinearLayoutManager(this));
                                            recyclerScans.setAdapter(adapter1);
                                            tvNoData.setVisibility(View.GONE);
                                            scrollScans.setVisibility(View.VISIBLE);
                                        }
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // As in onCreate, id names the view whose lookup failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns a new list in reverse order, for example [a, b, c] gives [c, b, a], and leaves the
     * argument untouched.
     */
    private static <T> ArrayList<T> reversedCopy(List<T> items) {
        ArrayList<T> copy = new ArrayList<>(items);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * Connects a new adapter over the activity's courierReports list to its RecyclerView, with
     * CourierReportListener handling each row's menu clicks. It relies on binding already being
     * set.
     */
    public static void setupRecycler(CourierReportActivity activity) {
        activity.adapter = new CourierReportAdapter(activity, activity.courierReports);
        activity.adapter.setOnMenuClickListener(new CourierReportListener(activity));
        activity.binding.recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        activity.binding.recyclerView.setLayoutManager(mLayoutManager);
        activity.binding.recyclerView.setAdapter(activity.adapter);
    }
}
