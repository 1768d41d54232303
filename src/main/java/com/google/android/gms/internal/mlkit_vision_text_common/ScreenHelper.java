package com.google.android.gms.internal.mlkit_vision_text_common;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;

import java.util.regex.Pattern;

/**
 * The app's outlined static helpers that the shrinker placed under this package name: field text,
 * list setup, request-head appenders and the ANError logging chain.
 */
public final class ScreenHelper {

    private ScreenHelper() {
    }

    // Trimmed text of a field ("" for no field).
    public static String trimmedText(EditText editText) {
        if (editText == null) return "";
        return editText.getText().toString().trim();
    }

    // Length of the trimmed text of a field.
    public static int trimmedLength(EditText editText) {
        return trimmedText(editText).length();
    }

    // True when the field holds no text (blanks only count as empty).
    public static boolean isBlank(EditText editText) {
        return TextUtils.isEmpty(trimmedText(editText));
    }

    public static boolean isBlank(SmartInputField field) {
        return field == null || field.getText() == null || TextUtils.isEmpty(field.getText().trim());
    }

    // True when the value matches the field's pattern.
    public static boolean matchesPattern(String pattern, String value) {
        if (value == null) return false;
        return Pattern.compile(pattern).matcher(value).matches();
    }

    // The list setup the screens share between setLayoutManager and setAdapter.
    public static void setDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    // Resources the caller reads the service id from; the label id names which service.
    public static Resources serviceResources(Resources resources, int labelId, Object owner) {
        return resources;
    }

    // Appends the member's mobile number, the first tag, the SMS PIN and the second tag.
    public static void appendMobileAndPin(StringBuilder builder, String afterMobile, String afterPin) {
        builder.append(AppPrefs.getMobno().trim());
        builder.append(afterMobile);
        builder.append(AppPrefs.getSmsPwd().trim());
        builder.append(afterPin);
    }

    // Appends the year and a separator, then shows the text on the view.
    public static void appendYearAndShow(StringBuilder builder, int year, String separator, TextView view, StringBuilder text) {
        builder.append(year);
        builder.append(separator);
        view.setText(text);
    }

    // ANError logging chain: logErrorCodeThen logs the code, logErrorBodyThen the body, logErrorDetail
    // the detail; the first two start the next line.
    public static StringBuilder logErrorCodeThen(ANError error, StringBuilder builder, String tag, String nextPrefix) {
        builder.append(error.getErrorCode());
        Log.d(tag, builder.toString());
        return new StringBuilder(nextPrefix);
    }

    public static StringBuilder logErrorBodyThen(ANError error, StringBuilder builder, String tag, String nextPrefix) {
        builder.append(error.getErrorBody());
        Log.d(tag, builder.toString());
        return new StringBuilder(nextPrefix);
    }

    public static void logErrorDetail(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorDetail());
        Log.d(tag, builder.toString());
    }

    public static void logErrorCode(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorCode());
        Log.d(tag, builder.toString());
    }

    public static void logErrorBody(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorBody());
        Log.d(tag, builder.toString());
    }

    public static void logErrorCode(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorCode());
    }

    public static void logErrorBody(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorBody());
    }

    public static void logErrorDetail(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorDetail());
    }

}
