package com.solritra.dmrcmnmoneytransfer;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class DmrLayoutIds {
    public static int activity_dmrcmnreport_list = 2131558457;
    public static int dmrcmn_mt_custom_refund = 2131558738;
    public static int dmrcmn_mtreportinput = 2131558740;
    public static int dmrcmn_report_status_row = 2131558744;
}
