/*
 * Holds three mutable static int resource ids that other code reads by name.
 */
package com.selbetix.ubercms_bc_sdk;

public abstract class NotificationResourceIds {

    public static int alert = 2131951616;
    public static int beep = 2131951617;
    public static int msgs = 2131951628;

}
