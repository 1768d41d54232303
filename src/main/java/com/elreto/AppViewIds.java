package com.elreto;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class AppViewIds {
    public static int aepsaddmoneybtn = 2131361947;
    public static int btnUpdateDetails = 2131362103;
    public static int desc = 2131362437;
    public static int ip_serviceOption = 2131362969;
    public static int ipetmobile = 2131362978;
    public static int ipetuid = 2131362979;
    public static int sp_kyc_type = 2131364198;
    public static int txt_kyc_device = 2131365066;
}
