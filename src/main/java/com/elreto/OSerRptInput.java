/*
 * Builds a report request screen where the user picks a status, a service and a from and to date.
 * onCreate fills the status spinner from two paired string arrays and the service spinner from
 * getServiceList. It sets both dates to today and hands the back arrow, both date fields and the
 * request button to OSerRptClickListener with modes 0 to 3. The date views and date parts are
 * static, so all instances share one set, and onDestroy clears the views only while they still
 * belong to this screen.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.LayoutIds;
import com.norvalia.LibViewIds;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SpinnerAdapter;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.AttrResIds;
import com.example.commonutils.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class OSerRptInput extends BaseActivity {

    /**
     * Set to the same list that feeds the service spinner, so position i in that spinner matches
     * element i here; it stays an empty list if loading fails.
     */
    public ArrayList transactions = null;

    public Spinner statusSpinner, operatorSpinner;
    /**
     * Maps each status label shown in the spinner to its id from the statusID array.
     */
    public HashMap statusIdMap;
    public String selectedStatus, selectedStatusId, selectedOperator, selectedOperatorId;
    public Button requestReport;

    public static TextView textView1, textView2;
    public Calendar calendar13;
    public static int year, month, day, year1, month1, day1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MpsLayouts.transactionreportinput);
        LocationPermissionActivity.registerBackPressHandler(this);

        // The crash handler is installed only when the current default is not already one, so
        // reopening the screen does not replace it with a new instance each time.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)){
            Thread.setDefaultUncaughtExceptionHandler(
                    new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(OSerRptInput.this.getResources().getString(StringIds.offlineservicesreport));

        ImageView back_arrow =  (ImageView) findViewById(LibViewIds.back);
        back_arrow.setOnClickListener(new OSerRptClickListener(this, 0));

        requestReport = (Button) findViewById(ViewIds.btn_trnreport);
        operatorList = (RecyclerView) findViewById(ViewIds.listTrnReport);
        transactions = new ArrayList();
        statusIdMap = new HashMap();
        textView1 = (TextView) findViewById(ViewIds.setTrnFromdate);
        textView2 = (TextView) findViewById(ViewIds.setTrnTodate);
        statusSpinner = (Spinner) findViewById(ViewIds.trn_status);
        operatorSpinner = (Spinner) findViewById(ViewIds.trn_operator);

        String[] statusArr = getResources().getStringArray(AttrResIds.statusOption);
        String[] statusId = getResources().getStringArray(AttrResIds.statusID);

        ArrayList<String> arraySpinner = new ArrayList<String>(Arrays.asList(statusArr));

        // Labels and ids are paired by index, so statusID needs at least as many entries as
        // statusOption; a repeated label keeps the id of its last occurrence.
        for (int i = 0; i < statusArr.length; i++) {
            statusIdMap.put(statusArr[i], statusId[i]);
        }

        // Creating adapter for spinner
        SpinnerAdapter dataAdapter = new SpinnerAdapter(OSerRptInput.this, LayoutIds.listview_raw , ViewIds.desc, arraySpinner);

        statusSpinner.setAdapter(dataAdapter);

        // A failure here shows an error dialog but leaves the already filled status spinner in
        // place.
        try {
            ArrayList<OperatorBean> serviceOprlist = getServiceList(OSerRptInput.this);
            transactions = serviceOprlist;
            String[] myArrayList = new String[serviceOprlist.size()];
            for (int l = 0; l < serviceOprlist.size(); l++) {
                myArrayList[l] = serviceOprlist.get(l).serviceName;
            }

            ArrayList<String> arraySpinner2 = new ArrayList<String>(Arrays.asList(myArrayList));

            SpinnerAdapter adp = new SpinnerAdapter(OSerRptInput.this, LayoutIds.listview_raw, ViewIds.desc, arraySpinner2);

            operatorSpinner.setAdapter(adp);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            String error_occured = OSerRptInput.this.getResources().getString(StringIds.error_occured);
            BasePage.showErrorDialog(DrawableIds.error, OSerRptInput.this, error_occured);
        } catch (NullPointerException ne){
            ne.printStackTrace();
            String error_occured = OSerRptInput.this.getResources().getString(StringIds.error_occured);
            BasePage.showErrorDialog(DrawableIds.error, OSerRptInput.this, error_occured);
        }


        calendar13 = Calendar.getInstance();
        year = calendar13.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and month becomes 3.
        month = calendar13.get(Calendar.MONTH) + 1;
        day = calendar13.get(Calendar.DAY_OF_MONTH);

        // Both ends of the range start on the same date, today.
        year1 = year;
        month1 = month;
        day1 = day;

        // set current date into textView
        textView1.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());

        textView2.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());

        textView1.setOnClickListener(new OSerRptClickListener(this, 1));

        textView2.setOnClickListener(new OSerRptClickListener(this, 2));

        requestReport.setOnClickListener(new OSerRptClickListener(this, 3));

     }

    @Override
    protected void onDestroy() {
        // A newer instance may already have stored its own views in these static fields, so each
        // field is cleared only while it still points at this screen's view.
        if (textView1 == findViewById(ViewIds.setTrnFromdate)) {
            textView1 = null;
        }
        if (textView2 == findViewById(ViewIds.setTrnTodate)) {
            textView2 = null;
        }
        super.onDestroy();
    }
}
