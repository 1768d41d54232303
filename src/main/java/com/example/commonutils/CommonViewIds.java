package com.example.commonutils;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class CommonViewIds {
    public static int action_clearchat = com.elreto.R.id.action_clearchat;
    public static int action_close = com.elreto.R.id.action_close;
    public static int action_recharge_status = com.elreto.R.id.action_recharge_status;
    public static int action_signout = com.elreto.R.id.action_signout;
    public static int btnCancel = 2131362081;
    public static int btnConfirm = com.elreto.R.id.btnConfirm;
    public static int txtMessage = 2131365033;
}
