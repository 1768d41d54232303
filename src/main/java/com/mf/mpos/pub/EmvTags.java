/*
 * Holds tag identifiers as byte arrays, each filled once in the static initializer. Nineteen are
 * two bytes long and five are one byte. Java bytes are signed, so any byte of 128 or more is
 * written as its value minus 256.
 */
package com.mf.mpos.pub;

/**
 * Abstract and holding only static constants, so callers use it as a namespace rather than
 * creating instances.
 */
public abstract class EmvTags
{
    /**
     * Each array's length is the tag's length in bytes. Match received data with Arrays.equals,
     * since == compares references.
     */
    public static final byte[] EMV_APP_CRYPTOGRAM_TAG;
    public static final byte[] EMV_AIP_TAG;
    public static final byte[] EMV_ATC_TAG;
    public static final byte[] EMV_AUC_TAG;
    public static final byte[] EMV_CID_TAG;
    public static final byte[] EMV_DF_NAME_TAG;
    public static final byte[] EMV_ISSUER_APP_DATA_TAG;
    public static final byte[] EMV_AMOUNT_AUTHORISED_TAG;
    public static final byte[] EMV_AMOUNT_OTHER_TAG;
    public static final byte[] EMV_AID_TAG;
    public static final byte[] EMV_APP_VERSION_TAG;
    public static final byte[] EMV_CVM_RESULTS_TAG;
    public static final byte[] EMV_IFD_SERIAL_TAG;
    public static final byte[] EMV_TERMINAL_CAPABILITIES_TAG;
    public static final byte[] EMV_TERMINAL_COUNTRY_TAG;
    public static final byte[] EMV_TERMINAL_TYPE_TAG;
    public static final byte[] EMV_TVR_TAG;
    public static final byte[] EMV_CURRENCY_CODE_TAG;
    public static final byte[] EMV_TRANSACTION_DATE_TAG;
    public static final byte[] EMV_SEQUENCE_COUNTER_TAG;
    public static final byte[] EMV_TRANSACTION_TYPE_TAG;
    public static final byte[] EMV_UNPREDICTABLE_NUMBER_TAG;
    public static final byte[] EMV_SCRIPT_TAG;
    public static final byte[] EMV_CARD_INFO_TAG;

    static {
        // Seventeen of the two-byte tags share the leading byte -97; only EMV_CURRENCY_CODE_TAG
        // and EMV_SCRIPT_TAG start otherwise.
        EMV_APP_CRYPTOGRAM_TAG = new byte[] { -97, 38 };
        // Single-byte tag, so code that reads tags must check the array length rather than assume
        // two bytes.
        EMV_AIP_TAG = new byte[] { -126 };
        EMV_ATC_TAG = new byte[] { -97, 54 };
        EMV_AUC_TAG = new byte[] { -97, 7 };
        EMV_CID_TAG = new byte[] { -97, 39 };
        EMV_DF_NAME_TAG = new byte[] { -124 };
        EMV_ISSUER_APP_DATA_TAG = new byte[] { -97, 16 };
        EMV_AMOUNT_AUTHORISED_TAG = new byte[] { -97, 2 };
        EMV_AMOUNT_OTHER_TAG = new byte[] { -97, 3 };
        EMV_AID_TAG = new byte[] { -97, 6 };
        EMV_APP_VERSION_TAG = new byte[] { -97, 9 };
        EMV_CVM_RESULTS_TAG = new byte[] { -97, 52 };
        EMV_IFD_SERIAL_TAG = new byte[] { -97, 30 };
        EMV_TERMINAL_CAPABILITIES_TAG = new byte[] { -97, 51 };
        EMV_TERMINAL_COUNTRY_TAG = new byte[] { -97, 26 };
        EMV_TERMINAL_TYPE_TAG = new byte[] { -97, 53 };
        EMV_TVR_TAG = new byte[] { -107 };
        // One of the two two-byte tags whose first byte is not -97; its first byte is positive, so
        // no sign adjustment applies.
        EMV_CURRENCY_CODE_TAG = new byte[] { 95, 42 };
        EMV_TRANSACTION_DATE_TAG = new byte[] { -102 };
        EMV_SEQUENCE_COUNTER_TAG = new byte[] { -97, 65 };
        EMV_TRANSACTION_TYPE_TAG = new byte[] { -100 };
        EMV_UNPREDICTABLE_NUMBER_TAG = new byte[] { -97, 55 };
        // The second two-byte tag not led by -97; its first byte, -33, is also negative.
        EMV_SCRIPT_TAG = new byte[] { -33, 49 };
        EMV_CARD_INFO_TAG = new byte[] { -97, 99 };
    }
}
