package androidx.navigation;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.norvalia.BeansLib.AppPrefs;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's outlined static helpers that the shrinker placed under this package name: field text,
 * SOAP posts through AndroidNetworking, request heads, messages and preference writes.
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    // Trimmed text of a view ("" for no view).
    public static String trimmedText(TextView view) {
        if (view == null) return "";
        return view.getText().toString().trim();
    }

    // True when the field holds no text (blanks only count as empty).
    public static boolean isBlank(EditText editText) {
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    // POST builder for a service of the base URL, with the given content type.
    public static ANRequest.PostRequestBuilder soapPost(String baseUrl, String service, String contentType) {
        return AndroidNetworking.post(baseUrl.concat(service)).setContentType(contentType);
    }

    // The SOAP envelope as the body of the POST, tagged with the action.
    public static ANRequest.PostRequestBuilder withEnvelope(String envelope, ANRequest.PostRequestBuilder builder, String tag) {
        return builder.addByteBody(envelope.getBytes()).setTag(tag);
    }

    // Request head: start, mobile number, tag, SMS PIN, tag, value, tag.
    public static StringBuilder requestHead(String head, String afterMobile, String afterPin, String value, String afterValue) {
        StringBuilder builder = new StringBuilder(head);
        builder.append(AppPrefs.getMobno().trim());
        builder.append(afterMobile);
        builder.append(AppPrefs.getSmsPwd().trim());
        builder.append(afterPin);
        builder.append(value);
        builder.append(afterValue);
        return builder;
    }

    // Message text: the start already in the builder, then the string resource.
    public static String appendString(Resources resources, int id, StringBuilder builder) {
        builder.append(resources.getString(id));
        return builder.toString();
    }

    public static String errorText(String prefix, VolleyError error) {
        return prefix + error.getMessage();
    }

    public static void appendAndShow(StringBuilder builder, Object value, TextView view) {
        builder.append(value);
        view.setText(builder.toString());
    }

    // Directory path and separator, before the caller appends the file name.
    public static void appendDirectory(File directory, StringBuilder builder, String separator) {
        builder.append(directory.getAbsolutePath());
        builder.append(separator);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    // Logs an ANError's code, body and detail on one line.
    public static void logError(ANError error, StringBuilder builder, String afterCode, String afterBody, String tag) {
        builder.append(error.getErrorCode());
        builder.append(afterCode);
        builder.append(error.getErrorBody());
        builder.append(afterBody);
        builder.append(error.getErrorDetail());
        Log.d(tag, builder.toString());
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    // Field annotations map of an encoder descriptor.
    public static HashMap annotationMap(Class<?> type, Object annotation) {
        HashMap map = new HashMap();
        map.put(type, annotation);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
