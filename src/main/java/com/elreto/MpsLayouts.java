package com.elreto;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class MpsLayouts {
    public static int activity_razerpay = 2131558492;
    public static int onetime_registration = 2131559029;
    public static int operator_list = 2131559031;
    public static int transactionreportinput = 2131559146;
}
