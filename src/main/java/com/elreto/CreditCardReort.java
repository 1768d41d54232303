/*
 * Sets up the credit card payout report search screen: two date fields preset to today, a status
 * spinner, card and mobile number inputs, and a search button. Clicks go to
 * CreditCardReportClickListener, with the index choosing the action. The static date views and
 * date parts written here are read by other code that shares them, and onDestroy clears the views
 * only when they belong to the screen being destroyed.
 */
package com.elreto;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.location.LocationPermissionActivity;
import com.elreto.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class CreditCardReort extends BaseActivity {
    /**
     * These are static, so reportList and the two date fields are shared with every instance and
     * with CreditCardReortInput. The fields point at the views of the most recently created
     * screen until it is destroyed.
     */
    public static final ArrayList reportList = new ArrayList<>();
    public static TextView fromDateTxt, toDateTxt;
    public Spinner statusbtn;
    public Button btnsearch;
    public String fromDateValue, toDateValue, statusreqid, cardNo, mobileNo;
    public Calendar calendar7;
    /**
     * Month parts hold 1 to 12, since the Calendar month gets 1 added; both ends of the range
     * start on today.
     */
    public static int fromYear, fromMonth, fromDay, toYear, toMonth, toDay;
    /**
     * Maps each status label shown in the spinner to the value with the same index in the statusID
     * array.
     */
    public HashMap<String, String> CCTrnStatus;
    public EditText etcardNo, etmobileNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_credit_card_reort);
        LocationPermissionActivity.registerBackPressHandler(this);
        BasePage.setHomeTitle(getResources().getString(com.example.commonutils.R.string.pout_report));
        ImageView imgBack = (ImageView) findViewById(com.norvalia.R.id.back);
        imgBack.setOnClickListener(new CreditCardReportClickListener(this, 0));
        btnsearch = (Button) findViewById(R.id.btn_ccreport);
        CCTrnStatus = new HashMap<>();
        fromDateTxt = (TextView) findViewById(R.id.setTrnFromdate);
        toDateTxt = (TextView) findViewById(R.id.setTrnTodate);
        etcardNo = (EditText) findViewById(R.id.edt_ccno);
        etmobileNo = (EditText) findViewById(R.id.edt_mobileno);
        // Card number input is routed through CardNumberTextWatcher as it is typed.
        etcardNo.addTextChangedListener(new CardNumberTextWatcher());
        statusbtn = (Spinner) findViewById(R.id.cctrn_status);

        calendar7 = Calendar.getInstance();

        fromYear = calendar7.get(Calendar.YEAR);
        fromMonth = calendar7.get(Calendar.MONTH) + 1;
        fromDay = calendar7.get(Calendar.DAY_OF_MONTH);
        toYear = fromYear;
        toMonth = fromMonth;
        toDay = fromDay;
        toDateTxt.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());
        fromDateTxt.setText(com.selbetix.ubercms_bc_sdk.cmsdata.DateFieldHelper.today());

        String[] xstatusTexts = getResources().getStringArray(com.example.commonutils.R.array.statusOption);
        String[] xstatusValues = getResources().getStringArray(com.example.commonutils.R.array.statusID);
        ArrayList<String> xstatusTextsList = new ArrayList<>(Arrays.asList(xstatusTexts));
        // statusID needs at least as many entries as statusOption, or the loop throws; if a label
        // repeats, the later value wins in the map.
        for (int i = 0; i < xstatusTexts.length; i++) {

            CCTrnStatus.put(xstatusTexts[i], xstatusValues[i]);
        }

        // The spinner shows the labels in array order; the map turns the chosen label back into
        // its value.
        SpinnerAdapter trnStatus = new SpinnerAdapter(this, com.norvalia.R.layout.listview_raw, R.id.desc, xstatusTextsList);
        statusbtn.setAdapter(trnStatus);

        // Index 1 serves the from-date field, 2 the to-date field, 3 the search button and 0 the
        // back icon.
        fromDateTxt.setOnClickListener(new CreditCardReportClickListener(this, 1));
        toDateTxt.setOnClickListener(new CreditCardReportClickListener(this, 2));
        btnsearch.setOnClickListener(new CreditCardReportClickListener(this, 3));
    }

    @Override
    protected void onDestroy() {
        if (fromDateTxt == findViewById(R.id.setTrnFromdate)) {
            fromDateTxt = null;
        }
        if (toDateTxt == findViewById(R.id.setTrnTodate)) {
            toDateTxt = null;
        }
        super.onDestroy();
    }
}
