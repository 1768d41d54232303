package com.norvalia;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class LibLayoutIds {
    public static int chgdetails_custom_row = 2131558617;
    public static int listview_raw = 2131558904;
    public static int reportlist = 2131559090;
    public static int rpa_spinner_item_row = 2131559097;
}
