package com.example.commonutils;

/**
 * Resource ids (string) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class Strings {
    public static int app_name = 2132017287;
    public static int checkinternet = com.elreto.R.string.checkinternet;
    public static int common_error = com.elreto.R.string.common_error;
    public static int error_occured = com.elreto.R.string.error_occured;
    public static int lbl_scheme = com.elreto.R.string.lbl_scheme;
    public static int lbl_topup = com.elreto.R.string.lbl_topup;
    public static int plsenteramnt = com.elreto.R.string.plsenteramnt;
    public static int plsentercrectamnt = com.elreto.R.string.plsentercrectamnt;
    public static int plsenterdigitmobno = com.elreto.R.string.plsenterdigitmobno;
    public static int plsentermobileno = com.elreto.R.string.plsentermobileno;
}
