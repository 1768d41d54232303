/*
 * Routes network and location callbacks for many screens through one class. Each instance carries
 * an integer type that picks the behaviour its callback methods run, and a target object that
 * those behaviours cast according to type, then read and update. onResponse and onError serve
 * string replies and failures from Fast Android Networking, with onResponse and onErrorResponse
 * also serving Volley. onSuccess takes a location result, and onLocationUpdate, onMessage and l()
 * answer the location and dialog interfaces. Most reply handlers cut the JSON out of the reply,
 * read MRRESP, store STCODE in AppPrefs and then treat STMSG as an array of rows, one row object
 * or a message string. Several handlers append to static lists of other classes, and the shown
 * code only ever appends to them.
 */
package com.google.firebase.platforminfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.RequestHelper;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.ImageSaveActivity;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.AsyncLib.PatternListTask;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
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
import com.norvalia.LocationUpdateCallback;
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
import com.elreto.HomePage;
import com.elreto.Registration;
import com.elreto.SettlementResponseListener;
import com.elreto.adapter.BankAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.MessageHelper;
import com.selbetix.ubercms_bc_sdk.data.ErrorReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object implements six callback interfaces, so the same class can be handed to Volley, Fast
 * Android Networking, a location task or a dialog. The constructor used fixes type and target.
 * Each switch below casts target to the class its case expects without checking, so the type given
 * at construction must match the callback that will fire, or a ClassCastException follows.
 */
