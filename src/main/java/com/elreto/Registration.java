/*
 * Member registration form. onCreate binds the inputs and spinners and fills the state spinner.
 * When both the stored discount patterns and groups are non-empty, it fills their spinners and may
 * fetch schemes; otherwise it starts a PatternListTask load, whose reply goes to CallbackHandler
 * action 17, and prepares a ListFetcher that answers ResponseHandler action 10. Taps on back, PAN
 * verify, birth date and register go to RegistrationClickListener actions 0 to 3. The spinners are
 * static, and onDestroy clears them only when they still belong to this activity.
 */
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

public class Registration extends BaseActivity {


    public String placeholder = "";
    public EditText firstNameInput, lastNameInput;
    /**
     * Static, so these hold the spinners of the most recently created Registration until it is destroyed.
     */
    public static Spinner discountSpinner, groupSpinner, schemeSpinner, stateSpinner;
    public TextView txtScheme;
    public ArrayList discountList, schemeList, stateList, groupList;

    public EditText firmInput, emailInput, mobileInput, addressInput, et_gst, panInput, aadharInput, pincodeInput, middleNameInput;
    public boolean loaded = false;
    // Values the register button reads from the form before sending them.
    public String firstName, lastName, firmName, email, mobileNo, pan, aadhaar, pincode, area, city, discountPattern, groupId, schemeId;

    public AutoCompleteTextView cityInput;
    public Calendar cal1;

    public TextView ageView,birthDateView;

    public String discodeSelected, schemeSelected, schemecodeSelected, stateSelected, statecodeSelected, schemaerodSelected, groupSelected, groupcodeSelected,
            discountSelected, dobSelected, citySelected, panStatus;
    public Button panVerifyButton, registerButton;
    public PatternListTask patternTask;
    public ListFetcher groupTask;
    public SPPatternGroupAdapter adapterGroup;
    public SPPatternGroupAdapter adapterDiscount;
    public SimpleTextArrayAdapter adapterState;
    public SpinnerSchemeAdapter schemeAdapter;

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
        // Action 0 of RegistrationClickListener; actions 1, 2 and 3 serve PAN verify, birth date
        // and register below.
        btn_back.setOnClickListener(new RegistrationClickListener(this, 0));
        new AppDatabaseHelper(this);

        ageView = findViewById(ViewIds.tv_age);
        et_gst = findViewById(ViewIds.et_gst);

        panVerifyButton = findViewById(ViewIds.btn_panverify);
        registerButton = findViewById(ViewIds.btnRegister);


        // These assignments overwrite the static spinners, so the newest Registration always owns
        // them.
        discountSpinner = findViewById(ViewIds.sDiscount);
        groupSpinner = findViewById(ViewIds.sGroup);
        schemeSpinner = findViewById(ViewIds.sScheme);
        txtScheme = findViewById(ViewIds.txtScheme);
        stateSpinner = findViewById(ViewIds.sState);


        firstNameInput = findViewById(ViewIds.fname);
        lastNameInput = findViewById(ViewIds.lname);
        middleNameInput = findViewById(ViewIds.mname);
        birthDateView = findViewById(ViewIds.bdate);
        addressInput = findViewById(ViewIds.etadress);
        cityInput = findViewById(ViewIds.etcity);
        firmInput = findViewById(ViewIds.firm);
        emailInput = findViewById(ViewIds.email);
        mobileInput = findViewById(ViewIds.mobile);
        panInput = findViewById(ViewIds.pancard);
        aadharInput = findViewById(ViewIds.aadharno);
        pincodeInput = findViewById(ViewIds.pincode);


        try {
            // Both prefs must be non-empty before they are parsed into the AppState counters
            // tested below. A non-numeric value is logged, and the counters then keep whatever
            // they held before.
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


        panVerifyButton.setOnClickListener(new RegistrationClickListener(this, 1));



        discountList = new ArrayList();
        groupList = new ArrayList();
        schemeList = new ArrayList();
        stateList = new ArrayList();

        int rechargecount = AppDatabaseHelper.DEFAULT_ZERO;

        // These lists decide below whether the discount and group spinners can be filled now or
        // must wait for a download.
        discountList = getPatterns(this);
        groupList = getGroups(this);
        stateList = BasePage.getStates(this);
        // If building the state adapter throws, the error is logged and the state spinner is left
        // without an adapter.
        try {
            adapterState = new SimpleTextArrayAdapter(this, CommonLayoutIds.listview_raw, stateList);
            adapterState.notifyDataSetChanged();
            stateSpinner.setAdapter(adapterState);

        } catch (Exception ex) {
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }


        // Both lists must be non-empty. If either one is empty, neither spinner is filled here.
        if (!discountList.isEmpty() && !groupList.isEmpty()) {
            populateDiscountSpinner();
            populateGroupSpinner();
            // Schemes are fetched only when retryCount equals pageIndex - 1; for example, member
            // type 2 and level 3 qualify, while 3 and 3 do not.
            if (AppState.retryCount == AppState.pageIndex - 1) {
                fetchSchemes();
            }
        } else {
            // Offline, an error dialog is shown and the spinners stay empty.
            if (BasePage.isNetworkConnected(Registration.this)) {
                try {
                    patternTask = new PatternListTask(Registration.this, new CallbackHandler(this,17));
                    groupTask = new ListFetcher(Registration.this, new ResponseHandler(this,10));
                    // Only the pattern load starts here, with argument 0; groupTask is only
                    // created.
                    patternTask.loadPatterns(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                }
            } else {
                String sMsg = getResources().getString(StringIds.checkinternet);
                BasePage.showErrorDialog(DrawableIds.error, this, sMsg);
            }

        }


        birthDateView.setOnClickListener(new RegistrationClickListener(this, 2));

        registerButton.setOnClickListener(new RegistrationClickListener(this, 3));
    }

    @Override
    protected void onDestroy() {
        // Comparing with this activity's own view means the statics are cleared only when they
        // still point at this instance. A newer Registration's spinners therefore survive when an
        // older one is destroyed.
        if (discountSpinner != null && discountSpinner == findViewById(ViewIds.sDiscount)) {
            discountSpinner = null;
            groupSpinner = null;
            schemeSpinner = null;
            stateSpinner = null;
        }
        super.onDestroy();
    }


    /**
     * Does nothing when groupList is null. The adapter gets flag false, which is the only thing
     * that sets it apart from the discount adapter; any exception is logged to Crashlytics.
     */
    public final void populateGroupSpinner() {
        try {
            if (groupList != null) {
                adapterGroup = new SPPatternGroupAdapter(Registration.this, CommonLayoutIds.listview_raw, groupList, false);
                adapterGroup.notifyDataSetChanged();
                groupSpinner.setAdapter(adapterGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public final void populateDiscountSpinner() {
        try {
            if (discountList != null) {
                // Same as the group adapter except for flag true.
                adapterDiscount = new SPPatternGroupAdapter(Registration.this, CommonLayoutIds.listview_raw, discountList, true);
                adapterDiscount.notifyDataSetChanged();
                discountSpinner.setAdapter(adapterDiscount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    /**
     * Each call builds a new ServiceTaskHandler that replies to ResponseCallback action 16.
     * Offline, the call shows the internet error dialog and sends nothing.
     */
    public final void fetchSchemes() {
        if (BasePage.isNetworkConnected(Registration.this)) {
            try {
                ServiceTaskHandler schemeTask = new ServiceTaskHandler(Registration.this, new ResponseCallback(this,16));
                schemeTask.sendRequest();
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
