/*
 * Holds one int value per named style as public static fields, with no methods of its own.
 */
package com.elreto;

/**
 * Declared abstract so the class cannot be instantiated directly; callers only read its static
 * fields.
 */
public abstract class AppStyles {
    /**
     * These fields are not final, so any code can reassign them at runtime, and callers read the
     * current value rather than a constant fixed at compile time.
     */
    public static int AppTheme = 2132082702;
    public static int AppTheme_AppBarOverlay = 2132082703;
    public static int AppTheme_NoActionBar = 2132082704;
    public static int AppTheme_PopupOverlay = 2132082706;
    public static int Base_Theme_MPSEasy = 2132082786;
    public static int BottomNavigationView = 2132082990;
    public static int BottomNavigationView_Active = 2132082991;
    public static int Commanspace = 2132083029;
    public static int DialogAnimation = 2132083036;
    public static int DialogSlideAnim = 2132083037;
    public static int DisabledRadioButton = 2132083041;
    public static int DrawerArrowStyle = 2132083042;
    public static int ExpandedAppBar = 2132083048;
    public static int MyAlertDialogStyle = 2132083076;
    public static int ProfileItem = 2132083158;
    public static int ProfileLabel = 2132083159;
    public static int ProfileValue = 2132083160;
    public static int RoundedBottomSheet = 2132083162;
    public static int RoundedBottomSheetDialog = 2132083163;
    public static int Theme_MPSEasy = 2132083454;
    public static int chat_text_message_style = 2132084045;
    public static int chat_timings = 2132084046;
    public static int mySpinnerStyle = 2132084059;
}