public final class c implements Listener<String>, ErrorListener, OnSuccessListener, StringRequestListener,
        com.norvalia.awesomedialoglibrary.interfaces.YesNoDialogAction, LocationUpdateCallback {
    public static volatile c instance;
    // selects which of the callback behaviours below this instance carries
    public final int type;
    // object the callbacks act on; its class depends on type
    public Object target;

    /**
     * Sets only type and leaves target null. Of the shown callbacks, only the default branch of
     * onError runs without reading target.
     */
    public c(int type, boolean unused) {
        this.type = type;
    }

    /**
     * General form, where the caller supplies the object the chosen type's handler casts target
     * to. For example, type 24 needs a CMSOnboardingActivity, type 15 a TopupRequests and type 26
     * a DTH screen.
     */
    public c(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Builds its own state object as target. Type 3 gets an AtomicInteger starting at 0, type 6 an
     * empty ArrayList, and every other type an empty HashSet. Each case returns right after its
     * assignment, so no case falls into the next.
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
     * The boolean form always uses type 4 and wraps the flag in an AtomicBoolean, so whoever holds
     * target can read and flip it atomically.
     */
    public c(boolean value) {
        type = 4;
        target = new AtomicBoolean(value);
    }

    /**
     * Parses the pattern list reply for a PatternListTask (type 13). On STCODE "0" it clears the
     * PatternListInfo table, adds each STMSG row to task.patternList as a ListEntry and stores the
     * list under the saved mobile number. The task's listener then receives patternList whatever
     * the code was. Parsing errors show an error dialog instead, and the listener is not called.
     */
    private final void patternResponse(String response) {
        PatternListTask task = (PatternListTask) target;
        // The reply is logged with code 301, the same code that begins this handler's error dialog
        // texts.
        com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("301", response, "Pattern_Req");
        // The raw reply goes into a static field before the empty check, so even a null or empty
        // reply replaces the previous one. The substring below reads the reply back from that
        // field.
        PatternListTask.emptyPatternText = response;
        // A null or empty reply returns at once, without calling the listener or closing any
        // progress dialog.
        if (response != null && !response.isEmpty()) {
            try {
                String text = PatternListTask.emptyPatternText;
                // Keeps only the text from the first '{' through the last '}', dropping anything
                // wrapped around the JSON. For example, 'ab{"MRRESP":{}}cd' becomes
                // '{"MRRESP":{}}'. With no '{' at all, indexOf returns -1 and substring throws
                // StringIndexOutOfBoundsException, which lands in the generic catch below.
                task.jsonResponse = new JSONObject(text.substring(text.indexOf("{"), PatternListTask.emptyPatternText.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + task.jsonResponse);
                task.jsonRequest = task.jsonResponse.getJSONObject("MRRESP");
                String statusCode = task.jsonRequest.getString("STCODE");
                // STCODE is saved in AppPrefs before it is checked, so the stored code always
                // reflects the latest parsed reply, including failures.
                AppPrefs.setStCode(statusCode);
                // STMSG is kept as a plain Object because the server may send an array of rows, a
                // single row object or a message string. The instanceof checks below choose the
                // branch.
                task.response = task.jsonRequest.get("STMSG");
                if (statusCode.equals("0")) {
                    AppDatabaseHelper dbHelper = task.dbHelper;
                    int defZero = AppDatabaseHelper.DEFAULT_ZERO;
                    // The table is cleared only on success, so a failed reply keeps the earlier
                    // stored patterns. task.patternList itself is not cleared, so a second
                    // successful reply on the same task appends to the first one's rows.
                    dbHelper.clearTable("PatternListInfo");
                    Object message = task.response;
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = task.jsonRequest.getJSONArray("STMSG");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject item = jsonArray.getJSONObject(index);
                            // Each row's id passes through the static patternResultText before it
                            // is copied into the entry. After the loop, that field holds the last
                            // row's id.
                            PatternListTask.patternResultText = item.getString(PatternListTask.patternIdKey);
                            String name = item.getString(PatternListTask.patternNameKey);
                            ListEntry spinnerItem = new ListEntry();
                            spinnerItem.patternName = name;
                            spinnerItem.patternId = PatternListTask.patternResultText;
                            task.patternList.add(spinnerItem);
                        }
                    } else if (message instanceof JSONObject) {
                        // A single object in STMSG means exactly one pattern, and it is added the
                        // same way as one array row.
                        JSONObject item = task.jsonRequest.getJSONObject("STMSG");
                        PatternListTask.patternResultText = item.getString(PatternListTask.patternIdKey);
                        String name = item.getString(PatternListTask.patternNameKey);
                        ListEntry spinnerItem = new ListEntry();
                        spinnerItem.patternName = name;
                        spinnerItem.patternId = PatternListTask.patternResultText;
                        task.patternList.add(spinnerItem);
                    }
                    AppDatabaseHelper listHelper = task.dbHelper;
                    int listDefZero = AppDatabaseHelper.DEFAULT_ZERO;
                    // What is stored is the task's whole patternList, including rows left from any
                    // earlier call on the same task.
                    listHelper.insertPatternList(AppPrefs.getMobno(), task.patternList);
                }
                // The listener runs after both the success and the non-zero paths. On a non-zero
                // code it receives the list unchanged, and the status sits in AppPrefs.
                task.listener.run(task.patternList);
                return;
            } catch (JSONException ex) {
                // JSON errors go to ErrorReporter, and the dialog text begins with "301  " so the
                // failing request can be told apart from other handlers' errors.
                ErrorReporter.report(ex, ex);
                BaseActivity activity = task.activity;
                StringBuilder builder = new StringBuilder("301  ");
                String message = MessageHelper.appendString(task.activity.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                return;
            } catch (Exception ex) {
                // Any other failure, such as a reply without braces, is sent to Crashlytics,
                // closes the progress dialog and shows the same 301 error dialog.
                ex.printStackTrace();
                Crashlytics.logException(ex);
                BasePage.dismissProgressDialog();
                BaseActivity activity = task.activity;
                StringBuilder builder = new StringBuilder("301  ");
                String message = MessageHelper.appendString(task.activity.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
                return;
            }
        }
    }

    /**
     * Parses the top-up request list for a TopupRequests task (type 15). Each STMSG row becomes a
     * ListEntry inside its own GroupNode, appended to the static TopupRequests.topupList, and the
     * task's callback then receives that list. An array STMSG is used whatever STCODE is, a single
     * object only when STCODE is "0", and a string STMSG is saved as the status message.
     */
    private final void topupResponse(String response) {
        TopupRequests task = (TopupRequests) target;
        // The reply is logged under code 541, which is also the prefix of this handler's error
        // dialogs.
        com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("541", response, "TopupRequest_Req");
        // As in the pattern handler, the raw reply is stored statically before the null and empty
        // check.
        TopupRequests.spareStringJ = response;
        if (response != null && !response.isEmpty()) {
            try {
                String text = TopupRequests.spareStringJ;
                // Same brace trimming as in the pattern handler, and a reply without braces goes
                // to the generic catch.
                task.spareObjectD = new JSONObject(text.substring(text.indexOf("{"), TopupRequests.spareStringJ.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + (JSONObject) task.spareObjectD);
                JSONObject root = ((JSONObject) task.spareObjectD).getJSONObject("MRRESP");
                // root is also kept in task.spareObjectC, and the reads below go through that
                // field. Both refer to the same JSONObject.
                task.spareObjectC = root;
                String statusCode = root.getString("STCODE");
                AppPrefs.setStCode(statusCode);
                Object message = ((JSONObject) task.spareObjectC).get("STMSG");
                // STMSG is also kept in task.spareObjectH so the task can see which shape the
                // server sent.
                task.spareObjectH = message;
                if (message instanceof JSONArray) {
                    JSONArray jsonArray = ((JSONObject) task.spareObjectC).getJSONArray("STMSG");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject item = jsonArray.getJSONObject(index);
                        // Each item gets its own one-entry list and its own GroupNode. topupList
                        // therefore gains one group per item, and items are not merged by groupId.
                        task.entryList = new ArrayList<>();
                        // GTRL row keys land in ListEntry as: entryId ORDERID, groupName FIRMNAME, amount
                        // ORDERAMT, bankName, paymentMode, requestDate ORDERDATE, status TOPUPAMT,
                        // approvedDate DISCPER, remarks DISCRS, referenceNo WT, fileName WTN; the group
                        // node's title is FIRMNAME and its subtitle MEMBERCODE.
                        TopupRequests.spareStringA = item.getString(TopupRequests.memberCodeKey);
                        TopupRequests.spareStringC = item.getString(TopupRequests.orderIdKey);
                        TopupRequests.spareStringE = item.getString(TopupRequests.firmNameKey);
                        TopupRequests.spareStringG = item.getString(TopupRequests.orderAmountKey);
                        TopupRequests.spareStringI = item.getString(TopupRequests.bankNameKey);
                        TopupRequests.spareStringO = item.getString(TopupRequests.paymentModeKey);
                        TopupRequests.spareStringQ = item.getString(TopupRequests.orderDateKey);
                        TopupRequests.spareStringS = item.getString(TopupRequests.topupAmountKey);
                        TopupRequests.spareStringU = item.getString(TopupRequests.discountPercentKey);
                        TopupRequests.spareStringW = item.getString(TopupRequests.discountAmountKey);
                        TopupRequests.spareStringY = item.getString(TopupRequests.walletTypeKey);
                        // WTN goes into a local variable rather than a static field, unlike the
                        // other eleven values read from the row, and ends up in entry.fileName.
                        String fileName = item.getString(TopupRequests.walletTypeNameKey);
                        // A fresh group and entry are made for each row and also parked on
                        // task.group and task.entry. After the loop, those fields point at the
                        // last row's objects.
                        task.group = new GroupNode();
                        ListEntry entry = new ListEntry();
                        task.entry = entry;
                        entry.entryId = TopupRequests.spareStringC;
                        entry.groupName = TopupRequests.spareStringE;
                        entry.amount = TopupRequests.spareStringG;
                        entry.bankName = TopupRequests.spareStringI;
                        entry.paymentMode = TopupRequests.spareStringO;
                        entry.requestDate = TopupRequests.spareStringQ;
                        entry.status = TopupRequests.spareStringS;
                        entry.approvedDate = TopupRequests.spareStringU;
                        entry.remarks = TopupRequests.spareStringW;
                        entry.referenceNo = TopupRequests.spareStringY;
                        entry.fileName = fileName;
                        // The result is discarded, but getInt still throws JSONException when FILE
                        // is missing or not numeric. That throw abandons the rest of the reply and
                        // jumps to the catch, so rows already added stay in topupList.
                        item.getInt("FILE");
                        ((ArrayList) task.entryList).add((ListEntry) task.entry);
                        GroupNode group = (GroupNode) task.group;
                        group.subtitle = TopupRequests.spareStringA;
                        group.title = TopupRequests.spareStringE;
                        group.children = (ArrayList) task.entryList;
                        TopupRequests.topupList.add(group);
                    }
                } else if (message instanceof JSONObject) {
                    // Unlike the array branch, the single-row case is gated on STCODE "0". With
                    // any other code the object is ignored, nothing is added, and the callback
                    // still runs.
                    if (statusCode.equals("0")) {
                        JSONObject item = ((JSONObject) task.spareObjectC).getJSONObject("STMSG");
                        task.entryList = new ArrayList<>();
                        TopupRequests.spareStringA = item.getString(TopupRequests.memberCodeKey);
                        TopupRequests.spareStringC = item.getString(TopupRequests.orderIdKey);
                        TopupRequests.spareStringE = item.getString(TopupRequests.firmNameKey);
                        TopupRequests.spareStringG = item.getString(TopupRequests.orderAmountKey);
                        TopupRequests.spareStringI = item.getString(TopupRequests.bankNameKey);
                        TopupRequests.spareStringO = item.getString(TopupRequests.paymentModeKey);
                        TopupRequests.spareStringQ = item.getString(TopupRequests.orderDateKey);
                        TopupRequests.spareStringS = item.getString(TopupRequests.topupAmountKey);
                        TopupRequests.spareStringU = item.getString(TopupRequests.discountPercentKey);
                        TopupRequests.spareStringW = item.getString(TopupRequests.discountAmountKey);
                        TopupRequests.spareStringY = item.getString(TopupRequests.walletTypeKey);
                        String fileName = item.getString(TopupRequests.walletTypeNameKey);
                        task.group = new GroupNode();
                        ListEntry entry = new ListEntry();
                        task.entry = entry;
                        entry.entryId = TopupRequests.spareStringC;
                        entry.groupName = TopupRequests.spareStringE;
                        entry.amount = TopupRequests.spareStringG;
                        entry.bankName = TopupRequests.spareStringI;
                        entry.paymentMode = TopupRequests.spareStringO;
                        entry.requestDate = TopupRequests.spareStringQ;
                        entry.status = TopupRequests.spareStringS;
                        entry.approvedDate = TopupRequests.spareStringU;
                        entry.remarks = TopupRequests.spareStringW;
                        entry.referenceNo = TopupRequests.spareStringY;
                        entry.fileName = fileName;
                        item.getInt("FILE");
                        ((ArrayList) task.entryList).add((ListEntry) task.entry);
                        GroupNode group = (GroupNode) task.group;
                        group.subtitle = TopupRequests.spareStringA;
                        group.title = TopupRequests.spareStringE;
                        group.children = (ArrayList) task.entryList;
                        TopupRequests.topupList.add(group);
                    }
                } else {
                    // A string STMSG is the server's message. It is stored in AppPrefs, and the
                    // callback still receives the list as it was before this reply.
                    AppPrefs.setStMsg(((JSONObject) task.spareObjectC).getString("STMSG"));
                }
                // topupList is static and only appended to here. The callback receives it after
                // the progress dialog is dismissed.
                BasePage.dismissProgressDialog();
                ((ListCallback) task.callback).run(TopupRequests.topupList);
                return;
            } catch (JSONException ex) {
                ErrorReporter.report(ex, ex);
                // The context for the dialog is read from task.context, so that field must hold a
                // Context by the time a reply can fail.
                Context context = (Context) task.context;
                StringBuilder builder = new StringBuilder("541  ");
                String message = MessageHelper.appendString(((Context) task.context).getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            } catch (Exception ex) {
                // Generic failures also close the progress dialog before the 541 error dialog is
                // shown.
                Crashlytics.logException(ex);
                ex.printStackTrace();
                BasePage.dismissProgressDialog();
                Context context = (Context) task.context;
                StringBuilder builder = new StringBuilder("541  ");
                String message = MessageHelper.appendString(((Context) task.context).getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
        }
    }

    /**
     * Handles a file reply for an ImageSaveActivity (type 17). On STCODE "0", STMSG gives a name
     * FN, an extension FT and base64 content FI. Image extensions are shown through
     * showBase64Image, and ".pdf" is written with saveBase64File once the write permission is
     * held. The progress dialog is then closed and the callback receives task.savedFile. A
     * non-zero code only stores STMSG as the status message before the same closing steps.
     */
    private final void trnStatusResponse(String response) {
        ImageSaveActivity task = (ImageSaveActivity) target;
        Context context = task.context;
        // Logged under code 252, matching the prefix of every error dialog in this method.
        com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("252", response, "TrnStatus_Req");
        // The raw reply is kept in the static ImageSaveActivity.EMPTY before the null and empty
        // check.
        ImageSaveActivity.EMPTY = response;
        if (response != null && !response.isEmpty()) {
            try {
                String text = ImageSaveActivity.EMPTY;
                task.jsonResponse = new JSONObject(text.substring(text.indexOf("{"), ImageSaveActivity.EMPTY.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + task.jsonResponse);
                task.jsonRequest = task.jsonResponse.getJSONObject("MRRESP");
                String statusCode = task.jsonRequest.getString("STCODE");
                AppPrefs.setStCode(statusCode);
                if (!statusCode.equals("0")) {
                    AppPrefs.setStMsg(task.jsonRequest.getString("STMSG"));
                } else {
                    JSONObject message = task.jsonRequest.getJSONObject("STMSG");
                    // FN and FT land in static fields of ImageSaveActivity, so they stay readable
                    // after this reply, for example by the save routine.
                    ImageSaveActivity.fileName = message.getString("FN");
                    ImageSaveActivity.savePathParam = message.getString("FT");
                    task.base64Data = message.getString("FI");
                    // The comparison ignores case, so ".JPG" or ".Png" also count as images. Any
                    // extension other than the three image ones and ".pdf" is neither shown nor
                    // saved, and the callback then gets whatever savedFile already held.
                    if (ImageSaveActivity.savePathParam.equalsIgnoreCase(".jpeg") || ImageSaveActivity.savePathParam.equalsIgnoreCase(".jpg")
                            || ImageSaveActivity.savePathParam.equalsIgnoreCase(".png")) {
                        task.showBase64Image(task.base64Data);
                    } else if (ImageSaveActivity.savePathParam.equalsIgnoreCase(".pdf")) {
                        // a PDF is written to storage, which needs the write permission first
                        try {
                            // Without the grant the file
                            // is not written, and savedFile keeps its earlier value.
                            if (ContextCompat.checkSelfPermission(context,
                                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                // Both branches issue the same request with code 2. The grant or
                                // refusal is delivered to the activity's
                                // onRequestPermissionsResult, not to this method. context is cast
                                // to Activity here, so a non-Activity context throws
                                // ClassCastException, which the inner catch turns into the 252
                                // dialog.
                                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                } else {
                                    ActivityCompat.requestPermissions((Activity) context,
                                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                }
                            } else {
                                // Only with the permission already granted is the file written and
                                // its result kept in task.savedFile for the callback below.
                                task.savedFile = task.saveBase64File(task.base64Data);
                            }
                        } catch (Exception ex) {
                            // A failure while checking the permission or saving shows a 252 dialog
                            // but does not leave the outer try. The progress dialog is still
                            // closed and the callback still runs.
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                            String errorText = "252  " + context.getResources().getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, context, errorText);
                        }
                    }
                }
                BasePage.dismissProgressDialog();
                // The callback runs on every path that reached parsing successfully, including
                // non-zero codes and images. For images, savedFile is whatever an earlier PDF save
                // left.
                task.callback.run(task.savedFile);
            } catch (JSONException ex) {
                // JSON errors are reported and shown with the 252 prefix, using the context
                // captured at the start of the method.
                ErrorReporter.report(ex, ex);
                StringBuilder builder = new StringBuilder("252  ");
                String errorText = MessageHelper.appendString(context.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, errorText);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
                BasePage.dismissProgressDialog();
                StringBuilder builder = new StringBuilder("252  ");
                String errorText = MessageHelper.appendString(context.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, context, errorText);
            }
        }
    }

    /**
     * Handles the submit reply for an OSerDynamicDetail screen (type 19). On STCODE 0 it starts a
     * GetBalance refresh when online, toasts STMSG and clears the form. Otherwise it shows STMSG,
     * or "Data Parsing Error" when the reply cannot be read. The progress dialog is dismissed at
     * the end after either outcome.
     */
    private final void detailResponse(String response) {
        JSONObject object;
        try {
            // There is no empty check before this point. A null reply makes indexOf throw
            // NullPointerException, and an empty one makes substring throw
            // StringIndexOutOfBoundsException, and both end as object = null and the parsing error
            // dialog.
            object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
        } catch (Exception ex) {
            ex.printStackTrace();
            object = null;
        }
        OSerDynamicDetail activity = (OSerDynamicDetail) target;
        if (object != null) {
            try {
                JSONObject root = object.getJSONObject("MRRESP");
                // STCODE is read with getInt, which also accepts the string "0" from org.json. A
                // non-numeric code throws JSONException and shows "Data Parsing Error".
                if (root.getInt("STCODE") == 0) {
                    try {
                        if (BasePage.isNetworkConnected(activity)) {
                            // The balance refresh stands apart from the form result. Its own
                            // errors are only logged, and the toast and form reset below run
                            // either way.
                            new BalanceRequestTask(activity, new com.norvalia.ResponseHandler2(activity, 1), "", 0.0, 0, "", "",
                                    "FALSE").execute("GetBalance");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                    Toast.makeText(activity, root.getString("STMSG"), Toast.LENGTH_LONG).show();
                    // The form is cleared only after a successful submit, so a failed one keeps
                    // the user's input for another try.
                    OSerDynamicDetail.clearAndCollectFields(activity);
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
        BasePage.dismissProgressDialog();
    }

    /**
     * Fills the bank spinner of a CMSOnboardingActivity (type 24). It adds a leading Select item,
     * then one SpinnerItem per STMSG bank, then sets a BankAdapter and selects the bank whose id
     * equals the user's saved BID. The account and IFSC fields are enabled when no saved bank was
     * matched.
     */
    private final void bankListResponse(String response) {
        CMSOnboardingActivity activity = (CMSOnboardingActivity) target;
        Log.d("CMSOnboardingActivity", response);
        // Any request still queued under the BankList_Req tag in the app's Volley queue is
        // cancelled before this reply is parsed.
        AppController.getInstance().getRequestQueue().cancelAll("BankList_Req");
        try {
            // There is no null or empty check here. A null reply throws NullPointerException and
            // an empty one StringIndexOutOfBoundsException, and the generic catch turns both into
            // the "Please Try Later" dialog.
            String text = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
            JSONObject object = new JSONObject(text);
            Log.d("jsonObject", "" + object);
            JSONObject root = object.getJSONObject("MRRESP");
            AppPrefs.setStCode(root.getString("STCODE"));
            // On a non-zero code the server's STMSG is stored and shown after closing the progress
            // dialog, and the bank list is left untouched.
            if (!AppPrefs.getStCode().equals("0")) {
                AppPrefs.setStMsg(root.getString("STMSG"));
                BasePage.dismissProgressDialog();
                String errorText = AppPrefs.getStMsg();
                BasePage.showErrorDialog(DrawableIds.error, activity, errorText);
                return;
            }
            Object message = root.get("STMSG");
            // Position 0 is the "select" entry, which the form refuses; code (account number) and
            // group (IFSC) fill the form's fields when a bank is picked.
            if (activity.pendingItems.isEmpty() && (message instanceof JSONArray || message instanceof JSONObject)) {
                // The Select placeholder is added only when pendingItems starts empty and STMSG
                // holds rows. A list reused from an earlier reply therefore gets no second Select,
                // and a string STMSG adds none at all.
                SpinnerItem select = new SpinnerItem();
                select.id = "0";
                select.label = "Select";
                select.code = "";
                select.group = "";
                activity.pendingItems.add(select);
            }
            if (message instanceof JSONArray) {
                JSONArray jsonArray = root.getJSONArray("STMSG");
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject item = jsonArray.getJSONObject(index);
                    SpinnerItem bank = new SpinnerItem();
                    // BANKID becomes the item id that is later compared with the user's BID. ACNO
                    // and IFSC ride along in code and group.
                    bank.id = item.getString("BANKID");
                    bank.label = item.getString("BANKNAME");
                    bank.code = item.getString("ACNO");
                    bank.group = item.getString("IFSC");
                    activity.pendingItems.add(bank);
                }
            } else if (message instanceof JSONObject) {
                JSONObject item = root.getJSONObject("STMSG");
                SpinnerItem bank = new SpinnerItem();
                bank.id = item.getString("BANKID");
                bank.label = item.getString("BANKNAME");
                bank.code = item.getString("ACNO");
                bank.group = item.getString("IFSC");
                activity.pendingItems.add(bank);
            } else {
                // A string STMSG is only stored as the status message, so pendingItems keeps
                // whatever it held before.
                AppPrefs.setStMsg(root.getString("STMSG"));
            }
            // With no banks, only a toast is shown and the spinner gets no adapter. The toast length
            // is Toast.LENGTH_SHORT.
            if (activity.pendingItems.isEmpty()) {
                Toast.makeText(activity, "No Banks Found!", Toast.LENGTH_SHORT).show();
            } else {
                int layout = LayoutIds.listview_raw;
                ArrayList list = activity.pendingItems;
                BankAdapter adapter = new BankAdapter(activity, layout, list);
                activity.bankSpinner.setAdapter(adapter);
                // matched records whether the saved bank was found. When it was, the spinner and
                // both fields keep their current enabled state. Otherwise all three are switched
                // on for editing.
                boolean matched = false;
                if (activity.userData.has("BID")) {
                    for (int index = 0; index < list.size(); index++) {
                        // String.equals only matches a BID with the same text and type, so "12"
                        // matches "12", but a numeric 12 would not match "12". The first match
                        // wins, and the loop stops there.
                        if (((SpinnerItem) list.get(index)).id.equals(activity.userData.get("BID"))) {
                            activity.bankSpinner.setSelection(index);
                            matched = true;
                            break;
                        }
                    }
                } else {
                    activity.bankSpinner.setSelection(0);
                    // Without a BID, a size of 1 means only the Select item was added, so there is
                    // no real bank and the same toast as the empty case is shown.
                    if (list.size() <= 1) {
                        Toast.makeText(activity, "No Banks Found!", Toast.LENGTH_SHORT).show();
                    }
                }
                if (!matched) {
                    activity.bankSpinner.setEnabled(true);
                    activity.accountNoField.setEnabled(true);
                    activity.ifscField.setEnabled(true);
                }
            }
            BasePage.dismissProgressDialog();
        } catch (JSONException ex) {
            // Both catches close the progress dialog first, then show the same apology dialog and
            // record the exception in Crashlytics.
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

    /**
     * Shows collection details on the QR screen (type 25). Each row's VIS, VA, QRC, VIFSC, MINAMT,
     * MAXAMT and UPI are copied into activity fields. VIS then decides whether the account and
     * IFSC become visible or QRC is drawn as the QR image. With an array STMSG every row is
     * applied in turn, so the last row's values are the ones left on the activity.
     */
    private final void qrResponse(String response) {
        CashfreeQRScan activity = (CashfreeQRScan) target;
        // An empty reply returns without touching the progress dialog. A null reply throws
        // NullPointerException at this check, which sits outside the try.
        if (!response.isEmpty()) {
            try {
                JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                int statusCode = root.getInt("STCODE");
                // The progress dialog is closed as soon as STCODE is read, and again before
                // returning, so it is gone before any views change.
                BasePage.dismissProgressDialog();
                if (statusCode == 0) {
                    Object message = root.get("STMSG");
                    if (message instanceof JSONArray) {
                        JSONArray jsonArray = root.getJSONArray("STMSG");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject item = jsonArray.getJSONObject(index);
                            activity.statusText = item.getString("VIS");
                            activity.accountNumber = item.getString("VA");
                            activity.qrData = item.getString("QRC");
                            activity.ifscCode = item.getString("VIFSC");
                            // MINAMT and MAXAMT go through Double.parseDouble, so "100" becomes
                            // 100.0. A blank or non-numeric value throws NumberFormatException,
                            // which the catch turns into the error_occured dialog.
                            activity.amountValue = Double.parseDouble(item.getString("MINAMT"));
                            activity.amountValue2 = Double.parseDouble(item.getString("MAXAMT"));
                            // VUH is read and dropped, yet getString still throws when the key is
                            // missing, which abandons the reply.
                            item.getString("VUH");
                            activity.upiId = item.getString("UPI");
                            // Mode "0" shows the virtual account and IFSC, and mode "1" shows the
                            // QR image. Any other value changes no view.
                            if (activity.statusText.equals("0")) {
                                activity.detailsLayout.setVisibility(View.VISIBLE);
                                activity.ifscView.setText(activity.ifscCode);
                                activity.accountView.setText(activity.accountNumber);
                            }
                            if (activity.statusText.equals("1")) {
                                new Intent();
                                if (!activity.upiId.equals("")) {
                                    // String.replace swaps every literal "$$", so "a$$b$$c"
                                    // becomes "a&b&c". An empty UPI value is left as it is.
                                    activity.upiId = activity.upiId.replace("$$", "&");
                                }
                                if (!activity.qrData.equals("")) {
                                    // A null bitmap from the decoder falls back to the
                                    // imagenotavailable drawable. An empty QRC leaves the image
                                    // view as it was.
                                    Bitmap bitmap = CashfreeQRScan.decodeBase64Bitmap(activity, activity.qrData);
                                    if (bitmap != null) {
                                        activity.qrImageView.setImageBitmap(bitmap);
                                    } else {
                                        activity.qrImageView.setImageResource(DrawableIds.imagenotavailable);
                                    }
                                }
                            }
                        }
                    }
                    // A single object is applied exactly like one array row. An array is never a
                    // JSONObject, so only one of the two blocks runs.
                    if (message instanceof JSONObject) {
                        JSONObject item = root.getJSONObject("STMSG");
                        activity.statusText = item.getString("VIS");
                        activity.accountNumber = item.getString("VA");
                        activity.qrData = item.getString("QRC");
                        activity.ifscCode = item.getString("VIFSC");
                        activity.amountValue = Double.parseDouble(item.getString("MINAMT"));
                        activity.amountValue2 = Double.parseDouble(item.getString("MAXAMT"));
                        item.getString("VUH");
                        activity.upiId = item.getString("UPI");
                        if (activity.statusText.equals("0")) {
                            activity.detailsLayout.setVisibility(View.VISIBLE);
                            activity.ifscView.setText(activity.ifscCode);
                            activity.accountView.setText(activity.accountNumber);
                        }
                        if (activity.statusText.equals("1")) {
                            new Intent();
                            if (!activity.upiId.equals("")) {
                                activity.upiId = activity.upiId.replace("$$", "&");
                            }
                            if (!activity.qrData.equals("")) {
                                Bitmap bitmap = CashfreeQRScan.decodeBase64Bitmap(activity, activity.qrData);
                                if (bitmap != null) {
                                    activity.qrImageView.setImageBitmap(bitmap);
                                } else {
                                    activity.qrImageView.setImageResource(DrawableIds.imagenotavailable);
                                }
                            }
                        }
                    }
                } else {
                    // A non-zero code shows the server's STMSG text as the error.
                    String errorText = root.getString("STMSG");
                    BasePage.showErrorDialog(DrawableIds.error, activity, errorText);
                }
                BasePage.dismissProgressDialog();
                return;
            } catch (Exception ex) {
                // Any parsing or view failure shows the generic error_occured text and closes the
                // progress dialog.
                ex.printStackTrace();
                String errorText = activity.getResources().getString(StringIds.error_occured);
                BasePage.showErrorDialog(DrawableIds.error, activity, errorText);
                BasePage.dismissProgressDialog();
                return;
            }
        }
    }

    /**
     * Turns the server's answer to a DTH top-up check (type 26) into a confirmation dialog. On
     * STCODE 0 it disables Submit, resets pendingValue and builds a summary from the form plus
     * STMSG. It then shows the summary with two DthRechargeClickListener instances that hold this
     * object and take 0 and 1 as their second arguments. A non-zero code shows STMSG as an error
     * instead.
     */
    private final void topupConfirmResponse(String response) {
        DTH dth = (DTH) target;
        if (!response.isEmpty()) {
            try {
                JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                        .getJSONObject("MRRESP");
                int statusCode = root.getInt("STCODE");
                // STMSG is read before the code is checked. On success it fills the Commission
                // line, and on failure it is the error text shown.
                String message = root.getString("STMSG");
                if (statusCode == 0) {
                    // Submit stays unclickable while the confirmation is pending. pendingValue is
                    // reset to "0" for this request.
                    dth.submitButton.setClickable(false);
                    Boolean confirmFlag = BaseActivity.visibleFlag;
                    dth.pendingValue = "0";
                    String confirmMessage = null;
                    try {
                        // For example, serviceName "Sky", customer "1234", amount "200" and STMSG
                        // "3.50" give "Operator : Sky\nType : Topup\nCustomer ID : 1234\nAmount :
                        // 200\nCommission : " followed by the rupees string and "3.50".
                        confirmMessage = "Operator : " + dth.serviceName + "\nType : Topup\nCustomer ID : " + dth.customerMobileField.getText().toString()
                                + "\nAmount : " + dth.amountField.getText().toString() + "\nCommission : "
                                + dth.getResources().getString(StringIds.rupees) + message;
                    } catch (NullPointerException ex) {
                        // A null field while building the summary shows the error dialog and makes
                        // Submit clickable again.
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                        String errorText = dth.getResources().getString(StringIds.error_occured);
                        BasePage.showErrorDialog(DrawableIds.error, dth, errorText);
                        dth.submitButton.setClickable(true);
                    }
                    // Both listeners receive this instance, whose target is the DTH screen.
                    MessageHelper.showConfirm(dth, confirmMessage, new DthRechargeClickListener(this, 0), new DthRechargeClickListener(this, 1));
                } else {
                    BasePage.showErrorDialog(DrawableIds.error, dth, message);
                }
                BasePage.dismissProgressDialog();
            } catch (Exception ex) {
                // Any other failure closes the progress dialog and shows the generic error_occured
                // text on the DTH screen.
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
    public void onLocationUpdate(double latitude, double longitude, float accuracy) {
        // Concatenating with "" uses Double.toString, so 12.5 becomes "12.5". Values below 0.001,
        // such as 0.0001, come out in exponent form as "1.0E-4".
        AppPrefs.setLatitude("" + latitude);
        AppPrefs.setLongitude("" + longitude);
        AppPrefs.setAccuracy("" + accuracy);
        FingPeMATMActivity activity = ((FingPeMATMClickListener) target).activity;
        // The label is taken from typeLabels at the spinner's current position, so the array must
        // line up with the spinner's entries. An empty spinner reports position -1, which throws
        // ArrayIndexOutOfBoundsException.
        String transactionType = activity.typeLabels[activity.payTypeSpinner.getSelectedItemPosition()];
        BasePage.showProgressDialog(activity);
        StringBuilder builder = new StringBuilder("<MRREQ><REQTYPE>FIPPT</REQTYPE><MOBILENO>");
        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.appendMobileAndPin(builder, "</MOBILENO><SMSPWD>", "</SMSPWD><AMT>");
        // Each user-typed value passes through escapeXml before it enters the XML. The finished
        // MRREQ text is wrapped in a SOAP envelope named FIP_Transaction and posted with the
        // application/soap+xml content type and HIGH priority.
        RequestHelper.withEnvelope(BasePage.buildSoapEnvelope(builder.append(escapeXml(activity.amountField.getText())).append("</AMT><TRNTYPE>").append(escapeXml(transactionType)).append("</TRNTYPE><CM>")
                .append(escapeXml(activity.mobileField.getText())).append("</CM></MRREQ>").toString(), "FIP_Transaction"),
                AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx")
                .setContentType("application/soap+xml"), "FIP_Transaction").setPriority(Priority.HIGH).build()
                .getAsString(new com.elreto.ResponseDispatcher(activity, 2));
    }

    /**
     * User-typed values go between XML tags of the request, so the five XML special characters are
     * replaced by entities. For example "A&B <1>" becomes "A&amp;B &lt;1&gt;". An empty value
     * yields an empty string, and a null value yields the four letters "null" through
     * String.valueOf.
     */
    private static String escapeXml(CharSequence value) {
        String text = String.valueOf(value);
        // The capacity starts at the input length, and escaping only adds characters. For example,
        // one '&' grows the output by four characters.
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // Each character is checked on its own, so an existing entity such as "&amp;" is
            // escaped again into "&amp;amp;".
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

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        switch (type) {
            case 8: {
                androidx.databinding.VolleyErrorLog.log("151", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                ServiceTaskHandler serviceTaskHandler = (ServiceTaskHandler) target;
                // Type 8 reads the screen from the handler's primaryRef, which must hold a
                // Context.
                Context context = (Context) serviceTaskHandler.primaryRef;
                String message = BasePage.buildErrorMessage(context, "151", error);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
            case 10: {
                androidx.databinding.VolleyErrorLog.log("201", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                ListFetcher listFetcher = (ListFetcher) target;
                // Type 10 casts the fetcher's context to Registration, so it only fits fetchers
                // started from that screen.
                Registration registration = (Registration) listFetcher.context;
                String message = BasePage.buildErrorMessage(registration, "201", error);
                BasePage.showErrorDialog(DrawableIds.error, registration, message);
                return;
            }
            case 12: {
                androidx.databinding.VolleyErrorLog.log("321", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                com.airbnb.lottie.manager.a reportRequest = (com.airbnb.lottie.manager.a) target;
                HomePage homePage = (HomePage) reportRequest.homePage;
                String message = BasePage.buildErrorMessage(homePage, "321", error);
                BasePage.showErrorDialog(DrawableIds.error, homePage, message);
                return;
            }
            case 14: {
                androidx.databinding.VolleyErrorLog.log("731", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                ServiceTaskHandler serviceTaskHandler3 = (ServiceTaskHandler) target;
                // Type 14 uses the same ServiceTaskHandler as type 8 but expects its primaryRef to
                // be the Registration screen.
                Registration registration = (Registration) serviceTaskHandler3.primaryRef;
                String message = BasePage.buildErrorMessage(registration, "731", error);
                BasePage.showErrorDialog(DrawableIds.error, registration, message);
                return;
            }
            case 16: {
                androidx.databinding.VolleyErrorLog.log("741", new Object[]{RequestHelper.errorText("Error: ", error)}, error);
                ActionHandler actionHandler = (ActionHandler) target;
                // Type 16 shows its dialog on the ActionHandler's own context, under code 741.
                Context context = (Context) actionHandler.context;
                String message = BasePage.buildErrorMessage(context, "741", error);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
            default: {
                // The default branch also closes the progress dialog and records the error in
                // Crashlytics, which the coded cases above do not do.
                com.android.volley.VolleyLog.d("Enquiry", "Error: " + error.getMessage());
                Crashlytics.logException(error);
                BasePage.dismissProgressDialog();
                EnquiryClickListener enquiryClickListener = (EnquiryClickListener) target;
                Enquiry enquiry = enquiryClickListener.enquiry;
                // The order of the tests matters. In Volley, NoConnectionError is a subclass of
                // NetworkError, so it must be tested before the NetworkError branch to get the
                // check-internet text. Every message starts with "Enquiry  ".
                if (error instanceof com.android.volley.TimeoutError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.timeout)).append(" ");
                    String message = RequestHelper.appendString(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof NoConnectionError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ");
                    String message = RequestHelper.appendString(enquiry.getResources(), StringIds.checkinternet, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof com.android.volley.AuthFailureError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.networkAuth)).append(" ");
                    String message = RequestHelper.appendString(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof ServerError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.serverError)).append(" ");
                    String message = RequestHelper.appendString(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else if (error instanceof NetworkError) {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.networkError)).append(" ");
                    String message = RequestHelper.appendString(enquiry.getResources(), StringIds.tryAgain, builder);
                    BasePage.showErrorDialog(DrawableIds.error, enquiry, message);
                } else {
                    StringBuilder builder = new StringBuilder("Enquiry  ")
                            .append(enquiry.getResources().getString(StringIds.error_occured)).append(" ");
                    String message = RequestHelper.appendString(enquiry.getResources(), StringIds.tryAgain, builder);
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
        // Any other mode text leaves modeIndex at its earlier value, and that value is then sent
        // as PAYMODE.
        switch (balanceType) {
            case "NEFT":
                aepsSettlement.modeIndex = 4;
                break;
            case "IMPS":
                aepsSettlement.modeIndex = 5;
                break;
            case "RTGS":
                aepsSettlement.modeIndex = 13;
                break;
        }
        try {
            // With no connection, only the check-internet dialog appears and nothing is posted.
            if (!BasePage.isNetworkConnected(aepsSettlement)) {
                BasePage.showErrorDialog(DrawableIds.error, aepsSettlement, aepsSettlement.getResources().getString(StringIds.checkinternet));
                return;
            }
            // STYPE is 1 when walletRadio is checked and 2 otherwise. The amount is a double, so
            // 500 is written as "500.0". The account and remarks go through escapeXml, and the
            // mobile number and SMS password are trimmed copies from AppPrefs.
            String payload2 = "<MRREQ><REQTYPE>ASCR</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><STYPE>" + (aepsSettlement.walletRadio.isChecked() ? 1 : 2) + "</STYPE><SAMOUNT>" + amount + "</SAMOUNT><BID>" + aepsSettlement.bankIndex + "</BID><ACNO>" + escapeXml(account) + "</ACNO><REMARKS>" + escapeXml(aepsSettlement.remarksInput.getText().toString()) + "</REMARKS><PAYMODE>" + aepsSettlement.modeIndex + "</PAYMODE></MRREQ>";
            String soapEnvelope2 = BasePage.buildSoapEnvelope(payload2, "AEPSSettlementConfirmRequest");
            BasePage.showProgressDialog(aepsSettlement);
            // getBytes() encodes the envelope in the platform default charset, which is UTF-8 on
            // Android. The request is tagged AEPSSettlementConfirmRequest. The progress dialog
            // opened just before is left for the reply or error handler to close.
            AndroidNetworking.post("https://www.rechargeportal.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(soapEnvelope2.getBytes()).setTag("AEPSSettlementConfirmRequest").setPriority(Priority.HIGH).build().getAsString(new com.google.mlkit.common.model.d(aepsSettlement, 25));
        } catch (Exception ex) {
            // Errors while building or posting are only printed, and no dialog is shown.
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(ANError error) {
        switch (type) {
            case 19: {
                BasePage.dismissProgressDialog();
                // Type 19 uses a fixed "Network call error" text instead of a resource string.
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
                // A non-zero code means the server answered with an error status, and that error
                // is logged with the DTH service code as the tag. Code 0 means no response was
                // received, so only the error detail is logged.
                if (errorCode != 0) {
                    String tag = dth.serviceCode;
                    RequestHelper.logError(error, new StringBuilder(), "-", "-", tag);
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
                // Type 7 handles DTH offers. On STCODE "0" it adds a Select offer, then each STMSG
                // row as a DthOfferBean, all to the static RequestDispatcher.offerList. The
                // activity's updateAfterSwitch then runs after either outcome.
                com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("601", response, "DTHOffer_Req");
                RequestDispatcher requestDispatcher = (RequestDispatcher) target;
                // The raw reply is stored on the dispatcher before the null and empty check, as
                // the other handlers do.
                requestDispatcher.inputField2 = response;
                if (response != null && !response.isEmpty()) {
                    try {
                        Object object = requestDispatcher.inputField2;
                        requestDispatcher.inputField6 = new JSONObject(((String) object).substring(((String) object).indexOf("{"), ((String) requestDispatcher.inputField2).lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + (JSONObject) requestDispatcher.inputField6);
                        requestDispatcher.inputField5 = ((JSONObject) requestDispatcher.inputField6).getJSONObject("MRRESP");
                        String trim = ((JSONObject) requestDispatcher.inputField5).getString("STCODE");
                        AppPrefs.setStCode(trim);
                        if (trim.equals("0")) {
                            requestDispatcher.inputField7 = ((JSONObject) requestDispatcher.inputField5).get("STMSG");
                            DthOfferBean selectOffer = new DthOfferBean();
                            requestDispatcher.helper = selectOffer;
                            selectOffer.offerId = "";
                            selectOffer.offerName = "Select";
                            selectOffer.amount = "";
                            selectOffer.validity = "";
                            // The Select offer is added on every successful reply, and offerList
                            // is static, so each further successful reply appends another Select
                            // in front of its own offers.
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
                                // Anything other than an array is read as an object here. A string
                                // STMSG with code "0" makes getJSONObject throw, and the reply
                                // goes to the 601 error dialog.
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
                        // The error dialog casts the container to DTHActivation_connection, so
                        // this case expects that screen as the dispatcher's container.
                        AppCompatActivity container = (DTHActivation_connection) requestDispatcher.container;
                        String message = MessageHelper.appendString(container.getResources(), StringIds.error_occured, builder);
                        BasePage.showErrorDialog(DrawableIds.error, container, message);
                    }
                }
                return;
            }
            case 9: {
                // Type 9 handles complaint status. Each STMSG row becomes a CmpStatusBean appended
                // to the static ServiceTaskHandler.complaintList. An array is used whatever STCODE
                // is, and a single object only when it is "0". The owner's callback then runs.
                ServiceTaskHandler serviceTaskHandler2 = (ServiceTaskHandler) target;
                com.selbetix.ubercms_bc_sdk.data.ClickThrottle.logReply("921", response, "CmpStatus_Req");
                String blankNote = response;
                // A null or empty reply returns at once, without calling the owner's callback.
                if (response == null || response.isEmpty()) return;
                try {
                    serviceTaskHandler2.secondaryRef = new JSONObject(blankNote.substring(blankNote.indexOf("{"), blankNote.lastIndexOf("}") + 1));
                    Log.d("jsonObject  group2", "" + (JSONObject) serviceTaskHandler2.secondaryRef);
                    serviceTaskHandler2.tertiaryRef = ((JSONObject) serviceTaskHandler2.secondaryRef).getJSONObject("MRRESP");
                    String statusCode = ((JSONObject) serviceTaskHandler2.tertiaryRef).getString("STCODE");
                    AppPrefs.setStCode(statusCode);
                    serviceTaskHandler2.quaternaryRef = ((JSONObject) serviceTaskHandler2.tertiaryRef).get("STMSG");
                    if (serviceTaskHandler2.quaternaryRef instanceof JSONArray) {
                        JSONArray complaints = ((JSONObject) serviceTaskHandler2.tertiaryRef).getJSONArray("STMSG");
                        for (int index = 0; index < complaints.length(); ++index) {
                            JSONObject complaint = complaints.getJSONObject(index);
                            String reportUserId = complaint.getString(ServiceTaskHandler.complaintIdKey);
                            String reportToken = complaint.getString(ServiceTaskHandler.complaintDateKey);
                            String reportFilter = complaint.getString(ServiceTaskHandler.complaintTypeKey);
                            String complaintStatusFilter = complaint.getString(ServiceTaskHandler.descriptionKey);
                            String complaintDateValue = complaint.getString(ServiceTaskHandler.statusKey);
                            // REPLY is read by its literal key, while the other five fields use
                            // the handler's key constants.
                            String statusDesc = complaint.getString("REPLY");
                            CmpStatusBean cmpStatusBean = new CmpStatusBean();
                            cmpStatusBean.cid = reportUserId;
                            cmpStatusBean.cdate = reportToken;
                            cmpStatusBean.ctype = reportFilter;
                            cmpStatusBean.cdescription = complaintStatusFilter;
                            cmpStatusBean.cstatus = complaintDateValue;
                            cmpStatusBean.creply = statusDesc;
                            ServiceTaskHandler.complaintList.add(cmpStatusBean);
                        }
                    } else if (serviceTaskHandler2.quaternaryRef instanceof JSONObject) {
                        if (statusCode.equals("0")) {
                            JSONObject complaint = ((JSONObject) serviceTaskHandler2.tertiaryRef).getJSONObject("STMSG");
                            String reportUserId = complaint.getString(ServiceTaskHandler.complaintIdKey);
                            String reportToken = complaint.getString(ServiceTaskHandler.complaintDateKey);
                            String reportFilter = complaint.getString(ServiceTaskHandler.complaintTypeKey);
                            String complaintStatusFilter = complaint.getString(ServiceTaskHandler.descriptionKey);
                            String complaintDateValue = complaint.getString(ServiceTaskHandler.statusKey);
                            String statusDesc = complaint.getString("REPLY");
                            CmpStatusBean cmpStatusBean = new CmpStatusBean();
                            cmpStatusBean.cid = reportUserId;
                            cmpStatusBean.cdate = reportToken;
                            cmpStatusBean.ctype = reportFilter;
                            cmpStatusBean.cdescription = complaintStatusFilter;
                            cmpStatusBean.cstatus = complaintDateValue;
                            cmpStatusBean.creply = statusDesc;
                            ServiceTaskHandler.complaintList.add(cmpStatusBean);
                        }
                    } else {
                        AppPrefs.setStMsg(((JSONObject) serviceTaskHandler2.tertiaryRef).getString("STMSG"));
                    }
                    BasePage.dismissProgressDialog();
                    ((CallbackHandler) serviceTaskHandler2.owner).run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                    BasePage.dismissProgressDialog();
                    Context context = (Context) serviceTaskHandler2.primaryRef;
                    // The error prefix 921 matches the code the reply was logged under.
                    StringBuilder builder = new StringBuilder("921  ");
                    String message = MessageHelper.appendString(((Context) serviceTaskHandler2.primaryRef).getResources(), StringIds.error_occured, builder);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                }
                return;
            }
            case 11: {
                // Type 11 handles the child member list. Queued MList_Req requests are cancelled
                // first. Then, on STCODE "0", each row becomes a ChildUser added to the handler's
                // payload. The payload is written through insertChildUserList, and the callback
                // runs even when the code was not "0".
                ActionHandler actionHandler2 = (ActionHandler) target;
                AppController.getInstance().getRequestQueue().cancelAll("MList_Req");
                // The raw reply goes into the static ActionHandler.pendingText, and the parsing
                // below reads it back from there.
                ActionHandler.pendingText = response;
                if (response == null || response.isEmpty()) return;
                try {
                    JSONObject object = new JSONObject(ActionHandler.pendingText.substring(ActionHandler.pendingText.indexOf("{"), ActionHandler.pendingText.lastIndexOf("}") + 1));
                    actionHandler2.cache = object.getJSONObject("MRRESP");
                    String trim = ((JSONObject) actionHandler2.cache).getString("STCODE");
                    AppPrefs.setStCode(trim);
                    actionHandler2.extra = ((JSONObject) actionHandler2.cache).get("STMSG");
                    if (trim.equals("0")) {
                        if (actionHandler2.extra instanceof JSONArray) {
                            JSONArray members = ((JSONObject) actionHandler2.cache).getJSONArray("STMSG");
                            for (int index = 0; index < members.length(); ++index) {
                                JSONObject member = members.getJSONObject(index);
                                // Each value passes through a static ActionHandler field before
                                // the ChildUser is filled, so those statics end up holding the
                                // last member's data. For example, the balance reaches
                                // childUser.balance by way of ActionHandler.mobileKey.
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
                    AppDatabaseHelper appDatabaseHelper = (AppDatabaseHelper) actionHandler2.helper;
                    int def_zero = AppDatabaseHelper.DEFAULT_ZERO;
                    // The payload is not cleared in this method, so the database receives every
                    // child user gathered on this handler so far, including those from earlier
                    // replies.
                    appDatabaseHelper.insertChildUserList((ArrayList) actionHandler2.payload);
                    ((ListResultListener) actionHandler2.callback).run();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Crashlytics.logException(ex);
                    BasePage.dismissProgressDialog();
                    Context context = (Context) actionHandler2.context;
                    // Errors here are shown with the prefix 221.
                    StringBuilder builder = new StringBuilder("221  ");
                    String message = MessageHelper.appendString(((Context) actionHandler2.context).getResources(), StringIds.error_occured, builder);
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
                // The default case handles a DTH refresh details reply. It fills the listener's
                // dialog builder with the customer number CSTNO, operator OPR and description
                // DESC, and shows it with an OK button. A non-zero code shows STMSG as an error
                // instead.
                DthRefreshClickListener listener = (DthRefreshClickListener) target;
                // Only an empty reply is checked. A null one throws NullPointerException here,
                // outside the try.
                if (response.isEmpty()) return;
                try {
                    JSONObject root = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                    int statusCode = root.getInt("STCODE");
                    listener.dialogBuilder.setTitle(StringIds.app_name);
                    listener.dialogBuilder.setIcon(DrawableIds.confirmation);
                    // The message is first set to the activity's previous tempValueA and is
                    // replaced only on success. On failure the builder is not shown from here.
                    listener.dialogBuilder.setMessage(listener.activity.tempValueA);
                    if (statusCode == 0) {
                        JSONObject details = root.getJSONObject("STMSG");
                        listener.activity.tempValueA = details.getString("CSTNO");
                        listener.activity.tempValueB = details.getString("OPR");
                        listener.activity.tempValueC = details.getString("DESC");
                        // For example, CSTNO "123", OPR "X" and DESC "Y" give "Customer No.
                        // :\t123\nOperator :\tX\nDescription :\tY".
                        listener.dialogBuilder.setMessage("Customer No. :" + '\t' + listener.activity.tempValueA + "\n" + "Operator :" + '\t' + listener.activity.tempValueB + "\n" + "Description :" + '\t' + listener.activity.tempValueC);
                        listener.dialogBuilder.setNegativeButton("OK", new DialogClickHandler(this, 9));
                        // The dialog cannot be cancelled, so Back and outside taps do not close
                        // it, and OK is the way out.
                        listener.dialogBuilder.setCancelable(false);
                        listener.dialogBuilder.show();
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, listener.activity, root.getString("STMSG"));
                    }
                } catch (Exception ex) {
                    // Failures only print the stack trace and close the progress dialog, without
                    // any error dialog.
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
        LocationUpdateCallback callback2 = (LocationUpdateCallback) target;
        if (location != null) {
            callback2.onLocationUpdate(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        } else {
            callback2.onMessage("Location not fetched, please try again");
        }
    }
}
