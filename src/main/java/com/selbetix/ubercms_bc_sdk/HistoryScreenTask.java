/*
 * Drives the history screen's network flow through one AsyncTask class whose taskKind picks the
 * branch in onPreExecute, doInBackground and onPostExecute. Each request branch serializes the
 * first parameter with the screen's gson and posts it, with the screen's merchant ids, through
 * CmsHttpRequests. Trouble is reported by writing the static SessionData.errorMessage, which
 * onPreExecute empties before every run. A login that leaves no message starts a pending-requests
 * task, and a finished confirmation sets the activity result, toasts its message and starts a
 * pending-requests task again. The pending-requests branch rebuilds SessionData.pendingRequests in
 * the background, and its onPostExecute copies the non-null entries into screen.items behind a new
 * ListItemAdapter; UI updates happen only when HistoryScreen.checkPendingAlert(screen) returns
 * true.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.fingpay.microatmsdk.ListItemAdapter;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.custom.ConfirmDialog;
import com.google.gson.JsonElement;
import com.selbetix.ubercms_bc_sdk.data.CmsResponseModel;
import com.selbetix.ubercms_bc_sdk.data.ConfirmationRequestModel;
import com.selbetix.ubercms_bc_sdk.data.ConfirmationResponseModel;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.data.LoginResponseData;
import com.selbetix.ubercms_bc_sdk.data.PendingRequestsModel;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Runs one of three requests off the main thread, chosen by taskKind: 0 logs in, 1 fetches pending
 * requests, and any other value sends a confirmation. Outcomes travel through SessionData; the
 * confirmation's doInBackground returns the answer's message.
 */
public final class HistoryScreenTask extends AsyncTask {
    /**
     * Fixed at construction, so all three phases of one run take the same branch; each chained
     * request gets a new instance.
     */
    public final int taskKind;

    /**
     * Source of the gson, activity, merchantId and superMerchantId used for requests, and owner of
     * the views and dialogs that onPostExecute updates.
     */
    public final HistoryScreen screen;

