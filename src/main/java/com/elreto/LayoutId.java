package com.elreto;

/**
 * Resource ids (layout) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class LayoutId {
    public static int prepaid = 2131559065;
    public static int product_fragment_layout = 2131559066;
    public static int roffer_plan_row = 2131559093;
    public static int select_opertor = 2131559111;
    public static int view_plans_layout = 2131559170;
}
