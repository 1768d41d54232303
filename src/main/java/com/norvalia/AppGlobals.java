/*
 * Holds process-wide static state that screens share: an application context, a config option
 * item, seven data beans, groups of int, string and flag arrays, and raw hash maps, plus a
 * membership helper. Every static field outlives any one screen, so a write from one screen is
 * seen by every other reader; only sessionManager belongs to an instance.
 */
package com.norvalia;

import android.content.Context;

import com.norvalia.BeansLib.DataBean;
import com.norvalia.BeansLib.OptionItem;
import com.norvalia.HelperLib.SessionManage;

import java.util.Arrays;
import java.util.HashMap;

public final class AppGlobals extends BasePage {
    // GLOBAL VARIABLES
    public static Context appContext;
    public SessionManage sessionManager;
    public static OptionItem appConfig;
    public static DataBean primaryBean, secondaryBean, tertiaryBean, quaternaryBean,
            quinaryBean, senaryBean, septenaryBean;
    public static int[] firstIntArray, secondIntArray, thirdIntArray, fourthIntArray, fifthIntArray;
    public static String[] firstStringArray, secondStringArray, thirdStringArray,
            fourthStringArray, fifthStringArray;
    public static Boolean[] firstFlagArray, secondFlagArray, thirdFlagArray, fourthFlagArray;
    public static HashMap fieldValues, cachedValues, dropdownValues, responseValues,
            optionValues, validationValues, pendingRequestParams;

    /**
     * Wraps the array as a list and does a linear equals() search, so a null collection throws
     * NullPointerException and a null target matches only a null element.
     */
    public static boolean containsString(String target, String[] collection) {
        return Arrays.asList(collection).contains(target);
    }

}
