/*
 * Gathers unrelated callbacks into one class: Volley and Android Networking listeners for several
 * request screens, an accessibility action that closes a drawer, a key-value store over
 * SharedPreferences, and a holder for an array of stacks. The JSON response handlers cut the text
 * to the span between the first '{' and the last '}' and read its MRRESP object. They then branch
 * on STCODE and, for kinds 10, 12, 14 and 16, on whether STMSG is an array, an object or a plain
 * value. Parsed values go into static fields and lists of the owning handler classes and AppPrefs,
 * so each response overwrites what the previous one left there. For kinds 8 to 16, a parse failure
 * shows an error dialog whose text is built with that request's numeric code.
 */
package com.google.mlkit.common.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.RequestHelper;

import com.norvalia.AppController;
import com.norvalia.AsyncLib.PatternListTask;
import com.norvalia.AsyncLib.BalanceRequestTask;
import com.norvalia.AsyncLib.RequestDispatcher;
import com.norvalia.AsyncLib.ImageSaveActivity;
import com.norvalia.AsyncLib.ListFetcher;
import com.norvalia.AsyncLib.ActionHandler;
import com.norvalia.AsyncLib.TopupRequests;
import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.BeansLib.ContactInfo;
import com.norvalia.BeansLib.OperatorBean;
import com.norvalia.BeansLib.ReportBean;
import com.norvalia.BeansLib.TextHolder;
import com.norvalia.HelperLib.AppDatabaseHelper;
import com.norvalia.ResponseHandler2;
import com.norvalia.model.SenderType;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.AnimationResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.AEPSSettlement;
import com.elreto.BaseActivity;
import com.elreto.CMSOnboardingActivity;
import com.elreto.Chat_main_Activity;
import com.elreto.DTH;
import com.elreto.DTHActivation_connection;
import com.elreto.LoginActivity;
import com.elreto.NetworkStateReceiver;
import com.elreto.ResponseDispatcher;
import com.elreto.VoucherReportsInput;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class behind many callback and provider interfaces. kind picks the behaviour, and each
 * method casts target to the type that behaviour needs. Calling a method that does not match the
 * instance's kind therefore throws ClassCastException. The constructors below fix kinds 18 and
 * 19, and collectionInfo uses kind 2; all other kinds come through the two-argument constructor.
 */
