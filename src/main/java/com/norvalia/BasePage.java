/*
 * Serves as the shared base activity for the app's screens. setContentView wraps each screen's
 * layout inside a common frame, then setupPowerMenu binds the toolbar, the overflow menu and the
 * balance views, filling them from AppPrefs. Static helpers handle screen plumbing: one shared
 * progress dialog, several message dialogs built from the same toast layout, connectivity and
 * permission checks, SOAP envelope building with stored credentials, and turning Volley errors
 * into text. Data helpers read local SQLite tables through AppDatabaseHelper into lists of beans.
 * Network helpers send balance, logo, state-list and sync requests whose replies arrive in
 * separate callback objects. The static TextViews and the progress dialog are shared by every
 * instance, so the screen that most recently set its content owns them.
 */
package com.norvalia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ChildFirm;
import com.norvalia.BeansLib.ChildUser;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.BeansLib.StatusMessage;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.HelperLib.SessionManage;
import com.norvalia.location.LocationPermissionActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.elreto.BaseActivity;
import com.elreto.HomePage;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses must set their content through setContentView. The menu, toolbar and header views are
 * bound only there, and the static balance helpers depend on those bindings. hideKeyboard, used
 * for touch handling and by closeKeyboard, is inherited from LocationPermissionActivity.
 */
public class BasePage extends LocationPermissionActivity {

    /**
     * Root view inflated from basexml on each setContentView call; it is null until the first
     * call.
     */
    public RelativeLayout baseLayout = null;

    /**
     * Reassigned to a fresh AppDatabaseHelper by most data methods and by setupPowerMenu, so it
     * always holds whichever helper was created last.
     */
    public AppDatabaseHelper dpdb;
    public String pageTag;
    public String pageTitle;
    public ImageView ivMenu, imgBack;
    /**
     * These are static, so every BasePage instance shares them. Each setupPowerMenu call rebinds
     * them to the newest screen's views, and refreshBalanceViews and setHomeTitle write to
     * whichever screen bound them last. They stay null until the first setupPowerMenu call.
     */
    public static TextView headerUSerName, userBal, userDisc, userOs, hometitle, homeBal;
    public LinearLayout hometoolbar;
    /**
     * Navigation header inflated without a parent in setContentView. setupPowerMenu finds the user
     * name, balance, commission and outstanding views inside it rather than in the activity
     * layout.
     */
    public View parentView;

    /**
     * Built in setupPowerMenu with three fixed items, then a fourth item whose text is the stored
     * chatTitle.
     */
    public PowerMenu powerMenu;
    /**
     * One dialog for the whole app. showProgressDialog replaces it, and every dismiss helper
     * closes whichever instance it currently points at, no matter which screen opened it.
     */
    public static Dialog progressDialog;
    /**
     * Passed to the PowerMenu builder, so every menu tap reaches PageMenuItemListener constructed
     * with this page.
     */
    public final PageMenuItemListener menuItemClickListener = new PageMenuItemListener(this);

    /**
     * Each call returns a new array, so callers may change it without affecting later calls. It
     * holds 20 keys, the same count as the labels loadUtilityLabels returns.
     */
    public static String[] getUtilityMenuKeys() {
        return new String[]{"440", "442", "453", "441", "421", "444", "447", "445", "450", "451", "452", "454", "460",
                "456", "458", "461", "443", "457", "618", "631"};
    }

    /**
     * Nine keys, the same count as the labels from loadMainMenuLabels. getSecondLevelMenuKeys
     * holds the same keys in the same order, with a leading 3 in place of the 2.
     */
    public static String[] getFirstLevelMenuKeys() {
        return new String[]{"201", "202", "209", "204", "205", "203", "208", "212", "217"};
    }

    /**
     * Nine keys, the same count as the labels loadPaymentLabels returns.
     */
    public static String[] getBankingMenuKeys() {
        return new String[]{"415", "431", "424", "467", "486", "448", "604", "436", "617"};
    }

    /**
     * Holds all nine banking keys, in a different order, plus "615" and "619".
     */
    public static String[] getSelectedRights() {
        return new String[]{"415", "467", "615", "619", "431", "424", "486", "448", "604", "436", "617"};
    }

    public static String[] getSecondLevelMenuKeys() {
        return new String[]{"301", "302", "309", "304", "305", "303", "308", "312", "317"};
    }

    /**
     * Raw map from label text to service code, the shape buildServiceCodeMap returns.
     */
    public static HashMap serviceCodeMap;
    // Payment mode name to id, filled by TopupRequest.
    public static HashMap objTopUpServiceid;

    /**
     * hometitle is bound only in setupPowerMenu, so this throws if no screen has set its content
     * yet.
     */
    public static void setHomeTitle(String title) {
        hometitle.setText(title);
    }

    /**
     * Reads localized labels, caches the menu labels in AppState fields, and returns nine of them
     * in a fixed order: registration, topup, topup request list, voucher, voucher summary, debit,
     * transaction status, redeem and add money.
     */
    public static String[] loadMainMenuLabels(Context context) {
        AppState.registrationLabel = context.getResources().getString(R.string.txt_Registration);
        AppState.topupLabel = context.getResources().getString(R.string.txt_topup);
        AppState.debitLabel = context.getResources().getString(R.string.txt_mdebit);
        AppState.voucherLabel = context.getResources().getString(R.string.txt_voucher);
        context.getResources().getString(R.string.txt_complaint);
        context.getResources().getString(R.string.txt_complaint_status);
        context.getResources().getString(R.string.txt_reports);
        AppState.voucherSummaryLabel = context.getResources().getString(R.string.txt_vouchersummary);
        context.getResources().getString(R.string.setting);
        context.getResources().getString(R.string.topuprequest);
        AppState.topupRequestListLabel = context.getResources().getString(R.string.topuprequestlist);
        AppState.redeemLabel = context.getResources().getString(R.string.redeem);
        if (AppPrefs.prefs != null) {
            String chatTitle = AppPrefs.prefs.getString("chatTitle", "");
        }

        AppState.trnStatusLabel = context.getResources().getString(R.string.trnstatus);
        context.getResources().getString(R.string.kyc_upload);
        AppState.ecommerceLabel = context.getResources().getString(R.string.ecommerce);
        AppState.addMoneyLabel = context.getResources().getString(R.string.txt_addmoney);

        // Callers index into this array, so changing the order shifts which label sits at each
        // position.
        return new String[]{AppState.registrationLabel, AppState.topupLabel, AppState.topupRequestListLabel,
                AppState.voucherLabel, AppState.voucherSummaryLabel, AppState.debitLabel, AppState.trnStatusLabel,
                AppState.redeemLabel, AppState.addMoneyLabel};
    }

    /**
     * Caches and returns the prepaid, postpaid and DTH labels in that order. buildServiceCodeMap
     * uses the same three strings as keys.
     */
    public static String[] loadConnectionTypeLabels(Context context) {
        AppState.prepaidLabel = context.getResources().getString(R.string.lbl_prepaid);
        AppState.postpaidLabel = context.getResources().getString(R.string.lbl_postpaid);
        AppState.dthLabel = context.getResources().getString(R.string.lbl_dth);

        return new String[]{AppState.prepaidLabel, AppState.postpaidLabel, AppState.dthLabel};
    }

    /**
     * Caches each payment label in AppState and returns nine of them, from money transfer to ePAN,
     * the same count as getBankingMenuKeys.
     */
    public static String[] loadPaymentLabels(Context context) {
        AppState.moneyTransferLabel = context.getResources().getString(R.string.mtransfer);
        AppState.moneyTransfer2Label = context.getResources().getString(R.string.mtransfer2);
        AppState.aepsLabel = context.getResources().getString(R.string.aeps_app);
        AppState.aadhaarPayLabel = context.getResources().getString(R.string.aadhaar_pay);
        AppState.cmsLabel = context.getResources().getString(R.string.cms);
        AppState.matmLabel = context.getResources().getString(R.string.matm);
        AppState.ccBillPayLabel = context.getResources().getString(R.string.ccbillpay);
        AppState.panCardLabel = context.getResources().getString(R.string.PANCard);
        AppState.ePanLabel = context.getResources().getString(R.string.epan);

        return new String[]{AppState.moneyTransferLabel, AppState.moneyTransfer2Label, AppState.aepsLabel,
                AppState.aadhaarPayLabel, AppState.cmsLabel, AppState.matmLabel, AppState.ccBillPayLabel,
                AppState.panCardLabel, AppState.ePanLabel};
    }

