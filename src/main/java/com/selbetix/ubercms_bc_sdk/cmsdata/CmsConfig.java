package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.util.Log;

import com.elreto.ResponseHandler;

/**
 * Logging of the CMS and payment web views, the handler their console messages go to, and the
 * service URLs the CMS screens read by number. The numbered URLs are the CMS service's
 * configuration paths, named here by their number under the CMS host.
 */
public class CmsConfig {

    /** Receives the web view's console messages; none until a screen sets it. */
    public static ResponseHandler responseHandler;

    public static final String CONFIG_BASE_URL = "https://api.payments.example/corporateservice/api/cms/config/";

    public static String getConfig(int id) {
        return CONFIG_BASE_URL + id;
    }

    public static String getConfigValue(int id) {
        return getConfig(id);
    }

    public static String getEndpoint(int id) {
        return getConfig(id);
    }

    public static String getServiceUrl(int id) {
        return getConfig(id);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logError(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }

    public static void logException(String tag, String message, Exception e) {
        Log.e(tag, message, e);
    }
}
