/*
 * Screen for filtering a transaction report by date range, transaction mode and status, then
 * listing the matching rows. onCreate wires the views, fills both spinners from the fixed label
 * arrays, and seeds both date labels and the static day, month and year fields with today's date.
 * MAtmReportClickListener instances, told apart by codes 0 to 3, handle the back button, the two
 * date labels and the report button. showReport renders whatever reportItems holds at that moment,
 * so the list must be filled before it is called.
 */
package com.elreto;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.MatmReportAdapter;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class MAtmReportActivity extends BaseActivity {
  public ImageView backButton;
  public RecyclerView reportList;
  public TextView fromDateText;
  public TextView toDateText;
  /**
   * Static, so these date parts are shared by every instance and outlive it; onCreate resets all
   * six to today.
   */
  public static int fromYear;
  public static int fromMonth;
  public static int fromDay;
  public static int toYear;
  public static int toMonth;
  public static int toDay;
  public Calendar calendar;
  public String currentDate;
  public Spinner statusSpinner;
  /**
   * Raw list that showReport hands to MatmReportAdapter; when it is empty, showReport shows an
   * error instead of the list.
   */
  public ArrayList reportItems = new ArrayList();
  public String fromDate;
  public String toDate;
  public Button reportButton;
  public Spinner modeSpinner;
  /**
   * Fixed option labels for the mode spinner, shown in this order.
   */
  public final String[] modes = new String[]{"Cash Withdrawal", "Balance Enquiry"};
  public final String[] statusLabels = new String[]{"All", "Success", "Pending", "Failed", "Hold"};
  // Status codes matching statusLabels by position
  public final String[] statusCodes = new String[]{"-1", "1", "0", "2", "4"};

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(LayoutIds.activity_matm_report);
    LocationPermissionActivity.registerBackPressHandler(this);
    if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
      Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
    }
    BasePage.setHomeTitle(getResources().getString(StringIds.matm_rep));
    this.backButton = findViewById(com.norvalia.ViewIds.back);
    this.reportList = (RecyclerView) findViewById(ViewIds.rv_report);
    this.reportButton = (Button) findViewById(ViewIds.btn_trnreport);
    new HashMap();
    this.fromDateText = (TextView) findViewById(ViewIds.tv_from_date);
    this.toDateText = (TextView) findViewById(ViewIds.tv_to_date);
    this.statusSpinner = (Spinner) findViewById(ViewIds.trn_status);
    this.modeSpinner = (Spinner) findViewById(ViewIds.trn_mode);
    this.backButton.setOnClickListener(new MAtmReportClickListener(this, 0));
    this.statusSpinner.setAdapter(new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, new ArrayList(Arrays.asList(this.statusLabels))));
    this.modeSpinner.setAdapter(new SpinnerAdapter(this, com.norvalia.LayoutIds.listview_raw, ViewIds.desc, new ArrayList(Arrays.asList(this.modes))));
    this.calendar = Calendar.getInstance();
    // Calendar field 2 is zero-based, so 1 is added below to get a month from 1 to 12; fields 1
    // and 5 are the year and the day of the month.
    fromYear = this.calendar.get(1);
    fromMonth = this.calendar.get(2) + 1;
    fromDay = this.calendar.get(5);
    int i = fromYear;
    toYear = i;
    toMonth = fromMonth;
    toDay = fromDay;
    // Builds day/month/year without zero padding, so the fifth day of the third month shows as 5/3
    // followed by the year; both labels start with this same text.
    StringBuilder sb = new StringBuilder();
    sb.append(fromDay);
    sb.append("/");
    sb.append(fromMonth);
    sb.append("/");
    sb.append(i);
    this.currentDate = sb.toString();
    this.fromDateText.setText(this.currentDate);
    this.toDateText.setText(this.currentDate);
    this.fromDateText.setOnClickListener(new MAtmReportClickListener(this, 1));
    this.toDateText.setOnClickListener(new MAtmReportClickListener(this, 2));
    this.reportButton.setOnClickListener(new MAtmReportClickListener(this, 3));
  }

  public final void showReport() {
    // An empty list hides the RecyclerView, so rows from an earlier report do not stay on screen
    // behind the error.
    if (this.reportItems.isEmpty()) {
      BasePage.showErrorDialog(DrawableIds.error, this, "No Data Found!");
      this.reportList.setVisibility(View.GONE);
      return;
    }
    this.reportList.setVisibility(View.VISIBLE);
    // A new layout manager and adapter are attached on every call, so each report replaces the
    // previous one rather than adding to it.
    this.reportList.setLayoutManager(new LinearLayoutManager(this));
    this.reportList.setHasFixedSize(false);
    this.reportList.setAdapter(new MatmReportAdapter(this, this.reportItems));
  }
}
