package com.selbetix.ubercms_bc_sdk.utils;

import android.content.Context;

import java.io.InputStream;

/**
 * JSON POSTs of the Bajaj agent and pay-by-cash tasks: both go through
 * CmsHttpRequests.postEncryptedJson (encrypted body, session headers); the reply body, or null.
 */
public class HttpUtils {

    public static InputStream postJson(Context context, String url, String json) {
        return CmsHttpRequests.postEncryptedJson(context, url, json);
    }

    public static InputStream postPayByCashJson(Context context, String url, String json) {
        return CmsHttpRequests.postEncryptedJson(context, url, json);
    }
}
