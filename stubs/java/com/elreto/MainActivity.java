package com.elreto;

/**
 * Stand-in for the unserved payment SDK's holder of its helper (only what the app calls): the home
 * screen creates the helper there before closing the SDK on exit.
 */
public class MainActivity {
    public static IpayHelper ipay_helper_class;
}