    /**
     * Caches the utility labels in AppState and returns 20 of them. The returned order puts gas
     * before fastag, even though fastag is read first.
     */
    public static String[] loadUtilityLabels(Context context) {
        AppState.electricityLabel = context.getResources().getString(R.string.electricity);
        AppState.fastagLabel = context.getResources().getString(R.string.fasttag);
        AppState.gasLabel = context.getResources().getString(R.string.gas);
        AppState.landlineLabel = context.getResources().getString(R.string.lbl_landline);
        AppState.ecommerceLabel = context.getResources().getString(R.string.ecommerce);
        AppState.waterBillLabel = context.getResources().getString(R.string.lbl_waterbill);
        context.getResources().getString(R.string.dth_activation);
        AppState.emiLabel = context.getResources().getString(R.string.emi);
        AppState.internetLabel = context.getResources().getString(R.string.internet);
        context.getResources().getString(R.string.billpayment);
        AppState.educationFeesLabel = context.getResources().getString(R.string.eductionfess);
        AppState.cableTvLabel = context.getResources().getString(R.string.cabletv);
        AppState.housingSocietyLabel = context.getResources().getString(R.string.housingsociety);
        AppState.municipalTaxesLabel = context.getResources().getString(R.string.municipaltaxes);
        AppState.hospitalLabel = context.getResources().getString(R.string.hospital);
        AppState.municipalServicesLabel = context.getResources().getString(R.string.municipalservices);
        AppState.subscriptionServicesLabel = context.getResources().getString(R.string.subscriptionservices);
        AppState.broadbandLabel = context.getResources().getString(R.string.broadbandbill);
        AppState.entertainmentLabel = context.getResources().getString(R.string.entertainment);
        context.getResources().getString(R.string.otherutility);
        AppState.insuranceLabel = context.getResources().getString(R.string.insurancepayment);
        AppState.loanRepaymentLabel = context.getResources().getString(R.string.loanrepayment);
        AppState.licLabel = context.getResources().getString(R.string.lic);

        AppState.offlineBillPaymentLabel = context.getResources().getString(R.string.offline_bill_payment);

        // The order here decides each label's position for callers and differs from the assignment
        // order above.
        return new String[]{AppState.electricityLabel, AppState.gasLabel, AppState.fastagLabel,
                AppState.landlineLabel, AppState.ecommerceLabel, AppState.waterBillLabel, AppState.emiLabel,
                AppState.internetLabel, AppState.cableTvLabel, AppState.housingSocietyLabel,
                AppState.municipalTaxesLabel, AppState.hospitalLabel, AppState.municipalServicesLabel,
                AppState.subscriptionServicesLabel, AppState.broadbandLabel, AppState.entertainmentLabel,
                AppState.insuranceLabel, AppState.loanRepaymentLabel, AppState.licLabel,
                AppState.offlineBillPaymentLabel};
    }

    /**
     * Returns the bill payment, BBPS PG and education fees labels in that order. loadUtilityLabels
     * also sets the education label from the same resource, so either call leaves the same text in
     * AppState.
     */
    public static String[] loadBillPaymentLabels(Context context) {
        AppState.educationFeesLabel = context.getResources().getString(R.string.eductionfess);
        AppState.billPaymentLabel = context.getResources().getString(R.string.billpayment);
        AppState.bbpsPgLabel = context.getResources().getString(R.string.bbps_pg);

        return new String[]{AppState.billPaymentLabel, AppState.bbpsPgLabel, AppState.educationFeesLabel};
    }

    /**
     * Caches and returns the bus, flight, train and hotel labels, in that order.
     */
    public static String[] loadTravelLabels(Context context) {
        AppState.busLabel = context.getResources().getString(R.string.bus_st);
        AppState.flightLabel = context.getResources().getString(R.string.flightbooking);
        AppState.trainLabel = context.getResources().getString(R.string.train);
        AppState.hotelLabel = context.getResources().getString(R.string.hotelbooking);

        return new String[]{AppState.busLabel, AppState.flightLabel, AppState.trainLabel, AppState.hotelLabel};
    }

    /**
     * Writes the same AppState fields and returns the same nine labels, in the same order, as
     * loadMainMenuLabels.
     */
    public static String[] loadCompactMenuLabels(Context context) {
        AppState.registrationLabel = context.getResources().getString(R.string.txt_Registration);
        AppState.topupLabel = context.getResources().getString(R.string.txt_topup);
        AppState.debitLabel = context.getResources().getString(R.string.txt_mdebit);
        AppState.voucherLabel = context.getResources().getString(R.string.txt_voucher);
        context.getResources().getString(R.string.txt_complaint);
        context.getResources().getString(R.string.txt_complaint_status);
        context.getResources().getString(R.string.txt_reports);
        AppState.voucherSummaryLabel = context.getResources().getString(R.string.txt_vouchersummary);
        context.getResources().getString(R.string.setting);
        context.getResources().getString(R.string.topuprequest);
        AppState.topupRequestListLabel = context.getResources().getString(R.string.topuprequestlist);
        AppState.redeemLabel = context.getResources().getString(R.string.redeem);
        if (AppPrefs.prefs != null) {
            String chatTitle = AppPrefs.prefs.getString("chatTitle", "");
        }
        context.getResources().getString(R.string.dth_activation);

        AppState.trnStatusLabel = context.getResources().getString(R.string.trnstatus);
        context.getResources().getString(R.string.kyc_upload);
        AppState.ecommerceLabel = context.getResources().getString(R.string.ecommerce);
        AppState.addMoneyLabel = context.getResources().getString(R.string.txt_addmoney);
        return new String[]{AppState.registrationLabel, AppState.topupLabel, AppState.topupRequestListLabel,
                AppState.voucherLabel, AppState.voucherSummaryLabel, AppState.debitLabel, AppState.trnStatusLabel,
                AppState.redeemLabel, AppState.addMoneyLabel};
    }

