package com.google.firebase.platforminfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.v;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.ImageSaveActivity;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.AsyncLib.PatternListTask;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BalanceResponseHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.BankDetail;
import com.norvalia.BeansLib.ChildUser;
import com.norvalia.BeansLib.CmpStatusBean;
import com.norvalia.BeansLib.DthOfferBean;
import com.norvalia.BeansLib.GroupNode;
import com.norvalia.BeansLib.ListEntry;
import com.norvalia.BeansLib.SpinnerItem;
import com.norvalia.DialogClickHandler;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.InterfaceLib.ListCallback;
import com.norvalia.InterfaceLib.ListResultListener;
import com.norvalia.LayoutIds;
import com.norvalia.LocationCallback2;
import com.norvalia.OSerDynamicDetail;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.elreto.AEPSSettlement;
import com.elreto.ApiResponseHandler;
import com.elreto.BaseActivity;
import com.elreto.CMSOnboardingActivity;
import com.elreto.CallbackHandler;
import com.elreto.CashfreeQRScan;
import com.elreto.DTH;
import com.elreto.DTHActivation_connection;
import com.elreto.DTHRefresh;
import com.elreto.DthRechargeClickListener;
import com.elreto.DthRefreshClickListener;
import com.elreto.Enquiry;
import com.elreto.EnquiryClickListener;
import com.elreto.FingPeMATMActivity;
import com.elreto.FingPeMATMClickListener;
import com.elreto.FingPeTransactionListener;
import com.elreto.HomePage;
import com.elreto.Registration;
import com.elreto.SettlementResponseListener;
import com.elreto.adapter.BankAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.J;
import com.selbetix.ubercms_bc_sdk.data.e;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object stands in for many unrelated callbacks. The constructor fixes type, and onResponse,
 * onError and j switch on it to pick a branch that casts target to the class that branch expects.
 * A type paired with a target of another class fails with ClassCastException on the first
 * callback, so type and target must always be set as a matching pair.
 */
