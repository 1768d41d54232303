/*
 * Shows the customers of one group so amounts can be collected from them. It takes the group code
 * from SessionData.selectedDemand and loads that group's demand rows for the current branch from
 * the local SQLite store. Rows for the same customer are folded into one CustomerGroup. Each group
 * goes into groupList and customerGroups, and one copy of its demand list goes into both
 * childLists and filteredChildLists, which back the expandable list adapter; allCustomers keeps
 * every demand in one flat list. updateTotalAmount sums the paid amounts in demands into the total
 * field. If no demand was selected, or the query finds no rows, the screen closes.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvalia.MultiTextWatcher;
import com.google.gson.Gson;
import com.solritra.nppmoneytransfer.MixedCallbackHandler;
import com.selbetix.ubercms_bc_sdk.custom.FingpayDialog;
import com.selbetix.ubercms_bc_sdk.cmsdata.CustomerGroup;
import com.selbetix.ubercms_bc_sdk.cmsdata.DemandData;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CmsSamastaCustomersScreen extends Activity {

    /**
     * Groups as loaded in onCreate; unlike groupList, this list is not emptied by clearLists.
     */
    public final ArrayList customerGroups = new ArrayList();
    /**
     * Per-group demand lists; each entry is the same list object added to childLists in onCreate,
     * so a change made through one list is seen through the other.
     */
    public final ArrayList filteredChildLists = new ArrayList();
    /**
     * Every demand of every loaded group in one flat list, filled once in onCreate.
     */
    public final ArrayList allCustomers = new ArrayList();
    /**
     * The list whose paidAmount values updateTotalAmount adds up and which containsGroupCode
     * searches.
     */
    public final ArrayList demands = new ArrayList();
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set to this in onCreate and used as the Context for the adapter and for the toast.
     */
    public CmsSamastaCustomersScreen activity;
    public ExpandableListView customersList;
    public com.google.firebase.messaging.LocalStore dbHelper;
    /**
     * groupList and childLists are parallel: the group at index i has its demands at index i of
     * childLists, and clearLists empties both together.
     */
    public ArrayList groupList = new ArrayList();
    public ArrayList childLists = new ArrayList();
    public TextView versionView;
    public EditText totalAmountField;
    public EditText mobileField;
    /**
     * Read from the BRANCH_ID extra and bound as the branch code in the demand query.
     */
    public String branchId = "";
    public Double latitude;
    public Double longitude;
    public final Gson gson = new Gson();
    /**
     * One listener instance handles the collect, save and cancel buttons.
     */
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 21);
    public final MultiTextWatcher searchWatcher = new MultiTextWatcher(this, 24);
    public FingpayDialog customHelper;
    public CustomerListAdapter adapter;
    /**
     * The amount popup and the views declared below it are looked up in onCreate.
     */
    public RelativeLayout amountPopupLayout;
    public TextView customerNameView;
    public TextView loanIdView;
    public TextView actualAmountView;
    public TextView errorView;
    public EditText depositAmountField;
    public DemandData selectedDemand;

    /**
     * Empties the two displayed lists in place, so objects that already hold them see the change;
     * either list is created anew only if it is null.
     */
    public final void clearLists() {
        if (groupList != null) {
            groupList.clear();
        } else {
            groupList = new ArrayList();
        }
        if (childLists != null) {
            childLists.clear();
        } else {
            childLists = new ArrayList();
        }
    }

    /**
     * Compares str with the loanAccountNo of each entry in demands, ignoring case, and returns
     * true on the first match; when CmsUtils.hasItems reports demands as empty, or nothing
     * matches, the result is false.
     */
    public final boolean containsGroupCode(String str) {
        ArrayList arrayList = demands;
        if (CmsUtils.hasItems(arrayList)) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (((DemandData) it.next()).loanAccountNo.equalsIgnoreCase(str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Refreshes the list first so that edited amounts are redrawn. It then adds up paidAmount over
     * demands, skipping null values. For example, paid amounts of 150.0, null and 250.0 give
     * 400.0. With no demands the sum stays 0.0.
     */
    public final void updateTotalAmount() {
        String formatDecimal;
        CustomerListAdapter customerListAdapter = adapter;
        if (customerListAdapter != null) {
            customerListAdapter.notifyDataSetChanged();
        }
        ArrayList arrayList = demands;
        double d = 0.0;
        if (CmsUtils.hasItems(arrayList)) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Double amount = ((DemandData) it.next()).paidAmount;
                if (amount != null) {
                    d += amount.doubleValue();
                }
            }
        }
        // The pattern has no fraction digits, so the total is shown as a whole number.
        formatDecimal = CmsUtils.formatDecimal(d, "#######0");
        // If formatting yields a blank string, the field keeps its previous text.
        if (CmsUtils.isNotBlank(formatDecimal)) {
            totalAmountField.setText(formatDecimal);
        }
    }

    /**
     * Rebuilds groupList and childLists from the given groups and recomputes the total. Each child
     * list is a new ArrayList holding the group's demands, so removing items from it for display
     * leaves the group's own list intact. An empty input leaves both lists empty.
     */
    public final void setCustomerData(ArrayList arrayList) {
        clearLists();
        if (CmsUtils.hasItems(arrayList)) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                CustomerGroup customerGroup = (CustomerGroup) it.next();
                customerGroup.toString();
                MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                groupList.add(customerGroup);
                ArrayList demandCopy = new ArrayList();
                demandCopy.addAll(customerGroup.demands);
                childLists.add(demandCopy);
            }
        }
        updateTotalAmount();
    }

    /**
     * Wires up the views, then loads the customers of the group named by
     * SessionData.selectedDemand. The activity finishes right after setup if no demand is selected
     * or the query finds no rows.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.cms_samasta_customers_screen);
        activity = this;
        dbHelper = new com.google.firebase.messaging.LocalStore(this);
        Intent intent = getIntent();
        // Without an intent, branchId stays empty and the coordinates stay null; with one, a
        // missing coordinate extra reads as 0.0.
        if (intent != null) {
            branchId = intent.getStringExtra("BRANCH_ID");
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
        }
        TextView textView = findViewById(IdRes.tv_screen_name);
        textView.setText(getString(StringIds.customers));
        versionView = findViewById(IdRes.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version" + " : " + "8.2");
        }
        ((EditText) findViewById(IdRes.et_search)).addTextChangedListener(searchWatcher);
        customersList = findViewById(IdRes.explv_customers);
        // The adapter is bound before any data is loaded; updateTotalAmount later calls
        // notifyDataSetChanged on it to redraw the filled lists.
        adapter = new CustomerListAdapter(this, activity);
        customersList.setAdapter(adapter);
        totalAmountField = findViewById(IdRes.et_total_amount);
        mobileField = findViewById(IdRes.et_mobile);
        Button button = findViewById(IdRes.btn_collect);
        button.setOnClickListener(clickListener);
        amountPopupLayout = findViewById(IdRes.layout_amount_popup);
        findViewById(IdRes.view_blur_amount).setOnTouchListener(new BlurTouchListener(4));
        customerNameView = findViewById(IdRes.tv_cust_name_dtls);
        loanIdView = findViewById(IdRes.tv_loan_id_dtls);
        actualAmountView = findViewById(IdRes.tv_actual_amt_details);
        errorView = findViewById(IdRes.tv_error);
        depositAmountField = findViewById(IdRes.et_deposit_amount);
        ((Button) findViewById(IdRes.btn_save)).setOnClickListener(clickListener);
        ((Button) findViewById(IdRes.btn_cancel)).setOnClickListener(clickListener);
        // The selected demand supplies only the group code; the group's customers are always
        // re-read from the database.
        DemandData demandData = SessionData.selectedDemand;
        if (demandData != null) {
            MixedCallbackHandler handler = (MixedCallbackHandler) dbHelper.e_2;
            String groupCode = demandData.groupCode;
            String superMerchantId = String.valueOf(326);
            ArrayList customerGroupList = new ArrayList();
            com.google.firebase.messaging.LocalStore database = (com.google.firebase.messaging.LocalStore) handler.payload;
            database.x();
            // Rows are filtered by super-merchant id, branch and group code and sorted by customer
            // name. The sort lets the loop below group rows by comparing each row only with the
            // last group.
            String query = "SELECT *  FROM demands WHERE DEMANDS_COLUMN_SUPER_MERCHID = ? AND DEMANDS_COLUMN_BRANCHCODE = ?"
                    + " AND DEMANDS_COLUMN_GROUPCODE = ? ORDER BY DEMANDS_COLUMN_CUSTOMERNAME";
            // The three values are passed as bind arguments, in the order of the placeholders,
            // rather than spliced into the SQL.
            Cursor cursor = ((SQLiteDatabase) database.b_3).rawQuery(query,
                    new String[]{superMerchantId, String.valueOf(branchId), String.valueOf(groupCode)});
            cursor.getCount();
            // moveToFirst returns false for an empty result, so the loop is skipped and
            // customerGroupList stays empty.
            if (cursor.moveToFirst()) {
                // Column indexes are looked up once, before the loop, and reused for every row.
                int branchCodeIndex = cursor.getColumnIndex("DEMANDS_COLUMN_BRANCHCODE");
                int employeeCodeIndex = cursor.getColumnIndex("DEMANDS_COLUMN_EMPLOYEECODE");
                int groupCodeIndex = cursor.getColumnIndex("DEMANDS_COLUMN_GROUPCODE");
                int subVillageCodeIndex = cursor.getColumnIndex("DEMANDS_COLUMN_SUBVILLAGECODE");
                int customerCodeIndex = cursor.getColumnIndex("DEMANDS_COLUMN_CUSTOMERCODE");
                int loanAccountNoIndex = cursor.getColumnIndex("DEMANDS_COLUMN_LOANACCOUNTNO");
                int loanApplicationNoIndex = cursor.getColumnIndex("DEMANDS_COLUMN_LOANAPPLICATIONNO");
                int overdueAmountIndex = cursor.getColumnIndex("DEMANDS_COLUMN_OVERDUEAMOUNT");
                int emiAmountIndex = cursor.getColumnIndex("DEMANDS_COLUMN_EMIAMOUNT");
                int totalDemandAmountIndex = cursor.getColumnIndex("DEMANDS_COLUMN_TOTALDEMANDAMOUNT");
                int emiNoIndex = cursor.getColumnIndex("DEMANDS_COLUMN_EMINO");
                int dueDateIndex = cursor.getColumnIndex("DEMANDS_COLUMN_DUEDATE");
                int expiryDateIndex = cursor.getColumnIndex("DEMANDS_COLUMN_EXPIRYDATE");
                int activeFlagIndex = cursor.getColumnIndex("DEMANDS_COLUMN_ACTIVEFLAG");
                int targetUserTypeIndex = cursor.getColumnIndex("DEMANDS_COLUMN_TARGETUSERTYPE");
                int batchIdIndex = cursor.getColumnIndex("DEMANDS_COLUMN_BATCHID");
                int uploadedByIndex = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDBY");
                int uploadedTimestampIndex = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDTIMESTAMP");
                int uploadedViaIndex = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDVIA");
                int uploadedRemarksIndex = cursor.getColumnIndex("DEMANDS_COLUMN_UPLOADEDREMARKS");
                int branchNameIndex = cursor.getColumnIndex("DEMANDS_COLUMN_BRANCHNAME");
                int groupNameIndex = cursor.getColumnIndex("DEMANDS_COLUMN_GROUPNAME");
                int customerNameIndex = cursor.getColumnIndex("DEMANDS_COLUMN_CUSTOMERNAME");
                int subVillageNameIndex = cursor.getColumnIndex("DEMANDS_COLUMN_SUBVILLAGENAME");
                int remarksIndex = cursor.getColumnIndex("DEMANDS_COLUMN_REMARKS");
                int primaryIdIndex = cursor.getColumnIndex("DEMANDS_COLUMN_PRIMARY_ID");
                int amountToBePaidIndex = cursor.getColumnIndex("DEMANDS_COLUMN_AMOUNTTOBEPAID");
                // Each row becomes one DemandData. Text columns that are blank are stored as empty
                // strings, so these text fields of a demand are never left null.
                do {
                    CustomerGroup customerGroup = new CustomerGroup();
                    DemandData demand = new DemandData();
                    String branchCode = cursor.getString(branchCodeIndex);
                    if (CmsUtils.isNotBlank(branchCode)) {
                        demand.branchCode = branchCode;
                    } else {
                        demand.branchCode = "";
                    }
                    String employeeCode = cursor.getString(employeeCodeIndex);
                    if (CmsUtils.isNotBlank(employeeCode)) {
                        demand.employeeCode = employeeCode;
                    } else {
                        demand.employeeCode = "";
                    }
                    String rowGroupCode = cursor.getString(groupCodeIndex);
                    if (CmsUtils.isNotBlank(rowGroupCode)) {
                        demand.groupCode = rowGroupCode;
                    } else {
                        demand.groupCode = "";
                    }
                    String subVillageCode = cursor.getString(subVillageCodeIndex);
                    if (CmsUtils.isNotBlank(subVillageCode)) {
                        demand.subVillageCode = subVillageCode;
                    } else {
                        demand.subVillageCode = "";
                    }
                    // The customer code and name are also copied onto the candidate group, which
                    // is kept only if this row starts a new customer.
                    String customerCode = cursor.getString(customerCodeIndex);
                    if (CmsUtils.isNotBlank(customerCode)) {
                        customerGroup.customerCode = customerCode;
                        demand.customerCode = customerCode;
                    } else {
                        demand.customerCode = "";
                    }
                    String loanAccountNo = cursor.getString(loanAccountNoIndex);
                    if (CmsUtils.isNotBlank(loanAccountNo)) {
                        demand.loanAccountNo = loanAccountNo;
                    } else {
                        demand.loanAccountNo = "";
                    }
                    String loanApplicationNo = cursor.getString(loanApplicationNoIndex);
                    if (CmsUtils.isNotBlank(loanApplicationNo)) {
                        demand.loanApplicationNo = loanApplicationNo;
                    } else {
                        demand.loanApplicationNo = "";
                    }
                    demand.overdueAmount = cursor.getDouble(overdueAmountIndex);
                    demand.emiAmount = cursor.getDouble(emiAmountIndex);
                    demand.totalDemandAmount = cursor.getDouble(totalDemandAmountIndex);
                    String emiNo = cursor.getString(emiNoIndex);
                    if (CmsUtils.isNotBlank(emiNo)) {
                        demand.emiNo = emiNo;
                    } else {
                        demand.emiNo = "";
                    }
                    String dueDate = cursor.getString(dueDateIndex);
                    if (CmsUtils.isNotBlank(dueDate)) {
                        demand.dueDate = dueDate;
                    } else {
                        demand.dueDate = "";
                    }
                    String expiryDate = cursor.getString(expiryDateIndex);
                    if (CmsUtils.isNotBlank(expiryDate)) {
                        demand.expiryDate = expiryDate;
                    } else {
                        demand.expiryDate = "";
                    }
                    demand.activeFlag = cursor.getInt(activeFlagIndex);
                    String targetUserType = cursor.getString(targetUserTypeIndex);
                    if (CmsUtils.isNotBlank(targetUserType)) {
                        demand.targetUserType = targetUserType;
                    } else {
                        demand.targetUserType = "";
                    }
                    String batchId = cursor.getString(batchIdIndex);
                    if (CmsUtils.isNotBlank(batchId)) {
                        demand.batchId = batchId;
                    } else {
                        demand.batchId = "";
                    }
                    String uploadedBy = cursor.getString(uploadedByIndex);
                    if (CmsUtils.isNotBlank(uploadedBy)) {
                        demand.uploadedBy = uploadedBy;
                    } else {
                        demand.uploadedBy = "";
                    }
                    String uploadedTimestamp = cursor.getString(uploadedTimestampIndex);
                    if (CmsUtils.isNotBlank(uploadedTimestamp)) {
                        demand.uploadedTimestamp = uploadedTimestamp;
                    } else {
                        demand.uploadedTimestamp = "";
                    }
                    String uploadedVia = cursor.getString(uploadedViaIndex);
                    if (CmsUtils.isNotBlank(uploadedVia)) {
                        demand.uploadedVia = uploadedVia;
                    } else {
                        demand.uploadedVia = "";
                    }
                    String uploadedRemarks = cursor.getString(uploadedRemarksIndex);
                    if (CmsUtils.isNotBlank(uploadedRemarks)) {
                        demand.uploadedRemarks = uploadedRemarks;
                    } else {
                        demand.uploadedRemarks = "";
                    }
                    String branchName = cursor.getString(branchNameIndex);
                    if (CmsUtils.isNotBlank(branchName)) {
                        demand.branchName = branchName;
                    } else {
                        demand.branchName = "";
                    }
                    String groupName = cursor.getString(groupNameIndex);
                    if (CmsUtils.isNotBlank(groupName)) {
                        demand.groupName = groupName;
                    } else {
                        demand.groupName = "";
                    }
                    String customerName = cursor.getString(customerNameIndex);
                    if (CmsUtils.isNotBlank(customerName)) {
                        customerGroup.customerName = customerName;
                        demand.customerName = customerName;
                    } else {
                        demand.customerName = "";
                    }
                    String subVillageName = cursor.getString(subVillageNameIndex);
                    if (CmsUtils.isNotBlank(subVillageName)) {
                        demand.subVillageName = subVillageName;
                    } else {
                        demand.subVillageName = "";
                    }
                    String remarks = cursor.getString(remarksIndex);
                    if (CmsUtils.isNotBlank(remarks)) {
                        demand.remarks = remarks;
                    } else {
                        demand.remarks = "";
                    }
                    demand.primaryId = cursor.getInt(primaryIdIndex);
                    // paidAmount starts equal to amountToBePaid, so before any edit the total
                    // shown is the full amount due.
                    demand.paidAmount = demand.amountToBePaid = cursor.getDouble(amountToBePaidIndex);
                    ArrayList demandList = new ArrayList();
                    demandList.add(demand);
                    // Rows are ordered by customer name, so a row of the same customer joins the last group
                    if (customerGroupList.size() > 0 && ((CustomerGroup) customerGroupList.get(customerGroupList.size() - 1)).customerName
                            .equals(customerName)) {
                        // The demand is appended to the last group's list, and the candidate group
                        // built for this row is dropped. For rows named Asha, Asha and Bina, the
                        // result is two groups: Asha with two demands and Bina with one.
                        List lastDemands = ((CustomerGroup) customerGroupList.get(customerGroupList.size() - 1)).demands;
                        lastDemands.add(demand);
                        ((CustomerGroup) customerGroupList.get(customerGroupList.size() - 1)).demands = lastDemands;
                    } else {
                        customerGroup.demands = demandList;
                        customerGroupList.add(customerGroup);
                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed before the lists are built, and database.d() is called after
            // the query just as database.x() was called before it.
            cursor.close();
            database.d();
            // Only a non-empty result replaces the lists; otherwise a toast is shown and the
            // screen closes.
            if (CmsUtils.hasItems(customerGroupList)) {
                clearLists();
                if (CmsUtils.hasItems(customerGroupList)) {
                    Iterator it = customerGroupList.iterator();
                    while (it.hasNext()) {
                        CustomerGroup customerGroup = (CustomerGroup) it.next();
                        groupList.add(customerGroup);
                        customerGroups.add(customerGroup);
                        // The same copy goes into childLists and filteredChildLists, so both refer
                        // to one list per group, while allCustomers receives the demand objects
                        // themselves.
                        ArrayList demandCopy = new ArrayList();
                        demandCopy.addAll(customerGroup.demands);
                        childLists.add(demandCopy);
                        filteredChildLists.add(demandCopy);
                        allCustomers.addAll(customerGroup.demands);
                    }
                }
                updateTotalAmount();
                return;
            }
            CmsUtils.showToast(activity, "No data");
            finish();
            return;
        }
        // Reached when no demand is set in SessionData, so there is no group to load.
        finish();
    }
}
