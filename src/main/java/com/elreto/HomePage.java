/*
 * Serves as the main screen after login, where a bottom bar swaps four tab fragments in and out of
 * one container. It also runs one-off list and version loads, keeps the stored location current
 * and runs a KYC flow through the gateway SDK. onCreate sets things up in a fixed order: the crash
 * handler, the back-press exit dialog, prefs, permissions and receivers, then loads gated by
 * static AppState and BaseActivity flags, then the tab listener, then the first fragment chosen by
 * the "backpage" extra, and last the KYC setup. Server calls are SOAP envelopes posted with
 * AndroidNetworking. Each call is answered by a handler object that gets this page and a variant
 * number. The SDK's onSuccess and onFailure report the KYC outcome back to the server through
 * sendKycStatusUpdate.
 */
package com.elreto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.AppState;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.ResponseHandler;
import com.norvalia.ResponseHandler2;
import com.norvalia.SwitchClickListener;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.ColorIds;
import com.example.commonutils.DeviceEventReceiver;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.CrashingReport.ExceptionHandler;
import com.elreto.Fragment.HomeFragment;
import com.elreto.Fragment.ProfileFragment;
import com.elreto.Fragment.ReportFragment;
import com.elreto.Fragment.SupportFragment;
import com.elreto.Interfaces.clearControl;
import com.elreto.Interfaces.novitypaysdkControl;

import in.torvenor.sdk.gateway.Torvenor;
import in.torvenor.sdk.gateway.enums.TorvenorEnvironment;
import in.torvenor.sdk.gateway.event.model.GatewayEvent;
import in.torvenor.sdk.gateway.interfaces.TorvenorSuccessFailureInterface;
import in.torvenor.sdk.gateway.model.TorvenorConfig;
import in.torvenor.sdk.gateway.model.TorvenorSdkResponse;
import in.torvenor.sdk.gateway.model.TorvenorTheme;

import java.util.Objects;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Its overridden interface methods (onClearControl, selectCall, onPageControl, onSuccess,
 * onFailure, onUpdateEvent) are the entry points other components and the SDK use to call into
 * this page.
 */
public class HomePage extends BaseActivity implements clearControl, novitypaysdkControl, TorvenorSuccessFailureInterface {

    /**
     * Static, so it is shared by every instance; onCreate sets it to 25.00 and then passes it to
     * checkAppVersion.
     */
    public static double thresholdAmount;
    public SmoothBottomBar bottomBar;
    public ImageView backButton;
    /**
     * Chosen by API level in onCreate: from Android 13 (TIRAMISU) on it holds location plus
     * notifications, and below that storage plus location.
     */
    public String[] requiredPermissions;
    /**
     * Built by showKycDialog and dismissed by onSuccess; it stays null until that dialog has been
     * shown once.
     */
    public Dialog kycDialog;
    public final int requestCode = 10923;
    // The Eko SDK's screen answers under this code (onActivityResult reads its StatusCode and Message).
    public final int ekoRequestCode = 1236;
    public String backPage = "";
    public String balanceText;
    /**
     * Static and replaced by a new ActionHandler on every onCreate, so it refers to the most
     * recently created page.
     */
    public static ActionHandler asyncTask;
    public AppDatabaseHelper dbHelper2;
    /**
     * Listens for "home_bal_update". It is registered in onCreate and again in onResume and
     * unregistered in onPause, so it hears broadcasts only while the page is in front.
     */
    public final NewsReceiver balanceReceiver = new NewsReceiver();
    /** The menu entries other screens send ("drawer_menu"), while this page lives. */
    public final DeviceEventReceiver menuReceiver = new DeviceEventReceiver(this, 6);

    /**
     * The SDK session is started in onCreate only when KYC or e-sign is incomplete, with this page
     * as the success/failure listener.
     */
    public final Torvenor torvenorSdk = new Torvenor();
    /**
     * Given the app's primary and accent colors and a font in onCreate, before the session starts.
     */
    public final TorvenorTheme torvenorTheme = new TorvenorTheme();
    public final TorvenorConfig torvenorConfig = new TorvenorConfig();
    /**
     * Sent as REQID by sendKycStatusUpdate when the SDK reports success or failure; it starts
     * empty.
     */
    public String kycRequestId = "";

