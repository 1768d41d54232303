/*
 * Builds the solar report screen: onCreate inflates the layout and binds five required child
 * views, failing with the missing view's resource name if any is absent. Once bound, it sets the
 * title and fills both date fields with today's date. initViews then fills the status spinner and
 * attaches SolarReportClickListener to the date fields and the submit button.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.example.commonutils.StringIds;
import com.elreto.adapter.SpinnerAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class SolarReportActivity extends BaseActivity {

    public static final int defaultFilter = 0;

    public int year;
    public int month;
    public int day;
    public int toYear;
    public int toMonth;
    public int toDay;
    /**
     * Set in onCreate with the inflated views; initViews casts its members back to the submit
     * button, the two date fields and the status spinner, so it must not run before onCreate sets
     * it.
     */
    public com.airbnb.lottie.manager.a views;
    public final ArrayList homeReport = new ArrayList<>();
    public final String[] statusLabels = { "All", "Hold", "Accepted", "Rejected" };
    /**
     * Parallel to statusLabels by index: "All" pairs with "-1", "Hold" with "0", and so on.
     */
    public final String[] statusValues = { "-1", "0", "1", "2" };

    private void initViews() {
        Button btnSubmit = (Button) views.b;
        TextView tvFromDate = (TextView) views.d;
        TextView tvToDate = (TextView) views.e;
        Spinner spStatus = (Spinner) views.f;

        // ── Status spinner ────────────────────────────────────────────────────
        spStatus.setAdapter(new SpinnerAdapter(this, LayoutIds.listview_raw, ViewIds.desc, new ArrayList<String>(Arrays.asList(statusLabels))));

        tvFromDate.setOnClickListener(new SolarReportClickListener(this, 0));
        tvToDate.setOnClickListener(new SolarReportClickListener(this, 1));
        // One listener class serves all three views, told apart by mode 0, 1 and 2.
        btnSubmit.setOnClickListener(new SolarReportClickListener(this, 2));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_solar_report, null, false);

        // Bind the layout's views; a missing one aborts with its resource name
        int id = R.id.btn_trnreport;
        Button btnSubmit = (Button) BinaryUtils.findChildViewById(id, root);
        if (btnSubmit != null) {
            // The root itself must be a LinearLayout; it is kept and later passed to
            // setContentView.
            LinearLayout layout = (LinearLayout) root;
            id = R.id.rv_solar_report;
            RecyclerView rvReport = (RecyclerView) BinaryUtils.findChildViewById(id, root);
            if (rvReport != null) {
                id = R.id.setTrnFromdate;
                TextView tvFromDate = (TextView) BinaryUtils.findChildViewById(id, root);
                if (tvFromDate != null) {
                    id = R.id.setTrnTodate;
                    TextView tvToDate = (TextView) BinaryUtils.findChildViewById(id, root);
                    if (tvToDate != null) {
                        id = R.id.spStatus;
                        Spinner spStatus = (Spinner) BinaryUtils.findChildViewById(id, root);
                        if (spStatus != null) {
                            views = new com.airbnb.lottie.manager.a(layout, btnSubmit, rvReport, tvFromDate, tvToDate, spStatus);

                            setContentView(layout);

                            BasePage.setHomeTitle(getResources().getString(StringIds.solar_rep));

                            calendar = Calendar.getInstance();
                            year = calendar.get(Calendar.YEAR);
                            // Calendar.MONTH counts from 0, so one is added: the third month reads
                            // 2 and is stored as 3.
                            month = 1 + calendar.get(Calendar.MONTH);
                            day = calendar.get(Calendar.DAY_OF_MONTH);
                            toYear = year;
                            toMonth = month;
                            toDay = day;
                            // calendar and todayDate are inherited fields. The text has no zero
                            // padding, so day 5 of month 3 becomes 5/3/ followed by the year.
                            todayDate = toDay + "/" + toMonth + "/" + toYear;

                            ((TextView) views.e).setText(todayDate);
                            ((TextView) views.d).setText(todayDate);

                            initViews();
                            return;
                        }
                    }
                }
            }
        }
        // Each lookup assigns id before calling findChildViewById, so when a lookup returns null
        // the code falls through to here with id still naming that view; for example, a missing
        // spStatus reports the resource name of R.id.spStatus.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