    /**
     * Compresses at quality 40 before encoding. PNG is lossless and ignores the quality value, so
     * only lossy formats get smaller. Base64.DEFAULT inserts line breaks into long output, so
     * whatever receives the string must accept them.
     */
    public static String encodeBitmapToBase64(Bitmap aBitmap, Bitmap.CompressFormat aBitmapFormat) {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        aBitmap.compress(aBitmapFormat, 40, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Set by validateSmsPin on each failed check and left unchanged on success, so it is only
     * meaningful right after a false result.
     */
    public static String errorMessage = "";

    /**
     * The checks run in the order empty, length, match, and the first failure decides the message.
     * A pin of "12" reports the four-digit message even when the stored pin is also "12", and
     * "12345" fails the same way. Only an exact four-character match with AppPrefs.getSmsPwd
     * returns true.
     */
    public static boolean validateSmsPin(Context context, String pin) {
        String smsPin = AppPrefs.getSmsPwd();
        if (pin.isEmpty()) {
            errorMessage = context.getResources().getString(R.string.plsentersmspin);
            return false;
        } else if (pin.length() != 4) {
            errorMessage = context.getResources().getString(R.string.plsdigitsmspin);
            return false;
        } else if (!pin.equals(smsPin)) {
            errorMessage = context.getResources().getString(R.string.pinentercorrect);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Expects day-month-year separated by dashes, followed by a 24-hour time with seconds. Text in
     * any other shape makes parse throw; the exception is logged and null is returned, so callers
     * must check for null.
     */
    public static Date parseDateTime(String mDateTime) {
        Date mDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",
                    Locale.getDefault());
            mDate = formatter.parse(mDateTime);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return mDate;
    }

    /**
     * When online, starts a BalanceRequestTask for GetBalance, with a ResponseHandler receiving
     * the reply. When offline it sends nothing and shows nothing.
     */
    public static void refreshBalance(Context context) {
        try {
            if (isNetworkConnected(context)) {
                new BalanceRequestTask(context, new ResponseHandler(0), "", 0.0, 0, "", "", "FALSE").execute("GetBalance");
            }
        } catch (Exception e) {
            // Closes any spinner a caller showed before calling, because the request never started
            // and no reply will close it.
            dismissProgressDialog();
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Uses the public DCIM folder when external storage is mounted, otherwise the app's internal
     * files folder obtained from AppController.
     */
    public static File getPhotoDirectory() {
        File outputDir = null;
        String externalStorageState = Environment.getExternalStorageState();
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        } else {
            outputDir = AppController.getInstance().getFilesDir();
        }
        return outputDir;
    }

    /**
     * For content uris, the provider's display name is used. When the scheme is not content, or
     * the provider returns no row, the last path segment is used instead. A path /a/b/photo.jpg
     * yields photo.jpg, and a path without a slash is returned whole.
     */
    public static String getFileName(android.net.Uri uri, BaseActivity context) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            android.database.Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Keys are localized label strings, so lookups must use the same resource text the menus show.
     * If two resources share the same text, the later put overwrites the earlier code. Most
     * utility and bill labels share code "3", so the code alone does not tell them apart.
     */
    public static HashMap buildServiceCodeMap(Context context) {
        HashMap map = new HashMap();
        map.put(context.getResources().getString(R.string.lbl_prepaid),"1");
        map.put(context.getResources().getString(R.string.lbl_postpaid),"3");
        map.put(context.getResources().getString(R.string.lbl_dth),"2");
        map.put(context.getResources().getString(R.string.electricity),"3");
        map.put(context.getResources().getString(R.string.fasttag),"3");
        map.put(context.getResources().getString(R.string.gas),"3");
        map.put(context.getResources().getString(R.string.lbl_landline),"3");
        map.put(context.getResources().getString(R.string.ecommerce),"3");
        map.put(context.getResources().getString(R.string.lbl_waterbill),"3");
        map.put(context.getResources().getString(R.string.dth_activation),"3");
        map.put(context.getResources().getString(R.string.emi),"3");
        map.put(context.getResources().getString(R.string.internet),"3");
        map.put(context.getResources().getString(R.string.billpayment),"3");
        map.put(context.getResources().getString(R.string.eductionfess),"3");
        map.put(context.getResources().getString(R.string.cabletv),"3");
        map.put(context.getResources().getString(R.string.housingsociety),"3");
        map.put(context.getResources().getString(R.string.municipaltaxes),"3");
        map.put(context.getResources().getString(R.string.hospital),"3");
        map.put(context.getResources().getString(R.string.municipalservices),"3");
        map.put(context.getResources().getString(R.string.subscriptionservices),"3");
        map.put(context.getResources().getString(R.string.broadbandbill),"3");
        map.put(context.getResources().getString(R.string.entertainment),"3");
        map.put(context.getResources().getString(R.string.otherutility),"3");
        map.put(context.getResources().getString(R.string.insurancepayment),"3");
        map.put(context.getResources().getString(R.string.loanrepayment),"3");
        map.put(context.getResources().getString(R.string.lic),"3");
        map.put(context.getResources().getString(R.string.etrav),"16");
        map.put(context.getResources().getString(R.string.bus_st),"4");
        map.put(context.getResources().getString(R.string.flightbooking),"6");
        map.put(context.getResources().getString(R.string.train),"5");
        map.put(context.getResources().getString(R.string.hotelbooking),"8");
        map.put(context.getResources().getString(R.string.mtransfer),"13");
        map.put(context.getResources().getString(R.string.mtransfer2),"13");
        map.put(context.getResources().getString(R.string.aeps_app),"25");
        map.put(context.getResources().getString(R.string.aadhaar_pay),"52");
        map.put(context.getResources().getString(R.string.cms),"55");
        map.put(context.getResources().getString(R.string.matm),"50");
        map.put(context.getResources().getString(R.string.ccbillpay),"43");
        map.put(context.getResources().getString(R.string.PANCard),"27");
        map.put(context.getResources().getString(R.string.courier),"62");
        map.put(context.getResources().getString(R.string.epan),"27");
        map.put(context.getResources().getString(R.string.solar),"63");
        map.put(context.getResources().getString(R.string.offline_bill_payment),"3");
        map.put(context.getResources().getString(R.string.bbps_pg),"3");

        return map;
    }

    /**
     * Returns true when context or permissions is null or the list is empty. Otherwise it returns
     * false at the first permission that is checked and not granted.
     */
    public static boolean hasPermissions(@Nullable Context context, @Nullable String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 && (Objects.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE) || Objects.equals(permission, Manifest.permission.READ_EXTERNAL_STORAGE))) {
                    // storage permissions are not checked from API 32 on
                } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True as soon as any network reported by ConnectivityManager is in the CONNECTED state. Each
     * state is logged while scanning. A missing service or a null list gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netinfo = cm.getAllNetworkInfo();
            if (netinfo != null) {
                for (NetworkInfo ni : netinfo) {
                    Log.i("Class", ni.getState().toString());
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null gives false. Otherwise the whole text must match the platform's email pattern; a
     * partial match is not enough.
     */
    public static boolean isValidEmail(CharSequence target) {
        return (target != null) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The receiver only gets intents with action str sent through LocalBroadcastManager within
     * this process, such as the home_bal_update broadcast below.
     */
    public static void registerLocalReceiver(BaseActivity appCompatActivity, BroadcastReceiver broadcastReceiver, String str) {
        LocalBroadcastManager.getInstance(appCompatActivity).registerReceiver(broadcastReceiver, new IntentFilter(str));
    }

    /**
     * Copies the current AppPrefs values into the shared static views. Each view is null-checked
     * because views are bound only once a screen runs setupPowerMenu.
     */
    public static void refreshBalanceViews() {
        if (userDisc != null) {
            userDisc.setText(AppPrefs.getCommission());
        }
        if (userOs != null) {
            userOs.setText(AppPrefs.prefs != null ? AppPrefs.prefs.getString("os", "") : "");
        }
        if (userBal != null) {
            userBal.setText(AppPrefs.getBalance());
        }
        if (homeBal != null) {
            // Shows a rupee sign and a tab before the amount, the same form setupPowerMenu uses,
            // so both writers produce identical text.
            homeBal.setText("₹\t" + AppPrefs.getBalance());
        }
    }

    /**
     * Replaces any visible dialog first, so the static field never loses track of a dialog that is
     * still showing. The new dialog ignores the back key and outside touches, so only a dismiss
     * call closes it.
     */
    public static void showProgressDialog(Context context) {
        try {
            dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressDialog = new Dialog(context);
            if (progressDialog.getWindow() != null)
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.progress_layout);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // A dialog cannot be shown on a finishing or destroyed activity, so it is created but
            // not shown. progressDialog still points at it, and dismissProgressDialog later finds
            // it not showing and does nothing.
            if (context instanceof AppCompatActivity && (((AppCompatActivity) context).isFinishing() || ((AppCompatActivity) context).isDestroyed())) {
                return;
            }
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps request in a SOAP 1.2 envelope. The header carries loginId, the password and ver_name
     * from AppPrefs, each empty when preferences are not loaded. The request passes through
     * PlatformHelper.urlEncode before going into sRequest. methodName names both the body element
     * and its closing tag, so it must be a valid XML name. Any exception is logged and null is
     * returned, so callers must handle null.
     */
    public static String buildSoapEnvelope(String request, String methodName) {
        try {
            Charset charset = StandardCharsets.UTF_8;
            String body = androidx.activity.PlatformHelper.urlEncode(request);
            SharedPreferences prefs = AppPrefs.prefs;
            // The password is HTML-encoded, so characters such as & or < cannot break the
            // surrounding XML.
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Header><NRSoapHeader xmlns=\"http://tempuri.org/\"><UserID>"
                    + (prefs == null ? "" : prefs.getString("loginId", ""))
                    + "</UserID><Password>"
                    + (prefs == null ? "" : android.text.TextUtils.htmlEncode(prefs.getString("password", "")))
                    + "</Password><Version>"
                    + (prefs != null ? prefs.getString("ver_name", "") : "")
                    + "</Version></NRSoapHeader></soap:Header><soap:Body><" + methodName
                    + " xmlns=\"http://tempuri.org/\"><sRequest>" + body + "</sRequest></" + methodName
                    + "></soap:Body></soap:Envelope>";
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * Builds each date as dd/MM/yyyy text from its parts, so month is 1-based: day 5 and month 3
     * give "05/03/" followed by the year. Shows an error dialog and returns false when the start
     * is after the end, or when either date is after now. Parsed dates fall at midnight, so
     * today's date passes. If parsing throws, the error is logged and the method returns true.
     */
    public static boolean validateDateRange(Context context, int fromMonth, int fromYear, int fromDay, int toMonth,
            int toYear, int toDay) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // Pads to at least two digits, so 5 becomes "05" and 12 stays "12". Rounding down
            // never applies, because the inputs are whole ints.
            DecimalFormat twoDigits = new DecimalFormat("00");
            twoDigits.setRoundingMode(RoundingMode.DOWN);
            Calendar today = Calendar.getInstance();
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            fromDate.setTime(dateFormat.parse(twoDigits.format((double) fromDay) + "/"
                    + twoDigits.format((double) Integer.parseInt(twoDigits.format((double) fromMonth))) + "/" + fromYear));
            toDate.setTime(dateFormat.parse(twoDigits.format((double) toDay) + "/"
                    + twoDigits.format((double) Integer.parseInt(twoDigits.format((double) toMonth))) + "/" + toYear));
            if (fromDate.after(toDate) || toDate.before(fromDate)) {
                showErrorDialog(R.drawable.error, context, "Please enter proper date");
                return false;
            }
            if (fromDate.after(today) || toDate.after(today)) {
                showErrorDialog(R.drawable.error, context, "Please enter proper date");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return true;
    }

    /**
     * Appends a reason to message, separated by two spaces, plus a try-again hint in every case
     * except offline. Order matters: NoConnectionError extends NetworkError in Volley, so it must
     * be tested first or it would get the generic network text. Anything unmatched falls through
     * to the generic error text.
     */
    public static String getVolleyErrorMessage(Context context, String message, VolleyError error) {
        if (error instanceof TimeoutError) {
            return message + "  " + context.getResources().getString(R.string.timeout) + " "
                    + context.getResources().getString(R.string.tryAgain);
        }
        if (error instanceof NoConnectionError) {
            // A NoConnectionError while some network is connected means the server could not be
            // reached. That case gets the connection-error text; the offline text below has no
            // try-again suffix.
            if (isNetworkConnected(context)) {
                return message + "  " + context.getResources().getString(R.string.connection_error) + " "
                        + context.getResources().getString(R.string.tryAgain);
            }
            return message + "  " + context.getString(R.string.checkinternet);
        }
        if (error instanceof AuthFailureError) {
            return message + "  " + context.getResources().getString(R.string.networkAuth) + " "
                    + context.getResources().getString(R.string.tryAgain);
        }
        if (error instanceof ServerError) {
            return message + "  " + context.getResources().getString(R.string.serverError) + " "
                    + context.getResources().getString(R.string.tryAgain);
        }
        if (error instanceof NetworkError) {
            return message + "  " + context.getResources().getString(R.string.networkError) + " "
                    + context.getResources().getString(R.string.tryAgain);
        }
        return message + "  " + context.getResources().getString(R.string.error_occured) + " "
                + context.getResources().getString(R.string.tryAgain);
    }

    /**
     * hometoolbar is bound in setupPowerMenu, so this must run after setContentView.
     */
    public final void showHomeToolbar() {
        hometoolbar.setVisibility(View.VISIBLE);
    }

    // Versions compare part by part ("25.0.1" is after 25.0, "25.10" after "25.9"), a missing part
    // counting as 0; no stored version asks for no update.
    private static boolean isVersionAtLeast(double version, String stored) {
        String[] have = String.valueOf(version).split("\\."), need = stored.trim().split("\\.");
        for (int i = 0; !stored.trim().isEmpty() && i < Math.max(have.length, need.length); i++) {
            // Each part is parsed as a whole number. With version 3.2 and a stored "3.10", the
            // second parts compare 2 against 10, so the result is false. A part that is not
            // numeric throws NumberFormatException.
            long h = i < have.length ? Long.parseLong(have[i]) : 0, n = i < need.length ? Long.parseLong(need[i]) : 0;
            if (h != n) return h > n;
        }
        return true;
    }

    /**
     * mver holds the minimum version. Below it, a non-cancellable dialog appears whose only button
     * goes to DialogClickHandler built with homepage. Only when mver passes is ver checked; below
     * ver, a plain error message is shown. An empty stored value counts as satisfied, so missing
     * preferences show nothing.
     */
    public final void checkAppVersion(HomePage homepage, double version) {
        boolean b = isVersionAtLeast(version, AppPrefs.prefs == null ? "" : AppPrefs.prefs.getString("ver", ""));
        boolean bb = isVersionAtLeast(version, AppPrefs.prefs != null ? AppPrefs.prefs.getString("mver", "") : "");

        String pName = getPackageName();
        if (!bb) {
            try {

                new android.app.AlertDialog.Builder(homepage)
                        .setMessage("Please Update Application. It's Mandatory")
                        .setTitle(com.selbetix.ubercms_bc_sdk.data.AppSettings.appName)
                        .setIcon(R.drawable.error)
                        .setCancelable(false)
                        .setPositiveButton("Ok",
                                new DialogClickHandler(homepage, 1))
                        .create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (!b)
        {
            showErrorDialog(R.drawable.error, homepage, "Please Update Application");
        }
    }

    /**
     * When online, runs an ActionHandler whose replies go to jmjou.ReplyCallbacks. When offline,
     * shows the check-internet dialog. Any exception is logged to Crashlytics and rethrown as a
     * bare RuntimeException without the original cause.
     */
    public final void fetchServerData(Context context) {
        try {
            if (isNetworkConnected(context)) {
                ActionHandler actionHandler = new ActionHandler(context, new jmjou.ReplyCallbacks(context, 17));
                actionHandler.runRequest();
            } else {
                String strMessage = getResources().getString(R.string.checkinternet);
                showErrorDialog(R.drawable.error, context, strMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            throw new RuntimeException();
        }
    }

    /**
     * Builds a GSLOGO request from the stored mobile number, SMS password and serviceId, wraps it
     * for GetServiceLogo, and posts it with high priority to service.asmx under the base url. The
     * reply goes to a listener built from this page, logoName and serviceId. A null envelope or a
     * missing preference throws inside the try, which only logs, so nothing is sent.
     */
    public final void fetchServiceLogo(String serviceId, String logoName) {
        try {
            String request = buildSoapEnvelope("<MRREQ><REQTYPE>GSLOGO</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim()
                    + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SID>" + serviceId
                    + "</SID></MRREQ>", "GetServiceLogo");
            AndroidNetworking.post(com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx"))
                    .setContentType("application/soap+xml").addByteBody(request.getBytes()).setTag("GetServiceLogo")
                    .setPriority(Priority.HIGH).build()
                    .getAsString(new com.cashfree.pg.image_caching.b(this, logoName, serviceId, 11, false));
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Only ACTION_DOWN is examined. The event is always passed on to super, so the tapped view
     * still receives the touch after focus is cleared.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (currentFocus instanceof EditText) {
                Rect rect = new Rect();
                currentFocus.getGlobalVisibleRect(rect);
                // clear focus and hide the keyboard when touching outside the focused field
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    currentFocus.clearFocus();
                    LocationPermissionActivity.hideKeyboard(this);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Decodes the Base64 image, stores it in an appName folder under the photo directory, and
     * returns the File for that path. An existing file with the same name is deleted first. ".jpg"
     * and ".jpeg" in any case write JPEG and ".png" writes PNG, each at quality 90. Any other
     * extension leaves an empty file. The extension only chooses the format, so fileName must
     * already include it.
     */
    public File saveBase64Image(String base64Image, String fileName, String extension) throws IOException {
        byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        File photoDir = getPhotoDirectory();
        String dirPath = photoDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName;
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            dir.mkdirs();
        }
        String filePath = photoDir + "/" + com.selbetix.ubercms_bc_sdk.data.AppSettings.appName + "/" + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
        String outputPath = dir.getAbsolutePath() + "/" + fileName;
        // Opening the stream creates the file, so the file exists even if no compress branch runs.
        FileOutputStream stream = new FileOutputStream(outputPath);
        if (!extension.equalsIgnoreCase(".jpeg") && !extension.equalsIgnoreCase(".jpg")) {
            if (extension.equalsIgnoreCase(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            }
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        stream.flush();
        stream.close();
        return file;
    }

    /**
     * Does nothing when offline. When online, it reads the session token from SessionManage
     * preferences and passes it, the context and a ResultDialogCallback to a TopupRequests. It
     * then calls mapDevice with mapDev. The callback is also constructed with loader and obj, so
     * those decide how the result is presented.
     */
    public final void syncUserData(Context a_context, final SessionManage obj, final boolean loader, final boolean mapDev) {
        dpdb = new AppDatabaseHelper(a_context);
        try {
            if (isNetworkConnected(a_context)) {
                ResultDialogCallback callback = new ResultDialogCallback(this, obj, loader, a_context);
                String GUID = obj.preferences.getString(SessionManage.tokenKey, "");
                TopupRequests topupRequests = new TopupRequests();
                topupRequests.spareObjectH = "";
                topupRequests.context = a_context;
                topupRequests.spareObjectI = callback;
                // The token goes into the field named callback, while the callback object goes
                // into spareObjectI.
                topupRequests.callback = GUID;
                topupRequests.mapDevice(mapDev);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Reads OperatorList rows through queryByColumn with column UBServices, value "1" and
     * ServiceName, maps each row to an OperatorBean with its offline flag, then sorts by
     * serviceName. The "All" entry, with smsCode "0", is added only when rows exist. It is sorted
     * with the rest by case-sensitive compareTo, so "Ab" still comes before "All".
     */
    public final ArrayList getServiceList(BaseActivity context) {
        String type = "1";
        dpdb = new AppDatabaseHelper(context);
        Cursor cursor = dpdb.queryByColumn("OperatorList", "UBServices", type, "ServiceName");
        ArrayList<OperatorBean> operators = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            OperatorBean op = new OperatorBean();
            op.serviceName = "All";
            op.smsCode = "0";
            operators.add(op);

            cursor.moveToFirst();
            do {
                @SuppressLint("Range") String OperatorID = cursor.getString(cursor.getColumnIndex("ServiceID"));
                @SuppressLint("Range") String ServiceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                @SuppressLint("Range") String SMSCode = cursor.getString(cursor.getColumnIndex("SMSCode"));

                op = new OperatorBean();
                op.serviceId = OperatorID;
                op.serviceName = ServiceName;
                op.smsCode = SMSCode;

                @SuppressLint("Range") String ServiceMode = cursor.getString(cursor.getColumnIndex("ServiceMode"));
                op.serviceMode = ServiceMode;

                @SuppressLint("Range") int UBServices = cursor.getInt(cursor.getColumnIndex("UBServices"));
                op.ubServices = UBServices;

                @SuppressLint("Range") int UBiooffline = cursor.getInt(cursor.getColumnIndex("UBServices_is_offline"));
                // Only the value 1 marks an operator offline; 0 or any other number counts as
                // online.
                op.offline = UBiooffline == 1;

                operators.add(op);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Sorting happens after "All" is added, so "All" is not guaranteed to stay first.
        Collections.sort(operators, new Comparator<OperatorBean>() {
            public int compare(OperatorBean one, OperatorBean other) {
                return one.serviceName.compareTo(other.serviceName);
            }
        });

        return operators;
    }

    /**
     * Reads every ChildUserInfo row into a ChildUser. When a cursor exists, both the cursor and
     * the database are closed. A null cursor is logged and yields an empty list, with the helper
     * left open. Column names such as Commision must match the table exactly, or getColumnIndex
     * gives -1.
     */
    public static ArrayList getChildUsers(Context context) {
        ArrayList<ChildUser> childUsers = new ArrayList<>();
        AppDatabaseHelper appdb = new AppDatabaseHelper(context);
        Cursor cursor = appdb.selectAll("ChildUserInfo");
        if (cursor != null)
        {
            if (cursor.moveToFirst()) {
                do {
                    @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("MemberName"));
                    @SuppressLint("Range") String MemberCode = cursor.getString(cursor.getColumnIndex("MemberCode"));
                    @SuppressLint("Range") String MemberID = cursor.getString(cursor.getColumnIndex("MemberId"));
                    @SuppressLint("Range") String FirmName = cursor.getString(cursor.getColumnIndex("FirmName"));
                    @SuppressLint("Range") String MobileNumber = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                    @SuppressLint("Range") String Commission = cursor.getString(cursor.getColumnIndex("Commision"));
                    @SuppressLint("Range") String Balance = cursor.getString(cursor.getColumnIndex("Balance"));
                    @SuppressLint("Range") String DmrBalance = cursor.getString(cursor.getColumnIndex("DMRBal"));
                    ChildUser childUser = new ChildUser();
                    childUser.memberName = name;
                    childUser.memberCode = MemberCode;
                    childUser.memberId = MemberID;
                    childUser.firmName = FirmName;
                    childUser.mobileNo = MobileNumber;
                    childUser.commission = Commission;
                    childUser.balance = Balance;
                    childUser.dmrBalance = DmrBalance;

                    childUsers.add(childUser);
                } while (cursor.moveToNext());
            }
            cursor.close();
            appdb.close();
            return childUsers;

        }
        Log.d("Cursor null","Cursor null");
        return childUsers;
    }

    /**
     * An empty keyword lists all rows. Otherwise the first three characters, or fewer, pick the
     * column: three digits search MobileNumber, one or two letters then digits search MemberCode,
     * and anything else searches FirmName. Every search is a prefix match, with keyword% bound as
     * a parameter. For example, "987" searches mobile, "AB1" searches member code, and "12"
     * searches firm name because it is too short for the digit rule.
     */
    public final ArrayList searchChildUsers(Context context, String keyword) {
        dpdb = new AppDatabaseHelper(context);
        ArrayList<ChildFirm> childUsers = new ArrayList<>();
        Cursor cursor = null;
        if (keyword.isEmpty()) {
            cursor = dpdb.selectAll("ChildUserInfo");
        } else {
            AppDatabaseHelper appdb = dpdb;
            // If the table does not exist, the cursor stays null and an empty list is returned.
            if (appdb.tableExists("ChildUserInfo")) {
                appdb.database = appdb.getReadableDatabase();
                String prefix = keyword.substring(0, Math.min(3, keyword.length()));
                String[] args = new String[]{keyword + "%"};

                if (prefix.matches("[0-9]{3}")) {
                    String query = "select FirmName,MemberCode,MobileNumber,Balance from ChildUserInfo where MobileNumber like ?";

                    cursor = appdb.database.rawQuery(query, args);
                } else if (prefix.matches("^[a-zA-Z]{1,2}[0-9]{1,5}")) {
                    String query = "select FirmName,MemberCode,MobileNumber,Balance from ChildUserInfo where MemberCode like ?";

                    cursor = appdb.database.rawQuery(query, args);
                } else {
                    String query = "select FirmName,MemberCode,MobileNumber,Balance from ChildUserInfo where FirmName like ?";

                    cursor = appdb.database.rawQuery(query, args);
                }
            }
        }

        if (cursor != null && cursor.moveToFirst()) {
            do {
                @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex("FirmName"));
                @SuppressLint("Range") String MobileNumber = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                @SuppressLint("Range") String MemberCode = cursor.getString(cursor.getColumnIndex("MemberCode"));
                @SuppressLint("Range") String Balance = cursor.getString(cursor.getColumnIndex("Balance"));

                ChildFirm childUser = new ChildFirm();
                childUser.firmName = name;
                childUser.mobileNumber = MobileNumber;
                childUser.memberCode = MemberCode;

                childUsers.add(childUser);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return childUsers;
    }

    /**
     * Each StateInfo row becomes a StatusMessage: count holds MemberId and message holds
     * STATE_NAME. The cursor and the database are closed before returning.
     */
    public static ArrayList getStates(Activity context) {
        ArrayList<StatusMessage> states = new ArrayList<>();
        AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
        Cursor cursor = appDatabaseHelper.selectAll("StateInfo");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                @SuppressLint("Range") int MemberId = cursor.getInt(cursor.getColumnIndex("MemberId"));
                @SuppressLint("Range") String StateName = cursor.getString(cursor.getColumnIndex("STATE_NAME"));

                StatusMessage stateName = new StatusMessage();
                stateName.count = MemberId;
                stateName.message = StateName;

                states.add(stateName);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        appDatabaseHelper.close();
        return states;
    }

    /**
     * Requests the state list only when StateInfo can be queried and is empty. Once rows are
     * stored, later calls send nothing. A null cursor also sends nothing, and any exception is
     * only printed.
     */
    public final void fetchStates(HomePage homePage) {
        try{
            dpdb = new AppDatabaseHelper(homePage);

            Cursor cursor = dpdb.selectAll("StateInfo");
            if(cursor != null && cursor.getCount() <= 0)
            {
                StringRequest req;
                final String request = buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildBasicRequest("GSTL"), "GetStateList");
                String URL = com.selbetix.ubercms_bc_sdk.data.AppSettings.baseUrl.concat("service.asmx");
                // Volley request carrying the GetStateList envelope. Its success and error
                // handlers are constructed here with this page, and the error handler also with
                // homePage.
                req = new ServiceRequest(URL,
                        new com.airbnb.lottie.network.c(this, 17),
                        new com.cashfree.pg.api.a(this, homePage, 14, false), request, 0);
                // Allows 60 seconds per attempt instead of Volley's default timeout, keeping
                // Volley's default retry count and backoff.
                req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, com.android.volley.DefaultRetryPolicy.DEFAULT_MAX_RETRIES, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                AppController.getInstance().addToRequestQueue(req, "StateList_Req");
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the static views in this process first. It then broadcasts home_bal_update, with
     * isBal true and isNews false, so local receivers know the balance changed and the news did
     * not.
     */
    public static void broadcastBalanceUpdate(Context context){
        refreshBalanceViews();

        Intent intent = new Intent("home_bal_update");
        intent.putExtra("isBal", true);
        intent.putExtra("isNews", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Lists operators for service types 1, 2 and 3 through queryOperatorsByType, in cursor order
     * and unsorted. An "All" entry with empty ids is inserted once, before the first row, so an
     * empty result gives an empty list.
     */
    public final ArrayList getOperatorServices(BaseActivity context) {
        String type = "1,2,3";
        dpdb = new AppDatabaseHelper(context);
        Cursor cursor = dpdb.queryOperatorsByType(type);
        ArrayList<OperatorBean> operators = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int i = 0;
            do {
                if (i == 0) {
                    OperatorBean op = new OperatorBean();
                    op.serviceName = "All";
                    op.smsCode = "";
                    op.operatorId = "";
                    op.serviceId = "";
                    operators.add(op);
                }

                @SuppressLint("Range") String OperatorID = cursor.getString(cursor.getColumnIndex("OperatorID"));
                @SuppressLint("Range") String ServiceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                @SuppressLint("Range") String SMSCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                @SuppressLint("Range") String ServiceID = cursor.getString(cursor.getColumnIndex("ServiceID"));
                OperatorBean op = new OperatorBean();
                op.serviceName = ServiceName;
                op.smsCode = SMSCode;
                op.operatorId = OperatorID;
                op.serviceId = ServiceID;
                operators.add(op);
                i++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return operators;
    }

    /**
     * Reads the display name and number columns of the picked contact, keeps only the digits of
     * the number, and returns the last ten. "+12 3456-789 012" gives the digits 123456789012 and
     * returns 3456789012. A null number returns an empty string. The uri must point to a row,
     * because the cursor is read right after moveToFirst.
     */
    public final String getContactPhoneNumber(Intent data) {
        Uri uri = data.getData();
        String phoneNo = "";
        String regex = "\\d+";

        Pattern p = Pattern.compile(regex);

        String[] projection = {"display_name", "data1", "photo_thumb_uri"};

        // cursor over the selected contact
        Cursor c = getContentResolver().query(uri, projection, null, null, null);

        c.moveToFirst();

        int Name = c.getColumnIndex("display_name");
        int Phone = c.getColumnIndex("data1");

        String sendername = c.getString(Name);
        String num = c.getString(Phone);
        if (num != null) {
            Matcher m = p.matcher(num);
            // Joins every run of digits, so spaces, dashes, brackets and plus signs are dropped.
            while (m.find()) {
                phoneNo += m.group(0);
            }
        }

        // Numbers with ten or fewer digits are returned as they are.
        if (phoneNo.length() > 10) {
            phoneNo = phoneNo.substring(phoneNo.length() - 10);
        }
        c.close();
        return phoneNo;
    }

    /**
     * Builds the overflow menu and binds the toolbar and header views. It needs the layout
     * installed and parentView inflated, which is why setContentView calls it after
     * super.setContentView. The three fixed items come first and the chatTitle item is appended
     * last, making it the fourth item.
     */
    public final void setupPowerMenu() {
        powerMenu = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("Refresh", false, R.drawable.ic_refresh))
                .addItem(new PowerMenuItem("Add Money", false, R.drawable.plus))
                .addItem(new PowerMenuItem("Notification", false, R.drawable.ic_notifications))
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setIconColor(getColor(R.color.colorPrimaryApp))
                .setTextColor(getColor(R.color.black))
                .setTextGravity(Gravity.CENTER)
                .setTextTypeface(Typeface.create(getResources().getFont(R.font.rajdhani_bold), Typeface.NORMAL))
                .setSelectedTextColor(Color.WHITE)
                .setLifecycleOwner(this)
                .setMenuColor(getColor(R.color.white))
                .setSelectedMenuColor(getColor(R.color.colorPrimaryApp))
                .setOnMenuItemClickListener(menuItemClickListener)
                .build();
        String strTitle = getResources().getString(R.string.home_page);
        String strTrnStatus = getResources().getString(R.string.trnstatus);
        String strBalance = getResources().getString(R.string.balance);
        String strContactUs = getResources().getString(R.string.contactus);
        String strLogout = getResources().getString(R.string.btn_logout);
        String strSyncUser = getResources().getString(R.string.syncuser);
        String strStatement = getResources().getString(R.string.ministatement);
        String strComingSoon = getResources().getString(R.string.comingsoon);
        String strNotification = getResources().getString(R.string.notification_txt);
        String strCTCRequest = getResources().getString(R.string.ctc_tequest);
        // An empty or missing chatTitle still adds the fourth item, with empty text.
        String chatTitle = AppPrefs.prefs != null ? AppPrefs.prefs.getString("chatTitle", "") : "";
        powerMenu.addItem(new PowerMenuItem(chatTitle, false, R.drawable.ic_chat_send));

        dpdb = new AppDatabaseHelper(this);
        hometitle = (TextView) findViewById(R.id.hometitle);
        hometitle.setText(AppPrefs.getFirm());

        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        imgBack = (ImageView) findViewById(R.id.back);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerMenu.showAsDropDown(ivMenu);
            }
        });
        hometoolbar = (LinearLayout) findViewById(R.id.hometool);
        // These views are looked up in parentView, the detached header, not in the activity
        // layout.
        headerUSerName = (TextView) parentView.findViewById(R.id.header_userName);
        userBal = (TextView) parentView.findViewById(R.id.userBal);
        userDisc = (TextView) parentView.findViewById(R.id.userDisc);
        userOs = (TextView) parentView.findViewById(R.id.userOutstanding);

        homeBal = (TextView) findViewById(R.id.homebal);

        TextView appTitle = (TextView) findViewById(R.id.title);

        // The back icon is always shown, but it only closes the screen when rtLevel is set.
        imgBack.setVisibility(View.VISIBLE);
        if (!AppPrefs.getMemberType().isEmpty()) {
            // MemberType and rtLevel must hold integer text when not empty; otherwise parseInt
            // throws and the rest of setup is skipped.
            AppState.retryCount = Integer.parseInt(AppPrefs.getMemberType());
        }
        if (!AppPrefs.getRtLevel().isEmpty()) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (!AppPrefs.getRtLevel().isEmpty()) {
            AppState.pageIndex = Integer.parseInt(AppPrefs.getRtLevel());
        }
        // Fills the freshly bound views directly, so a screen shows current values before any
        // refreshBalanceViews call.
        headerUSerName.setText(AppPrefs.getFirm());
        userBal.setText(AppPrefs.getBalance());
        userDisc.setText(AppPrefs.getCommission());
        userOs.setText(AppPrefs.prefs != null ? AppPrefs.prefs.getString("os", "") : "");
        homeBal.setText("₹\t" + AppPrefs.getBalance());

        // Observes AppController's results tied to this activity's lifecycle, so updates stop once
        // the activity is destroyed.
        AppController.resultLiveData.observe(this, new ResultObserver(this, 0));
    }

    /**
     * Returns the GroupListInfo rows matching the stored mobile number as ListEntry items holding
     * group id and name. No rows gives an empty list.
     */
    public final ArrayList getGroups(Context context) {
        ArrayList<ListEntry> groups = new ArrayList<>();
        dpdb = new AppDatabaseHelper(context);
        Cursor cursor = dpdb.queryByColumn("GroupListInfo", "MobileNumber", AppPrefs.getMobno(), "");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                @SuppressLint("Range") String GroupID = cursor.getString(cursor.getColumnIndex("GroupID"));
                @SuppressLint("Range") String GroupName = cursor.getString(cursor.getColumnIndex("GroupName"));
                ListEntry item = new ListEntry();
                item.groupId = GroupID;
                item.groupName = GroupName;
                groups.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return groups;
    }

    /**
     * Same shape as getGroups, reading PatternListInfo rows for the stored mobile number into
     * pattern id and name.
     */
    public final ArrayList getPatterns(Context context) {
        ArrayList<ListEntry> patterns = new ArrayList<>();
        dpdb = new AppDatabaseHelper(context);
        Cursor cursor = dpdb.queryByColumn("PatternListInfo", "MobileNumber", AppPrefs.getMobno(), "");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                @SuppressLint("Range") String PatternId = cursor.getString(cursor.getColumnIndex("PatternID"));
                @SuppressLint("Range") String PatternName = cursor.getString(cursor.getColumnIndex("PatternName"));
                ListEntry item = new ListEntry();
                item.patternId = PatternId;
                item.patternName = PatternName;
                patterns.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return patterns;
    }

    /**
     * callingActivity picks the query. offpay reads all operators and keeps only offline ones.
     * roffer and pr filter by ServiceType IN type, keeping names that contain OFFER or that do
     * not, respectively. Those two and the default queryOperatorsByType keep only online
     * operators. type is placed into the SQL text directly, so it must be a comma-separated list
     * such as "1,2,3".
     */
    public final ArrayList getOperatorsByType(Context context, String type, String callingActivity) {
        dpdb = new AppDatabaseHelper(context);
        Cursor cursor;
        switch (callingActivity) {
            case "offpay":
                dpdb.database = dpdb.getReadableDatabase();
                cursor = dpdb.database.rawQuery("select * from OperatorList", null);
                break;
            case "roffer":
                dpdb.database = dpdb.getReadableDatabase();
                // SQLite LIKE ignores ASCII case, so names containing offer in any case match.
                cursor = dpdb.database.rawQuery("select * from OperatorList where ServiceType IN (" + type + ") and ServiceName like '%OFFER%'", null);
                break;
            case "pr":
                dpdb.database = dpdb.getReadableDatabase();
                cursor = dpdb.database.rawQuery("select * from OperatorList where ServiceType IN (" + type + ") and ServiceName NOT like '%OFFER%'", null);
                break;
            default:
                cursor = dpdb.queryOperatorsByType(type);
                break;
        }
        ArrayList<OperatorBean> operators = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Declared outside the loop, so it holds the last plans link read. Only the pr case
            // reads PLANS_LINK, so every other case gets an empty link.
            String planLink = "";
            do {
                @SuppressLint("Range") String OperatorID = cursor.getString(cursor.getColumnIndex("OperatorID"));
                @SuppressLint("Range") String ServiceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                @SuppressLint("Range") String SMSCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                @SuppressLint("Range") String ServiceID = cursor.getString(cursor.getColumnIndex("ServiceID"));
                @SuppressLint("Range") String UBServices_is_offline = cursor.getString(cursor.getColumnIndex("UBServices_is_offline"));
                if (callingActivity.equalsIgnoreCase("pr")) {
                    @SuppressLint("Range") String PLANS_LINK = cursor.getString(cursor.getColumnIndex("PLANS_LINK"));
                    planLink = PLANS_LINK;
                }

                OperatorBean op = new OperatorBean();

                op.serviceName = ServiceName;
                op.smsCode = SMSCode;
                op.operatorId = OperatorID;
                op.serviceId = ServiceID;
                op.plansLink = planLink;

                // Only the exact text "1" counts as offline here; a null value in that column
                // would throw.
                if (callingActivity.equals("offpay")) {
                    if (UBServices_is_offline.equals("1")) {
                        operators.add(op);
                    }
                } else {
                    if (!UBServices_is_offline.equals("1")) {
                        operators.add(op);
                    }
                }


            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return operators;
    }

    /**
     * Wraps the screen's layout inside the activity_content frame of basexml, so every page shares
     * the base chrome. It then binds the menu and header, hands the container to DurationHelper
     * and the activity to SystemUtils. The method is final, so subclasses cannot bypass the
     * wrapping.
     */
    @Override
    public final void setContentView(int layoutResID) {
        baseLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.basexml, null);
        // Inflated without a parent, so its views are reachable only through parentView.
        parentView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        FrameLayout activityContainer = (FrameLayout) baseLayout.findViewById(R.id.activity_content);

        // Inflating with attach set to true adds the layout to the container with the container's
        // layout params.
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(baseLayout);
        // Must follow super.setContentView, because setupPowerMenu finds views in the installed
        // layout.
        setupPowerMenu();
        com.selbetix.ubercms_bc_sdk.cmsdata.DurationHelper.attachTouchListeners(activityContainer, this);

        com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils.configureStatusBar(this);
    }

    /**
     * Same wrapping for a ready-made view. Any children the frame was inflated with are removed
     * first, so the passed view is the only one. Unlike the layout-id version, this one can be
     * overridden.
     */
    @Override
    public void setContentView(View view) {
        baseLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.basexml, null);
        parentView = getLayoutInflater().inflate(R.layout.nav_header, null, false);
        FrameLayout activityContainer = (FrameLayout) baseLayout.findViewById(R.id.activity_content);

        if (activityContainer.getChildCount() > 0) {
            activityContainer.removeAllViews();
        }
        activityContainer.addView(view);

        super.setContentView(baseLayout);
        setupPowerMenu();
        com.selbetix.ubercms_bc_sdk.cmsdata.DurationHelper.attachTouchListeners(activityContainer, this);

        com.selbetix.ubercms_bc_sdk.cmsdata.SystemUtils.configureStatusBar(this);
    }

    /**
     * Sends the WebView's current content to the system print service as a job named "Document",
     * with default attributes. The PrintManager comes from context_printer.
     */
    public static void printWebView(BasePage context, Context context_printer, WebView webView) {
        PrintManager printManager = (PrintManager) context_printer.getSystemService(PRINT_SERVICE);

        String jobName = "Document";
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        PrintAttributes printAttributes = builder.build();

        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
        printManager.print(jobName, printAdapter, printAttributes);

    }

    /**
     * Pattern shared by the dialog helpers below: close the spinner, inflate dialog_toast, set
     * icon and message, and give the window a transparent background so the layout draws its own
     * shape. The OK button then goes through DismissClickListener with onClickListener. This
     * variant shows only OK, and the back key does not close it.
     */
    @SuppressLint("ResourceType")
    public static void showDialogWithAction(Context context, String strMessage, int iDrawable, View.OnClickListener onClickListener) {

        try{
            BasePage.dismissProgressDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);

            ImageView imgIcon = (ImageView) layout.findViewById(R.id.dialogIcon);
            TextView txtMsg = (TextView) layout.findViewById(R.id.dialogMessage);
            Button btnDismiss = (Button) layout.findViewById(R.id.dialogOkButton);

            txtMsg.setText(strMessage);
            imgIcon.setImageResource(iDrawable);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            builder.setView(layout);
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setCancelable(false);

            btnDismiss.setOnClickListener(new DismissClickListener(alertDialog, onClickListener, 1));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the cancel button labelled Back. OK and Back each get their own listener through
     * DismissClickListener with different codes. The dialog cannot be closed any other way.
     */
    @SuppressLint("ResourceType")
    public static void showDialogWithBackButton(Context context, String strMessage, int iDrawable, View.OnClickListener onClickListener, View.OnClickListener onClickListener1) {
        try{
            BasePage.dismissProgressDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);

            ImageView imgIcon = (ImageView) layout.findViewById(R.id.dialogIcon);
            TextView txtMsg = (TextView) layout.findViewById(R.id.dialogMessage);
            Button btnDismiss = (Button) layout.findViewById(R.id.dialogOkButton);
            Button btnCancel = (Button) layout.findViewById(R.id.dialogCancelBtn);

            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText("Back");

            txtMsg.setText(strMessage);
            imgIcon.setImageResource(iDrawable);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            builder.setView(layout);
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setCancelable(false);

            btnDismiss.setOnClickListener(new DismissClickListener(alertDialog, onClickListener, 5));

            btnCancel.setOnClickListener(new DismissClickListener(alertDialog, onClickListener1, 0));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both button labels come from the caller. Unlike the other dialogs this one is cancelable, so
     * the back key can close it without either listener running.
     */
    @SuppressLint("ResourceType")
    public static void showDialogWithTwoButtons(Context context, String strMessage, int iDrawable, String strButton1, View.OnClickListener onClickListener, String strButton2, View.OnClickListener onClickListener1) {
        try {
            BasePage.dismissProgressDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);

            ImageView imgIcon = (ImageView) layout.findViewById(R.id.dialogIcon);
            TextView txtMsg = (TextView) layout.findViewById(R.id.dialogMessage);
            Button btnDismiss = (Button) layout.findViewById(R.id.dialogOkButton);
            Button btnCancel = (Button) layout.findViewById(R.id.dialogCancelBtn);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(strButton2);
            btnDismiss.setText(strButton1);
            txtMsg.setText(strMessage);
            imgIcon.setImageResource(iDrawable);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            builder.setView(layout);
            builder.setCancelable(true);

            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setCancelable(true);
            btnDismiss.setOnClickListener(new DismissClickListener(alertDialog, onClickListener, 3));
            btnCancel.setOnClickListener(new DismissClickListener(alertDialog, onClickListener1, 4));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel button keeps its text from the layout and only closes the dialog through
     * DialogDismissListener, while OK runs onClickListener through DismissClickListener.
     */
    @SuppressLint("ResourceType")
    public static void showDialogWithCancel(Context context, String strMessage, int iDrawable, View.OnClickListener onClickListener) {
        try{
            BasePage.dismissProgressDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);

            ImageView imgIcon = (ImageView) layout.findViewById(R.id.dialogIcon);
            TextView txtMsg = (TextView) layout.findViewById(R.id.dialogMessage);
            Button btnDismiss = (Button) layout.findViewById(R.id.dialogOkButton);
            Button btnCancel = (Button) layout.findViewById(R.id.dialogCancelBtn);
            btnCancel.setVisibility(View.VISIBLE);
            txtMsg.setText(strMessage);
            imgIcon.setImageResource(iDrawable);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            builder.setView(layout);
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.setCancelable(false);

            btnDismiss.setOnClickListener(new DismissClickListener(alertDialog, onClickListener, 2));
            btnCancel.setOnClickListener(new DialogDismissListener(alertDialog, 2));

            alertDialog.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently when the activity is finishing, because a dialog cannot be shown there.
     * Otherwise it closes the spinner and shows a non-cancellable message with one OK button that
     * closes it through DialogDismissListener. The showMessage aliases below route plain messages
     * here too, with other icons.
     */
    public static void showErrorDialog(int iDrawable, Context context, String strMessage) {


        try {
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                return;
            }

            dismissProgressDialog();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);

            ImageView imgIcon = (ImageView) layout.findViewById(R.id.dialogIcon);
            TextView txtMsg = (TextView) layout.findViewById(R.id.dialogMessage);
            Button btnDismiss = (Button) layout.findViewById(R.id.dialogOkButton);

            txtMsg.setText(strMessage);
            imgIcon.setImageResource(iDrawable);

            //  colour for contactUs
            if (iDrawable == R.drawable.contactus) {
                imgIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryApp));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialogTheme);
            builder.setView(layout);
            builder.setCancelable(false);

            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            btnDismiss.setOnClickListener(new DialogDismissListener(alertDialog, 0));

            alertDialog.show();

        }catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    // The names the callers use for the methods above.
    public static String buildSoapRequest(String request, String methodName) { return buildSoapEnvelope(request, methodName); }
    public static void closeProgressDialog() { dismissProgressDialog(); }
    /**
     * The context argument is ignored; the shared static dialog is closed no matter which screen
     * opened it.
     */
    public static void closeProgressDialog(Context context) { dismissProgressDialog(); }
    public static void hideProgress() { dismissProgressDialog(); }
    public static void hideProgressDialog() { dismissProgressDialog(); }
    public static void showProgress(Context context) { showProgressDialog(context); }
    public static void prepareRequest(Context context) { showProgressDialog(context); }
    public static boolean isInternetAvailable(Context context) { return isNetworkConnected(context); }
    public static boolean isInternetConnected(Context context) { return isNetworkConnected(context); }
    public static boolean isNetworkAvailable(Context context) { return isNetworkConnected(context); }
    public static String buildErrorMessage(Context context, String message, VolleyError error) { return getVolleyErrorMessage(context, message, error); }
    public static void setHeading(String title) { setHomeTitle(title); }
    public static void setToolbarTitle(String title) { setHomeTitle(title); }
    /**
     * Delegates to hideKeyboard, inherited from LocationPermissionActivity.
     */
    public static void closeKeyboard(Activity activity) { hideKeyboard(activity); }
    public static String[] getFirstLevelMenuLabels(Context context) { return loadMainMenuLabels(context); }
    /**
     * Returns the same labels as getFirstLevelMenuLabels, since both loaders build identical
     * arrays.
     */
    public static String[] getSecondLevelMenuLabels(Context context) { return loadCompactMenuLabels(context); }
    public static String[] getRechargeMenuLabels(Context context) { return loadConnectionTypeLabels(context); }
    public static String[] getBankingMenuLabels(Context context) { return loadPaymentLabels(context); }
    public static String[] getUtilityMenuLabels(Context context) { return loadUtilityLabels(context); }
    public static String[] getTravelMenuLabels(Context context) { return loadTravelLabels(context); }
    /**
     * The other-menu labels are the bill payment, BBPS PG and education fees labels.
     */
    public static String[] getOtherMenuLabels(Context context) { return loadBillPaymentLabels(context); }
    public static void showMessage(int iDrawable, Context context, String strMessage) { showErrorDialog(iDrawable, context, strMessage); }
    public static void showMessageDialog(int iDrawable, Context context, String strMessage) { showErrorDialog(iDrawable, context, strMessage); }
    public static void showStatusMessage(int iDrawable, Context context, String strMessage) { showErrorDialog(iDrawable, context, strMessage); }
    public static void showActionDialog(Context context, String strMessage, int iDrawable, String strButton1, View.OnClickListener onClickListener, String strButton2, View.OnClickListener onClickListener1) { showDialogWithTwoButtons(context, strMessage, iDrawable, strButton1, onClickListener, strButton2, onClickListener1); }
    public static ArrayList getStateList(Activity context) { return getStates(context); }
}