    public boolean torvenorActive = false;


    /**
     * The layout must be set before any findViewById call, and AppPrefs.load must run before prefs
     * are read for member type, KYC state and location.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage);

        // The handler is installed only when a different one is in place, so recreating the page
        // keeps the ExceptionHandler already installed.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)){
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(HomePage.this));
            }

        // A back press never leaves directly: it shows a confirm dialog, and only that dialog's
        // Exit button closes the app.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                String thanksmsg = HomePage.this.getResources().getString(R.string.thank_you);
                Cust_AlertBuilder cdd = new Cust_AlertBuilder(HomePage.this, "", thanksmsg, DrawableIds.thanks, false);
                cdd.setPositiveButton("Exit", view -> {
                    // The helper is created first if it is missing, so that IPayExitSdk has it;
                    // any failure is swallowed so the exit below still happens.
                    try {
                        if (MainActivity.ipay_helper_class == null) {
                            MainActivity.ipay_helper_class = new IpayHelper();
                        }
                        IpayHelper.IPayExitSdk(HomePage.this);
                    }catch (Exception ignore){

                    }

                    // finishAffinity closes the activities of this task below this one, and
                    // onSuperBackPressed then finishes this page.
                    finishAffinity();
                    onSuperBackPressed();
                });
                cdd.setNegativeButton("No", null);
                cdd.showIt();
            }
        });

        backButton = findViewById(R.id.back);
        session = new SessionManage(this);
        BasePage.getPhotoDirectory();
        AppPrefs.load();

        asyncTask = new ActionHandler(HomePage.this);

        // The startup network call and the liveData observer are both skipped while the logged-out
        // flag is set.
        if (!AppState.loggedOutFlag) {

            try {
                // Runs only with a network connection; any exception is printed and logged to
                // Crashlytics instead of stopping onCreate.
                if (BasePage.isNetworkConnected(this)) {
                    ResponseHandler responseHandler = new ResponseHandler(1);
                    com.airbnb.lottie.manager.a appPagesCall = new com.airbnb.lottie.manager.a();
                    appPagesCall.b = this;
                    appPagesCall.d = responseHandler;
                    appPagesCall.q();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // Observed with this page as lifecycle owner, so LiveData stops delivering to it once
            // the page is destroyed.
            BaseActivity.liveData.observe(this, new HomePageObserver(this, 0));
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
           requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS};

        } else {
            requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        }


        // If any permission in the array is missing, the whole array is requested under code 1; if
        // all are already granted, the location is read right away.
        if (!BasePage.hasPermissions(this,requiredPermissions)) {
            ActivityCompat.requestPermissions(this,requiredPermissions, 1);
        } else {
            updateLocation();
        }

        ComponentName receiver = new ComponentName(HomePage.this, NetworkStateReceiver.class);

        PackageManager pm = getPackageManager();
        // Enables NetworkStateReceiver at runtime; DONT_KILL_APP keeps the process alive through
        // the state change.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        dbHelper2 = new AppDatabaseHelper(HomePage.this);
        // onResume undoes and redoes this registration, so the receiver is never registered twice.
        BasePage.registerLocalReceiver(HomePage.this,balanceReceiver,"home_bal_update");
        BasePage.registerLocalReceiver(HomePage.this, menuReceiver, "drawer_menu");

        thresholdAmount = 25.00;

        RelativeLayout rootLayout = findViewById(R.id.rootLayout);
        bottomBar = findViewById(R.id.bottomBar);

        try {
            // Both prefs must be non-empty before they are parsed into AppState. For example,
            // member type "3" and level "2" give retryCount 3 and pageIndex 2. A value that fails
            // to parse shows a toast and stops the assignments at that point.
            if (!AppPrefs.getMemberType().equalsIgnoreCase("") && !AppPrefs.getRtLevel().equalsIgnoreCase("")) {
                AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
                AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            Toast.makeText(this, getResources().getString(StringIds.numberformaterror), Toast.LENGTH_LONG).show();

        }

        try {
            // With the values above, 3 >= 2 takes the first branch, and equal values do too. Each
            // branch sets its BaseActivity flag to false afterwards, so a later onCreate skips it
            // while the flag stays false.
            if (AppState.retryCount >= AppState.pageIndex) {
                if (BaseActivity.visibleFlag) {
                    // OperatorList is cleared first. The list is then fetched only when reading
                    // the table back gives a null cursor or no rows, and the cursor is closed in
                    // both cases.
                    dbHelper2.clearTable("OperatorList");
                    Cursor dbcur = dbHelper2.selectAll("OperatorList");
                    if (dbcur == null || dbcur.getCount() <= 0) {
                        com.google.firebase.heartbeatinfo.e listCallback = new com.google.firebase.heartbeatinfo.e(24);
                        ListFetcher fetcher = new ListFetcher(HomePage.this, listCallback);
                        fetcher.loadList();
                    }
                    if (dbcur != null) {
                        dbcur.close();
                    }

                    checkAppVersion(HomePage.this,thresholdAmount);

                    BaseActivity.visibleFlag = false;
                }
            } else {
                // The other branch loads the admin list instead; a failure there is caught locally
                // so checkAppVersion still runs.
                if (BaseActivity.enabledFlag) {

                    try {
                        com.google.mlkit.common.internal.model.a adminListCallback = new com.google.mlkit.common.internal.model.a(24);
                        ActionHandler fetcher = new ActionHandler(HomePage.this, adminListCallback);
                        fetcher.loadAdminList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }


                    checkAppVersion(HomePage.this,thresholdAmount);
                    BaseActivity.enabledFlag = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


        try {
            // Failures here are only printed, not sent to Crashlytics.
            fetchStates(HomePage.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null when the starting intent has no "backpage" extra, which leads to the home tab
        // below.
        backPage = getIntent().getStringExtra("backpage");

        // Each tap first pops the whole back stack, so at most one tab entry is ever on it. Home
        // replaces the container without a back-stack entry, while the other three tabs add one.
        bottomBar.setOnItemSelectedListener(position -> {
                        switch (position)
                        {
                            case 0:
                                resetPageState();
                                backButton.setVisibility(View.GONE);
                                loadHomeFragment();
                                break;

                            case 1:
                                resetPageState();

                                backButton.setVisibility(View.GONE);
                                ReportFragment reportFragment = new ReportFragment();
                                FragmentManager fragmentmanager =  getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentmanager.beginTransaction();
                                transaction.replace(R.id.container_frag, reportFragment);
                                transaction.addToBackStack(null);
                                transaction.commit();
                                break;

                            case 2:
                                resetPageState();

                                backButton.setVisibility(View.GONE);
                                SupportFragment supportFragment = new SupportFragment();
                                FragmentManager fm =  getSupportFragmentManager();
                                FragmentTransaction ft = fm.beginTransaction();
                                ft.replace(R.id.container_frag, supportFragment);
                                ft.addToBackStack(null);
                                ft.commit();
                                break;

                            case 3:
                                resetPageState();

                                backButton.setVisibility(View.GONE);
                                ProfileFragment profileFragment = new ProfileFragment();
                                FragmentManager profileFM =  getSupportFragmentManager();
                                FragmentTransaction profilFT = profileFM.beginTransaction();
                                profilFT.replace(R.id.container_frag, profileFragment);
                                profilFT.addToBackStack(null);
                                profilFT.commit();
                                break;

                        }
                        return true;
                }
        );

        // The extra picks the starting tab and marks it active on the bar. Unlike the tab taps,
        // these commits add no back-stack entry, and a non-empty value matching none of the four
        // cases leaves the container as it was.
        if(backPage != null && !backPage.isEmpty()){
            switch (backPage){
                case "home":
                    bottomBar.setItemActiveIndex(0);
                    resetPageState();
                    backButton.setVisibility(View.GONE);
                    loadHomeFragment();
                    break;
                case "report":
                    bottomBar.setItemActiveIndex(1);
                    resetPageState();
                    backButton.setVisibility(View.GONE);
                    ReportFragment reportFragment = new ReportFragment();
                    FragmentManager fragmentmanager =  getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentmanager.beginTransaction();
                    transaction.replace(R.id.container_frag, reportFragment);
                    transaction.commit();
                    break;

                case "support":
                    bottomBar.setItemActiveIndex(2);
                    resetPageState();
                    backButton.setVisibility(View.GONE);
                    SupportFragment supportFragment = new SupportFragment();
                    FragmentManager fm =  getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.container_frag, supportFragment);
                    ft.commit();
                    break;

                case "profile":
                    bottomBar.setItemActiveIndex(3);
                    resetPageState();
                    backButton.setVisibility(View.GONE);
                    ProfileFragment profileFragment = new ProfileFragment();
                    FragmentManager profileFM =  getSupportFragmentManager();
                    FragmentTransaction profilFT = profileFM.beginTransaction();
                    profilFT.replace(R.id.container_frag, profileFragment);
                    profilFT.commit();
                    break;
            }
        }else {
            // With no extra, or an empty one, the page starts on the home tab.
            bottomBar.setItemActiveIndex(0);
            resetPageState();
            backButton.setVisibility(View.GONE);
            loadHomeFragment();
        }

        // KYC setup runs when the KYC status is "0" or the e-sign status is not "1", unless the
        // stored mobile number equals the one fixed value excluded here.
        if((AppPrefs.getKycS().equals("0") || !AppPrefs.getESignStatus().equals("1"))
                && !AppPrefs.getMobno().equals("9000000000")) {

            // SDK setup failures are only printed, so the KYC check below still runs.
            try {
                torvenorTheme.setPrimaryColor(getResources().getColor(ColorIds.colorPrimaryApp));
                torvenorTheme.setSecondaryColor(getResources().getColor(ColorIds.colorAccentApp));
                torvenorTheme.setFontUrl("https://fonts.googleapis.com/css2?family=Unbounded:wght@200&display=swap");
                torvenorConfig.setEnvironment(TorvenorEnvironment.PRODUCTION);
                torvenorSdk.initSession(HomePage.this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // isT is false here, so a dialog appears only when the KYC status is not "1".
            checkKycStatus(false);

            // Shows the progress dialog while loadingState is true and hides it for false or null,
            // because Boolean.TRUE.equals(null) is false.
            AppState.loadingState.observe(this, isLoading -> {
                if (Boolean.TRUE.equals(isLoading)) {
                    BasePage.showProgressDialog(HomePage.this);
                } else {
                    BasePage.dismissProgressDialog();
                }
            });
            // A tile held back for KYC posts "Init:.." here: the KYC check runs again.
            AppState.loadingState.observe(this, new HomePageObserver(this, 1));

        }

    }

    @Override
    public final void onDestroy() {
        // Drops every loadingState observer that has this page as owner, which covers both added
        // in onCreate; menuReceiver stays registered until this point.
        AppState.loadingState.removeObservers((HomePage.this));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(menuReceiver);
        super.onDestroy();
    }

    @Override
    public final void onUpdateEvent(GatewayEvent gatewayEvent) {
        // Only logs the SDK event's error code, event and message at error level; nothing else
        // reacts to these events.
        Log.e("PayUMoneySDK Sample", "getErrorCode: " + gatewayEvent.getErrorCode());
        Log.e("PayUMoneySDK Sample", "getEvent: " + gatewayEvent.getEvent());
        Log.e("PayUMoneySDK Sample", "getMessage: " + gatewayEvent.getMessage());
    }



    @Override
    public final void selectCall(final int call) {

        if (AppPrefs.getLongitude().isEmpty() && AppPrefs.getLatitude().isEmpty() && AppPrefs.getAccuracy().isEmpty()) {
            String[] permissions = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
            if (!BasePage.hasPermissions(this,permissions)) {
                ActivityCompat.requestPermissions(this, permissions, 1);
            } else {
                updateLocation();
            }
        }
        this.getResources().getColor(ColorIds.statusBarColor);
    }

    @Override
    public final void onRequestPermissionsResult(final int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // This checks only the location permissions whatever request returned, so location is
        // updated once both of them are granted.
        if (BasePage.hasPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            updateLocation();
        }
    }

    @SuppressLint("MissingPermission")
    public final void updateLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
         && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Asks for coarse accuracy at no cost; the false argument to getBestProvider lets a
            // disabled provider be chosen too.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);
            criteria.setCostAllowed(false);
            String locationProvider = mLocationManager.getBestProvider(criteria, false);
            // Reads only the last cached fix and requests no new one; null means nothing is cached
            // and leads to the toast.
            Location locationD = mLocationManager.getLastKnownLocation(locationProvider);
            if (locationD != null) {
                // Stored as strings; for example, latitude 12.5 becomes "12.5".
                AppPrefs.setLatitude("" + locationD.getLatitude());
                AppPrefs.setLongitude("" + locationD.getLongitude());
                AppPrefs.setAccuracy("" + locationD.getAccuracy());
            } else {
                Toast.makeText(this, "Location not fetched, try again", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public final void onResume() {
        // Unregistering first means the first resume after onCreate does not stack a second
        // registration on the first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        BasePage.registerLocalReceiver(HomePage.this,balanceReceiver,"home_bal_update");

        super.onResume();
    }

    @Override
    public final void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        // Closes any progress dialog so it does not stay over the page while the page is in the
        // background.
        BasePage.dismissProgressDialog();
        super.onPause();
    }

    @Override
    public final void onPageControl(String memberfirmname) {
        // Only the four travel names send a request.
        if (memberfirmname.equals(this.getString(StringIds.etrav)) || memberfirmname.equals(this.getString(StringIds.hotelbooking))
         || memberfirmname.equals(this.getString(StringIds.flightbooking)) || memberfirmname.equals(this.getString(StringIds.bus_st))) {
            // Maps the name to PRDNM: hotel gives "Hotel", flight "Flight" and bus "Bus". The
            // etrav name falls through to an empty string, which sends <PRDNM></PRDNM>.
            String prod =
                memberfirmname.equals(this.getString(StringIds.hotelbooking))
                ? "Hotel"
                : memberfirmname.equals(this.getString(StringIds.flightbooking))
                        ? "Flight"
                        : memberfirmname.equals(this.getString(StringIds.bus_st))
                            ? "Bus"
                            : "";
            String xmlSOAPRequest =
                    "<MRREQ><REQTYPE>GETRP</REQTYPE><MOBILENO>"
                            + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>"
                            + AppPrefs.getSmsPwd() + "</SMSPWD><PRDNM>"
                            + prod + "</PRDNM></MRREQ>";

            String soapEnvelope = BasePage.buildSoapEnvelope(xmlSOAPRequest, "GetETRAVPara");
            BasePage.showProgressDialog(this);

            // The reply is handled by ResponseDispatcher variant 4, which gets this page.
            AndroidNetworking.post("https://www.recharge-portal.example/mRechargeWSA/OtherService.asmx")
                    .setContentType("application/soap+xml")      // set content type to header
                    .addByteBody(soapEnvelope.getBytes())        // This will set body as a byte
                    .setTag("GetETRAVPara")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new ResponseDispatcher(HomePage.this, 4));
        } else {
            getResources().getColor(ColorIds.statusBarColor);
        }
    }

    /**
     * Gated by lastAmount: the check must find "0" and sets it to "1" at once, so later calls do
     * nothing until the field is set back to "0".
     */
    public final void checkKycStatus(boolean isT) {

        try {

            if (BaseActivity.lastAmount.equals("0")) {
                BaseActivity.lastAmount = "1";

                String m1 = "KYC is pending, please complete first";
                // With isT true, a finished KYC with an unsigned e-sign gets the agreement
                // message. Otherwise a non-empty stored KycM replaces the default text.
                if (isT) {

                    if (AppPrefs.getKycS().equals("1") && !AppPrefs.getESignStatus().equals("1"))
                        m1 = "KYC Completed.\nPlease do KYC agreement first to use this service";
                    else {
                        SharedPreferences prefs = AppPrefs.prefs;
                        String kycM = prefs == null ? "" : prefs.getString("KycM", "");
                        if (!kycM.isEmpty()) {
                            prefs = AppPrefs.prefs;
                            m1 = prefs != null ? prefs.getString("KycM", "") : "";
                        }
                    }

                    // Confirming the dialog starts the KYC (HomePageClickListener case 1).
                    BasePage.showDialogWithCancel(HomePage.this, m1, DrawableIds.error, new HomePageClickListener(HomePage.this, 1));
                }
                else {
                    // With isT false, nothing is shown once the KYC status is "1". Otherwise a
                    // stored KycM, when present, replaces the default, and the dialog uses
                    // listener variant 2.
                    if (!AppPrefs.getKycS().equals("1")) {
                        SharedPreferences prefs = AppPrefs.prefs;
                        String kycM = prefs == null ? "" : prefs.getString("KycM", "");
                        if (!kycM.isEmpty()) {
                            prefs = AppPrefs.prefs;
                            m1 = prefs != null ? prefs.getString("KycM", "") : "";
                        }
                        BasePage.showDialogWithCancel(HomePage.this, m1, DrawableIds.error, new HomePageClickListener(HomePage.this, 2));
                    }
                }
            }
        } catch (Exception e) {
            // Every exception is caught and printed, so callers are never interrupted.
            e.printStackTrace();
        }
    }

