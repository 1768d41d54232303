package com.solritra.dmrcmnmoneytransfer;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class DmrViewIds {
    public static int btn_trnreport = 2131362181;
    public static int mtStatus = 2131363434;
    public static int mtTrnId = 2131363435;
    public static int recepientMob = 2131363866;
    public static int rv_reports = 2131364070;
    public static int senderMob = 2131364135;
    public static int setTrnFromdate = 2131364147;
    public static int setTrnTodate = 2131364148;
    public static int viewPager = 2131365141;
}
