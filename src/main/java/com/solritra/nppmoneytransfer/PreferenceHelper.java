package com.solritra.nppmoneytransfer;

/**
 * Read access to the values the CMS login stores (USERNAME_PREF, ...), as the CMS screens
 * use it; CallbackHandler implements it over its store.
 */
public interface PreferenceHelper {

    /** The stored value for key, "" when there is none. */
    String getStoredValue(String key);

    default String getValue(String key) {
        return getStoredValue(key);
    }
}
