package com.mf.mpos.pub;

import android.os.Build;

import java.util.HashMap;

/**
 * Connection settings of the card reader, written as "key=value" pairs separated by spaces
 * (for example "mac=04:23:.. type=1" or "setBpsBase=2400 sendleading=.."), and the per-phone
 * settings kept for the audio and Bluetooth links (none are kept here, so the defaults apply).
 */
public final class ConfigParser {

    public static final String tag = "ConfigParser";

    /** The audio link settings in the order of defaults. */
    public static final String[] paramKeys = {"setBpsBase", "sendleading", "sendleading2", "leadingnumber",
            "dflag0", "termtype", "nMaxVolume", "nfudu", "npacklen", "nsendpacksize", "audioSource", "sendmode"};

    public static final int paramCount = paramKeys.length;

    /** Value of each audio setting when the config string has none. */
    public static final int[] defaults = new int[paramCount];

    public static final int[] defaultParams = defaults;

    /** Stored audio settings by phone (currentKey). */
    public static final HashMap<String, int[]> bpsConfigs = new HashMap<>();

    /** Stored Bluetooth settings by phone (currentKey): {type}. */
    public static final HashMap<String, int[]> bluetoothConfigs = new HashMap<>();

    /**
     * The pairs of a config string; a word without "=" is skipped, an empty string gives an
     * empty map.
     */
    public static HashMap<String, String> parseConfig(String config) {
        HashMap<String, String> params = new HashMap<>();
        if (config == null) {
            return params;
        }
        for (String word : config.trim().split("\\s+")) {
            int eq = word.indexOf('=');
            if (eq > 0) {
                params.put(word.substring(0, eq), word.substring(eq + 1));
            }
        }
        return params;
    }

    public static HashMap<String, String> parse(String config) {
        return parseConfig(config);
    }

    public static HashMap<String, String> parseParams(String config) {
        return parseConfig(config);
    }

    /**
     * The phone the settings are kept for: maker and model.
     */
    public static String currentKey() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