    public HistoryScreenTask(HistoryScreen historyScreen, int n) {
        super();
        this.taskKind = n;
        this.screen = historyScreen;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Each branch casts params, the array given to execute, to its own model array before the
        // try, so callers must pass an array of that type; only element 0 is sent. An empty array
        // throws inside the try and becomes the error message. A null element sends nothing and
        // returns null with errorMessage still empty, so after a login onPostExecute goes on to
        // fetch pending requests.
        switch (this.taskKind) {
            case 0: {
                LoginRequestData[] requests = (LoginRequestData[]) params;
                HistoryScreen screen = this.screen;
                try {
                    LoginRequestData request = requests[0];
                    if (CmsUtils.isNotBlank("https://corp-api.example/corporateservice/auth/authenticate/login/cms/partner")
                            && request != null) {
                        String json = screen.gson.toJson(request);
                        if (CmsUtils.isNotBlank(json)) {
                            InputStream stream = CmsHttpRequests.postEncryptedJsonForMerchant(screen.activity,
                                    "https://corp-api.example/corporateservice/auth/authenticate/login/cms/partner",
                                    json, screen.merchantId, screen.superMerchantId);
                            // A null stream returns null without setting any message.
                            if (stream != null) {
                                // The login reply is parsed with the gzip flag read from the
                                // activity; a null reply sets the response_null message.
                                LoginResponseData reply = (LoginResponseData) CmsUtils.parseResponse(stream, LoginResponseData.class,
                                        CmsUtils.isGzipEnabled(screen.activity), screen.activity);
                                if (reply != null) {
                                    // A refusal leaves its message in SessionData.errorMessage.
                                    reply.accepted();
                                    return null;
                                }
                                SessionData.errorMessage = screen.getString(StringIds.response_null);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // A message already written, for example by accepted() or the parser, is kept;
                    // only an empty or null message is replaced with the exception's text.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = exception.toString();
                    }
                }
                return null;
            }
            case 1: {
                PendingRequestsModel[] requests = (PendingRequestsModel[]) params;
                HistoryScreen screen = this.screen;
                try {
                    // The old list is cleared before being replaced, so any holder of the old
                    // reference also sees it empty; the fresh list gets only this run's results
                    // and stays empty when the request fails.
                    if (CmsUtils.hasItems(SessionData.pendingRequests)) {
                        SessionData.pendingRequests.clear();
                    }
                    SessionData.pendingRequests = new ArrayList<>();
                    PendingRequestsModel request = requests[0];
                    if (CmsUtils.isNotBlank("https://corp-api.example/corporateservice/api/partner/cms//bc/pending/requests")
                            && request != null) {
                        String json = screen.gson.toJson(request);
                        if (CmsUtils.isNotBlank(json)) {
                            InputStream stream = CmsHttpRequests.postEncryptedJsonForMerchant(screen.activity,
                                    "https://corp-api.example/corporateservice/api/partner/cms//bc/pending/requests",
                                    json, screen.merchantId, screen.superMerchantId);
                            if (stream != null) {
                                CmsUtils.isGzipEnabled(screen.activity);
                                CmsResponseModel reply = (CmsResponseModel) CmsUtils.parseJsonWithMessage(stream,
                                        CmsResponseModel.class, screen.activity);
                                if (reply != null) {
                                    // The pending requests of the reply's data.
                                    JsonElement data = reply.accepted();
                                    if (data != null) {
                                        // The reply data must be a JSON array; otherwise
                                        // getAsJsonArray throws before anything is added, the
                                        // catch below records the exception text, and the list
                                        // stays empty.
                                        for (JsonElement pending : data.getAsJsonArray()) {
                                            SessionData.pendingRequests.add(pending);
                                        }
                                    }
                                    return null;
                                }
                                // Reached when the stream parsed to nothing.
                                SessionData.errorMessage = screen.getString(StringIds.response_null);
                            }
                        }
                    }
                } catch (Exception exception) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = exception.toString();
                    }
                }
                return null;
            }
            default: {
                ConfirmationRequestModel[] requests = (ConfirmationRequestModel[]) params;
                HistoryScreen screen = this.screen;
                try {
                    ConfirmationRequestModel request = requests[0];
                    if (CmsUtils.isNotBlank("https://corp-api.example/corporateservice/api/partner/cms/bc/confirmation")
                            && request != null) {
                        String json = screen.gson.toJson(request);
                        if (CmsUtils.isNotBlank(json)) {
                            InputStream stream = CmsHttpRequests.postEncryptedJsonForMerchant(screen.activity,
                                    "https://corp-api.example/corporateservice/api/partner/cms/bc/confirmation", json,
                                    screen.merchantId, screen.superMerchantId);
                            if (stream != null) {
                                // The answer's message for the screen; a refusal leaves its message in
                                // SessionData.errorMessage.
                                JsonElement data = ((ConfirmationResponseModel) CmsUtils.parseJsonWithMessage(stream,
                                        ConfirmationResponseModel.class, screen.getApplicationContext())).accepted();
                                // The data object must hold a "message" entry; if it is missing,
                                // get returns null, getAsString throws, and the catch stores the
                                // exception text instead. The returned string reaches
                                // onPostExecute as its argument.
                                return data == null ? null : data.getAsJsonObject().get("message").getAsString();
                            }
                            // Unlike the other branches, a null stream here sets the no_history
                            // message.
                            SessionData.errorMessage = screen.getString(StringIds.no_history);
                        }
                    }
                } catch (Exception exception) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = exception.toString();
                    }
                }
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // object is doInBackground's return value; only the confirmation branch reads it.
        switch (this.taskKind) {
            case 0: {
                HistoryScreen screen = this.screen;
                if (HistoryScreen.checkPendingAlert(screen)) {
                    String errorMessage = SessionData.errorMessage;
                    // Any message from the background step, including exception text, is shown in
                    // a non-cancelable ConfirmDialog; the message is emptied before showing so it
                    // does not resurface on the next check.
                    if (errorMessage != null && errorMessage.length() > 0) {
                        screen.alertDialog = new ConfirmDialog(screen, SessionData.errorMessage, true, false, true, false, false);
                        screen.alertDialog.setTitle(screen.getString(StringIds.alert_dialog_title));
                        screen.alertDialog.setCancelable(false);
                        SessionData.errorMessage = "";
                        CmsUtils.dismissProgressDialog();
                        screen.alertDialog.show();
                    } else {
                        // No error after login: a pending-requests task for the same merchant ids
                        // follows. The progress dialog stays up because the chained task's
                        // onPreExecute closes and reopens it.
                        PendingRequestsModel[] requests = new PendingRequestsModel[1];
                        PendingRequestsModel request = new PendingRequestsModel();
                        Integer superMerchantId = Integer.valueOf(screen.superMerchantId);
                        request.loginId = screen.merchantId;
                        request.superMerchantId = superMerchantId;
                        requests[0] = request;
                        new HistoryScreenTask(screen, 1).execute(requests);
                        super.onPostExecute(object);
                        return;
                    }
                }
                // Reached when checkPendingAlert is false and after the error dialog is shown;
                // either way the progress dialog is closed.
                CmsUtils.dismissProgressDialog();
                super.onPostExecute(object);
                return;
            }
            case 1: {
                HistoryScreen screen = this.screen;
                if (HistoryScreen.checkPendingAlert(screen)) {
                    // Clearing screen.items in place and notifying the current adapter drops stale
                    // rows first; an adapter built here on an earlier run wraps this same list, so
                    // the visible list empties even when no new adapter follows.
                    ArrayList pendingRequests = SessionData.pendingRequests;
                    ArrayList items = screen.items;
                    if (items != null) {
                        items.clear();
                    } else {
                        screen.items = new ArrayList<>();
                    }
                    BaseAdapter historyAdapter = screen.historyAdapter;
                    if (historyAdapter != null) {
                        historyAdapter.notifyDataSetChanged();
                    }
                    // Null entries are skipped: a stored list of [a, null, b] yields items [a, b].
                    if (CmsUtils.hasItems(pendingRequests)) {
                        int size = pendingRequests.size();
                        int index = 0;
                        while (index < size) {
                            Object pendingRequest = pendingRequests.get(index);
                            index++;
                            if (pendingRequest != null) {
                                screen.items.add(pendingRequest);
                            }
                        }
                    }
                    // A fresh adapter is bound only when at least one item was copied; its layout
                    // and inflater are set on its fields after construction.
                    if (CmsUtils.hasItems(screen.items)) {
                        Context context = screen.activity;
                        int layoutResId = LayoutIds.history_child_new;
                        ListItemAdapter listAdapter = new ListItemAdapter(context, 0, screen.items, 4);
                        listAdapter.layoutResId = layoutResId;
                        listAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        screen.historyAdapter = listAdapter;
                        screen.historyList.setAdapter(listAdapter);
                        BaseAdapter newAdapter = screen.historyAdapter;
                        if (newAdapter != null) {
                            newAdapter.notifyDataSetChanged();
                        }
                    }
                    // The history layout becomes visible whether or not any item was found.
                    screen.historyLayout.setVisibility(View.VISIBLE);
                }
                CmsUtils.dismissProgressDialog();
                super.onPostExecute(object);
                return;
            }
            default: {
                HistoryScreen screen = this.screen;
                if (HistoryScreen.checkPendingAlert(screen)) {
                    // object is null when the answer had no data or the background step failed,
                    // and that null goes into the MESSAGE extra and the toast as well. The
                    // progress dialog is left for the chained pending-requests task to replace.
                    screen.historyPopup.setVisibility(View.GONE);
                    // Answered: the screen's result says so, the message is shown and the pending
                    // requests are loaded again.
                    screen.setResult(android.app.Activity.RESULT_OK, new Intent().putExtra("TRANS_STATUS", true).putExtra("MESSAGE", (String) object));
                    CmsUtils.showToast(screen, (String) object);
                    PendingRequestsModel request = new PendingRequestsModel();
                    request.loginId = screen.merchantId;
                    request.superMerchantId = Integer.valueOf(screen.superMerchantId);
                    new HistoryScreenTask(screen, 1).execute(new PendingRequestsModel[] {request});
                    super.onPostExecute(object);
                    return;
                }
                // Reached only when checkPendingAlert is false.
                CmsUtils.dismissProgressDialog();
                super.onPostExecute(object);
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        HistoryScreen screen = this.screen;
        // Every kind does the same: the shared error message is emptied so a previous run's text
        // cannot pass as this run's failure, then any open progress dialog is closed before a new
        // one is shown on the screen's activity. A failure here is swallowed and the task still
        // runs.
        switch (this.taskKind) {
            case 0:
                SessionData.errorMessage = "";
                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen.activity);
                } catch (Exception exception) {
                    exception.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
            case 1:
                SessionData.errorMessage = "";
                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen.activity);
                } catch (Exception exception) {
                    exception.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
            default:
                SessionData.errorMessage = "";
                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog(screen.activity);
                } catch (Exception exception) {
                    exception.toString();
                    MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                }
                return;
        }
    }
}
