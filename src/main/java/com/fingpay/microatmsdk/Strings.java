package com.fingpay.microatmsdk;

/**
 * Resource ids (string) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class Strings {
    public static int app_name = 2132017287;
    public static int bad_req = com.elreto.R.string.bad_req;
    public static int device_connectivity = com.elreto.R.string.device_connectivity;
    public static int internal_error = com.elreto.R.string.internal_error;
    public static int network_error = com.elreto.R.string.network_error;
    public static int server_issue = com.elreto.R.string.server_issue;
    public static int timeout = com.elreto.R.string.timeout;
}
