/*
 * Holds string resource ids as static ints that callers read from here instead of from R. Every
 * field except app_name takes its value from R's string class when StringIds is first initialized.
 */
package com.selbetix.ubercms_bc_sdk;

/**
 * Resource ids (string) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class StringIds {
    /**
     * These fields are not final, so any code may reassign one. Later reads of StringIds then see
     * the new value, while R itself stays unchanged.
     */
    public static int Eureka_Forbes = com.elreto.R.string.Eureka_Forbes;
    public static int alert_dialog_title = com.elreto.R.string.alert_dialog_title;
    public static int amul = com.elreto.R.string.amul;
    /**
     * app_name is a fixed number, not a read from R, so it does not follow a change to R's id for
     * that string. Any renumbering in R must be matched here by hand.
     */
    public static int app_name = 2132017287;
    public static int bad_req = com.elreto.R.string.bad_req;
    public static int bajaj = com.elreto.R.string.bajaj;
    public static int child_pos = com.elreto.R.string.child_pos;
    public static int customers = com.elreto.R.string.customers;
    public static int device_connectivity = com.elreto.R.string.device_connectivity;
    public static int employee_id = com.elreto.R.string.employee_id;
    public static int from_to = com.elreto.R.string.from_to;
    public static int group_pos = com.elreto.R.string.group_pos;
    public static int groups = com.elreto.R.string.groups;
    public static int internal_error = com.elreto.R.string.internal_error;
    public static int network_error = com.elreto.R.string.network_error;
    public static int no_history = com.elreto.R.string.no_history;
    public static int parse_detailed_msg = com.elreto.R.string.parse_detailed_msg;
    public static int parse_display_msg = com.elreto.R.string.parse_display_msg;
    public static int response_null = com.elreto.R.string.response_null;
    public static int server_issue = com.elreto.R.string.server_issue;
    public static int terms_conditions = com.elreto.R.string.terms_conditions;
    public static int timeout = com.elreto.R.string.timeout;
    public static int total = com.elreto.R.string.total;
    public static int valid_employee = com.elreto.R.string.valid_employee;
    public static int valid_from = com.elreto.R.string.valid_from;
    public static int valid_to = com.elreto.R.string.valid_to;
}
