/*
 * Builds the PAN report screen by inflating its layout by hand and checking that the button, the
 * list and both date views exist before wrapping them in a ListLayoutBinding. Both date views
 * start at today's date and open PanReportClickListener actions 0 and 1, while the button goes to
 * ClickDispatcher action 14.
 */
package com.elreto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.ClickDispatcher;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.databinding.ListLayoutBinding;
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewTreeLookup;

import java.util.ArrayList;
import java.util.Calendar;

public final class PanReportActivity extends BaseActivity {
    public static final int initialValue = 0;
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    public String currentDate;
    public ListLayoutBinding binding;
    public final ArrayList reportRows = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_pan_report, null, false);
        // id of the view being looked up, reported if it is missing
        int viewId = R.id.btn_trnreport;
        Button button = (Button) ViewTreeLookup.findViewById(viewId, view);
        // Each lookup runs only if every earlier one succeeded. On the first failure, control
        // falls through to the throw below with viewId still holding the id that was not found.
        if (button != null) {
            // The cast relies on the layout's root being a LinearLayout.
            LinearLayout root = (LinearLayout) view;
            viewId = R.id.rv_pan_report;
            RecyclerView reportList = (RecyclerView) ViewTreeLookup.findViewById(viewId, view);
            if (reportList != null) {
                viewId = R.id.setTrnFromdate;
                TextView fromDateView = (TextView) ViewTreeLookup.findViewById(viewId, view);
                if (fromDateView != null) {
                    viewId = R.id.setTrnTodate;
                    TextView toDateView = (TextView) ViewTreeLookup.findViewById(viewId, view);
                    if (toDateView != null) {
                        this.binding = new ListLayoutBinding(root, button, reportList, fromDateView, toDateView);
                        this.setContentView(root);
                        LocationPermissionActivity.registerBackPressHandler(this);
                        BasePage.setHomeTitle(this.getResources().getString(com.example.commonutils.R.string.pan_rep));
                        calendar = Calendar.getInstance();
                        currentYear = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month
                        // number.
                        currentMonth = calendar.get(Calendar.MONTH) + 1;
                        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                        // The selected date starts out equal to today.
                        selectedYear = currentYear;
                        selectedMonth = currentMonth;
                        selectedDay = currentDay;
                        // Parts are joined without zero padding, so day 5 of month 3 gives 5/3/
                        // followed by the year.
                        String todayDate = currentDate = currentDay + "/" + currentMonth + "/" + currentYear;
                        this.binding.textView2.setText(todayDate);
                        this.binding.textView1.setText(currentDate);
                        this.binding.textView1.setOnClickListener(new PanReportClickListener(this, 0));
                        this.binding.textView2.setOnClickListener(new PanReportClickListener(this, 1));
                        this.binding.button.setOnClickListener(new ClickDispatcher(this, 14));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last id tried into a
        // readable name for the exception message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
