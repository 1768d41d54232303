/*
 * A search screen for the voucher report, with a from date and a to date that both show today at
 * start, and an optional member chosen through autocomplete. Back, the two dates and submit go to
 * VoucherReportsClickListener with codes 0 to 3, and choosing a member goes to ItemClickHandler
 * code 8. selectCall runs fetchVoucherReport, which resets the static ServiceTaskHandler state,
 * builds a VREP request, wraps it in a GetVoucherReport SOAP envelope and queues it with Volley;
 * the handler's callbacks then take the response.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.AsyncLib.MultiSoapRequest;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.LibViewIds;
import com.norvalia.AppState;
import com.norvalia.kmpautotextview.ItemClickHandler;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Interfaces.clearControl;
import com.elreto.adapter.MemberSearchAutoCompleteAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.DateUtils;
import com.selbetix.ubercms_bc_sdk.data.MobileNoAppender;
import com.selbetix.ubercms_bc_sdk.data.ServerConfig;
import com.selbetix.ubercms_bc_sdk.data.XmlValueAppender;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherReportsInput extends BaseActivity implements clearControl {
    /**
     * Static and shared by every instance; onDestroy releases them.
     */
    public static TextView fromDateView;
    public static TextView toDateView;
    public static int currentDay;
    public static int currentMonth;
    public static int currentYear;
    /**
     * Only the start date has numeric parts, and all of them are set to today in onCreate.
     */
    public static int fromDay;
    public static int fromMonth;
    public static int fromYear;
    public Button submitButton;
    public AutoCompleteTextView memberInput;
    public MemberSearchAutoCompleteAdapter memberAdapter;
    public Calendar calendar22;
    public RecyclerView reportList;
    public ArrayList suggestions = null;
    /**
     * Sent unchanged as MEMBERCODE; empty by default.
     */
    public String memberFilter = "";
    /**
     * Not set in this class but read by fetchVoucherReport; a null toDate makes its trim() throw
     * NullPointerException, which selectCall catches and prints.
     */
    public String fromDate;
    public String toDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.memberledger);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_vouchersummary));
        ((ImageView) findViewById(LibViewIds.back)).setOnClickListener(new VoucherReportsClickListener(this, 0));
        BaseActivity.selectedWalletIndex = 1;
        this.suggestions = new ArrayList();
        getIntent().getStringExtra("activity_name");
        fromDateView = (TextView) findViewById(ViewIds.setTrnFromdate);
        toDateView = (TextView) findViewById(ViewIds.setTrnTodate);
        this.reportList = (RecyclerView) findViewById(ViewIds.listTrnReport);
        this.submitButton = (Button) findViewById(ViewIds.btn);
        this.calendar22 = Calendar.getInstance();
        currentYear = this.calendar22.get(1);
        currentMonth = this.calendar22.get(2) + 1;
        currentDay = this.calendar22.get(5);
        fromYear = currentYear;
        fromMonth = currentMonth;
        fromDay = currentDay;
        this.memberInput = (AutoCompleteTextView) findViewById(ViewIds.autoCompleteTextView1);
        this.suggestions = searchChildUsers(this, "");
        this.memberAdapter = new MemberSearchAutoCompleteAdapter(this, LayoutIds.autocompletetextview_layout, this.suggestions);
        this.memberInput.setThreshold(3);
        this.memberInput.setAdapter(this.memberAdapter);
        this.memberInput.setOnItemClickListener(new ItemClickHandler(this, 8));
        // The shown texts come from DateUtils.currentDate(), not from the numeric parts above.
        fromDateView.setText(DateUtils.currentDate());
        toDateView.setText(DateUtils.currentDate());
        fromDateView.setOnClickListener(new VoucherReportsClickListener(this, 1));
        toDateView.setOnClickListener(new VoucherReportsClickListener(this, 2));
        this.submitButton.setOnClickListener(new VoucherReportsClickListener(this, 3));
    }

    @Override
    public final void selectCall(int index) {
        try {
            fetchVoucherReport(this, BaseActivity.selectedWalletIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchVoucherReport(VoucherReportsInput input, int walletIndx) {
        if (BasePage.isNetworkConnected(input)) {
            ServiceTaskHandler handler =
                    new ServiceTaskHandler(input, this.fromDate,
                            this.toDate, new com.google.android.play.core.integrity.k(this, input, 13, false), this.memberFilter, walletIndx);
            // The static method name is set before the envelope is built and is used as the SOAP
            // method name.
            ServiceTaskHandler.methodName = "GetVoucherReport";
            handler.basePage = new BasePage();
            // A new empty list replaces the previous results before the request; this is the
            // static list that VoucherReports shows.
            ServiceTaskHandler.resultList = new ArrayList<>();
            BasePage.showProgressDialog(input);
            String fromDate = input.fromDate;
            String toDate = input.toDate;
            String memberCode = input.memberFilter;
            // Request order: REQTYPE VREP, MOBILENO via MobileNoAppender, the trimmed SMS
            // password, the member code as is, FDT via XmlValueAppender, the trimmed TDT, then WT.
            StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>VREP</REQTYPE><MOBILENO>");
            MobileNoAppender.append(builder, "</MOBILENO><SMSPWD>");
            builder.append(AppPrefs.getSmsPwd().trim());
            builder.append("</SMSPWD><MEMBERCODE>");
            builder.append(memberCode);
            builder.append("</MEMBERCODE><FDT>");
            XmlValueAppender.append(builder, fromDate, "</FDT><TDT>");
            // The builder, the wallet index and the closing text go to
            // StringBuildHelper.finishWithNumber, and its result is wrapped in the envelope and
            // kept in the static requestXml.
            ServiceTaskHandler.requestXml = BasePage.buildSoapEnvelope(androidx.browser.trusted.StringBuildHelper.finishWithNumber(builder.append(toDate.trim())
                    .append("</TDT><WT>"), walletIndx, "</WT></MRREQ>"), ServiceTaskHandler.methodName);
            try {
                String url = ServerConfig.baseUrl.concat("service.asmx");
                // Method 1 is Volley's POST.
                com.android.volley.toolbox.StringRequest request = new MultiSoapRequest(1, url,
                        new com.google.mlkit.common.model.d(handler, 16), new com.google.mlkit.common.model.d(handler, 9), 20);
                // The timeout comes from AppState.requestTimeout; the retry count and backoff use
                // Volley's defaults.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(AppState.requestTimeout, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The tag lets the request be cancelled through the queue by name.
                AppController.getInstance().addToRequestQueue(request, "Voucher_Req");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return;
            }
        }
        // Offline: only an error dialog is shown, and the static ServiceTaskHandler state is left
        // as it was.
        String str = getResources().getString(StringIds.checkinternet);

        BasePage.showErrorDialog(DrawableIds.error, input, str);
    }

    @Override public final void onClearControl() {}

    @Override
    protected void onDestroy() {
        // Each static view is cleared only while it still belongs to this activity, so a newer
        // instance keeps its own.
        if (fromDateView == findViewById(ViewIds.setTrnFromdate)) {
            fromDateView = null;
        }
        if (toDateView == findViewById(ViewIds.setTrnTodate)) {
            toDateView = null;
        }
        super.onDestroy();
    }
}
