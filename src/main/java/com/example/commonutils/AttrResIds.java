/*
 * Holds named int identifiers for attributes as public static fields of an abstract class with no
 * methods. Values climb with the ASCII order of the names, with gaps such as UtilitymenuID at
 * 2130903052 followed by complaintType at 2130903057. The fields are not final, so they are not
 * compile-time constants and cannot serve as switch case labels.
 */
package com.example.commonutils;

public abstract class AttrResIds {

    public static int AepsTrnMethods = 2130903040;
    public static int AepsTrnOption = 2130903041;
    public static int KYCType = 2130903042;
    public static int KYCTypeID = 2130903043;
    public static int Mobilemenu = 2130903044;
    public static int MobilemenuID = 2130903045;
    public static int PaymentModeId = 2130903046;
    public static int PaymentModeOption = 2130903047;
    public static int RDservicePackage = 2130903048;
    public static int RDserviceType = 2130903049;
    public static int Summarymenu = 2130903050;
    public static int Utilitymenu = 2130903051;
    public static int UtilitymenuID = 2130903052;
    public static int complaintType = 2130903057;
    public static int finostatusID = 2130903059;
    public static int finostatusOption = 2130903060;
    public static int operatorID = 2130903063;
    public static int operatorOption = 2130903064;
    public static int paymentmod = 2130903065;
    public static int pgpaymentmod = 2130903066;
    public static int scanstatusID = 2130903070;
    public static int scanstatusOption = 2130903071;
    /**
     * stateID and stateOption, like the other ID and Option pairs here, hold adjacent values
     * (2130903072 and 2130903073); adjacency is the only link between the two in this class.
     */
    public static int stateID = 2130903072;
    public static int stateOption = 2130903073;
    public static int statusID = 2130903074;
    public static int statusOption = 2130903075;
}