public final class c implements androidx.profileinstaller.d, Listener<String>, ErrorListener, OnSuccessListener, StringRequestListener,
        com.norvalia.awesomedialoglibrary.interfaces.a, LocationCallback2 {
    public static volatile c instance;
    // selects which of the callback behaviours below this instance carries
    public final int type;
    // object the callbacks act on; its class depends on type
    public Object target;

    /**
     * target stays null until something assigns it.
     */
    public c(int type, boolean unused) {
        this.type = type;
    }

    public c(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Picks a container by type: 3 gets an AtomicInteger starting at 0, 6 an ArrayList, and any
     * other type a HashSet.
     */
    public c(int type) {
        this.type = type;
        switch (type) {
            case 3:
                target = new AtomicInteger(0);
                return;
            case 6:
                target = new ArrayList<>();
                return;
            default:
                target = new HashSet<>();
                return;
        }
    }

    /**
     * Type 4 holds the flag in an AtomicBoolean.
     */
    public c(boolean value) {
        type = 4;
        target = new AtomicBoolean(value);
    }

    public c(View view) {
        type = 2;
        // WindowInsetsController exists only from API 30, so older devices take the other branch.
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.D controller = new androidx.core.view.D(view, 2);
            controller.c = view;
            target = controller;
        } else {
            target = new com.airbnb.lottie.network.e(view, 2);
        }
    }

    /**
     * Type 2 with the insets controller set directly and no view.
     */
    public c(WindowInsetsController windowInsetsController) {
        type = 2;
        androidx.core.view.D controller = new androidx.core.view.D(null, 2);
        controller.d = windowInsetsController;
        target = controller;
    }

    private final void patternResponse(String response) {
        PatternListTask task = (PatternListTask) target;
        com.selbetix.ubercms_bc_sdk.data.b.b("301", response, "Pattern_Req");
        PatternListTask.responseText = response;
        // A null or empty reply returns at once, with no callback and no dialog.
        if (response != null && !response.isEmpty()) {
            try {
                String text = PatternListTask.responseText;
                // The reply carries JSON inside other text, so only the span from the first "{" to
                // the last "}" inclusive is parsed. For example x{"MRRESP":{}}y is read as
                // {"MRRESP":{}}. With no brace at all, indexOf gives -1, substring throws, and the
                // generic catch below handles it.
                task.responseJson = new JSONObject(text.substring(text.indexOf("{"), PatternListTask.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + task.responseJson);
                task.responseRoot = task.responseJson.getJSONObject("MRRESP");
                String statusCode = task.responseRoot.getString("STCODE");
                // STCODE is written to shared preferences before any branching. Anything reading
                // AppPrefs afterwards sees this reply's status, even when parsing fails further
                // down.
                AppPrefs.setStCode(statusCode);
                task.statusMessage = task.responseRoot.get("STMSG");
                if (statusCode.equals("0")) {
                    AppDatabaseHelper dbHelper = task.dbHelper;
                    int defZero = AppDatabaseHelper.DEFAULT_ZERO;
                    // The cached table is cleared only on status "0". A failed reply leaves the
                    // earlier pattern rows in place.
                    dbHelper.clearTable("PatternListInfo");
                    Object message = task.statusMessage;
                    // STMSG is an array when there are several items and a single object when
                    // there is one. Any other shape adds nothing here.
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = task.responseRoot.getJSONArray("STMSG");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject item = jsonArray.getJSONObject(index);
                            PatternListTask.patternValue = item.getString(PatternListTask.valueKey);
                            String name = item.getString(PatternListTask.nameKey);
                            SpinnerItem spinnerItem = new SpinnerItem();
                            spinnerItem.name = name;
                            spinnerItem.value = PatternListTask.patternValue;
                            task.patternList.add(spinnerItem);
                        }
                    } else if (message instanceof JSONObject) {
                        JSONObject item = task.responseRoot.getJSONObject("STMSG");
                        PatternListTask.patternValue = item.getString(PatternListTask.valueKey);
                        String name = item.getString(PatternListTask.nameKey);
                        SpinnerItem spinnerItem = new SpinnerItem();
                        spinnerItem.name = name;
                        spinnerItem.value = PatternListTask.patternValue;
                        task.patternList.add(spinnerItem);
                    }
                    AppDatabaseHelper listHelper = task.dbHelper;
                    int listDefZero = AppDatabaseHelper.DEFAULT_ZERO;
                    listHelper.insertPatternList(AppPrefs.getMobno(), task.patternList);
                }
                // The callback runs for every parsed reply, success or not, with whatever
                // patternList holds at that point.
                task.callback.run(task.patternList);
                return;
            } catch (JSONException ex) {
                e.b(ex, ex);
                BaseActivity activity = task.activity;
                StringBuilder builder = new StringBuilder("301  ");
                String message = J.a(task.activity.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
                BasePage.dismissProgressDialog();
                BaseActivity activity = task.activity;
                StringBuilder builder = new StringBuilder("301  ");
                String message = J.a(task.activity.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                return;
            }
        }
    }

    private final void topupResponse(String response) {
        TopupRequests task = (TopupRequests) target;
        com.selbetix.ubercms_bc_sdk.data.b.b("541", response, "TopupRequest_Req");
        TopupRequests.responseText = response;
        if (response != null && !response.isEmpty()) {
            try {
                String text = TopupRequests.responseText;
                // Same first-to-last brace slice as the pattern reply. A reply without braces
                // throws into the generic catch.
                task.responseJson = new JSONObject(text.substring(text.indexOf("{"), TopupRequests.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + (JSONObject) task.responseJson);
                JSONObject root = ((JSONObject) task.responseJson).getJSONObject("MRRESP");
                task.responseRoot = root;
                String statusCode = root.getString("STCODE");
                AppPrefs.setStCode(statusCode);
                Object message = ((JSONObject) task.responseRoot).get("STMSG");
                task.statusMessage = message;
                // Array entries are taken without checking STCODE. The single-object branch below
                // requires STCODE "0".
                if (message instanceof JSONArray) {
                    JSONArray jsonArray = ((JSONObject) task.responseRoot).getJSONArray("STMSG");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject item = jsonArray.getJSONObject(index);
                        // Each item gets its own one-entry list and its own GroupNode. groupList
                        // therefore gains one group per item, and items are not merged by groupId.
                        task.entryList = new ArrayList<>();
                        TopupRequests.groupId = item.getString(TopupRequests.groupIdKey);
                        TopupRequests.entryId = item.getString(TopupRequests.entryIdKey);
                        TopupRequests.groupName = item.getString(TopupRequests.groupNameKey);
                        TopupRequests.amount = item.getString(TopupRequests.amountKey);
                        TopupRequests.bankName = item.getString(TopupRequests.bankNameKey);
                        TopupRequests.paymentMode = item.getString(TopupRequests.paymentModeKey);
                        TopupRequests.requestDate = item.getString(TopupRequests.requestDateKey);
                        TopupRequests.status = item.getString(TopupRequests.statusKey);
                        TopupRequests.approvedDate = item.getString(TopupRequests.approvedDateKey);
                        TopupRequests.remarks = item.getString(TopupRequests.remarksKey);
                        TopupRequests.referenceNo = item.getString(TopupRequests.referenceNoKey);
                        String fileName = item.getString(TopupRequests.fileNameKey);
                        task.group = new GroupNode();
                        ListEntry entry = new ListEntry();
                        task.entry = entry;
                        entry.entryId = TopupRequests.entryId;
                        entry.groupName = TopupRequests.groupName;
                        entry.amount = TopupRequests.amount;
                        entry.bankName = TopupRequests.bankName;
                        entry.paymentMode = TopupRequests.paymentMode;
                        entry.requestDate = TopupRequests.requestDate;
                        entry.status = TopupRequests.status;
                        entry.approvedDate = TopupRequests.approvedDate;
                        entry.remarks = TopupRequests.remarks;
                        entry.referenceNo = TopupRequests.referenceNo;
                        entry.fileName = fileName;
                        item.getInt("FILE");
                        ((ArrayList) task.entryList).add((ListEntry) task.entry);
                        GroupNode group = (GroupNode) task.group;
                        group.groupId = TopupRequests.groupId;
                        group.groupName = TopupRequests.groupName;
                        group.entries = (ArrayList) task.entryList;
                        TopupRequests.groupList.add(group);
                    }
                } else if (message instanceof JSONObject) {
                    if (statusCode.equals("0")) {
                        JSONObject item = ((JSONObject) task.responseRoot).getJSONObject("STMSG");
                        task.entryList = new ArrayList<>();
                        TopupRequests.groupId = item.getString(TopupRequests.groupIdKey);
                        TopupRequests.entryId = item.getString(TopupRequests.entryIdKey);
                        TopupRequests.groupName = item.getString(TopupRequests.groupNameKey);
                        TopupRequests.amount = item.getString(TopupRequests.amountKey);
                        TopupRequests.bankName = item.getString(TopupRequests.bankNameKey);
                        TopupRequests.paymentMode = item.getString(TopupRequests.paymentModeKey);
                        TopupRequests.requestDate = item.getString(TopupRequests.requestDateKey);
                        TopupRequests.status = item.getString(TopupRequests.statusKey);
                        TopupRequests.approvedDate = item.getString(TopupRequests.approvedDateKey);
                        TopupRequests.remarks = item.getString(TopupRequests.remarksKey);
                        TopupRequests.referenceNo = item.getString(TopupRequests.referenceNoKey);
                        String fileName = item.getString(TopupRequests.fileNameKey);
                        task.group = new GroupNode();
                        ListEntry entry = new ListEntry();
                        task.entry = entry;
                        entry.entryId = TopupRequests.entryId;
                        entry.groupName = TopupRequests.groupName;
                        entry.amount = TopupRequests.amount;
                        entry.bankName = TopupRequests.bankName;
                        entry.paymentMode = TopupRequests.paymentMode;
                        entry.requestDate = TopupRequests.requestDate;
                        entry.status = TopupRequests.status;
                        entry.approvedDate = TopupRequests.approvedDate;
                        entry.remarks = TopupRequests.remarks;
                        entry.referenceNo = TopupRequests.referenceNo;
                        entry.fileName = fileName;
                        item.getInt("FILE");
                        ((ArrayList) task.entryList).add((ListEntry) task.entry);
                        GroupNode group = (GroupNode) task.group;
                        group.groupId = TopupRequests.groupId;
                        group.groupName = TopupRequests.groupName;
                        group.entries = (ArrayList) task.entryList;
                        TopupRequests.groupList.add(group);
                    }
                } else {
                    // Any other STMSG shape is stored as the status message for the caller to
                    // read.
                    AppPrefs.setStMsg(((JSONObject) task.responseRoot).getString("STMSG"));
                }
                // groupList is static and only appended to here. The callback receives it after
                // the progress dialog is dismissed.
                BasePage.dismissProgressDialog();
                ((ListCallback) task.callback).run(TopupRequests.groupList);
                return;
            } catch (JSONException ex) {
                e.b(ex, ex);
                Context context = (Context) task.context;
                StringBuilder builder = new StringBuilder("541  ");
                String message = J.a(((Context) task.context).getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
                BasePage.dismissProgressDialog();
                Context context = (Context) task.context;
                StringBuilder builder = new StringBuilder("541  ");
                String message = J.a(((Context) task.context).getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
        }
    }

    private final void trnStatusResponse(String response) {
        ImageSaveActivity task = (ImageSaveActivity) target;
        Context context = task.context;
        com.selbetix.ubercms_bc_sdk.data.b.b("252", response, "TrnStatus_Req");
        ImageSaveActivity.responseText = response;
        if (response != null && !response.isEmpty()) {
            try {
                String text = ImageSaveActivity.responseText;
                task.responseJson = new JSONObject(text.substring(text.indexOf("{"), ImageSaveActivity.responseText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + task.responseJson);
                task.responseRoot = task.responseJson.getJSONObject("MRRESP");
                String statusCode = task.responseRoot.getString("STCODE");
                AppPrefs.setStCode(statusCode);
                if (!statusCode.equals("0")) {
                    AppPrefs.setStMsg(task.responseRoot.getString("STMSG"));
                } else {
                    JSONObject message = task.responseRoot.getJSONObject("STMSG");
                    ImageSaveActivity.fileName = message.getString("FN");
                    ImageSaveActivity.fileType = message.getString("FT");
                    task.fileData = message.getString("FI");
                    // The file type is compared case-insensitively and includes its leading dot.
                    // Image types are shown straight from the FI data.
                    if (ImageSaveActivity.fileType.equalsIgnoreCase(".jpeg") || ImageSaveActivity.fileType.equalsIgnoreCase(".jpg")
                            || ImageSaveActivity.fileType.equalsIgnoreCase(".png")) {
                        task.showImage(task.fileData);
                    } else if (ImageSaveActivity.fileType.equalsIgnoreCase(".pdf")) {
                        // a PDF is written to storage, which needs the write permission first
                        try {
                            // 0 is PackageManager.PERMISSION_GRANTED. Without the grant the file
                            // is not written, and savedFile keeps its earlier value.
                            if (ContextCompat.checkSelfPermission(context,
                                    "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                                // Both paths ask for the write permission under request code 2.
                                // The grant comes back to the activity under that code.
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                }
                            } else {
                                task.savedFile = task.saveFile(task.fileData);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                            String errorText = "252  " + context.getResources().getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, context, errorText);
                        }
                    }
                }
                BasePage.dismissProgressDialog();
                // Runs for every parsed reply, including image types and non-zero status. The
                // callback gets savedFile, which only the granted PDF path sets here.
                task.callback.run(task.savedFile);
            } catch (JSONException ex) {
                e.b(ex, ex);
                StringBuilder builder = new StringBuilder("252  ");
                String errorText = J.a(context.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, errorText);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
                BasePage.dismissProgressDialog();
                StringBuilder builder = new StringBuilder("252  ");
                String errorText = J.a(context.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, errorText);
            }
        }
    }

    private final void detailResponse(String response) {
        JSONObject object;
        try {
            object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
        } catch (JSONException ex) {
            ex.printStackTrace();
            object = null;
        }
        OSerDynamicDetail activity = (OSerDynamicDetail) target;
        if (object != null) {
            try {
                JSONObject root = object.getJSONObject("MRRESP");
                // STCODE is read as a number here. A non-numeric code throws and ends in "Data
                // Parsing Error".
                if (root.getInt("STCODE") == 0) {
                    try {
                        // The balance refresh is skipped when offline, and its failures are only
                        // logged. The toast and form reset below still follow either way.
                        if (BasePage.isNetworkConnected(activity)) {
                            new BalanceRequestTask(activity, new BalanceResponseHandler(activity, 1), "", 0.0, 0, "", "",
                                    "FALSE").sendRequest("GetBalance");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                    // Toast length 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, root.getString("STMSG"), 1).show();
                    OSerDynamicDetail.resetForm(activity);
                } else {
                    String message = root.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                BasePage.showErrorDialog(DrawableIds.error, activity, "Data Parsing Error");
            }
        } else {
            BasePage.showErrorDialog(DrawableIds.error, activity, "Data Parsing Error");
        }
        // Reached on every path, so the progress dialog is always dismissed.
        BasePage.dismissProgressDialog();
    }

    private final void bankListResponse(String response) {
        CMSOnboardingActivity activity = (CMSOnboardingActivity) target;
        Log.d("CMSOnboardingActivity", response);
        AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");
        try {
            // Same first-to-last brace slice as elsewhere. A reply without braces throws into the
            // generic catch.
            String text = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject object = new JSONObject(text);
            Log.d("jsonObject", "" + object);
            JSONObject root = object.getJSONObject("MRRESP");
            AppPrefs.setStCode(root.getString("STCODE"));
            // Any status other than "0" stops here with the server's message, and bankList is left
            // unchanged.
            if (!AppPrefs.getStCode().equals("0")) {
                AppPrefs.setStMsg(root.getString("STMSG"));
                BasePage.dismissProgressDialog();
                String errorText = AppPrefs.getStMsg();
                BasePage.showErrorDialog(DrawableIds.error, activity, errorText);
                return;
            }
            Object message = root.get("STMSG");
            if (message instanceof JSONArray) {
                JSONArray jsonArray = root.getJSONArray("STMSG");
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject item = jsonArray.getJSONObject(index);
                    BankDetail bank = new BankDetail();
                    bank.bankId = item.getString("BANKID");
                    bank.bankName = item.getString("BANKNAME");
                    bank.accountNo = item.getString("ACNO");
                    bank.ifsc = item.getString("IFSC");
                    activity.bankList.add(bank);
                }
            } else if (message instanceof JSONObject) {
                JSONObject item = root.getJSONObject("STMSG");
                BankDetail bank = new BankDetail();
                bank.bankId = item.getString("BANKID");
                bank.bankName = item.getString("BANKNAME");
                bank.accountNo = item.getString("ACNO");
                bank.ifsc = item.getString("IFSC");
                activity.bankList.add(bank);
            } else {
                AppPrefs.setStMsg(root.getString("STMSG"));
            }
            // With no banks, only a toast is shown and the spinner gets no adapter. Toast length 0
            // is Toast.LENGTH_SHORT.
            if (activity.bankList.isEmpty()) {
                Toast.makeText(activity, "No Banks Found!", 0).show();
            } else {
                int layout = LayoutIds.listview_raw;
                ArrayList list = activity.bankList;
                BankAdapter adapter = new BankAdapter(activity, layout, list);
                activity.bankSpinner.setAdapter(adapter);
                boolean matched = false;
                // When the onboarding data holds a BID, the spinner moves to the first bank whose
                // id equals it.
                if (activity.onboardingData.has("BID")) {
                    for (int index = 0; index < list.size(); index++) {
                        if (((BankDetail) list.get(index)).bankId.equals(activity.onboardingData.get("BID"))) {
                            activity.bankSpinner.setSelection(index);
                            matched = true;
                            break;
                        }
                    }
                } else {
                    activity.bankSpinner.setSelection(0);
                    Toast.makeText(activity, "No Banks Found!", 0).show();
                }
                // The bank, account and IFSC inputs are enabled only when no bank matched. A
                // matched BID leaves them in their current state.
                if (!matched) {
                    activity.bankSpinner.setEnabled(true);
                    activity.accountNumberInput.setEnabled(true);
                    activity.ifscInput.setEnabled(true);
                }
            }
            BasePage.dismissProgressDialog();
        } catch (JSONException ex) {
            BasePage.dismissProgressDialog();
            ex.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, activity, "CMSOnboardingActivity  Sorry for the inconvenience. \n Please Try Later");
            Crashlytics.logException(ex);
        } catch (Exception ex) {
            BasePage.dismissProgressDialog();
            ex.printStackTrace();
            Crashlytics.logException(ex);
            BasePage.showErrorDialog(DrawableIds.error, activity, "CMSOnboardingActivity  Sorry for the inconvenience. \n Please Try Later");
        }
    }

    private final void qrResponse(String response) {
        CashfreeQRScan activity = (CashfreeQRScan) target;
        if (!response.isEmpty()) {
            try {
                JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                // STCODE is read as an int, so a non-numeric code throws into the catch.
                int statusCode = root.getInt("STCODE");
                BasePage.dismissProgressDialog();
                if (statusCode == 0) {
                    Object message = root.get("STMSG");
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = root.getJSONArray("STMSG");
                        // With several items, each one overwrites the same activity fields, so the
                        // last item's values are the ones that remain.
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject item = jsonArray.getJSONObject(index);
                            activity.displayMode = item.getString("VIS");
                            activity.virtualAccount = item.getString("VA");
                            activity.qrCode = item.getString("QRC");
                            activity.virtualIfsc = item.getString("VIFSC");
                            // MINAMT and MAXAMT arrive as strings. A non-numeric value throws
                            // NumberFormatException, and the catch shows the generic error.
                            activity.minAmount = Double.parseDouble(item.getString("MINAMT"));
                            activity.maxAmount = Double.parseDouble(item.getString("MAXAMT"));
                            item.getString("VUH");
                            activity.upiString = item.getString("UPI");
                            // Mode "0" shows the virtual account and IFSC, and mode "1" shows the
                            // QR image. Any other value changes no view. setVisibility(0) is
                            // View.VISIBLE.
                            if (activity.displayMode.equals("0")) {
                                activity.accountLayout.setVisibility(0);
                                activity.ifscText.setText(activity.virtualIfsc);
                                activity.accountText.setText(activity.virtualAccount);
                            }
                            if (activity.displayMode.equals("1")) {
                                new Intent();
                                if (!activity.upiString.equals("")) {
                                    // Every "$$" becomes "&". For example "pa=x$$pn=y" turns into
                                    // "pa=x&pn=y".
                                    activity.upiString = activity.upiString.replace("$$", "&");
                                }
                                if (!activity.qrCode.equals("")) {
                                    Bitmap bitmap = CashfreeQRScan.createQrBitmap(activity, activity.qrCode);
                                    // A null bitmap falls back to the placeholder image. An empty
                                    // QRC leaves the image view untouched.
                                    if (bitmap != null) {
                                        activity.qrImage.setImageBitmap(bitmap);
                                    } else {
                                        activity.qrImage.setImageResource(DrawableIds.imagenotavailable);
                                    }
                                }
                            }
                        }
                    }
                    // This is a separate if, not an else, so an array reply never reaches it. An
                    // STMSG that is neither array nor object changes nothing on screen.
                    if (message instanceof JSONObject) {
                        JSONObject item = root.getJSONObject("STMSG");
                        activity.displayMode = item.getString("VIS");
                        activity.virtualAccount = item.getString("VA");
                        activity.qrCode = item.getString("QRC");
                        activity.virtualIfsc = item.getString("VIFSC");
                        activity.minAmount = Double.parseDouble(item.getString("MINAMT"));
                        activity.maxAmount = Double.parseDouble(item.getString("MAXAMT"));
                        item.getString("VUH");
                        activity.upiString = item.getString("UPI");
                        if (activity.displayMode.equals("0")) {
                            activity.accountLayout.setVisibility(0);
                            activity.ifscText.setText(activity.virtualIfsc);
                            activity.accountText.setText(activity.virtualAccount);
                        }
                        if (activity.displayMode.equals("1")) {
                            new Intent();
                            if (!activity.upiString.equals("")) {
                                activity.upiString = activity.upiString.replace("$$", "&");
                            }
                            if (!activity.qrCode.equals("")) {
                                Bitmap bitmap = CashfreeQRScan.createQrBitmap(activity, activity.qrCode);
                                if (bitmap != null) {
                                    activity.qrImage.setImageBitmap(bitmap);
                                } else {
                                    activity.qrImage.setImageResource(DrawableIds.imagenotavailable);
                                }
                            }
                        }
                    }
                } else {
                    String errorText = root.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, errorText);
                }
                BasePage.dismissProgressDialog();
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                String errorText = activity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, activity, errorText);
                BasePage.dismissProgressDialog();
                return;
            }
        }
    }

    private final void topupConfirmResponse(String response) {
        DTH dth = (DTH) target;
        if (!response.isEmpty()) {
            try {
                JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                int statusCode = root.getInt("STCODE");
                // On success STMSG carries the commission, which is appended after the rupee sign
                // in the confirmation text.
                String message = root.getString("STMSG");
                if (statusCode == 0) {
                    // Submit stays unclickable while the confirmation is pending. topupFlag is
                    // reset to "0" for this request.
                    dth.submitButton.setClickable(false);
                    Boolean confirmFlag = BaseActivity.showConfirm;
                    dth.topupFlag = "0";
                    try {
                        dth.confirmMessage = "Operator : " + dth.operatorName + "\nType : Topup\nCustomer ID : " + dth.customerIdInput.getText().toString()
                                + "\nAmount : " + dth.amountInput.getText().toString() + "\nCommission : "
                                + dth.getResources().getString(StringIds.rupees) + message;
                    } catch (NullPointerException ex) {
                        // A null field while building the text re-enables submit and shows the
                        // generic error.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        String errorText = dth.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, dth, errorText);
                        dth.submitButton.setClickable(true);
                    }
                    // The two listeners differ only by their index, 0 and 1, which selects the
                    // behaviour each dialog button gets.
                    J.l(dth, dth.confirmMessage, new DthRechargeClickListener(this, 0), new DthRechargeClickListener(this, 1));
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, dth, message);
                }
                BasePage.dismissProgressDialog();
            } catch (Exception ex) {
                BasePage.dismissProgressDialog();
                ex.printStackTrace();
                String errorText = dth.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, dth, errorText);
            }
        }
    }

    @Override
    public void onMessage(String message) {
        FingPeMATMActivity activity = ((FingPeMATMClickListener) target).activity;
        BasePage.showErrorDialog(DrawableIds.error, activity, message);
    }

    @Override
    public void b(int resultCode, Serializable data) {
        // Codes with no case, such as 0 or 9, leave the message empty and are logged that way.
        String message = "";
        switch (resultCode) {
            case 1: {
                message = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                message = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 4: {
                message = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5: {
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 6: {
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                message = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                message = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 10: {
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11: {
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
        }
        // Codes 6, 7 and 8 are failures and are logged at error level with data cast to Throwable.
        // Callers must pass a Throwable or null for those codes; other codes ignore data.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public void onLocationUpdate(double latitude, double longitude, float accuracy) {
        // Coordinates are stored as text before the request is built. For example latitude 12.5 is
        // stored as "12.5".
        AppPrefs.setLatitude("" + latitude);
        AppPrefs.setLongitude("" + longitude);
        AppPrefs.setAccuracy("" + accuracy);
        FingPeMATMActivity activity = ((FingPeMATMClickListener) target).activity;
        // transactionTypes is indexed by the spinner position, so the array and the spinner
        // entries must keep the same order and length.
        String transactionType = activity.transactionTypes[activity.transactionTypeSpinner.getSelectedItemPosition()];
        BasePage.showProgressDialog(activity);
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>FIPPT</REQTYPE><MOBILENO>");
        com.google.android.gms.internal.mlkit_vision_text_common.a.t(builder, "</MOBILENO><SMSPWD>", "</SMSPWD><AMT>");
        // Amount, transaction type and customer mobile are escaped before insertion. The request
        // is tagged "FIP_Transaction" and sent at high priority.
        v.d(BasePage.buildSoapEnvelope(builder.append(escapeXml(activity.amountInput.getText())).append("</AMT><TRNTYPE>").append(escapeXml(transactionType)).append("</TRNTYPE><CM>")
                .append(escapeXml(activity.customerMobileInput.getText())).append("</CM></MRREQ>").toString(), "FIP_Transaction"),
                AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml"), "FIP_Transaction").setPriority(Priority.HIGH).build()
                .getAsString(new FingPeTransactionListener(activity, 2));
    }

    @Override
    public void d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * User-typed values go between XML tags of the request, so the five XML special characters are
     * replaced by entities. For example "A&B <1>" becomes "A&amp;B &lt;1&gt;". An empty value
     * yields an empty string, and a null value yields the four letters "null" through
     * String.valueOf.
     */
    private static String escapeXml(CharSequence value) {
        String text = String.valueOf(value);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(ch);
            }
        }
        return out.toString();
    }

    /**
     * Applies each trim entry to path, walking the list from last to first. Null entries and
     * entries whose a is true are skipped.
     */
    public void applyTransforms(Path path) {
        ArrayList trimPaths = (ArrayList) target;
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            com.airbnb.lottie.animation.content.v trimPath = (com.airbnb.lottie.animation.content.v) trimPaths.get(i);
            Matrix matrix = com.airbnb.lottie.utils.k.a;
            if (trimPath != null && !trimPath.a) {
                // The first two values are divided by 100 and the third by 360. For example 25,
                // 100 and 90 become 0.25, 1.0 and 0.25.
                com.airbnb.lottie.utils.k.a(path, trimPath.d.m() / 100.0f, trimPath.e.m() / 100.0f, trimPath.f.m() / 360.0f);
            }
        }
    }

    /**
     * Each listed type puts its own code (151, 201, 321, 731 or 741) on the log line and on the
     * dialog text. Any other type is handled as the Enquiry listener.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        switch (type) {
            case 8: {
                androidx.databinding.d.a("151", new Object[]{v.q("Error: ", error)}, error);
                ServiceTaskHandler serviceTaskHandler = (ServiceTaskHandler) target;
                Context context = (Context) serviceTaskHandler.primaryRef;
                String message = BasePage.buildErrorMessage(context, "151", error);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
            case 10: {
                androidx.databinding.d.a("201", new Object[]{v.q("Error: ", error)}, error);
                ListFetcher listFetcher = (ListFetcher) target;
                Registration registration = (Registration) listFetcher.context;
                String message = BasePage.buildErrorMessage(registration, "201", error);
                BasePage.showErrorDialog(DrawableIds.error, registration, message);
                return;
            }
            case 12: {
                androidx.databinding.d.a("321", new Object[]{v.q("Error: ", error)}, error);
                com.airbnb.lottie.manager.a reportRequest = (com.airbnb.lottie.manager.a) target;
                HomePage homePage = (HomePage) reportRequest.homePage;
                String message = BasePage.buildErrorMessage(homePage, "321", error);
                BasePage.showErrorDialog(DrawableIds.error, homePage, message);
                return;
            }
            case 14: {
                androidx.databinding.d.a("731", new Object[]{v.q("Error: ", error)}, error);
                ServiceTaskHandler serviceTaskHandler3 = (ServiceTaskHandler) target;
                Registration registration = (Registration) serviceTaskHandler3.primaryRef;
                String message = BasePage.buildErrorMessage(registration, "731", error);
                BasePage.showErrorDialog(DrawableIds.error, registration, message);
                return;
            }
            case 16: {
                androidx.databinding.d.a("741", new Object[]{v.q("Error: ", error)}, error);
                ActionHandler actionHandler = (ActionHandler) target;
                Context context = (Context) actionHandler.context;
                String message = BasePage.buildErrorMessage(context, "741", error);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
            default: {
                com.android.volley.u.b("Enquiry", "Error: " + error.getMessage());
                Crashlytics.logException(error);
                BasePage.dismissProgressDialog();
                EnquiryClickListener enquiryClickListener = (EnquiryClickListener) target;
                Enquiry enquiry = enquiryClickListener.enquiry;
                // The instanceof checks run in order and the first match picks the message.
                // Reordering them can change the text shown for a given error.
                if (error instanceof com.android.volley.TimeoutError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.timeout)).append(" ");
                    String message = v.n(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof NoConnectionError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ");
                    String message = v.n(enquiry.getResources(), StringIds.checkinternet, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.networkAuth)).append(" ");
                    String message = v.n(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof ServerError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.serverError)).append(" ");
                    String message = v.n(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof NetworkError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.networkError)).append(" ");
                    String message = v.n(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.error_occured)).append(" ");
                    String message = v.n(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                }
                return;
            }
        }
    }

    @Override
    public void l() {
        SettlementResponseListener settlementResponseListener = (SettlementResponseListener) target;
        double amount = settlementResponseListener.amount;
        String account = settlementResponseListener.accountNo;
        AEPSSettlement aepsSettlement = (AEPSSettlement) settlementResponseListener.activity;
        String balanceType = aepsSettlement.paymentModeSpinner.getSelectedItem().toString();
        // Spinner text maps to pay-mode codes: NEFT 4, IMPS 5, RTGS 13. Any other text leaves
        // unusedCountB as it was.
        switch (balanceType) {
            case "NEFT":
                aepsSettlement.unusedCountB = 4;
                break;
            case "IMPS":
                aepsSettlement.unusedCountB = 5;
                break;
            case "RTGS":
                aepsSettlement.unusedCountB = 13;
                break;
        }
        try {
            // When offline, only a dialog is shown and no request is built.
            if (!BasePage.isNetworkConnected(aepsSettlement)) {
                BasePage.showErrorDialog(DrawableIds.error, aepsSettlement, aepsSettlement.getResources().getString(StringIds.checkinternet));
                return;
            }
            // STYPE is 1 when the wallet radio is checked and 2 otherwise. The amount is a double
            // appended as is, so 500 is sent as "500.0". Account and remarks are escaped, while
            // mobile and password are only trimmed.
            String payload2 = "<MRREQ><REQTYPE>ASCR</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><STYPE>" + (aepsSettlement.walletRadio.isChecked() ? 1 : 2) + "</STYPE><SAMOUNT>" + amount + "</SAMOUNT><BID>" + aepsSettlement.unusedCountA + "</BID><ACNO>" + escapeXml(account) + "</ACNO><REMARKS>" + escapeXml(aepsSettlement.remarksInput.getText().toString()) + "</REMARKS><PAYMODE>" + aepsSettlement.unusedCountB + "</PAYMODE></MRREQ>";
            String soapEnvelope2 = BasePage.buildSoapEnvelope(payload2, "AEPSSettlementConfirmRequest");
            BasePage.showProgressDialog(aepsSettlement);
            AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(soapEnvelope2.getBytes()).setTag("AEPSSettlementConfirmRequest").setPriority(Priority.HIGH).build().getAsString(new com.google.mlkit.common.model.d(aepsSettlement, 25));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(ANError error) {
        // Types without a case here only dismiss the progress dialog.
        switch (type) {
            case 19: {
                BasePage.dismissProgressDialog();
                BasePage.showErrorDialog(DrawableIds.error, (OSerDynamicDetail) target, "Network call error");
                return;
            }
            case 25: {
                BasePage.dismissProgressDialog();
                CashfreeQRScan cashfreeQRScan = (CashfreeQRScan) target;
                BasePage.showErrorDialog(DrawableIds.error, cashfreeQRScan, cashfreeQRScan.getResources().getString(StringIds.error_occured));
                return;
            }
            case 26: {
                int errorCode = error.getErrorCode();
                DTH dth = (DTH) target;
                // A non-zero code means the server answered with an HTTP error status. A zero code
                // has no server reply, and only its detail is logged under serviceCode.
                if (errorCode != 0) {
                    String tag = dth.serviceCode;
                    v.y(error, new StringBuilder(), "-", "-", tag);
                } else {
                    Log.d(dth.serviceCode, error.getErrorDetail());
                }
                BasePage.dismissProgressDialog();
                BasePage.showErrorDialog(DrawableIds.error, dth, dth.getResources().getString(StringIds.error_occured));
                return;
            }
            default:
                BasePage.dismissProgressDialog();
                return;
        }
    }

    @Override
    public void onResponse(String response) {
        switch (type) {
            case 7: {
                com.selbetix.ubercms_bc_sdk.data.b.b("601", response, "DTHOffer_Req");
                RequestDispatcher requestDispatcher = (RequestDispatcher) target;
                requestDispatcher.inputField2 = response;
                if (response != null && !response.isEmpty()) {
                    try {
                        Object object = requestDispatcher.inputField2;
                        requestDispatcher.inputField6 = new JSONObject(((String) object).substring(((String) object).indexOf("{"), ((String) requestDispatcher.inputField2).lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + (JSONObject) requestDispatcher.inputField6);
                        requestDispatcher.inputField5 = ((JSONObject) requestDispatcher.inputField6).getJSONObject("MRRESP");
                        String trim = ((JSONObject) requestDispatcher.inputField5).getString("STCODE");
                        AppPrefs.setStCode(trim);
                        // Offers are collected only for status "0". Either way the activity is
                        // told to update once parsing ends.
                        if (trim.equals("0")) {
                            requestDispatcher.inputField7 = ((JSONObject) requestDispatcher.inputField5).get("STMSG");
                            // A placeholder "Select" offer with empty id, amount and validity is
                            // added first. Real offers therefore start at index 1 of offerList.
                            DthOfferBean selectOffer = new DthOfferBean();
                            requestDispatcher.helper = selectOffer;
                            selectOffer.offerId = "";
                            selectOffer.offerName = "Select";
                            selectOffer.amount = "";
                            selectOffer.validity = "";
                            // offerList is static and only appended to here.
                            RequestDispatcher.offerList.add(selectOffer);
                            if (requestDispatcher.inputField7 instanceof JSONArray) {
                                JSONArray offers = ((JSONObject) requestDispatcher.inputField5).getJSONArray("STMSG");
                                for (int index = 0; index < offers.length(); ++index) {
                                    JSONObject offerJson = offers.getJSONObject(index);
                                    DthOfferBean offer = new DthOfferBean();
                                    requestDispatcher.helper = offer;
                                    offer.offerId = offerJson.getString("OID");
                                    ((DthOfferBean) requestDispatcher.helper).offerName = offerJson.getString("ONM");
                                    ((DthOfferBean) requestDispatcher.helper).amount = offerJson.getString("AMT");
                                    ((DthOfferBean) requestDispatcher.helper).validity = offerJson.getString("RTD");
                                    RequestDispatcher.offerList.add((DthOfferBean) requestDispatcher.helper);
                                }
                            } else {
                                // Any non-array STMSG is read as a single object. A plain string
                                // throws into the catch.
                                JSONObject offerJson = ((JSONObject) requestDispatcher.inputField5).getJSONObject("STMSG");
                                DthOfferBean offer = new DthOfferBean();
                                requestDispatcher.helper = offer;
                                offer.offerId = offerJson.getString("OID");
                                ((DthOfferBean) requestDispatcher.helper).offerName = offerJson.getString("ONM");
                                ((DthOfferBean) requestDispatcher.helper).amount = offerJson.getString("AMT");
                                ((DthOfferBean) requestDispatcher.helper).validity = offerJson.getString("RTD");
                                RequestDispatcher.offerList.add((DthOfferBean) requestDispatcher.helper);
                            }
                        } else {
                            AppPrefs.setStMsg(((JSONObject) requestDispatcher.inputField5).getString("STMSG"));
                        }
                        ((ApiResponseHandler) requestDispatcher.activity).updateAfterSwitch();
                        BasePage.dismissProgressDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        BasePage.dismissProgressDialog();
                        StringBuilder builder = new StringBuilder("601  ");
                        AppCompatActivity container = (DTHActivation_connection) requestDispatcher.container;
                        String message = J.a(container.getResources(), StringIds.error_occured, builder);
                        BasePage.showErrorDialog(DrawableIds.error, container, message);
                    }
                }
                return;
            }
            case 9: {
                ServiceTaskHandler serviceTaskHandler2 = (ServiceTaskHandler) target;
                com.selbetix.ubercms_bc_sdk.data.b.b("921", response, "CmpStatus_Req");
                ServiceTaskHandler.blankNote = response;
                // A null or empty reply returns without running the owner callback.
                if (response == null || response.isEmpty()) return;
                try {
                    serviceTaskHandler2.secondaryRef = new JSONObject(ServiceTaskHandler.blankNote.substring(ServiceTaskHandler.blankNote.indexOf("{"), ServiceTaskHandler.blankNote.lastIndexOf("}") + 1));
                    Log.d("jsonObject  group2", "" + (JSONObject) serviceTaskHandler2.secondaryRef);
                    serviceTaskHandler2.tertiaryRef = ((JSONObject) serviceTaskHandler2.secondaryRef).getJSONObject("MRRESP");
                    String statusCode = ((JSONObject) serviceTaskHandler2.tertiaryRef).getString("STCODE");
                    AppPrefs.setStCode(statusCode);
                    serviceTaskHandler2.quaternaryRef = ((JSONObject) serviceTaskHandler2.tertiaryRef).get("STMSG");
                    // Array entries are taken regardless of STCODE. A single object is taken only
                    // when STCODE is "0".
                    if (serviceTaskHandler2.quaternaryRef instanceof JSONArray) {
                        JSONArray complaints = ((JSONObject) serviceTaskHandler2.tertiaryRef).getJSONArray("STMSG");
                        for (int index = 0; index < complaints.length(); ++index) {
                            JSONObject complaint = complaints.getJSONObject(index);
                            ServiceTaskHandler.reportUserId = complaint.getString(ServiceTaskHandler.complaintIdKey);
                            ServiceTaskHandler.reportToken = complaint.getString(ServiceTaskHandler.complaintDateKey);
                            ServiceTaskHandler.reportFilter = complaint.getString(ServiceTaskHandler.complaintTypeKey);
                            ServiceTaskHandler.complaintStatusFilter = complaint.getString(ServiceTaskHandler.descriptionKey);
                            ServiceTaskHandler.complaintDateValue = complaint.getString(ServiceTaskHandler.statusKey);
                            String statusDesc = complaint.getString("REPLY");
                            CmpStatusBean cmpStatusBean = new CmpStatusBean();
                            cmpStatusBean.reportId = ServiceTaskHandler.reportUserId;
                            cmpStatusBean.reportToken = ServiceTaskHandler.reportToken;
                            cmpStatusBean.reportType = ServiceTaskHandler.reportFilter;
                            cmpStatusBean.compType = ServiceTaskHandler.complaintStatusFilter;
                            cmpStatusBean.date = ServiceTaskHandler.complaintDateValue;
                            cmpStatusBean.status = statusDesc;
                            ServiceTaskHandler.complaintList.add(cmpStatusBean);
                        }
                    } else if (serviceTaskHandler2.quaternaryRef instanceof JSONObject) {
                        if (statusCode.equals("0")) {
                            JSONObject complaint = ((JSONObject) serviceTaskHandler2.tertiaryRef).getJSONObject("STMSG");
                            ServiceTaskHandler.reportUserId = complaint.getString(ServiceTaskHandler.complaintIdKey);
                            ServiceTaskHandler.reportToken = complaint.getString(ServiceTaskHandler.complaintDateKey);
                            ServiceTaskHandler.reportFilter = complaint.getString(ServiceTaskHandler.complaintTypeKey);
                            ServiceTaskHandler.complaintStatusFilter = complaint.getString(ServiceTaskHandler.descriptionKey);
                            ServiceTaskHandler.complaintDateValue = complaint.getString(ServiceTaskHandler.statusKey);
                            String statusDesc = complaint.getString("REPLY");
                            CmpStatusBean cmpStatusBean = new CmpStatusBean();
                            cmpStatusBean.reportId = ServiceTaskHandler.reportUserId;
                            cmpStatusBean.reportToken = ServiceTaskHandler.reportToken;
                            cmpStatusBean.reportType = ServiceTaskHandler.reportFilter;
                            cmpStatusBean.compType = ServiceTaskHandler.complaintStatusFilter;
                            cmpStatusBean.date = ServiceTaskHandler.complaintDateValue;
                            cmpStatusBean.status = statusDesc;
                            ServiceTaskHandler.complaintList.add(cmpStatusBean);
                        }
                    } else {
                        AppPrefs.setStMsg(((JSONObject) serviceTaskHandler2.tertiaryRef).getString("STMSG"));
                    }
                    // The owner callback runs after every parsed reply, whatever the status.
                    BasePage.dismissProgressDialog();
                    ((CallbackHandler) serviceTaskHandler2.owner).run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                    BasePage.dismissProgressDialog();
                    Context context = (Context) serviceTaskHandler2.primaryRef;
                    StringBuilder builder = new StringBuilder("921  ");
                    String message = J.a(((Context) serviceTaskHandler2.primaryRef).getResources(), StringIds.error_occured, builder);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                }
                return;
            }
            case 11: {
                ActionHandler actionHandler2 = (ActionHandler) target;
                AppController.getInstance().getRequestQueue().cancelAll("MList_Req");
                ActionHandler.pendingText = response;
                if (response == null || response.isEmpty()) return;
                try {
                    JSONObject object = new JSONObject(ActionHandler.pendingText.substring(ActionHandler.pendingText.indexOf("{"), ActionHandler.pendingText.lastIndexOf("}") + 1));
                    actionHandler2.cache = object.getJSONObject("MRRESP");
                    String trim = ((JSONObject) actionHandler2.cache).getString("STCODE");
                    AppPrefs.setStCode(trim);
                    actionHandler2.extra = ((JSONObject) actionHandler2.cache).get("STMSG");
                    // Members are collected only for status "0". Otherwise the server message is
                    // stored.
                    if (trim.equals("0")) {
                        if (actionHandler2.extra instanceof JSONArray) {
                            JSONArray members = ((JSONObject) actionHandler2.cache).getJSONArray("STMSG");
                            for (int index = 0; index < members.length(); ++index) {
                                JSONObject member = members.getJSONObject(index);
                                ActionHandler.requestLabel = member.getString(ActionHandler.firmNameKey);
                                ActionHandler.hostKey = member.getString(ActionHandler.memberNameKey);
                                ActionHandler.userKey = member.getString(ActionHandler.loginKey);
                                ActionHandler.sessionKey = member.getString(ActionHandler.commissionKey);
                                ActionHandler.mobileKey = member.getString(ActionHandler.balanceKey);
                                ActionHandler.tokenKey = member.getString(ActionHandler.memberIdKey);
                                ActionHandler.codeKey = member.getString(ActionHandler.memberCodeKey);
                                String dmrBalance = member.getString(ActionHandler.dmrBalanceKey);
                                ChildUser childUser = new ChildUser();
                                childUser.memberId = ActionHandler.tokenKey;
                                childUser.memberCode = ActionHandler.codeKey;
                                childUser.firmName = ActionHandler.requestLabel;
                                childUser.memberName = ActionHandler.hostKey;
                                childUser.mobileNo = ActionHandler.userKey;
                                childUser.commission = ActionHandler.sessionKey;
                                childUser.balance = ActionHandler.mobileKey;
                                childUser.dmrBalance = dmrBalance;
                                ((ArrayList) actionHandler2.payload).add(childUser);
                            }
                        } else if (actionHandler2.extra instanceof JSONObject) {
                            JSONObject member = ((JSONObject) actionHandler2.cache).getJSONObject("STMSG");
                            ActionHandler.requestLabel = member.getString(ActionHandler.firmNameKey);
                            ActionHandler.hostKey = member.getString(ActionHandler.memberNameKey);
                            ActionHandler.userKey = member.getString(ActionHandler.loginKey);
                            ActionHandler.sessionKey = member.getString(ActionHandler.commissionKey);
                            ActionHandler.mobileKey = member.getString(ActionHandler.balanceKey);
                            ActionHandler.tokenKey = member.getString(ActionHandler.memberIdKey);
                            ActionHandler.codeKey = member.getString(ActionHandler.memberCodeKey);
                            String dmrBalance = member.getString(ActionHandler.dmrBalanceKey);
                            ChildUser childUser = new ChildUser();
                            childUser.memberId = ActionHandler.tokenKey;
                            childUser.memberCode = ActionHandler.codeKey;
                            childUser.firmName = ActionHandler.requestLabel;
                            childUser.memberName = ActionHandler.hostKey;
                            childUser.mobileNo = ActionHandler.userKey;
                            childUser.commission = ActionHandler.sessionKey;
                            childUser.balance = ActionHandler.mobileKey;
                            childUser.dmrBalance = dmrBalance;
                            ((ArrayList) actionHandler2.payload).add(childUser);
                        }
                    } else {
                        AppPrefs.setStMsg(((JSONObject) actionHandler2.cache).getString("STMSG"));
                    }
                    // The list is written to the database after every parsed reply. With a
                    // non-zero status, whatever payload already held is written.
                    AppDatabaseHelper appDatabaseHelper = (AppDatabaseHelper) actionHandler2.helper;
                    int def_zero = AppDatabaseHelper.DEFAULT_ZERO;
                    appDatabaseHelper.insertChildUserList((ArrayList) actionHandler2.payload);
                    ((ListResultListener) actionHandler2.callback).run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                    BasePage.dismissProgressDialog();
                    Context context = (Context) actionHandler2.context;
                    // Errors from the member list are tagged "221" in the dialog text.
                    StringBuilder builder = new StringBuilder("221  ");
                    String message = J.a(((Context) actionHandler2.context).getResources(), StringIds.error_occured, builder);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                }
                return;
            }
            case 13: {
                patternResponse(response);
                return;
            }
            case 15: {
                topupResponse(response);
                return;
            }
            case 17: {
                trnStatusResponse(response);
                return;
            }
            case 19: {
                detailResponse(response);
                return;
            }
            case 24: {
                bankListResponse(response);
                return;
            }
            case 25: {
                qrResponse(response);
                return;
            }
            case 26: {
                topupConfirmResponse(response);
                return;
            }
            default: {
                // Every type without its own case is handled as the DTH refresh listener.
                DthRefreshClickListener listener = (DthRefreshClickListener) target;
                if (response.isEmpty()) return;
                try {
                    JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                    int statusCode = root.getInt("STCODE");
                    // Title, icon and a default message are set before the status check. On
                    // success the message is replaced by customer number, operator and
                    // description, separated by tabs.
                    listener.builder.setTitle(StringIds.app_name);
                    listener.builder.setIcon(DrawableIds.confirmation);
                    listener.builder.setMessage(listener.refresh.confirmMessage);
                    if (statusCode == 0) {
                        JSONObject details = root.getJSONObject("STMSG");
                        listener.refresh.customerNumber = details.getString("CSTNO");
                        listener.refresh.operator = details.getString("OPR");
                        listener.refresh.description = details.getString("DESC");
                        listener.builder.setMessage("Customer No. :" + '\t' + listener.refresh.customerNumber + "\n" + "Operator :" + '\t' + listener.refresh.operator + "\n" + "Description :" + '\t' + listener.refresh.description);
                        // Only a negative "OK" button is added and the dialog cannot be cancelled,
                        // so OK is the only way to close it.
                        listener.builder.setNegativeButton("OK", new DialogClickHandler(this, 9));
                        listener.builder.setCancelable(false);
                        listener.builder.show();
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, listener.refresh, root.getString("STMSG"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    BasePage.dismissProgressDialog();
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        LocationCallback2 callback2 = (LocationCallback2) target;
        // A null location is reported through onMessage instead of coordinates.
        if (location != null) {
            callback2.onLocationUpdate(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        } else {
            callback2.onMessage("Location not fetched, please try again");
        }
    }
}
