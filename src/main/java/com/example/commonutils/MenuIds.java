package com.example.commonutils;

/**
 * Resource ids (id, menu) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class MenuIds {
    public static int action_recharge_status = com.elreto.R.id.action_recharge_status;
    public static int action_signout = com.elreto.R.id.action_signout;
    public static int menu_clearchat = com.elreto.R.menu.menu_clearchat;
    public static int menu_close = com.elreto.R.menu.menu_close;
    public static int menu_rt = com.elreto.R.menu.menu_rt;
    public static int menu_signout = com.elreto.R.menu.menu_signout;
}
