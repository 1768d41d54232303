package com.selbetix.ubercms_bc_sdk.data;

/**
 * Title of the app's result dialogs.
 */
public class AppConstants {
    public static String dialogTitle = "MPSEasy";
}
