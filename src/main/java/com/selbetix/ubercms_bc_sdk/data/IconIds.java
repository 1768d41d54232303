package com.selbetix.ubercms_bc_sdk.data;

/**
 * Icon of the money transfer OTP dialogs: the framework's default app icon.
 */
public class IconIds {
    public static final int dialogIcon = android.R.drawable.sym_def_app_icon;
}
