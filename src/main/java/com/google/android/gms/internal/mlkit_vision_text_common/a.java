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
public final class a {

    private a() {
    }

    // Trimmed text of a field ("" for no field).
    public static String i(EditText editText) {
        if (editText == null) return "";
        return editText.getText().toString().trim();
    }

    // Length of the trimmed text of a field.
    public static int c(EditText editText) {
        return i(editText).length();
    }

    // True when the field holds no text (blanks only count as empty).
    public static boolean v(EditText editText) {
        return TextUtils.isEmpty(i(editText));
    }

    public static boolean v(SmartInputField field) {
        return field == null || field.getText() == null || TextUtils.isEmpty(field.getText().trim());
    }

    // True when the value matches the field's pattern.
    public static boolean w(String pattern, String value) {
        if (value == null) return false;
        return Pattern.compile(pattern).matcher(value).matches();
    }

    // The list setup the screens share between setLayoutManager and setAdapter.
    public static void m(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    // Resources the caller reads the service id from; the label id names which service.
    public static Resources e(Resources resources, int labelId, Object owner) {
        return resources;
    }

    // Appends the member's mobile number, the first tag, the SMS PIN and the second tag.
    public static void t(StringBuilder builder, String afterMobile, String afterPin) {
        builder.append(AppPrefs.getMobno().trim());
        builder.append(afterMobile);
        builder.append(AppPrefs.getSmsPwd().trim());
        builder.append(afterPin);
    }

    // Appends the year and a separator, then shows the text on the view.
    public static void s(StringBuilder builder, int year, String separator, TextView view, StringBuilder text) {
        builder.append(year);
        builder.append(separator);
        view.setText(text);
    }

    // ANError logging chain: y logs the code, k the body, n the detail; y and k start the next line.
    public static StringBuilder y(ANError error, StringBuilder builder, String tag, String nextPrefix) {
        builder.append(error.getErrorCode());
        Log.d(tag, builder.toString());
        return new StringBuilder(nextPrefix);
    }

    public static StringBuilder k(ANError error, StringBuilder builder, String tag, String nextPrefix) {
        builder.append(error.getErrorBody());
        Log.d(tag, builder.toString());
        return new StringBuilder(nextPrefix);
    }

    public static void n(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorDetail());
        Log.d(tag, builder.toString());
    }

    public static void B(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorCode());
        Log.d(tag, builder.toString());
    }

    public static void z(ANError error, StringBuilder builder, String tag) {
        builder.append(error.getErrorBody());
        Log.d(tag, builder.toString());
    }

    public static void C(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorCode());
    }

    public static void A(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorBody());
    }

    public static void D(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorDetail());
    }

    public static void r(String prefix, ANError error, String tag) {
        Log.d(tag, prefix + error.getErrorDetail());
    }
}
