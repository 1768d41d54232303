package com.example.commonutils;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class ViewIds {
    public static int action_recharge_status = com.elreto.R.id.action_recharge_status;
    public static int action_signout = com.elreto.R.id.action_signout;
}