    // Clears what an earlier tab put on the back stack before the next tab is shown.
    public final void resetPageState() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // The back press the exit dialog lets through: the page closes.
    public final void onSuperBackPressed() {
        finish();
    }

    public final void prepareTabSwitch() {
        // Same effect as resetPageState.
        resetPageState();
    }

    public final void showHomeFragment() {
        // Same effect as loadHomeFragment.
        loadHomeFragment();
    }

    /**
     * Replaces whatever is in the container with a new HomeFragment and adds no back-stack entry.
     */
    public final void loadHomeFragment(){
        HomeFragment homeFragment = new HomeFragment();
        FragmentManager manager =  getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container_frag, homeFragment);
        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1236 equals ekoRequestCode, and a result without data is ignored. Otherwise the status
        // and message are always shown together, for example "102 - Done".
        if(requestCode == 1236 && data != null){
            String msg = data.getStringExtra("StatusCode") + " - " + data.getStringExtra("Message");
            BasePage.showErrorDialog(DrawableIds.error, HomePage.this,msg);

            // A balance refresh follows when StatusCode is "102" or, failing that, when Message
            // contains "Success"; so "101" with a "Success" message also qualifies.
            if(Objects.equals(data.getStringExtra("StatusCode"), "102")  || Objects.requireNonNull(data.getStringExtra("Message")).contains("Success")){
                try {
                    if (BasePage.isNetworkConnected(HomePage.this)) {
                        // GetBalance runs only with a network connection; its reply goes to
                        // ResponseHandler2 variant 8, and exceptions are logged to Crashlytics.
                        BalanceRequestTask balanceRequestTask = new BalanceRequestTask(HomePage.this,
                                new ResponseHandler2(HomePage.this,8), "", 0.0, 0, "",
                                "", "FALSE");
                        balanceRequestTask.execute("GetBalance");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    public final void onClearControl() {
        // Without a network only an error dialog shows. With one, a progress dialog opens and the
        // AEP request is posted under the configured base URL, answered by ResponseHandler variant
        // 1.
        if (!BasePage.isNetworkConnected(HomePage.this)) {
            String nonet = getResources().getString(StringIds.checkinternet);
            BasePage.showErrorDialog(DrawableIds.error,this,nonet);
        } else {
            BasePage.showProgressDialog(this);
            String xmlSOAPRequest =
                    "<MRREQ><REQTYPE>AEP</REQTYPE><MOBILENO>"
                            + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>"
                            + AppPrefs.getSmsPwd() + "</SMSPWD></MRREQ>";

            String soapEnvelope = BasePage.buildSoapEnvelope(xmlSOAPRequest,"AEPSParameter");

            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl + "OtherService.asmx")
                    .setContentType("application/soap+xml")      // set content type to header
                    .addByteBody(soapEnvelope.getBytes())
                    .setTag("AEPSParameter")
                    .setPriority(Priority.HIGH)
                    .build()
                    .getAsString(new com.elreto.ResponseHandler(this, 1));
        }
    }



    @Override
    public final void onSuccess(TorvenorSdkResponse torvenorSdkResponse) {
        // Dismisses the KYC form if it was shown and then reports status 1, whereas onFailure
        // reports status 2 and leaves any dialog open. The + "" turns a null message into the text
        // "null".
        if(kycDialog != null)   kycDialog.dismiss();

        sendKycStatusUpdate(1,kycRequestId, torvenorSdkResponse.getMessage() + "");
    }

    @Override
    public final void onFailure(TorvenorSdkResponse torvenorSdkResponse) {
        sendKycStatusUpdate(2,kycRequestId, torvenorSdkResponse.getMessage() + "");
    }

    /**
     * Does nothing without a network. The request carries the trimmed mobile number and password,
     * the request id, the status and the message, and KycStatusUpdateListener gets the same status
     * to handle the reply.
     */
    public final void sendKycStatusUpdate(int status,  String requestId, String msg){
        try{
            if (BasePage.isNetworkConnected(this)) {
                String methodName, url, soapEnvelope;

                BasePage.showProgressDialog(this);

                url = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("OtherService.asmx");
                methodName = "GetDKYC_ResponseUpdate";
                String xmlSOAPRequest = "<MRREQ><REQTYPE>DKRU</REQTYPE><MOBILENO>"
                        + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>"
                        + AppPrefs.getSmsPwd().trim() + "</SMSPWD><REQID>"
                        + requestId + "</REQID><STATUS>"
                        + status + "</STATUS><MSG>" + msg + "</MSG></MRREQ>";

                soapEnvelope = BasePage.buildSoapEnvelope(xmlSOAPRequest, methodName);
                AndroidNetworking.post(url)
                        .setContentType("application/soap+xml")      // set content type to header
                        .addByteBody(soapEnvelope.getBytes())
                        .setTag(methodName)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsString(new androidx.core.provider.KycStatusUpdateListener(HomePage.this, status));

            }
        }catch (Exception e){
            // Failures are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Static and works on the passed page, storing the dialog in its kycDialog field so that
     * onSuccess can dismiss it.
     */
    public static void showKycDialog(HomePage page) {
        page.kycDialog = new Dialog(page);
        page.kycDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        page.kycDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        page.kycDialog.setContentView(R.layout.activity_kyc_torvenor);
        // Back presses and outside touches cannot close the dialog, so it is left only through its
        // own buttons.
        page.kycDialog.setCancelable(false);
        page.kycDialog.setCanceledOnTouchOutside(false);
        EditText whatsappNo = page.kycDialog.findViewById(R.id.edt_whatsappno);
        EditText memberName = page.kycDialog.findViewById(R.id.edt_membername);
        EditText mobileNo = page.kycDialog.findViewById(R.id.edt_mobileno);
        TextView emailId = page.kycDialog.findViewById(R.id.edt_emailid);
        Button submitButton = page.kycDialog.findViewById(R.id.btn_kycsubmint);
        TextView closeButton = page.kycDialog.findViewById(R.id.tv_close);
        memberName.setText(AppPrefs.getMemberName());
        emailId.setText(AppPrefs.getEmailId());
        mobileNo.setText(AppPrefs.getMobno());
        // mobile number and member name come from the profile and cannot be edited here
        mobileNo.setEnabled(false);
        memberName.setEnabled(false);
        // Submit hands the WhatsApp field to SwitchClickListener variant 4, and close uses
        // HomePageClickListener variant 0.
        submitButton.setOnClickListener(new SwitchClickListener(4, page, whatsappNo));
        closeButton.setOnClickListener(new HomePageClickListener(page, 0));
        page.kycDialog.show();
    }

    /**
     * Static like showKycDialog. It opens the progress dialog and then posts GetDigoKYCParameters,
     * whose reply goes to CallbackHandler variant 8; a supplied WhatsApp number is sent untrimmed.
     */
    public static void fetchKycParameters(HomePage page, boolean hasWhatsappNo, String whatsappNumber) {
        BasePage.showProgressDialog(page);
        // without a separate WhatsApp number the registered mobile number is sent instead
        String xmlSOAPRequest = "<MRREQ><REQTYPE>GDKP</REQTYPE><MOBILENO>"
                + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>"
                + AppPrefs.getSmsPwd().trim() + "</SMSPWD><WAMN>"
                + (!hasWhatsappNo ? AppPrefs.getMobno().trim() : whatsappNumber) + "</WAMN></MRREQ>";
        String soapEnvelope = BasePage.buildSoapEnvelope(xmlSOAPRequest, "GetDigoKYCParameters");

        AndroidNetworking.post("https://www.recharge-portal.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml")
                .addByteBody(soapEnvelope.getBytes())
                .setTag("GetDigoKYCParameters")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new CallbackHandler(page, 8));
    }

}
