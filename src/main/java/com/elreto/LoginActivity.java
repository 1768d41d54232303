/*
 * Login screen for the app. onCreate discards saved state, sets process-wide AppSettings values,
 * deletes chat rows older than 24 hours, and requests permissions or starts location tracking if
 * they are already granted. It also plays entry animations, wires listeners, creates the photo
 * folder and restores remembered credentials. attemptLogin validates the fields, saves or clears
 * the remembered ID and password in "account_pref", then passes them to LocationFetcher.fetch.
 * pickMobileNumber offers the device's SIM numbers for the user ID or makes the field typeable
 * when none are found. dispatchTouchEvent hides the keyboard on taps outside the focused field.
 */
package com.elreto;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvalia.AppController;
import com.norvalia.BasePage;
import com.norvalia.MultiTextWatcher;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.bannerslider.Slider;
import com.norvalia.bannerslider.TouchHandler;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.norvalia.utils.FieldTouchListener;
import com.example.commonutils.LocationTracker;
import com.elreto.CrashingReport.ExceptionHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends LocationPermissionActivity {
    public static final int INITIAL_STATE = 0;
    public int currentState = 1;
    public File storageDir;

    public ActivityResultLauncher resultLauncher;
    public Slider bannerSlider;
    public int maxInputLength;
    public SessionManage sessionManager;
    public SmartInputField userIdField;
    public SmartInputField passwordField;
    public CheckBox rememberCheckBox;
    public TextView forgotPasswordView;
    public TextView footerView;
    public RelativeLayout loginLayout;
    public LinearLayout layoutContact;
    public LinearLayout layoutPrivacy;
    public LinearLayout layoutTerms;
    public LinearLayout layoutRefund;
    public RelativeLayout registrationLayout;
    public BaseActivity baseActivity;
    public String[] requiredPermissions;
    public WebView wvGeneral;
    public String deviceModel, osVersion;
    /**
     * Characters attemptLogin rejects anywhere in a password: single quote, double quote and
     * space.
     */
    public final char[] quoteChars = {'\'', '\"', ' '};
    public AppDatabaseHelper dbHelper = null;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the first press of a gesture is inspected, and the event always goes on to the
        // superclass, so normal touch handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are screen-absolute, like getGlobalVisibleRect, so a tap inside
                // the focused field keeps both focus and keyboard.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    // Close the keyboard
                    LocationPermissionActivity.hideKeyboard(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void attemptLogin() {
        // Checks stop at the first failure in this order: blank user ID, blank password, forbidden
        // password character, non-alphanumeric user ID. Each failure sets the field's error and
        // focuses that field.
        if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(userIdField)) {
            String errmsg = this.getResources().getString(com.example.commonutils.R.string.plsenteruseid);
            userIdField.setError(errmsg);
            userIdField.requestFocus();
            return;
        }

        if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(passwordField)) {
            String errmsg = this.getResources().getString(com.example.commonutils.R.string.plsenterpassword);
            passwordField.setError(errmsg);
            passwordField.requestFocus();
            return;
        }

        if (!com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(passwordField)) {
            String enteredPwd = passwordField.getText().toString();
            // For example, "ab c" is rejected for its space; a quote in any position rejects the
            // password too.
            for (char forbiddenChar : quoteChars) {
                if (enteredPwd.contains(Character.toString(forbiddenChar))) {
                    String errmsg = this.getResources().getString(com.example.commonutils.R.string.pwd_errormsg);
                    passwordField.setError(errmsg);
                    passwordField.requestFocus();
                    return;
                }
            }
        }
        if (!com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.isBlank(userIdField)) {
            String userId = userIdField.getText().toString();
            Boolean hasNonAlphanumeric = false;
            // Character.isLetterOrDigit accepts any Unicode letter or digit, so "user1" passes and
            // "user_1" fails on the underscore; scanning continues after a hit but the result is
            // the same.
            for (int i = 0; i < userId.length(); i++) {
                if (!Character.isLetterOrDigit(userId.charAt(i))) {
                    hasNonAlphanumeric = true;
                }
            }
            if (hasNonAlphanumeric) {
                String errmsg = this.getResources().getString(com.example.commonutils.R.string.uid_error);
                userIdField.setError(errmsg);
                userIdField.requestFocus();
                return;
            }
        }
        // When Remember is ticked, both ID and password are written to the private "account_pref"
        // file. Otherwise both keys are overwritten with empty strings, so onCreate restores
        // blanks and leaves the box unticked.
        if (rememberCheckBox.isChecked()) {
            String userid = userIdField.getText().toString();
            SharedPreferences.Editor editor = getSharedPreferences("account_pref", Context.MODE_PRIVATE).edit();
            String key = "USER_ID";
            editor.putString(key, userid);
            editor.apply();

            String userpass = passwordField.getText().toString();
            editor = getSharedPreferences("account_pref", Context.MODE_PRIVATE).edit();
            String key2 = "USER_PASS";
            editor.putString(key2, userpass);
            editor.apply();

        } else {
            SharedPreferences.Editor editor = getSharedPreferences("account_pref", Context.MODE_PRIVATE).edit();
            String key = "USER_ID";
            editor.putString(key, "");
            editor.apply();

            editor = getSharedPreferences("account_pref", Context.MODE_PRIVATE).edit();
            String key2 = "USER_PASS";
            editor.putString(key2, "");
            editor.apply();

        }
        String uid = userIdField.getText().toString();
        String upassword = passwordField.getText().toString();

        // Runs only after validation and the preference update; the ID and password are read again
        // from the fields for the request callback.
        okhttp3.internal.platform.LocationFetcher.fetch(this, new com.cashfree.pg.image_caching.b(this, uid, upassword, 23, false));

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Saved state is cleared and super gets null, so no views are restored from a previous
        // instance; the input fields are reset explicitly further down.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(null);
        setContentView(R.layout.login);
        com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils.configureStatusBar(this);

        // Back presses go to a CallbackHandler registered on the dispatcher for this activity's
        // lifecycle.
        CallbackHandler callbackHandler = new CallbackHandler(this, 10);
        androidx.navigation.BackPressCallbacks callback = new androidx.navigation.BackPressCallbacks(callbackHandler, 2);
        getOnBackPressedDispatcher().addCallback(this, callback);


        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this, LoginActivity.class.getSimpleName()));
        }

        Boolean enabledFlag = BaseActivity.enabledFlag;
        com.selbetix.ubercms_bc_sdk.data.AppSettings.brandName = "DemoPay";
        AppPrefs.prefs.edit().putString("ver_name", "3.5").apply();
        // These AppSettings values are static and set again on every creation of this screen; the
        // footer text and the photo folder name below read versionName and appName from here.
        com.selbetix.ubercms_bc_sdk.data.AppSettings.appName = getResources().getString(com.example.commonutils.R.string.app_name);
        com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl = "https://www.service.example/mRechargeWSA/";
        com.selbetix.ubercms_bc_sdk.data.AppSettings.appIconId = com.example.commonutils.R.drawable.icon;
        com.selbetix.ubercms_bc_sdk.data.AppSettings.versionName = "3.5";

        // Remove chat messages older than 24 hours
        dbHelper = new AppDatabaseHelper(this);
        if (dbHelper.tableExists("OldChat")) {
            dbHelper.database = dbHelper.getWritableDatabase();


            Locale aDefault = Locale.getDefault();
            // The cutoff uses yyyy-MM-dd HH:mm:ss so that the text comparison in the DELETE orders
            // correctly; this holds only if MsgTime is stored in the same pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", aDefault);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            // Subtracting 24 hours through Calendar handles day, month and year rollover.
            c.add(Calendar.HOUR_OF_DAY, -24);
            String predate = simpleDateFormat.format(c.getTime());

            dbHelper.database.execSQL(com.selbetix.ubercms_bc_sdk.data.B.a("DELETE from ", "OldChat", " WHERE MsgTime < '").append(predate).append("'").toString());

            // The database is opened and closed only when the OldChat table exists.
            dbHelper.database.close();
        }

        baseActivity = new BaseActivity();
        deviceModel = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;

        maxInputLength = 25;


        // API 33 and above asks for location and notification permissions; older releases ask for
        // location and external storage instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.POST_NOTIFICATIONS
            };

        } else {
            requiredPermissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
        // If any permission is missing, they are requested with code 1 and tracking is not started
        // here. If all are granted and the application is an AppController without a tracker, one
        // LocationTracker is created and started, and later visits reuse it.
        if (!BasePage.hasPermissions(this, requiredPermissions)) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        } else {
            if (getApplicationContext() instanceof AppController) {
                AppController app = (AppController) getApplicationContext();
                if (app.utilsManager == null) {
                    android.content.Context context = app.getApplicationContext();
                    androidx.core.view.inputmethod.d locationCallback = new androidx.core.view.inputmethod.d(app, 1);
                    app.utilsManager = new LocationTracker(context, locationCallback);
                    app.utilsManager.startLocationUpdates();
                }
            }
        }
        final Animation myScal = AnimationUtils.loadAnimation(LoginActivity.this, com.example.commonutils.R.anim.scal);
        myScal.reset();
        ImageView header = findViewById(R.id.item_image);
        header.clearAnimation();
        header.startAnimation(myScal);

        View llbottom = findViewById(R.id.ll_bottom);
        llbottom.setVisibility(View.VISIBLE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // The bottom panel starts one screen height below its place and slides up over 900 ms;
        // fillAfter keeps it at the end position.
        float height = outMetrics.heightPixels;
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, height, 0);
        mAnimation.setDuration(900);
        mAnimation.setFillAfter(true);
        llbottom.startAnimation(mAnimation);

        loginLayout = findViewById(R.id.rl_login);
        registrationLayout = findViewById(R.id.rl_registration);
        userIdField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        forgotPasswordView = findViewById(R.id.forgot_password);
        rememberCheckBox = findViewById(R.id.chkRem);
        wvGeneral = findViewById(R.id.mwebview);
        footerView = findViewById(R.id.footer_login);

        // Must be registered during onCreate, before the activity starts, as the Activity Result
        // API requires.
        resultLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult(),
                new PhoneHintResultHandler(this)
        );

        header.setOnClickListener(new LoginScreenClickListener(this, 2));

        // The user ID field starts unfocusable, with touches handled by FieldTouchListener;
        // pickMobileNumber makes it focusable when no SIM number is found.
        userIdField.setFocusable(false);

        userIdField.setOnTouchListener(new FieldTouchListener(this, 1));
        layoutContact = findViewById(R.id.layout_contact);
        layoutPrivacy = findViewById(R.id.layout_pp);
        layoutTerms = findViewById(R.id.layout_tc);
        layoutRefund = findViewById(R.id.layout_refund);

        layoutContact.setOnClickListener(new LoginScreenClickListener(this, 3));
        layoutPrivacy.setOnClickListener(new LoginScreenClickListener(this, 4));
        layoutRefund.setOnClickListener(new LoginScreenClickListener(this, 5));
        layoutTerms.setOnClickListener(new LoginScreenClickListener(this, 6));

        String footerStr = "Version : " + com.selbetix.ubercms_bc_sdk.data.AppSettings.versionName;
        footerView.setText(footerStr);

        registrationLayout.setOnClickListener(new LoginScreenClickListener(this, 7));


        Slider.sliderFactory = new com.google.mlkit.common.internal.model.a(27);
        bannerSlider = findViewById(R.id.vpslider);
        String footerUrl = "https://www.service.example/mRechargeWSA/";
        bannerSlider.setIndicatorStyle(2);
        bannerSlider.setAdapter(new BannerSliderAdapter());
        bannerSlider.setSelectedSlide(0);
        if (footerUrl.toLowerCase().contains("www.client-one.example") || footerUrl.toLowerCase().contains("www.client-two.example")
                || footerUrl.toLowerCase().contains("www.client-three.example")) {
            throw null;
        }
        BaseActivity.enabledFlag = BaseActivity.visibleFlag = Boolean.TRUE;
        sessionManager = new SessionManage(this);

        passwordField.addTextWatcher(new MultiTextWatcher(this, 11));

        baseActivity.getClass();
        storageDir = BasePage.getPhotoDirectory();
        StringBuilder sb = new StringBuilder();
        // The folder path is storageDir, a separator, then AppSettings.appName, which is why
        // appName is set earlier in this method.
        androidx.navigation.RequestHelper.appendDirectory(storageDir, sb, "/");
        String storepath = sb.append(com.selbetix.ubercms_bc_sdk.data.AppSettings.appName).toString();
        File dir = new File(storepath);
        // A second mkdirs runs if the first returns false; its result is not checked, and the
        // screen continues either way.
        if (!dir.exists()) {
            //create a folder
            if (dir.mkdirs()) {

            } else {
                //fail to create folder
                dir.mkdirs();
            }
        }


        try {
            // Fields are cleared and state saving is turned off before the stored values load, so
            // the screen shows only what "account_pref" holds.
            userIdField.setText("");
            passwordField.setText("");
            userIdField.setSaveEnabled(false);
            passwordField.setSaveEnabled(false);
            userIdField.clearFocus();
            passwordField.clearFocus();
            String key = "USER_ID";
            String defaultval = "";
            String uid = "" + getSharedPreferences("account_pref", Context.MODE_PRIVATE).getString(key, defaultval);
            userIdField.setText(uid);
            String key2 = "USER_PASS";
            String defaultval2 = "";
            String upass = "" + getSharedPreferences("account_pref", Context.MODE_PRIVATE).getString(key2, defaultval2);
            passwordField.setText(upass);
            // Remember is ticked exactly when a non-blank user ID was restored.
            rememberCheckBox.setChecked(!userIdField.getText().trim().isEmpty());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Masking is set after the stored password is filled in, so the restored text is shown
        // hidden.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.setOnTouchListener(new TouchHandler(this, 2));

        loginLayout.setOnClickListener(new LoginScreenClickListener(this, 0));

        forgotPasswordView.setOnClickListener(new LoginClickListener(this, 0));

        footerView.setOnClickListener(new LoginClickListener(this, 1));
    }


    public void openEnquiry(View view) {
        // Opens the Enquiry screen with a slide-in-from-right transition.
        startActivity(new Intent(this, Enquiry.class));
        overridePendingTransition(com.example.commonutils.R.anim.pull_in_right, com.example.commonutils.R.anim.push_out_left);
    }


    public final void pickMobileNumber() {
        // On API 26 and above both READ_PHONE_NUMBERS and READ_PHONE_STATE must be granted; below
        // 26 only READ_PHONE_STATE is checked. Missing either shows a dialog whose action is
        // LoginScreenClickListener mode 1.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED)
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            String pernotalwmsg = "Permission not allowed, please allow permission from settings";
            BasePage.showDialogWithAction(this, pernotalwmsg, com.example.commonutils.R.drawable.error,
                    new LoginScreenClickListener(this, 1));
            return;
        }

        TelephonyManager takeAction = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        ArrayList<String> phoneNumbers = new ArrayList<>();

        SubscriptionManager subscriptionManager = (SubscriptionManager) getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        // Each active subscription adds at most one number: its own number if non-empty, otherwise
        // the line-1 number of a TelephonyManager bound to that subscription.
        if (subscriptionManager != null) {
            List<SubscriptionInfo> uuid = subscriptionManager.getActiveSubscriptionInfoList();
            if (uuid != null && !uuid.isEmpty()) {
                for (SubscriptionInfo createForSubscriptionId : uuid) {
                    int subId = createForSubscriptionId.getSubscriptionId();
                    TelephonyManager clientKeyAndroid = takeAction.createForSubscriptionId(subId);
                    String number = createForSubscriptionId.getNumber();
                    String digitsOnly;
                    if (number == null || number.isEmpty()) {
                        // Fallback to line1Number if getNumber() is not available
                        digitsOnly = clientKeyAndroid.getLine1Number();
                    } else {
                        digitsOnly = number;
                    }
                    if (digitsOnly != null && !digitsOnly.isEmpty()) {
                        // Strip a leading 91 country code
                        if (digitsOnly.startsWith("91") && digitsOnly.length() > 10) {
                            // The length guard keeps a ten-digit number that starts with 91;
                            // 919876543210 becomes 9876543210, while 9198765432 stays as it is.
                            digitsOnly = digitsOnly.substring(2);
                        }
                        phoneNumbers.add(digitsOnly);
                    }
                }
            }
        }

        // The HashSet removes duplicates, such as the same number reported twice, but does not
        // keep order, so the dialog lists numbers in no fixed sequence.
        HashSet<String> set = new HashSet<>(phoneNumbers);
        List<String> finalNumbers = new ArrayList<>(set);

        // With no number found, the field becomes directly editable and the picker touch listener
        // is removed.
        if (finalNumbers.isEmpty()) {
            userIdField.setFocusable(true);
            userIdField.setOnTouchListener(null);

        } else {
            // --- DISPLAY THE DIALOG ---
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Mobile Number");
            ArrayAdapter<String> selectNumber = new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, finalNumbers);
            // ChoiceClickListener gets the same list the adapter shows, so a tapped position maps
            // to the number displayed there.
            builder.setAdapter(selectNumber, new ChoiceClickListener(0, this, finalNumbers));
            builder.show();
        }
    }
}
