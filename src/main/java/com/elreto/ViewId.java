package com.elreto;

/**
 * Resource ids (id) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class ViewId {
    public static int btnRoffer = 2131362096;
    public static int button4 = 2131362205;
    public static int cv_opr_img = 2131362415;
    public static int dialog_et_operator = 2131362460;
    public static int dialog_operator = 2131362465;
    public static int dialog_operator_lv = 2131362466;
    public static int ll_opr_view = 2131363309;
    public static int oprImage = 2131363589;
    public static int oprName = 2131363591;
    public static int pAmount = 2131363614;
    public static int pCustomermobile = 2131363616;
    public static int pPin = 2131363617;
    public static int product_listview = 2131363709;
    public static int radio0 = 2131363744;
    public static int radio1 = 2131363745;
    public static int radioGroup1 = 2131363749;
    public static int rtypeRadio = 2131364048;
    public static int tv_circle_name = 2131364758;
    public static int viewPlans = 2131365145;
    public static int webview = 2131365191;
}
