/*
 * Sets up the complaint status search screen with a complaint ID field, a date view, a not-remind
 * checkbox, and clear and search buttons. Each click goes to ComplaintStatusClickListener, with
 * selectors 0 to 3 for back, clear, date and search. Today's date is kept in static fields next to
 * the static date view, so code outside this instance can read and change them.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.ModuleViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;

import java.util.Calendar;

public class ComplaintStatus extends BaseActivity {

    public EditText complaintIdInput;
    public Button clearButton;
    public Button searchButton;
    public CheckBox notRemindCheck;
    public static TextView statusDateView;
    public Calendar calendar5;
    public static int selectedYear;
    public static int selectedMonth;
    public static int selectedDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.complaint_status);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }
        BasePage.setHomeTitle(getResources().getString(StringIds.txt_complaint_status));
        ImageView back = (ImageView) findViewById(ModuleViewIds.back);
        back.setOnClickListener(new ComplaintStatusClickListener(this, 0));

        searchButton = (Button) findViewById(ViewIds.btn_cstatus);
        clearButton = (Button) findViewById(ViewIds.ntm_clear_data);

        complaintIdInput = (EditText) findViewById(ViewIds.complaint_id);
        statusDateView = (TextView) findViewById(ViewIds.setstatusdate);
        notRemindCheck = (CheckBox) findViewById(ViewIds.chknotRem);
        // The not-remind box always starts unchecked, whatever the layout declares.
        notRemindCheck.setChecked(false);

        calendar5 = Calendar.getInstance();
        selectedYear = calendar5.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to store a month from 1 to 12; for example,
        // March becomes 3.
        selectedMonth = calendar5.get(Calendar.MONTH) + 1;
        selectedDay = calendar5.get(Calendar.DAY_OF_MONTH);

        clearButton.setOnClickListener(new ComplaintStatusClickListener(this, 1));

        statusDateView.setOnClickListener(new ComplaintStatusClickListener(this, 2));

        searchButton.setOnClickListener(new ComplaintStatusClickListener(this, 3));
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only if it still points at this screen's view. A newer
        // instance that has already replaced it keeps its own view, and the destroyed activity's
        // view is no longer held statically.
        if (statusDateView != null && statusDateView == findViewById(ViewIds.setstatusdate)) {
            statusDateView = null;
        }
        super.onDestroy();
    }
}
