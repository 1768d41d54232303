package com.elreto;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class AppLayouts {
    public static int autocompletetextview_layout = 2131558533;
    public static int topup_request = 2131559138;
    public static int topuprequestlist = 2131559142;
    public static int topuptransfer = 2131559143;
    public static int transactionreport = 2131559145;
}
