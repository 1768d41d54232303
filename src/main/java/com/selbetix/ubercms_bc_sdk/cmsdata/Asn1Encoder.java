package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.util.Log;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Array copies used by the key encoders and AES tables, checks used by the payment-intent
 * screens, and the reply model of the Svatantra agent demand fetch.
 */
public class Asn1Encoder extends SerializableBase {

    /**
     * A copy of the array, or null for null.
     */
    public static byte[] toBytes(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] cloneArray(byte[] data) {
        return toBytes(data);
    }

    public static byte[] encode(byte[] data) {
        return toBytes(data);
    }

    /**
     * True when a required value is missing; the owner and field are logged.
     */
    public static boolean isMissing(Object value, String owner, String field) {
        if (value == null) {
            Log.e(owner, field + " is null");
            return true;
        }
        return false;
    }

    /**
     * Whether the payment-intent web view may serve requests from its precache: the container
     * holds no precache here, so never.
     */
    public static boolean isPrecacheAllowed(Object container) {
        return false;
    }

    /**
     * Package names of the UPI apps asked for mandate intents: none are listed here, so only the
     * apps that answer the plain UPI intent are offered.
     */
    public static Iterable<String> mandatePackageNames() {
        return new ArrayList<>();
    }

    public static JSONArray toJsonArray(Collection<?> items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }
}
