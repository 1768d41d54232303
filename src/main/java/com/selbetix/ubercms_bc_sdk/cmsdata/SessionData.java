package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static state shared by the CMS screens and their background tasks: the messages a task leaves
 * for its screen (errorMessage, pendingMessage, alertMessage, message), the session values sent
 * with the REST calls, and the lists a screen hands on to the next one. Nothing is persisted;
 * the values live as long as the process.
 */
public class SessionData {

    // Messages a task leaves for the screen that started it; a blank value means none.
    public static String errorMessage = "";
    public static String error_message = "";
    public static String pendingMessage = "";
    public static String alertMessage = "";
    public static String message = "";

    // Session values read by the REST calls.
    public static String imei;
    public static String sessionToken;
    public static String authToken;
    public static Object session;

    // Lists handed from one screen or task to the next.
    public static ArrayList merchants = new ArrayList();
    public static ArrayList merchantAdapterData = new ArrayList();
    public static ArrayList checkedStates = new ArrayList();
    public static ArrayList historyItems = new ArrayList();
    public static ArrayList pendingItems = new ArrayList();
    public static ArrayList pendingRequests = new ArrayList();
    public static ArrayList customerGroups = new ArrayList();
    public static ArrayList itemList = new ArrayList();
    public static ArrayList detailList = new ArrayList();
    public static HashMap itemMap = new HashMap();
    public static DemandData selectedDemand;
    public static PaymentRequest paymentRequest;
    public static Boolean selectAll = Boolean.FALSE;

    // Paging over demandRecords: pages holds one list per page, pageIndex the page shown.
    public static ArrayList demandRecords = new ArrayList();
    public static ArrayList pages = new ArrayList();
    public static int pageIndex;
    public static int pageOffset;
    public static boolean isLastPage;
}
