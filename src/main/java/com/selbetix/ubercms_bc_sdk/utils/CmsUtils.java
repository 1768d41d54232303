/*
 * Static helpers shared by the SDK's screens: JSON parsing of response streams (optionally
 * gzip-decompressed) into model classes, progress and alert dialogs, sound playback, device
 * identifier lookup, stored-preference checks and building form inputs from JSON. All state lives
 * in static fields (one Gson, one progress dialog, one media player and a list of played sound
 * ids), so every caller in the process shares them. Parse failures store the exception text in
 * SessionData.errorMessage and then throw through sneakyThrow without a throws clause. Playback
 * leaves cleanup to MediaCompletionListener, which releases and clears mediaPlayer so the next
 * playSound call can start a sound.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.LocalStore;
import com.google.gson.Gson;
import com.solritra.nppmoneytransfer.CallbackHandler;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.StringIds;
import com.selbetix.ubercms_bc_sdk.StyleIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.GZIPInputStream;

/**
 * Abstract so it cannot be instantiated; every member is static.
 */
public abstract class CmsUtils {

    /**
     * Built once in the static initializer and reused by every parse method.
     */
    public static final Gson gson;

    /**
     * The sound now playing, or null when none; playSound starts a sound only while this is null,
     * and MediaCompletionListener sets it back to null after release.
     */
    public static MediaPlayer mediaPlayer;

    static {
        gson = new Gson();
    }

    /**
     * Sound ids passed to playSound since the last repeat; a repeated id clears the list before it
     * is added again. Raw list, so ids are stored as boxed Integers.
     */
    public static ArrayList shownSoundIds = new ArrayList();;

