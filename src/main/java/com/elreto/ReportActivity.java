/*
 * Report screen that requests today's transactions when it opens. onCreate writes the current date
 * into the static current and saved fields of TransactionReportInput, builds identical from and to
 * dates, and starts an ActionHandler request whose reply goes to CallbackHandler action 18.
 * dispatchTouchEvent clears focus and hides the keyboard when a touch begins outside the focused
 * EditText.
 */
package com.elreto;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;

import java.util.Calendar;

public class ReportActivity extends LocationPermissionActivity {

    public Calendar calendar;
    public RecyclerView reportList;
    public String fromDate;
    public String toDate;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only an EditText that holds focus is checked, and only on ACTION_DOWN.
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen coordinates, the same space as the global visible
                // rect.
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    hideKeyboard(this);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent( event );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_report);
        com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils.configureStatusBar(this);
        calendar = Calendar.getInstance();
        TransactionReportInput.currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a raw value of 2 is stored as 3.
        TransactionReportInput.currentMonth = 1 + calendar.get(Calendar.MONTH);
        TransactionReportInput.currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The saved fields start equal to today's date.
        TransactionReportInput.savedYear = TransactionReportInput.currentYear;
        TransactionReportInput.savedMonth = TransactionReportInput.currentMonth;
        TransactionReportInput.savedDay = TransactionReportInput.currentDay;
        // The date is not zero-padded: day 5 of month 3 gives "5/3/" followed by the year.
        fromDate = TransactionReportInput.currentDay + "/" + TransactionReportInput.currentMonth + "/" + TransactionReportInput.currentYear;
        // From and to are the same day, so the first request covers today only.
        toDate = TransactionReportInput.currentDay + "/" + TransactionReportInput.currentMonth + "/" + TransactionReportInput.currentYear;

        try {
            if (!BasePage.isNetworkConnected(this)) {
                String message = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, message);
            } else {
                ActionHandler actionTask = new ActionHandler(ReportActivity.this, new CallbackHandler(this,18), fromDate, toDate, "", "");
                // With no network, the request is skipped and an error dialog is shown. Any
                // exception is only printed.
                actionTask.runRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
