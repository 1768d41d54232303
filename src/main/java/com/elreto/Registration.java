package com.elreto;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvalia.AdapterLib.SimpleTextArrayAdapter;
import com.norvalia.AppState;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.AsyncLib.PatternListTask;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.CommonLayoutIds;
import com.norvalia.CommonViewIds;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.location.LocationPermissionActivity;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.adapter.SPPatternGroupAdapter;
import com.elreto.adapter.SpinnerSchemeAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Registration form. Discount patterns and groups come from local data; if either list is empty,
 * they are loaded from the server instead.
 */
public class Registration extends BaseActivity {


    public String placeholder = "";
    public EditText etfirstName, etlastNmae;
    /**
     * Static, so these hold the spinners of the most recently created Registration.
     */
    public static Spinner sDiscount, sGroup, sScheme, sState;
    public TextView txtScheme;
    public ArrayList discountList, schemeList, stateList, groupList;

    public EditText et_firm, et_email, et_mobile, et_address, et_gst, et_pan, et_adhar_no, et_pincode, et_middle_name;
    public boolean isLoaded = false;

    public AutoCompleteTextView etCity;
    public Calendar cal1;

    public TextView txt_age,txt_date;

    public String discodeSelected, schemeSelected, schemecodeSelected, stateSelected, statecodeSelected, schemaerodSelected, groupSelected, groupcodeSelected,
            discountSelected, dobSelected, citySelected, panStatus;
    public Button btn_panVerify, btnRegister;
    public PatternListTask patternTask;
    public ListFetcher groupTask;
    public SPPatternGroupAdapter adapterGroup;
    public SPPatternGroupAdapter adapterDiscount;
    public SimpleTextArrayAdapter adapterState;
    public SpinnerSchemeAdapter adapterScheme;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.registration);
        LocationPermissionActivity.registerBackPressHandler(this);
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        }

        BasePage.setHomeTitle(getResources().getString(StringIds.txt_Registration));
        ImageView btn_back = findViewById(CommonViewIds.back);
        btn_back.setOnClickListener(new RegistrationClickListener(this, 0));
        new AppDatabaseHelper(this);

        txt_age = findViewById(ViewIds.tv_age);
        et_gst = findViewById(ViewIds.et_gst);

        btn_panVerify = findViewById(ViewIds.btn_panverify);
        btnRegister = findViewById(ViewIds.btnRegister);


        sDiscount = findViewById(ViewIds.sDiscount);
        sGroup = findViewById(ViewIds.sGroup);
        sScheme = findViewById(ViewIds.sScheme);
        txtScheme = findViewById(ViewIds.txtScheme);
        sState = findViewById(ViewIds.sState);


        etfirstName = findViewById(ViewIds.fname);
        etlastNmae = findViewById(ViewIds.lname);
        et_middle_name = findViewById(ViewIds.mname);
        txt_date = findViewById(ViewIds.bdate);
        et_address = findViewById(ViewIds.etadress);
        etCity = findViewById(ViewIds.etcity);
        et_firm = findViewById(ViewIds.firm);
        et_email = findViewById(ViewIds.email);
        et_mobile = findViewById(ViewIds.mobile);
        et_pan = findViewById(ViewIds.pancard);
        et_adhar_no = findViewById(ViewIds.aadharno);
        et_pincode = findViewById(ViewIds.pincode);


        try {
            // Both prefs must be non-empty. A non-numeric value is logged, and AppState keeps any
            // value already set before the failure.
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


        cal1 = Calendar.getInstance();
        int year = cal1.get(Calendar.YEAR);
        int month = cal1.get(Calendar.MONTH);
        int day = cal1.get(Calendar.DAY_OF_MONTH);


        btn_panVerify.setOnClickListener(new RegistrationClickListener(this, 1));



        discountList = new ArrayList();
        groupList = new ArrayList();
        schemeList = new ArrayList();
        stateList = new ArrayList();

        int rechargecount = AppDatabaseHelper.DEFAULT_ZERO;

        discountList = getPatterns(this);
        groupList = getGroups(this);
        stateList = BasePage.getStates(this);
        try {
            // If the adapter fails, the error is logged and the state spinner is left without
            // data.
            adapterState = new SimpleTextArrayAdapter(this, CommonLayoutIds.listview_raw, stateList);
            adapterState.notifyDataSetChanged();
            sState.setAdapter(adapterState);

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }


        // Both lists must be non-empty to fill the spinners locally; one empty list sends both
        // through the network branch.
        if (!discountList.isEmpty() && !groupList.isEmpty()) {
            populateDiscountSpinner();
            populateGroupSpinner();
            // Schemes load only when retryCount is one below pageIndex, e.g. member type "2" and
            // level "3".
            if (AppState.retryCount == AppState.pageIndex - 1) {
                fetchSchemes();
            }
        } else {
            if (BasePage.isNetworkConnected(Registration.this)) {
                try {
                    // Both tasks are created, but only the pattern load starts here; the group
                    // task is kept in groupTask.
                    patternTask = new PatternListTask(Registration.this, new CallbackHandler(this,17));
                    groupTask = new ListFetcher(Registration.this, new ResponseHandler(this,10));
                    patternTask.loadPatterns(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            } else {
                // Offline at start, the form stays empty; nothing retries later.
                String sMsg = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, sMsg);
            }

        }


        txt_date.setOnClickListener(new RegistrationClickListener(this, 2));

        btnRegister.setOnClickListener(new RegistrationClickListener(this, 3));
    }


    /**
     * A null list is skipped. The adapter matches the discount one except for its last flag.
     */
    public final void populateGroupSpinner() {
        try {
            if (groupList != null) {
                adapterGroup = new SPPatternGroupAdapter(Registration.this, CommonLayoutIds.listview_raw, groupList, false);
                adapterGroup.notifyDataSetChanged();
                sGroup.setAdapter(adapterGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public final void populateDiscountSpinner() {
        try {
            if (discountList != null) {
                adapterDiscount = new SPPatternGroupAdapter(Registration.this, CommonLayoutIds.listview_raw, discountList, true);
                adapterDiscount.notifyDataSetChanged();
                sDiscount.setAdapter(adapterDiscount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Needs a connection; ResponseCallback mode 16 handles the scheme reply. Failures are only
     * logged.
     */
    public final void fetchSchemes() {
        if (BasePage.isNetworkConnected(Registration.this)) {
            try {
                ServiceTaskHandler schemeTask = new ServiceTaskHandler(Registration.this, new ResponseCallback(this,16));
                schemeTask.fetchData();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        } else {
            String sMsg = getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error, this, sMsg);
        }
    }

}
