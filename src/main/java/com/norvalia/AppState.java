/*
 * Holds process-wide state in static fields of an abstract class. The state covers display labels,
 * lists of loaded data, the choices made on pick screens, request settings and a LiveData for
 * loading. Screens and request classes read and write these fields directly, so a value one screen
 * writes stays visible to the next until something overwrites it. The static block runs once, when
 * the class is first used. It gives defaults only to the fields it assigns; the final ones among
 * them can't change afterwards.
 */
package com.norvalia;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import org.json.JSONArray;

// Process-wide shared values
public abstract class AppState {
  /**
   * Fields without a value in the static block start as null and must be set before use. Only the
   * eight texts from emptyString to selectedCity start out empty.
   */
  public static String registrationLabel;
  public static String topupLabel;
  public static String debitLabel;
  public static String voucherLabel;
  public static String voucherSummaryLabel;
  public static String topupRequestListLabel;
  public static String redeemLabel;
  public static String trnStatusLabel;
  /**
   * Raw ArrayLists, so the element type is not checked and every reader must cast each item to the
   * type the writer stored.
   */
  public static ArrayList pendingList;
  public static ArrayList recentList;
  public static ArrayList circleList;
  public static String ecommerceLabel;
  public static String addMoneyLabel;
  public static String prepaidLabel;
  public static String postpaidLabel;
  public static ArrayList planList;
  public static ArrayList operatorList;
  public static ArrayList commissionList;
  public static ArrayList historyList;
  public static String dthLabel;
  public static String moneyTransferLabel;
  public static String moneyTransfer2Label;
  public static String aepsLabel;
  public static ArrayList reportList;
  public static String aadhaarPayLabel;
  public static ArrayList statementList;
  public static String cmsLabel;
  public static String matmLabel;
  public static String ccBillPayLabel;
  public static String panCardLabel;
  public static String ePanLabel;
  public static String electricityLabel;
  public static String fastagLabel;
  public static String gasLabel;
  public static String landlineLabel;
  public static String waterBillLabel;
  public static String emiLabel;
  public static String internetLabel;
  public static String educationFeesLabel;
  public static String cableTvLabel;
  public static String housingSocietyLabel;
  public static String municipalTaxesLabel;
  public static String hospitalLabel;
  public static String municipalServicesLabel;
  public static String subscriptionServicesLabel;
  public static String broadbandLabel;
  public static String entertainmentLabel;
  public static String insuranceLabel;
  public static String loanRepaymentLabel;
  public static String licLabel;
  public static String offlineBillPaymentLabel;
  public static String billPaymentLabel;
  public static String bbpsPgLabel;
  public static String busLabel;
  public static String flightLabel;
  public static String trainLabel;
  public static String hotelLabel;
  public static String emptyString;
  public static String defaultString;
  /**
   * Created once in the static block and never replaced, so observers can subscribe at any time;
   * it holds no value until something sets or posts one.
   */
  public static final MutableLiveData loadingState;
  /**
   * Set to true by DialogDismissListener when its type is 1.
   */
  public static boolean loggedOutFlag;
  public static final int requestTimeout;
  /**
   * Holds "sRequest", the form parameter name that ServiceRequest uses for request types 1 and 7.
   */
  public static final String requestParamKey;
  public static String strEmptyString;
  public static String selectedOperator;
  public static String selectedState;
  public static String selectedCircle;
  public static String selectedBank;
  public static String selectedCity;
  /**
   * maxRetries is fixed at 2, while retryCount and pageIndex are plain counters that start at 0
   * and are shared by every screen that uses them.
   */
  public static final int maxRetries;
  public static int retryCount;
  public static int pageIndex;
  // Values picked on the DTH activation screens, cleared when they open.
  public static String selectedRegion;
  public static String dthOperatorId, dthBoxTypeId, dthConnectionTypeId, dthLanguageId, dthOfferId, dthActivationType;
  public static ArrayList dthBoxTypeList, dthLanguageList, dthConnectionTypeList, dthOfferList;
  // Level the parent labels of the top-up request are counted from.
  public static int topLevel;

  static {
    new JSONArray();
    emptyString = "";
    defaultString = "";
    loadingState = new MutableLiveData<>();
    loggedOutFlag = false;
    requestTimeout = 60000;
    requestParamKey = "sRequest";
    strEmptyString = "";
    selectedOperator = "";
    selectedState = "";
    selectedCircle = "";
    selectedBank = "";
    selectedCity = "";
    maxRetries = 2;
    retryCount = 0;
    pageIndex = 0;
  }
}