    /**
     * Runs before playback; the ringer mode is changed only while the speakerphone is off, and the
     * volume call is skipped when the level is already 100.
     */
    public static void maximizeVolume(Activity activity) {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (!audio.isSpeakerphoneOn()) {
            audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        if (currentVolume != 100) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 2);
        }
    }

    public static boolean hasItems(ArrayList mArrayList) {
        // False for both null and empty lists, so callers need no separate null check.
        if ((mArrayList != null) && (mArrayList.size() > 0)) {
            return true;
        }
        return false;
    }

    public static boolean isNotBlank(String s) {
        // Whitespace-only text counts as blank: "  " trims to length 0 and gives false; null also
        // gives false.
        return s != null && s.trim().length() > 0;
    }

    /**
     * The one dialog shown by showProgressDialog, kept static so dismissProgressDialog can close
     * it from any screen.
     */
    public static ProgressDialog progressDialog;

    public static void dismissProgressDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showProgressDialog(Context context) {
        try {
            // Closes any earlier dialog first, so only one progress dialog is showing and the
            // static field never loses track of a visible one.
            dismissProgressDialog();
            progressDialog = new ProgressDialog(context, StyleIds.StyledDialog);
            SpannableString progressMsg = new SpannableString("Loading. Please wait...");
            // Colours the whole message black, from index 0 to its length, whatever text colour
            // the dialog theme sets.
            progressMsg.setSpan(new ForegroundColorSpan(Color.BLACK), 0, progressMsg.length(), 0);
            progressDialog.setMessage(progressMsg);
            // Back and outside taps cannot close it; it stays until dismissProgressDialog runs.
            progressDialog.setCancelable(false);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception localException1) {
            // Any failure while building or showing the dialog is swallowed, and then no dialog
            // appears.
            localException1.toString();
        }
    }

    /**
     * Parses the stream's JSON into an instance of parseClass with the shared Gson. On any failure
     * the exception text goes to SessionData.errorMessage and an SdkMessageException with a null
     * message is thrown.
     */
    public static Object parseJson(InputStream parseResponse, Class parseClass) {
        try {
            InputStream inputStream = parseResponse;
            InputStreamReader streamReader = new InputStreamReader(inputStream);
            return gson.fromJson(streamReader, parseClass);
        } catch (Exception localException) {
            SessionData.errorMessage = localException.toString();
            // sneakyThrow always throws; the throw keyword here only tells the compiler the method
            // cannot fall through without returning.
            throw sneakyThrow(new SdkMessageException(null));
        }
    }

    /**
     * Same parse as parseJson, but a failure throws a DisplayMessageException built from the
     * context's parse_display_msg and parse_detailed_msg strings, giving the caller text for the
     * user.
     */
    public static Object parseJsonWithMessage(InputStream paramInputStream, Class paramClass, Context paramContext) {
        try {
            InputStream local1 = paramInputStream;
            InputStreamReader local2 = new InputStreamReader(local1);
            return gson.fromJson(local2, paramClass);
        } catch (Exception localException) {
            localException.toString();
            SessionData.errorMessage = localException.toString();
            throw sneakyThrow(new DisplayMessageException(paramContext.getString(StringIds.parse_display_msg),
                    paramContext.getString(StringIds.parse_detailed_msg)));
        }
    }

    /**
     * Parses a response into parseClass. When paramBoolean is true the stream is read as gzip
     * data: decompressed, decoded as UTF-8, read fully into a string and stripped of control
     * characters before parsing. Otherwise Gson reads the stream directly. Failures are reported
     * as in parseJsonWithMessage.
     */
    public static Object parseResponse(InputStream paramInputStream, Class paramClass, boolean paramBoolean, Context paramContext) {
        try {
            InputStream local1 = paramInputStream;
            InputStream local2 = paramInputStream;

            InputStream local3 = paramInputStream;
            Gson localGson = gson;
            Object localObject = null;
            if (paramBoolean) {
                BufferedInputStream bufferedStream = new BufferedInputStream(new GZIPInputStream(local1));
                Charset charset = Charset.forName("UTF-8");
                Reader reader = new InputStreamReader(bufferedStream,
                        charset == null ? Charset.defaultCharset() : charset);
                StringBuilder builder = new StringBuilder();
                char[] buffer = new char[8192];
                // Reads up to 8192 chars at a time until read returns -1; for example a 20000-char
                // body can take reads of 8192, 8192 and 3616.
                for (int len; (len = reader.read(buffer)) != -1; ) {
                    builder.append(buffer, 0, len);
                }
                // Deletes C0 controls (0x00 to 0x1F, including tab and newline) and C1 controls
                // (0x80 to 0x9F) from the text, both between and inside JSON values, before Gson
                // sees it.
                String str3 = builder.toString().replaceAll("[\\x00-\\x1F\\x80-\\x9F]", "");

                // The stream is closed only on this gzip path; the other branch leaves it open.
                local3.close();
                localObject = localGson.fromJson(str3, paramClass);
            } else {
                InputStreamReader local4 = new InputStreamReader(local2);
                localObject = localGson.fromJson(local4, paramClass);
            }
            return localObject;
        } catch (Exception localException) {
            SessionData.errorMessage = localException.toString();
            throw sneakyThrow(new DisplayMessageException(paramContext.getString(StringIds.parse_display_msg),
                    paramContext.getString(StringIds.parse_detailed_msg)));
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks, buffering the bytes in memory; nothing is
     * returned, so the effect is that the input is drained. Read errors propagate as IOException.
     */
    public static void consumeStream(InputStream paramInputStream) throws IOException {
        ByteArrayOutputStream paramOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int len = 0; (len = paramInputStream.read(buffer)) != -1; ) {
            paramOutputStream.write(buffer, 0, len);
        }
        paramOutputStream.toString(StandardCharsets.UTF_8.name());
    }

    /**
     * Plays the raw resource sId unless a sound is already playing; a call made while mediaPlayer
     * is set only updates shownSoundIds. Example: ids 5, 7, 5 leave the list as [5], then [5, 7],
     * then [5], because the repeated 5 clears it first.
     */
    public static void playSound(Activity activity, int sId) {
        if (shownSoundIds == null) {
            shownSoundIds = new ArrayList();
        }
        if (shownSoundIds.contains(sId)) {
            shownSoundIds = new ArrayList();
        }
        shownSoundIds.add(sId);
        if (mediaPlayer == null) {
            maximizeVolume(activity);
            try {
                maximizeVolume(activity);
                // If create cannot prepare the resource it returns null, the next call throws, and
                // the catch leaves mediaPlayer null so a later call can try again.
                mediaPlayer = MediaPlayer.create(activity, sId);
                mediaPlayer.setVolume(100.0F, 100.0F);
                // The listener stops, releases and nulls mediaPlayer when playback ends, which is
                // what lets the next playSound start.
                mediaPlayer.setOnCompletionListener(new MediaCompletionListener());
                mediaPlayer.start();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    public static void hideKeyboard(View paramView) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the view's window token
        // tells the input method which window's keyboard to hide.
        InputMethodManager localInputMethodManager = (InputMethodManager) paramView.getContext().getSystemService("input_method");
        localInputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
    }

    public static void showAlertDialog(Activity activity, String message) {
        FingpayDialog mDialog = new FingpayDialog(activity, message, false, false);
        // The title comes from the alert_dialog_title string resource and is set before show.
        mDialog.setTitle(activity.getResources().getString(StringIds.alert_dialog_title));
        mDialog.show();
    }

    public static void showFlaggedAlertDialog(Activity activity, String message, boolean isFlagged) {
        ConfirmDialog mDialog = new ConfirmDialog(activity, message, false, isFlagged, false, false, false);
        // Same titling as showAlertDialog; isFlagged is passed through to ConfirmDialog.
        mDialog.setTitle(activity.getResources().getString(StringIds.alert_dialog_title));
        mDialog.show();
    }

    public static void showToast(Context mContext, String mMessage) {
        Toast.makeText(mContext, mMessage, Toast.LENGTH_SHORT).show();
    }

    public static String formatDate(Date mDate, String mFormat) {
        // A new SimpleDateFormat on each call, so no formatter instance is shared between threads;
        // an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat mSDate = new SimpleDateFormat(mFormat);
        return mSDate.format(mDate);
    }

    public static String formatDecimal(double amount, String mFormat) {
        DecimalFormat formatter = new DecimalFormat(mFormat);
        return formatter.format(amount);
    }

    public static String formatAmount(double amount) {
        // Always two decimals and no grouping: 5 gives "5.00" and 1234.5 gives "1234.50"; the
        // decimal separator follows the default locale.
        DecimalFormat formatter = new DecimalFormat("####0.00");
        return formatter.format(amount);
    }

    /**
     * Returns the telephony device id, falling back to Settings.Secure.ANDROID_ID when it is
     * blank, and saves any non-blank result in the preference store under IMEI_PREF.
     */
    public static String getImei(Context paramContext) {
        LocalStore savedPrefs = new LocalStore(paramContext);
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    paramContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the READ_PHONE_STATE permission and is restricted on newer Android
            // releases; the resulting SecurityException lands in the catch, which applies the same
            // ANDROID_ID fallback.
            imei = telephonyManager.getDeviceId();

            if (!isNotBlank(imei)) {
                imei = Settings.Secure.getString(paramContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            if (isNotBlank(imei)) {
                ((CallbackHandler) savedPrefs.d).savePrefValue("IMEI_PREF", imei);
            }
        } catch (Exception e) {
            e.toString();
            if (!isNotBlank(imei)) {
                imei = Settings.Secure.getString(paramContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            if (isNotBlank(imei)) {
                ((CallbackHandler) savedPrefs.d).savePrefValue("IMEI_PREF", imei);
            }
        }
        // Can still be blank or null when neither source gives a value, and then nothing is saved.
        return imei;
    }

    /**
     * Reads the subscriber id only when READ_PHONE_STATE is granted and saves it under IMSI if
     * non-blank. It returns "" when the permission is missing or anything throws; with the
     * permission it returns whatever getSubscriberId gave, which may be null.
     */
    public static String getImsi(CmsScreen activity) {
        LocalStore savedPrefs = new LocalStore(activity);
        try {
            TelephonyManager telephonyManager = (TelephonyManager) activity
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(
                    activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imsi = telephonyManager.getSubscriberId();
                if (isNotBlank(imsi)) {
                    ((CallbackHandler) savedPrefs.d).savePrefValue("IMSI", imsi);
                }
                return imsi;
            }
        } catch (Exception e) {
            // ignored; falls back to an empty result
        }
        return "";
    }

    /**
     * Returns Settings.Secure.ANDROID_ID, with null mapped to an empty string so callers always
     * get a String.
     */
    public static String getAndroidId(Context context) {
        String macAddress;
        String androidId;
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wInfo = wifiManager.getConnectionInfo();
        macAddress = wInfo.getMacAddress();

        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    /**
     * True only when the preference stored under companyName equals today's date in yyyy-MM-dd
     * form in the device's default time zone; a missing or blank value becomes "" and never
     * matches.
     */
    public static boolean isStoredDateToday(AppCompatActivity context, String companyName) {
        LocalStore prefs = new LocalStore(context);
        String storedDate = ((CallbackHandler) prefs.d).getStoredValue(companyName);
        if (!isNotBlank(storedDate)) {
            storedDate = "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateToBeMatched = sdf.format(date);
        if (storedDate.equals(dateToBeMatched)) {
            return true;
        }
        return false;
    }

    /**
     * True only when the GZIP_ENABLED preference is "true" in any letter case, such as "TRUE" or
     * "True"; missing or other values give false.
     */
    public static boolean isGzipEnabled(Context context) {
        LocalStore prefs = new LocalStore(context);
        String isGzipEnabled = ((CallbackHandler) prefs.d).getStoredValue("GZIP_ENABLED");
        if (isNotBlank(isGzipEnabled) && isGzipEnabled.equalsIgnoreCase("TRUE")) {
            return true;
        }
        return false;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at each call site, so a
        // checked exception such as SdkMessageException leaves methods that do not declare it; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /** A corporate's form (config/N): each field an input tagged "key;label;pattern", as the Next clicks read them. */
    public static void addFormFields(Activity screen, android.widget.LinearLayout container, com.google.gson.JsonObject form) {
        // Each element of fields must be an object with label, key, pattern and maxLength; a
        // missing member makes get return null, the call throws, and inputs added earlier stay in
        // the container. Example: key acct, label Account, pattern \d+ and maxLength 10 give hint
        // Account, tag acct;Account;\d+ and a 10-character limit.
        for (com.google.gson.JsonElement element : form.getAsJsonArray("fields")) {
            com.google.gson.JsonObject field = element.getAsJsonObject();
            android.widget.EditText input = new android.widget.EditText(screen);
            input.setHint(field.get("label").getAsString());
            input.setTag(field.get("key").getAsString() + ";" + field.get("label").getAsString() + ";" + field.get("pattern").getAsString());
            input.setFilters(new android.text.InputFilter[] {new android.text.InputFilter.LengthFilter(field.get("maxLength").getAsInt())});
            container.addView(input);
        }
    }
}