public final class d
        implements AccessibilityViewCommand,
                   ErrorListener,
                   Listener<String>,
                   com.cashfree.pg.base.persistence.b,
                   StringRequestListener {
    // Selects which of the wrapped behaviours this instance performs.
    public final int kind;
    // The object the selected behaviour works on.
    public final Object target;

    /**
     * Stores both values without checks. A kind with no case of its own goes to the default branch
     * of onErrorResponse, onError and onResponse.
     */
    public d(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Puts the arguments into the platform order obtain(rowCount, columnCount, hierarchical,
     * selectionMode) and wraps the resulting CollectionInfo under kind 2. Example:
     * collectionInfo(5, 1, 0, false) wraps a five-row, one-column, non-hierarchical collection
     * with selection mode 0.
     */
    public static d collectionInfo(
            int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new d(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                        rowCount, columnCount, hierarchical, selectionMode),
                2);
    }

    /**
     * Removes every listed key through one editor, so all the removals are applied together by the
     * single commit. An empty array commits with no changes. A key that is listed twice or is not
     * stored is a harmless removal. A null array throws NullPointerException from the loop.
     */
    @Override
    public void b(String[] keys) {
        SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        // commit writes to disk before it returns, unlike the apply that putString uses.
        editor.commit();
    }

    /**
     * Clears only the TXN_ID entry and commits synchronously like b. Every other stored key stays.
     */
    @Override
    public void e() {
        SharedPreferences.Editor editor = ((SharedPreferences) target).edit();
        editor.remove("TXN_ID");
        editor.commit();
    }

    /**
     * Returns the stored string for key, or null when the key has no entry.
     * SharedPreferences.getString throws ClassCastException when the key holds a value that is not
     * a string.
     */
    @Override
    public String f(String key) {
        return ((SharedPreferences) target).getString(key, null);
    }

    /**
     * Handles a failed Volley request for the owner of this kind. Kinds 7, 9, 11, 13, 15 and 17
     * log the error under a fixed code and show an error dialog whose message is built with that
     * code. Kind 26 turns the failure into a return to LoginActivity. Any other kind treats target
     * as a CMSOnboardingActivity.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Object source = this.target;
        switch (this.kind) {
            case 7:
                {
                    // Logged under 601, and the same code is passed to buildErrorMessage, so the
                    // log entry and the dialog text are tied to the same request code.
                    androidx.databinding.VolleyErrorLog.log(
                            "601", new Object[] {RequestHelper.errorText("Error: ", error)}, error);
                    // The dialog is anchored on the dispatcher's container, so that field must
                    // hold a DTHActivation_connection or the cast throws ClassCastException.
                    RequestDispatcher dispatcher = (RequestDispatcher) source;
                    DTHActivation_connection connection =
                            (DTHActivation_connection) dispatcher.container;
                    ((BasePage) dispatcher.basePage).getClass();
                    // The discarded getClass call just before this throws NullPointerException
                    // when basePage is null, so no dialog appears without a page.
                    // buildErrorMessage is called statically either way.
                    String message = BasePage.buildErrorMessage(connection, "601", error);
                    BasePage.showErrorDialog(DrawableIds.error, connection, message);
                    return;
                }
            case 9:
                {
                    androidx.databinding.VolleyErrorLog.log(
                            "921", new Object[] {RequestHelper.errorText("Error: ", error)}, error);
                    // The context comes from primaryRef. quinaryRef is only required to be a
                    // non-null BasePage by the getClass call that follows.
                    ServiceTaskHandler handler = (ServiceTaskHandler) source;
                    Context context = (Context) handler.primaryRef;
                    ((BasePage) handler.quinaryRef).getClass();
                    // Code 921 is used both for the log entry above and for the message.
                    String message = BasePage.buildErrorMessage(context, "921", error);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                    return;
                }
            case 11:
                {
                    androidx.databinding.VolleyErrorLog.log(
                            "221", new Object[] {RequestHelper.errorText("Error: ", error)}, error);
                    // context must hold a Context and page a non-null BasePage, otherwise the cast
                    // or the getClass call throws before any dialog is shown.
                    ActionHandler handler = (ActionHandler) source;
                    Context context = (Context) handler.context;
                    ((BasePage) handler.page).getClass();
                    String message = BasePage.buildErrorMessage(context, "221", error);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                    return;
                }
            case 13:
                {
                    androidx.databinding.VolleyErrorLog.log(
                            "301", new Object[] {RequestHelper.errorText("Error: ", error)}, error);
                    // The activity field is already typed, so only basePage needs the null check.
                    // The code for this request is 301.
                    PatternListTask task = (PatternListTask) source;
                    BaseActivity activity = task.activity;
                    task.basePage.getClass();
                    String message = BasePage.buildErrorMessage(activity, "301", error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }
            case 15:
                {
                    androidx.databinding.VolleyErrorLog.log(
                            "541", new Object[] {RequestHelper.errorText("Error: ", error)}, error);
                    // The message and the dialog both use topup.context. It is read twice, but
                    // from the same field, so both calls get one Context.
                    TopupRequests topup = (TopupRequests) source;
                    BasePage basePage = (BasePage) topup.basePage;
                    Context context = (Context) topup.context;
                    basePage.getClass();
                    // Code 541 goes into the message the same way as in the other logged cases.
                    String message = BasePage.buildErrorMessage(context, "541", error);
                    Context errorContext = (Context) topup.context;
                    BasePage.showErrorDialog(DrawableIds.error, errorContext, message);
                    return;
                }
            case 17:
                {
                    androidx.databinding.VolleyErrorLog.log(
                            "252", new Object[] {RequestHelper.errorText("Error: ", error)}, error);
                    // imageSave.basePage must be non-null for the getClass call. The context field
                    // is used as it is, with no cast.
                    ImageSaveActivity imageSave = (ImageSaveActivity) source;
                    imageSave.basePage.getClass();
                    Context appContext = imageSave.context;
                    String message = BasePage.buildErrorMessage(appContext, "252", error);
                    BasePage.showErrorDialog(DrawableIds.error, appContext, message);
                    return;
                }
            case 26:
                {
                    // Kind 26: the failure ends the session. target is the current Activity and is
                    // used as both Context and Activity below.
                    com.android.volley.VolleyLog.d("PayUMoneySDK Sample", "Error: " + error.getMessage());
                    // pendingList is a static field, so clearing it here affects every later
                    // reader, not only this screen.
                    com.norvalia.AppState.pendingList = null;
                    Boolean enabledFlag = BaseActivity.enabledFlag;
                    Context context;
                    // The receiver component is named against the same Context that is later cast
                    // to Activity, so target must be an Activity for this whole path to run.
                    ComponentName component =
                            new ComponentName(context = (Context) source, NetworkStateReceiver.class);
                    // With COMPONENT_ENABLED_STATE_DISABLED and DONT_KILL_APP the
                    // receiver stops getting broadcasts without the app process being stopped.
                    context.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    // Cancels every request tagged Logout on the app-wide queue, so none of them
                    // can deliver a result after the login screen is shown.
                    AppController.getInstance().getRequestQueue().cancelAll("Logout");
                    // The progress dialog is dismissed before navigating, while the activity that
                    // shows it is still alive.
                    BasePage.dismissProgressDialog();
                    // startActivity runs before finish, so the login screen is launched from an
                    // activity that is still running. overridePendingTransition must come directly
                    // after startActivity or finish to apply to that transition.
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Activity activity = (Activity) context;
                    activity.overridePendingTransition(AnimationResIds.pull_in_left, AnimationResIds.push_out_right);
                    activity.finish();
                    return;
                }
            default:
                {
                    // Every kind without its own case lands here, and its target must be a
                    // CMSOnboardingActivity or the cast below throws.
                    com.android.volley.VolleyLog.d("CMSOnboardingActivity", "Error: " + error.getMessage());
                    // Unlike the coded cases above, this path also sends the error to Crashlytics
                    // and dismisses the progress dialog before showing the message.
                    Crashlytics.logException(error);
                    BasePage.dismissProgressDialog();
                    CMSOnboardingActivity activity = (CMSOnboardingActivity) source;
                    // The screen name is passed where the other cases pass their numeric code.
                    String message = BasePage.buildErrorMessage(activity, "CMSOnboardingActivity", error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }
        }
    }

    /**
     * Android Networking failure callback. Kind 25 belongs to the AEPS settlement screen and every
     * other kind to the DTH screen. Neither path retries, and both end with an error dialog.
     */
    @Override
    public void onError(ANError error) {
        switch (kind) {
            case 25:
                {
                    // With a non-zero error code, the code, the body and the detail are all logged
                    // under the DevLog tag. With code 0, only the detail is logged.
                    if (error.getErrorCode() != 0) {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(
                                error,
                                com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(
                                        error,
                                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(
                                                error,
                                                new StringBuilder("onError errorCode : "),
                                                "DevLog",
                                                "onError errorBody : "),
                                        "DevLog",
                                        "onError errorDetail : "),
                                "DevLog");
                    } else {
                        com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(
                                error,
                                new StringBuilder("onError errorDetail : "),
                                "DevLog");
                    }
                    // The dialog shows the generic common_error string, not any text taken from
                    // the error itself.
                    AppCompatActivity activity = (AEPSSettlement) target;
                    String message =
                            activity.getResources().getString(StringIds.common_error);
                    BasePage.showErrorDialog(DrawableIds.error, activity, message);
                    return;
                }
            default:
                {
                    // target must be the DTH screen here. Its serviceCode is reused for logging
                    // below.
                    DTH dth = (DTH) target;
                    // Details from an earlier lookup are hidden before the
                    // error is shown.
                    dth.fetchDetailsView.setVisibility(View.GONE);
                    // Non-zero codes are logged through RequestHelper.logError with serviceCode
                    // passed in. Code 0 logs only the error detail, with serviceCode as the Log
                    // tag.
                    if (error.getErrorCode() != 0) {
                        String serviceCode = dth.serviceCode;
                        RequestHelper.logError(error, new StringBuilder(), "-", "-", serviceCode);
                    } else {
                        Log.d(dth.serviceCode, error.getErrorDetail());
                    }
                    // The progress dialog is dismissed first, then the generic error_occured
                    // message is shown. The error text itself never reaches the user.
                    BasePage.dismissProgressDialog();
                    String message = dth.getResources().getString(StringIds.error_occured);
                    BasePage.showErrorDialog(DrawableIds.error, dth, message);
                    return;
                }
        }
    }

    /**
     * Volley success callback. Kinds 8 and 10 are parsed inline, kinds 12, 14 and 16 in the
     * private handlers below, kind 25 on the settlement screen, and every other kind on the DTH
     * screen.
     */
    @Override
    public void onResponse(String response) {
        switch (kind) {
            // Kind 8: token response for TopupRequests. The raw response is stored before the null
            // and empty check, so the field is overwritten even when nothing is parsed.
            case 8:
                {
                    // The raw response, code 701 and the request name are passed to logAndRecord
                    // before any parsing, so that call also sees responses that later fail to
                    // parse.
                    com.selbetix.ubercms_bc_sdk.data.AppUtils.logAndRecord("701", response, "Token_Req");
                    TopupRequests topup = (TopupRequests) target;
                    topup.spareObjectH = response;
                    // When the response is null or empty, no callback runs and the progress dialog
                    // is neither dismissed nor replaced.
                    if (response != null && !response.isEmpty()) {
                        try {
                            String jsonText;
                            // Trims to the outermost braces. For OK{"MRRESP":{...}} followed by a
                            // newline, parsing starts at index 2 and stops after the final '}'.
                            // With no '{' at all, indexOf returns -1, substring throws
                            // StringIndexOutOfBoundsException, and the generic catch reports it
                            // with 701.
                            topup.spareObjectD =
                                    new JSONObject(
                                            (jsonText = (String) topup.spareObjectH)
                                                    .substring(jsonText.indexOf("{"), ((String) topup.spareObjectH).lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + (JSONObject) topup.spareObjectD);
                            // MRRESP must be a JSON object. A missing key or a value of another
                            // type throws JSONException and leads to the 701 dialog.
                            JSONObject jsonObject =
                                    ((JSONObject) topup.spareObjectD).getJSONObject("MRRESP");
                            topup.spareObjectC = jsonObject;
                            // STCODE is stored but not tested, so the callback in spareObjectI
                            // runs whatever the code is. It receives STMSG as read back from
                            // AppPrefs.
                            AppPrefs.setStCode(jsonObject.getString("STCODE"));
                            AppPrefs.setStMsg(((JSONObject) topup.spareObjectC).getString("STMSG"));
                            ((com.norvalia.ResultDialogCallback) topup.spareObjectI)
                                    .run(AppPrefs.getStMsg());
                        } catch (JSONException jsonEx) {
                            // Both catch blocks end the same way: stack trace, Crashlytics,
                            // dismissed progress dialog, and the error_occured text built with
                            // 701.
                            jsonEx.printStackTrace();
                            Crashlytics.logException(jsonEx);
                            BasePage.dismissProgressDialog();
                            Context context = (Context) topup.context;
                            String message =
                                    CmsUtils.getFormattedString(
                                            context.getResources(),
                                            StringIds.error_occured,
                                            new StringBuilder("701  "));
                            BasePage.showErrorDialog(DrawableIds.error, context, message);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                            BasePage.dismissProgressDialog();
                            StringBuilder builder = new StringBuilder("701  ");
                            Context context = (Context) topup.context;
                            String message =
                                    CmsUtils.getFormattedString(
                                            context.getResources(),
                                            StringIds.error_occured,
                                            builder);
                            BasePage.showErrorDialog(DrawableIds.error, context, message);
                        }
                    }
                    return;
                }
            // Kind 10: operator details for ActionHandler. STMSG may be an array, an object or a
            // plain value, and each shape is handled differently below.
            case 10:
                {
                    ActionHandler handler = (ActionHandler) target;
                    // Logged under 941. The raw text is kept in the static lastRechargeResponse,
                    // and the parse below reads it back from there.
                    com.selbetix.ubercms_bc_sdk.data.AppUtils.logAndRecord("941", response, "OnlineDetail_Req");
                    ActionHandler.lastRechargeResponse = response;
                    // When the response is null or empty, nothing else happens and the list
                    // callback is not called.
                    if (response != null && !response.isEmpty()) {
                        Throwable error;
                        // Breaking out of failure skips the success path and jumps to the shared
                        // 941 error report after the block. The second try below reaches the same
                        // report by falling through its catch.
                        failure:
                        {
                            String stCode;
                            Object stMsg;
                            boolean isArray;
                            try {
                                String rawResponse;
                                // helper holds the whole parsed object, cache the MRRESP object
                                // and extra the raw STMSG value, so the handler keeps the last
                                // response after this call returns.
                                handler.helper =
                                        new JSONObject(
                                                (rawResponse = ActionHandler.lastRechargeResponse)
                                                        .substring(
                                                                rawResponse.indexOf("{"),
                                                                ActionHandler.lastRechargeResponse.lastIndexOf("}") + 1));
                                Log.d("jsonObject  group2", "" + (JSONObject) handler.helper);
                                JSONObject jsonObject =
                                        ((JSONObject) handler.helper).getJSONObject("MRRESP");
                                handler.cache = jsonObject;
                                stCode = jsonObject.getString("STCODE");
                                AppPrefs.setStCode(stCode);
                                // get returns STMSG in whatever JSON type it has, and the
                                // instanceof tests then choose the branch.
                                stMsg = ((JSONObject) handler.cache).get("STMSG");
                                handler.extra = stMsg;
                                isArray = stMsg instanceof JSONArray;
                            } catch (Exception ex) {
                                error = ex;
                                break failure;
                            }
                            Context context = (Context) handler.context;
                            try {
                                // Array branch: every element becomes one OperatorBean, whatever
                                // STCODE says.
                                if (isArray) {
                                    JSONArray jsonArray =
                                            ((JSONObject) handler.cache).getJSONArray("STMSG");
                                    // Each element overwrites the static ActionHandler fields, so
                                    // after the loop they hold the last element's values.
                                    for (int index = 0; index < jsonArray.length(); index++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                                        ActionHandler.operatorId =
                                                jsonObject.getString(ActionHandler.lastRechTrnNoTag);
                                        ActionHandler.operatorName =
                                                jsonObject.getString(ActionHandler.lastRechTrnDateTag);
                                        // The service-name value is discarded, but getString still
                                        // throws JSONException when the key is absent, so every
                                        // element must carry it.
                                        jsonObject.getString(ActionHandler.lastRechServiceNameTag);
                                        ActionHandler.operatorCode =
                                                jsonObject.getString(ActionHandler.lastRechCustNoTag);
                                        ActionHandler.description =
                                                jsonObject.getString(ActionHandler.lastRechAmountTag);
                                        ActionHandler.status =
                                                jsonObject.getString(ActionHandler.lastRechStatusTag);
                                        ActionHandler.remark =
                                                jsonObject.getString(ActionHandler.lastRechServiceIdTag);
                                        ActionHandler.serviceType =
                                                jsonObject.getString(ActionHandler.lastRechServiceTypeTag);
                                        ActionHandler.extraInfo =
                                                jsonObject.getString(ActionHandler.lastRechOperatorIdTag);
                                        // An empty OPRI gives imagenotavailable. Otherwise
                                        // serviceType picks the prefix for the drawable name.
                                        if ((ActionHandler.operatorImageId = jsonObject.getString("OPRI"))
                                                .length()
                                                >= 1) {
                                            String pendingKey = ActionHandler.serviceType;
                                            int code;
                                            // Maps serviceType "1", "2" and "3" to 0, 1 and 2, and
                                            // anything else to -1. Example: serviceType "2" with
                                            // OPRI "17" gives code 1 and drawableName d17. Type
                                            // "3" gives po17, type "1" gives pr17, and type "7"
                                            // gives imagenotavailable.
                                            switch (pendingKey) {
                                                case "1":
                                                    code = 0;
                                                    break;
                                                case "2":
                                                    code = 1;
                                                    break;
                                                case "3":
                                                    code = 2;
                                                    break;
                                                default:
                                                    code = -1;
                                                    break;
                                            }
                                            if (code != 0) {
                                                if (code != 1) {
                                                    if (code != 2) {
                                                        ActionHandler.drawableName = "imagenotavailable";
                                                    } else {
                                                        ActionHandler.drawableName =
                                                                "po" + ActionHandler.operatorImageId;
                                                    }
                                                } else {
                                                    ActionHandler.drawableName =
                                                            "d" + ActionHandler.operatorImageId;
                                                }
                                            } else {
                                                ActionHandler.drawableName =
                                                        "pr" + ActionHandler.operatorImageId;
                                            }
                                        } else {
                                            ActionHandler.drawableName = "imagenotavailable";
                                        }
                                        context.getResources()
                                                .getIdentifier(
                                                        ActionHandler.drawableName,
                                                        "drawable",
                                                        context.getPackageName());
                                        // payload ends up pointing to the last bean built, while
                                        // every bean is also appended to the static resultList.
                                        OperatorBean item = new OperatorBean();
                                        handler.payload = item;
                                        item.operatorId = ActionHandler.operatorId;
                                        item.operatorName = ActionHandler.operatorName;
                                        item.operatorCode = ActionHandler.operatorCode;
                                        item.description = ActionHandler.description;
                                        item.status = ActionHandler.status;
                                        item.operatorImageId = ActionHandler.operatorImageId;
                                        item.serviceType = ActionHandler.serviceType;
                                        item.extraInfo = ActionHandler.extraInfo;
                                        item.remark = ActionHandler.remark;
                                        // RTDP and RTDR are read straight from the element and
                                        // must be present, or the whole response fails with 941.
                                        item.rtdp = jsonObject.getString("RTDP");
                                        ((OperatorBean) handler.payload).rtdr =
                                                jsonObject.getString("RTDR");
                                        // This method only appends to the static list and never
                                        // clears it, so beans from earlier responses stay unless
                                        // other code removes them.
                                        ActionHandler.resultList.add(
                                                (OperatorBean) handler.payload);
                                    }
                                } else if (stMsg instanceof JSONObject) {
                                    // An object STMSG becomes a bean only when STCODE is "0". For
                                    // any other code nothing is added, but the callback below
                                    // still runs.
                                    if (stCode.equals("0")) {
                                        JSONObject jsonObject =
                                                ((JSONObject) handler.cache).getJSONObject("STMSG");
                                        // Uses the same field mapping and drawable rule as the
                                        // array branch, for a single entry.
                                        ActionHandler.operatorId =
                                                jsonObject.getString(ActionHandler.lastRechTrnNoTag);
                                        ActionHandler.operatorName =
                                                jsonObject.getString(ActionHandler.lastRechTrnDateTag);
                                        jsonObject.getString(ActionHandler.lastRechServiceNameTag);
                                        ActionHandler.operatorCode =
                                                jsonObject.getString(ActionHandler.lastRechCustNoTag);
                                        ActionHandler.description =
                                                jsonObject.getString(ActionHandler.lastRechAmountTag);
                                        ActionHandler.status =
                                                jsonObject.getString(ActionHandler.lastRechStatusTag);
                                        ActionHandler.remark =
                                                jsonObject.getString(ActionHandler.lastRechServiceIdTag);
                                        ActionHandler.serviceType =
                                                jsonObject.getString(ActionHandler.lastRechServiceTypeTag);
                                        ActionHandler.extraInfo =
                                                jsonObject.getString(ActionHandler.lastRechOperatorIdTag);
                                        if ((ActionHandler.operatorImageId = jsonObject.getString("OPRI"))
                                                .length()
                                                >= 1) {
                                            String pendingKey = ActionHandler.serviceType;
                                            int code;
                                            switch (pendingKey) {
                                                case "1":
                                                    code = 0;
                                                    break;
                                                case "2":
                                                    code = 1;
                                                    break;
                                                case "3":
                                                    code = 2;
                                                    break;
                                                default:
                                                    code = -1;
                                                    break;
                                            }
                                            if (code != 0) {
                                                if (code != 1) {
                                                    if (code != 2) {
                                                        ActionHandler.drawableName = "imagenotavailable";
                                                    } else {
                                                        ActionHandler.drawableName =
                                                                "po" + ActionHandler.operatorImageId;
                                                    }
                                                } else {
                                                    ActionHandler.drawableName =
                                                            "d" + ActionHandler.operatorImageId;
                                                }
                                            } else {
                                                ActionHandler.drawableName =
                                                        "pr" + ActionHandler.operatorImageId;
                                            }
                                        } else {
                                            ActionHandler.drawableName = "imagenotavailable";
                                        }
                                        context.getResources()
                                                .getIdentifier(
                                                        ActionHandler.drawableName,
                                                        "drawable",
                                                        context.getPackageName());
                                        OperatorBean item = new OperatorBean();
                                        handler.payload = item;
                                        item.operatorId = ActionHandler.operatorId;
                                        item.operatorName = ActionHandler.operatorName;
                                        item.operatorCode = ActionHandler.operatorCode;
                                        item.description = ActionHandler.description;
                                        item.status = ActionHandler.status;
                                        item.remark = ActionHandler.remark;
                                        item.serviceType = ActionHandler.serviceType;
                                        item.operatorImageId = ActionHandler.operatorImageId;
                                        item.extraInfo = ActionHandler.extraInfo;
                                        item.rtdp = jsonObject.getString("RTDP");
                                        ((OperatorBean) handler.payload).rtdr =
                                                jsonObject.getString("RTDR");
                                        ActionHandler.resultList.add(
                                                (OperatorBean) handler.payload);
                                    }
                                } else {
                                    // A plain STMSG, neither array nor object, is stored in
                                    // AppPrefs, and the list passed on is left as it was.
                                    AppPrefs.setStMsg(
                                            ((JSONObject) handler.cache).getString("STMSG"));
                                }
                                // Every branch that parses ends here. The progress dialog is
                                // dismissed and the callback receives the whole static resultList,
                                // including entries added by earlier calls.
                                BasePage.dismissProgressDialog();
                                ((com.norvalia.InterfaceLib.ResultListener) handler.callback)
                                        .run(ActionHandler.resultList);
                                return;
                            } catch (Exception ex) {
                                error = ex;
                            }
                        }
                        // Parsing, mapping and cast errors of any type reach this report, which
                        // shows error_occured built with 941.
                        error.printStackTrace();
                        error.printStackTrace();
                        Crashlytics.logException(error);
                        BasePage.dismissProgressDialog();
                        Context context = (Context) handler.context;
                        StringBuilder builder = new StringBuilder("941  ");
                        String message =
                                CmsUtils.getFormattedString(
                                        ((Context) handler.context).getResources(),
                                        StringIds.error_occured,
                                        builder);
                        BasePage.showErrorDialog(DrawableIds.error, context, message);
                    }
                    return;
                }
            // Kinds 12, 14 and 16 keep their parsing in separate methods. Each casts target
            // itself, so the same type rules apply as for the inline kinds.
            case 12:
                handleOldChatResponse(response);
                return;
            case 14:
                handleTopupListResponse(response);
                return;
            case 16:
                handleVoucherResponse(response);
                return;
            case 25:
                {
                    // Kind 25: settlement result. target must be the AEPSSettlement screen, and an
                    // empty response is ignored.
                    AEPSSettlement settlement = (AEPSSettlement) target;
                    if (!response.isEmpty()) {
                        try {
                            // Uses the same brace trimming as the other handlers. Only MRRESP is
                            // read from the result.
                            JSONObject jsonObject =
                                    new JSONObject(
                                                    response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                            .getJSONObject("MRRESP");
                            // getInt accepts a JSON number or a numeric string, so both 0 and "0"
                            // count as success.
                            int statusCode = jsonObject.getInt("STCODE");
                            // The progress dialog is dismissed as soon as STCODE has been read,
                            // before either the success dialog or the error dialog.
                            BasePage.dismissProgressDialog();
                            Log.d("DevLog", jsonObject.toString());
                            if (statusCode == 0) {
                                String message = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(DrawableIds.success, settlement, message);
                                // On success the form is reset: wallet selected, both amount
                                // fields set to the returned BAL, both spinners back to position
                                // 0, modeIndex set to 0, and the account and remark fields
                                // emptied.
                                settlement.walletRadio.setSelected(true);
                                settlement.avAmountInput.setText(jsonObject.getString("BAL"));
                                settlement.sAmountInput.setText(jsonObject.getString("BAL"));
                                settlement.bankOptionSpinner.setSelection(0);
                                settlement.paymentModeSpinner.setSelection(0);
                                settlement.modeIndex = 0;
                                settlement.accountNoInput.setText("");
                                settlement.remarksInput.setText("");
                                try {
                                    // A balance refresh starts after the reset. Its own try means
                                    // that a failure to start it is only printed and does not add
                                    // the common_error dialog.
                                    new BalanceRequestTask(
                                                    settlement,
                                                    new ResponseHandler2(
                                                            settlement, 3),
                                                    "",
                                                    0.0,
                                                    0,
                                                    "",
                                                    "",
                                                    "FALSE")
                                            .execute("GetBalance");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                // Non-zero STCODE: the server's STMSG is shown as the error text
                                // and the form keeps its values.
                                String message = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(DrawableIds.error, settlement, message);
                            }
                        } catch (Exception ex) {
                            // Any exception from parsing or from the success path ends here with
                            // the common_error message.
                            ex.printStackTrace();
                            String message =
                                    settlement.getResources().getString(StringIds.common_error);
                            BasePage.showErrorDialog(DrawableIds.error, settlement, message);
                        }
                    }
                    return;
                }
            default:
                {
                    // Default kind: DTH customer details lookup. target must be the DTH screen,
                    // and an empty response is ignored.
                    DTH dth = (DTH) target;
                    if (!response.isEmpty()) {
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(
                                                    response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                                            .getJSONObject("MRRESP");
                            int statusCode = jsonObject.getInt("STCODE");
                            dth.getClass();
                            if (statusCode == 0) {
                                // On STCODE 0, STMSG must be an object, and its AMT value fills
                                // the amount field.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("STMSG");
                                dth.amountField.setText(jsonObject1.getString("AMT"));
                                StringBuilder builder = new StringBuilder();
                                int index = 0;
                                // index is incremented before it is used, so the keys tried are F1
                                // through F12 in order and missing ones are skipped. Example: with
                                // only F1 = Name A and F3 = Plan B, the text becomes Name A,
                                // newline, Plan B, newline.
                                while (index < 12) {
                                    try {
                                        index++;
                                        if (jsonObject1.has("F" + index)) {
                                            builder.append(
                                                    jsonObject1.optString("F" + index));
                                            builder.append("\n");
                                        }
                                        // continue skips the break below, so the loop only stops
                                        // early after an exception.
                                        continue;
                                    } catch (Exception ex) {
                                        // If a field lookup throws, the text is rebuilt from F1 to
                                        // F6 joined by newlines, with no trailing newline. If any
                                        // of those six is missing, getString throws to the outer
                                        // catch and the error_occured dialog is shown.
                                        builder =
                                                new StringBuilder(
                                                        jsonObject1.getString("F1")
                                                                + "\n"
                                                                + jsonObject1.getString("F2")
                                                                + "\n"
                                                                + jsonObject1.getString("F3")
                                                                + "\n"
                                                                + jsonObject1.getString("F4")
                                                                + "\n"
                                                                + jsonObject1.getString("F5")
                                                                + "\n"
                                                                + jsonObject1.getString("F6"));
                                    }
                                    // Reached only from the catch: the fallback text replaces
                                    // whatever had been built and the loop ends.
                                    break;
                                }
                                // On a non-zero STCODE the view is set to
                                // View.GONE.
                                dth.fetchDetailsView.setVisibility(View.VISIBLE);
                                dth.fetchDetailsView.setText(builder.toString());
                            } else {
                                dth.fetchDetailsView.setVisibility(View.GONE);
                                String message = jsonObject.getString("STMSG");
                                BasePage.showErrorDialog(DrawableIds.error, dth, message);
                            }
                            BasePage.dismissProgressDialog();
                        } catch (Exception ex) {
                            // Any exception leaves fetchDetailsView in the state it already had,
                            // dismisses the progress dialog and shows error_occured.
                            BasePage.dismissProgressDialog();
                            ex.printStackTrace();
                            String message =
                                    dth.getResources().getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, dth, message);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Accessibility action for a drawer. When the drawer for view is open and its lock mode is not
     * 2, it closes with animation and true reports the action as handled. Otherwise false tells
     * the framework that nothing was done.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments action) {
        DrawerLayout drawer = (DrawerLayout) target;
        if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != 2) {
            drawer.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * Kind 12: chat history. Each message is written to the local chat table as sent by SELF and
     * appended to the static messageList, which is then posted to the chat screen on its UI
     * thread.
     */
    private void handleOldChatResponse(String response) {
        ActionHandler handler = (ActionHandler) target;
        // Logged under 431. The raw text is stored in the static whatsAppResult, and the parse
        // reads it back from there.
        com.selbetix.ubercms_bc_sdk.data.AppUtils.logAndRecord("431", response, "oldChat_Req");
        ActionHandler.whatsAppResult = response;
        if (response != null && !response.isEmpty()) {
            JSONException jsonError;
            // Two labelled blocks split the failures. Breaking jsonFailure runs the JSON report
            // after the outer block, and breaking otherFailure runs the Crashlytics report after
            // the inner one. Both show error_occured built with 431.
            jsonFailure:
            {
                Throwable throwable;
                otherFailure:
                {
                    d dispatcher;
                    ArrayList messages;
                    try {
                        String responseText;
                        handler.helper =
                                new JSONObject(
                                        (responseText = ActionHandler.whatsAppResult)
                                                .substring(responseText.indexOf("{"), ActionHandler.whatsAppResult.lastIndexOf("}") + 1));
                        Log.d("jsonObject  group2", "" + (JSONObject) handler.helper);
                        JSONObject jsonObject =
                                ((JSONObject) handler.helper).getJSONObject("MRRESP");
                        handler.cache = jsonObject;
                        // STCODE is stored both in AppPrefs and in ActionHandler.chatStatusCode.
                        // The object branch below tests the latter.
                        AppPrefs.setStCode(
                                ActionHandler.chatStatusCode = jsonObject.getString("STCODE"));
                        Object stMsg = ((JSONObject) handler.cache).get("STMSG");
                        handler.extra = stMsg;
                        // Array: every element is stored and listed, whatever STCODE says.
                        if (stMsg instanceof JSONArray) {
                            JSONArray jsonArray =
                                    ((JSONObject) handler.cache).getJSONArray("STMSG");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject messageJson = jsonArray.getJSONObject(index);
                                // The id value is discarded but must be present, or getString
                                // throws JSONException and the 431 JSON report follows.
                                messageJson.getString(ActionHandler.msgIdKey);
                                ActionHandler.chatInfo =
                                        messageJson.getString(ActionHandler.msgTextKey);
                                ActionHandler.chatMessage =
                                        messageJson.getString(ActionHandler.msgDateKey);
                                // handler.callback must be an AppDatabaseHelper. Each row stores
                                // the value of AppPrefs.getMobno() together with the message text
                                // and date.
                                AppDatabaseHelper databaseHelper =
                                        (AppDatabaseHelper) handler.callback;
                                int defaultZero = AppDatabaseHelper.DEFAULT_ZERO;
                                databaseHelper.insertOldChat(
                                        AppPrefs.getMobno(),
                                        SenderType.SELF.toString(),
                                        ActionHandler.chatInfo,
                                        ActionHandler.chatMessage);
                                TextHolder holder = new TextHolder();
                                holder.text = ActionHandler.chatInfo;
                                // messageList is static and this method only appends to it, so it
                                // also carries messages from earlier calls.
                                ActionHandler.messageList.add(holder);
                            }
                        } else if (stMsg instanceof JSONObject) {
                            // An object STMSG adds one message, and only when chatStatusCode is
                            // "0".
                            if (ActionHandler.chatStatusCode.equals("0")) {
                                JSONObject messageJson =
                                        ((JSONObject) handler.cache).getJSONObject("STMSG");
                                messageJson.getString(ActionHandler.msgIdKey);
                                ActionHandler.chatInfo =
                                        messageJson.getString(ActionHandler.msgTextKey);
                                ActionHandler.chatMessage =
                                        messageJson.getString(ActionHandler.msgDateKey);
                                AppDatabaseHelper databaseHelper =
                                        (AppDatabaseHelper) handler.callback;
                                int defaultZero = AppDatabaseHelper.DEFAULT_ZERO;
                                databaseHelper.insertOldChat(
                                        AppPrefs.getMobno(),
                                        SenderType.SELF.toString(),
                                        ActionHandler.chatInfo,
                                        ActionHandler.chatMessage);
                                TextHolder holder = new TextHolder();
                                holder.text = ActionHandler.chatInfo;
                                ActionHandler.messageList.add(holder);
                            }
                        } else {
                            // Any other STMSG goes to AppPrefs and no message is added, but the
                            // list is still posted below.
                            AppPrefs.setStMsg(((JSONObject) handler.cache).getString("STMSG"));
                        }
                        // handler.payload must be another instance of this class whose target is a
                        // ScreenRunnables, and that object's b field is cast to
                        // Chat_main_Activity.
                        dispatcher = (d) handler.payload;
                        messages = ActionHandler.messageList;
                    } catch (JSONException jsonEx) {
                        jsonError = jsonEx;
                        break jsonFailure;
                    } catch (Exception ex) {
                        throwable = ex;
                        break otherFailure;
                    }
                    // The list is handed over through runOnUiThread, so the runnable built from
                    // the dispatcher and the list runs on the chat screen's UI thread. A failure
                    // at this step is only logged to Crashlytics, with no dialog.
                    try {
                        ((Chat_main_Activity) ((androidx.core.widget.ScreenRunnables) dispatcher.target).b)
                                .runOnUiThread(
                                        new androidx.core.app.c(
                                                dispatcher,
                                                messages,
                                                15,
                                                false));
                        return;
                    } catch (Exception ex) {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            ex.printStackTrace();
                            Crashlytics.logException(ex);
                            return;
                        } catch (JSONException ex2) {
                            jsonError = ex2;
                            break jsonFailure;
                        } catch (Exception ex2) {
                            throwable = ex2;
                        }
                    }
                }
                // Non-JSON failures during parsing: sent to Crashlytics, progress dialog
                // dismissed, and the 431 message shown.
                Crashlytics.logException(throwable);
                throwable.printStackTrace();
                BasePage.dismissProgressDialog();
                Context context = (Context) handler.context;
                StringBuilder builder = new StringBuilder("431  ");
                String message =
                        CmsUtils.getFormattedString(
                                ((Context) handler.context).getResources(),
                                StringIds.error_occured,
                                builder);
                BasePage.showErrorDialog(DrawableIds.error, context, message);
                return;
            }
            // JSON failures are passed to reportJsonError and then shown with the 431 message.
            com.selbetix.ubercms_bc_sdk.data.CompatUtils.reportJsonError(jsonError, jsonError);
            Context context = (Context) handler.context;
            StringBuilder builder = new StringBuilder("431  ");
            String message =
                    CmsUtils.getFormattedString(
                            ((Context) handler.context).getResources(),
                            StringIds.error_occured,
                            builder);
            BasePage.showErrorDialog(DrawableIds.error, context, message);
        }
    }

    /**
     * Kind 14: top-up report for ListFetcher. Report entries are built only when STCODE is "0",
     * and for an array each element becomes one. JSON errors and other errors are reported
     * separately, both with 341.
     */
    private void handleTopupListResponse(String response) {
        ListFetcher listFetcher = (ListFetcher) target;
        // Logged under 341. The raw text is kept in the static topupResponse, and the parse reads
        // it back from there.
        com.selbetix.ubercms_bc_sdk.data.AppUtils.logAndRecord("341", response, "TopupList_Req");
        ListFetcher.topupResponse = response;
        if (response != null && !response.isEmpty()) {
            JSONException jsonError;
            jsonFailure:
            {
                // The outer try catches every non-JSON exception, such as a missing '{' or a
                // failed cast of callback. The inner try sends JSONException to jsonFailure.
                try {
                    listBuilt:
                    {
                        try {
                            String json;
                            // serviceBean holds the whole parsed object and responseJson the
                            // MRRESP object, so the fetcher keeps both after the call.
                            listFetcher.serviceBean =
                                    new JSONObject(
                                            (json = ListFetcher.topupResponse)
                                                    .substring(json.indexOf("{"), ListFetcher.topupResponse.lastIndexOf("}") + 1));
                            Log.d("jsonObject  group2", "" + (JSONObject) listFetcher.serviceBean);
                            String stCode =
                                    (listFetcher.responseJson =
                                                    ((JSONObject) listFetcher.serviceBean)
                                                            .getJSONObject("MRRESP"))
                                            .getString("STCODE");
                            AppPrefs.setStCode(stCode);
                            Object stMsg = listFetcher.responseJson.get("STMSG");
                            listFetcher.spareObjectD = stMsg;
                            if (stMsg instanceof JSONArray) {
                                if (stCode.equals("0")) {
                                    // TOTALAMT is required whenever the code is "0", even when the
                                    // array is empty.
                                    ListFetcher.totalAmount =
                                            listFetcher.responseJson.getString("TOTALAMT");
                                    JSONArray jsonArray =
                                            listFetcher.responseJson.getJSONArray("STMSG");
                                    // An empty array leaves the previous topupList and items
                                    // untouched and still opens the report.
                                    if (jsonArray.length() > 0) {
                                        // A fresh list is shared by the static topupList and the
                                        // instance's items, so both see the entries added below.
                                        ListFetcher.topupList = listFetcher.items = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        ListFetcher.title =
                                                jsonObject.getString(ListFetcher.titleKey);
                                        // The skipped, extra and REFNO values are discarded but
                                        // must exist in each element, or getString throws and the
                                        // whole report fails with 341.
                                        jsonObject.getString(ListFetcher.skippedKey);
                                        ListFetcher.amount =
                                                jsonObject.getString(ListFetcher.amountKey);
                                        ListFetcher.dateTime =
                                                jsonObject.getString(ListFetcher.dateTimeKey);
                                        ListFetcher.status =
                                                jsonObject.getString(ListFetcher.statusKey);
                                        ListFetcher.remark =
                                                jsonObject.getString(ListFetcher.remarkKey);
                                        ListFetcher.wtn = jsonObject.getString("WTN");
                                        jsonObject.getString(ListFetcher.extraKey);
                                        ReportBean report = new ReportBean();
                                        report.title = ListFetcher.title;
                                        report.amount = ListFetcher.amount;
                                        report.dateTime = ListFetcher.dateTime;
                                        report.status = ListFetcher.status;
                                        report.remark = ListFetcher.remark;
                                        report.wtn = ListFetcher.wtn;
                                        jsonObject.getString("REFNO");
                                        listFetcher.items.add(report);
                                        }
                                        // Leaving listBuilt skips the single-object path and goes
                                        // straight to opening the report.
                                        break listBuilt;
                                    }
                                } else {
                                    // Array with a non-zero code: STMSG is saved to AppPrefs
                                    // through getString and the report still opens.
                                    AppPrefs.setStMsg(
                                            listFetcher.responseJson.getString("STMSG"));
                                }
                                BasePage.dismissProgressDialog();
                                ((ResponseDispatcher) listFetcher.callback)
                                        .openTopupReport();
                                return;
                            }
                            // Neither array nor object: the plain STMSG is saved and the report
                            // opens with the list unchanged.
                            if (!(stMsg instanceof JSONObject)) {
                                AppPrefs.setStMsg(listFetcher.responseJson.getString("STMSG"));
                                BasePage.dismissProgressDialog();
                                ((ResponseDispatcher) listFetcher.callback)
                                        .openTopupReport();
                                return;
                            }
                            // Object with a non-zero code: same outcome as a plain message.
                            if (!stCode.equals("0")) {
                                AppPrefs.setStMsg(listFetcher.responseJson.getString("STMSG"));
                                BasePage.dismissProgressDialog();
                                ((ResponseDispatcher) listFetcher.callback)
                                        .openTopupReport();
                                return;
                            }
                            // Object with code "0": one ReportBean is built from the object, and
                            // the list is replaced by a new one holding only this entry.
                            ListFetcher.totalAmount = listFetcher.responseJson.getString("TOTALAMT");
                            JSONObject jsonObject =
                                    listFetcher.responseJson.getJSONObject("STMSG");
                            ListFetcher.topupList = listFetcher.items = new ArrayList<>();
                            ListFetcher.title =
                                    jsonObject.getString(ListFetcher.titleKey);
                            jsonObject.getString(ListFetcher.skippedKey);
                            ListFetcher.amount =
                                    jsonObject.getString(ListFetcher.amountKey);
                            ListFetcher.dateTime =
                                    jsonObject.getString(ListFetcher.dateTimeKey);
                            ListFetcher.status =
                                    jsonObject.getString(ListFetcher.statusKey);
                            jsonObject.getString(ListFetcher.extraKey);
                            ListFetcher.remark =
                                    jsonObject.getString(ListFetcher.remarkKey);
                            String wtn = ListFetcher.wtn = jsonObject.getString("WTN");
                            ReportBean report = new ReportBean();
                            // helper keeps the single bean, which is also added to items.
                            listFetcher.helper = report;
                            report.title = ListFetcher.title;
                            report.amount = ListFetcher.amount;
                            report.dateTime = ListFetcher.dateTime;
                            report.status = ListFetcher.status;
                            report.remark = ListFetcher.remark;
                            report.wtn = wtn;
                            jsonObject.getString("REFNO");
                            listFetcher.items.add(
                                    (ReportBean)
                                            listFetcher.helper);
                        } catch (JSONException jsonEx) {
                            jsonError = jsonEx;
                            break jsonFailure;
                        }
                    }
                    // The entries are built: the report opens.
                    BasePage.dismissProgressDialog();
                    ((ResponseDispatcher) listFetcher.callback).openTopupReport();
                    return;
                } catch (Exception ex) {
                    // Other exceptions are sent to Crashlytics, the progress dialog is dismissed,
                    // and the 341 message is shown.
                    Crashlytics.logException(ex);
                    ex.printStackTrace();
                    BasePage.dismissProgressDialog();
                    Context context = listFetcher.context;
                    StringBuilder builder = new StringBuilder("341  ");
                    String message =
                            CmsUtils.getFormattedString(
                                    listFetcher.context.getResources(),
                                    StringIds.error_occured,
                                    builder);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                    return;
                }
            }
            // JSONException path: passed to reportJsonError and shown with the 341 message.
            com.selbetix.ubercms_bc_sdk.data.CompatUtils.reportJsonError(jsonError, jsonError);
            Context context = listFetcher.context;
            StringBuilder builder = new StringBuilder("341  ");
            String message =
                    CmsUtils.getFormattedString(
                            listFetcher.context.getResources(),
                            StringIds.error_occured,
                            builder);
            BasePage.showErrorDialog(DrawableIds.error, context, message);
        }
    }

    /**
     * Kind 16: voucher report. Each entry becomes a ContactInfo. The value under voucherNoKey goes
     * to contactName, firmNameKey to phone, voucherDateKey to email, amountKey to address and
     * remarksKey to postalCode. The static resultList is then passed to owner's x.
     */
    private void handleVoucherResponse(String response) {
        ServiceTaskHandler serviceHandler = (ServiceTaskHandler) target;
        // primaryRef is cast before the null and empty check, so the cast happens even for empty
        // responses. This activity supplies the resources and anchor for both error dialogs.
        AppCompatActivity activity = (VoucherReportsInput) serviceHandler.primaryRef;
        // Logged under 841. The raw text is kept in the static requestXml and parsed from there.
        com.selbetix.ubercms_bc_sdk.data.AppUtils.logAndRecord("841", response, "Voucher_Req");
        ServiceTaskHandler.requestXml = response;
        if (response != null && !response.isEmpty()) {
            try {
                String json;
                // secondaryRef, tertiaryRef and quaternaryRef keep the parsed response, the MRRESP
                // object and the STMSG value on the handler.
                serviceHandler.secondaryRef =
                        new JSONObject(
                                (json = ServiceTaskHandler.requestXml)
                                        .substring(json.indexOf("{"), ServiceTaskHandler.requestXml.lastIndexOf("}") + 1));
                Log.d("jsonObject  group2", "" + (JSONObject) serviceHandler.secondaryRef);
                JSONObject jsonObject =
                        ((JSONObject) serviceHandler.secondaryRef).getJSONObject("MRRESP");
                serviceHandler.tertiaryRef = jsonObject;
                String stCode = jsonObject.getString("STCODE");
                AppPrefs.setStCode(stCode);
                Object stMsg = ((JSONObject) serviceHandler.tertiaryRef).get("STMSG");
                serviceHandler.quaternaryRef = stMsg;
                // Array: every element is converted, whatever STCODE says.
                if (stMsg instanceof JSONArray) {
                    JSONArray jsonArray =
                            ((JSONObject) serviceHandler.tertiaryRef).getJSONArray("STMSG");
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject messageJson = jsonArray.getJSONObject(index);
                        ServiceTaskHandler.name =
                                messageJson.getString(ServiceTaskHandler.voucherNoKey);
                        // The memberCodeKey and refNoKey values are discarded but must be present,
                        // or the whole response fails with 841.
                        messageJson.getString(ServiceTaskHandler.memberCodeKey);
                        ServiceTaskHandler.phone =
                                messageJson.getString(ServiceTaskHandler.firmNameKey);
                        ServiceTaskHandler.email =
                                messageJson.getString(ServiceTaskHandler.voucherDateKey);
                        messageJson.getString(ServiceTaskHandler.refNoKey);
                        ServiceTaskHandler.address =
                                messageJson.getString(ServiceTaskHandler.amountKey);
                        String refValue =
                                messageJson.getString(ServiceTaskHandler.remarksKey);
                        ContactInfo contact = new ContactInfo();
                        contact.contactName = ServiceTaskHandler.name;
                        contact.phone = ServiceTaskHandler.phone;
                        contact.email = ServiceTaskHandler.email;
                        contact.address = ServiceTaskHandler.address;
                        contact.postalCode = refValue;
                        // Appended to the static list, which this method never clears, so entries
                        // from earlier responses remain.
                        ServiceTaskHandler.resultList.add(contact);
                    }
                } else if (stMsg instanceof JSONObject) {
                    // Object: one entry is added, and only when STCODE is "0".
                    if (stCode.equals("0")) {
                        JSONObject messageJson =
                                ((JSONObject) serviceHandler.tertiaryRef)
                                        .getJSONObject("STMSG");
                        ServiceTaskHandler.name =
                                messageJson.getString(ServiceTaskHandler.voucherNoKey);
                        messageJson.getString(ServiceTaskHandler.memberCodeKey);
                        ServiceTaskHandler.phone =
                                messageJson.getString(ServiceTaskHandler.firmNameKey);
                        ServiceTaskHandler.email =
                                messageJson.getString(ServiceTaskHandler.voucherDateKey);
                        messageJson.getString(ServiceTaskHandler.refNoKey);
                        ServiceTaskHandler.address =
                                messageJson.getString(ServiceTaskHandler.amountKey);
                        String refValue =
                                messageJson.getString(ServiceTaskHandler.remarksKey);
                        ContactInfo contact = new ContactInfo();
                        contact.contactName = ServiceTaskHandler.name;
                        contact.phone = ServiceTaskHandler.phone;
                        contact.email = ServiceTaskHandler.email;
                        contact.address = ServiceTaskHandler.address;
                        contact.postalCode = refValue;
                        ServiceTaskHandler.resultList.add(contact);
                    }
                } else {
                    // Plain STMSG: stored in AppPrefs, and the list is passed on unchanged.
                    AppPrefs.setStMsg(((JSONObject) serviceHandler.tertiaryRef).getString("STMSG"));
                }
                // Every parsing branch ends by dismissing the progress dialog and passing the
                // whole static list to owner's x.
                BasePage.dismissProgressDialog();
                ((com.google.android.play.core.integrity.k)
                                serviceHandler.owner)
                        .x(ServiceTaskHandler.resultList);
            } catch (JSONException jsonEx) {
                // JSON errors are passed to reportJsonError and shown with the 841 message on the
                // VoucherReportsInput activity.
                com.selbetix.ubercms_bc_sdk.data.CompatUtils.reportJsonError(jsonEx, jsonEx);
                StringBuilder builder = new StringBuilder("841  ");
                String message =
                        CmsUtils.getFormattedString(
                                activity.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
            } catch (Exception ex) {
                // Other errors, including a failed cast of owner, are sent to Crashlytics, the
                // progress dialog is dismissed, and the same 841 message is shown.
                Crashlytics.logException(ex);
                ex.printStackTrace();
                BasePage.dismissProgressDialog();
                StringBuilder builder = new StringBuilder("841  ");
                String message =
                        CmsUtils.getFormattedString(
                                activity.getResources(), StringIds.error_occured, builder);
                BasePage.showErrorDialog(DrawableIds.error, activity, message);
            }
        }
    }

    /**
     * Writes one string with apply. The in-memory value changes at once and the disk write happens
     * in the background, so a following f(key) sees the new value. A null value removes the key.
     */
    @Override
    public void putString(String key, String value) {
        SharedPreferences.Editor editor =
                        ((SharedPreferences) target).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Kind 18: target becomes an array of size separate, empty Stacks. Example: size 3 gives slots
     * 0 to 2, each with its own Stack. Size 0 gives an empty array, and a negative size throws
     * NegativeArraySizeException.
     */
    public d(int size) {
        kind = 18;
        target = new Stack[size];
        // Each slot gets its own Stack. Without this loop every slot of the new array would be
        // null.
        for (int index = 0; index < size; index++) {
            ((Stack[]) target)[index] = new Stack();
        }
    }

    /**
     * Kind 19. A keystore or encryption setup failure leaves the constructor as IOException or
     * GeneralSecurityException, so no instance is returned.
     */
    public d(Context context, String prefsName)
            throws IOException, GeneralSecurityException {
        kind = 19;
        // The master key is a 256-bit AES-GCM key in the Android keystore, created when its alias
        // is absent. Preference names use deterministic AES-SIV, so the same name always encrypts
        // to the same stored name and can be looked up. Values use AES-GCM, which gives a
        // different ciphertext on each write. Only instances built here have a target that b, e,
        // f and putString can use, because all of them cast it to this type.
        String masterKeyAlias = androidx.security.crypto.MasterKeys.getOrCreate(androidx.security.crypto.MasterKeys.AES256_GCM_SPEC);
        // The preferences are stored under prefsName, so opening the same name again with the same
        // master key reads back what earlier instances wrote.
        target =
                androidx.security.crypto.EncryptedSharedPreferences.create(
                        prefsName,
                        masterKeyAlias,
                        context,
                        androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

}
