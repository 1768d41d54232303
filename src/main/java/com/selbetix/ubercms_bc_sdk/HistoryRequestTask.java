/*
 * Runs one of two network calls off the UI thread for HistoryNewScreen, chosen by type: 0 fetches
 * the history list, and any other value sends a login request. Both paths serialise the request
 * with the screen's Gson, post it encrypted with the screen's IMEI and super merchant id, and
 * parse the reply. Results pass only through static SessionData fields: historyItems carries the
 * entries and errorMessage the failure text. onPreExecute clears the message and shows the
 * progress dialog, doInBackground fills the fields, and onPostExecute reads them on the UI thread
 * to fill the list and total or, after a login, to call HistoryNewScreen.fetchHistory.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;

import com.fingpay.microatmsdk.ListItemAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbetix.ubercms_bc_sdk.cmsdata.SessionData;
import com.selbetix.ubercms_bc_sdk.data.CmsVerifyRequestData;
import com.selbetix.ubercms_bc_sdk.data.HistoryReqModel;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.data.SmsBuilder;
import com.selbetix.ubercms_bc_sdk.utils.CmsHttpRequests;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public final class HistoryRequestTask extends AsyncTask {
    /**
     * Selects the branch in each callback; 0 is the history fetch, every other value the login.
     */
    public final int type;
    public final HistoryNewScreen screen;
    public HistoryRequestTask(HistoryNewScreen screen, int type) {
        this.type = type;
        this.screen = screen;
    }

    @Override
    public final void onPreExecute() {
        switch ( type) {
            case 0:
                // Set here and cleared at the end of onPostExecute, so the flag spans the whole
                // type-0 fetch.
                screen.loading = true;
                // Cleared before each run because the catch blocks in doInBackground only fill a
                // blank message, so this run's first failure is recorded rather than a stale one
                // kept.
                SessionData.errorMessage = "";
                CmsUtils.dismissProgressDialog();
                CmsUtils.showProgressDialog(screen.activity);
                break;
            default:
                SessionData.errorMessage = "";
                // Only this branch guards the dialog calls; a failure here is swallowed so the
                // login still runs.
                try {
                    CmsUtils.dismissProgressDialog();
                    CmsUtils.showProgressDialog( screen.activity);
                } catch (Exception e) {
                    // the progress dialog is optional
                }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch ( type) {
            case 0:
                // The params must be a HistoryReqModel array; only its first element is sent.
                HistoryReqModel[] params1 = (HistoryReqModel[]) params;
                HistoryNewScreen screen1 =  screen;
                try {
                    HistoryReqModel request = params1[0];
                    // The previous list is emptied and replaced, so this reply's entries never
                    // append to an older result; if the call fails the list stays empty and
                    // onPostExecute shows a total of 0.00.
                    if (CmsUtils.hasItems(SessionData.historyItems)) {
                        SessionData.historyItems.clear();
                    }
                    SessionData.historyItems = new ArrayList<>();
                    String fcmUrl = "https://corporate.example/corporateservice/api/cms/bc/history";

                    if (CmsUtils.isNotBlank(fcmUrl) && request != null) {
                        String requestString = screen1.gson.toJson(request);
                        if (CmsUtils.isNotBlank(requestString)) {
                            InputStream data = CmsHttpRequests.postEncryptedJsonForMerchant(screen1.activity, fcmUrl, requestString,
                                    screen1.imei, screen1.superMerchantId);
                            if (data != null) {

                                boolean gZip = CmsUtils.isGzipEnabled(screen1.activity);
                                Object response = CmsUtils.parseResponse(data, SmsBuilder.class, gZip, screen1.activity);
                                // A reply that cannot be parsed becomes an exception so the catch
                                // below records it, as "java.lang.NullPointerException" when no
                                // message was set before.
                                if (response == null) {
                                    throw new NullPointerException();
                                }
                                // The history entries of the reply's data; a refusal leaves its message.
                                JsonElement entries = ((SmsBuilder) response).accepted();
                                if (entries != null) {
                                    // The entries must form a JSON array; each element is stored
                                    // as it is, and onPostExecute later reads it as an object with
                                    // an amount.
                                    for (JsonElement entry : entries.getAsJsonArray()) {
                                        SessionData.historyItems.add(entry);
                                    }
                                }
                            } else {
                                SessionData.errorMessage = screen1.getString(StringIds.response_null);
                            }

                        }
                    }
                } catch (Exception e) {
                    // Keeps a message already set, for example one left by accepted(), and falls
                    // back to the exception text only while the message is blank.
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }
                // The result is not used; onPostExecute reads SessionData instead.
                return null;
            default:
                // The params must be a LoginRequestData array; only its first element is sent.
                LoginRequestData[] params2 = (LoginRequestData[]) params;
                HistoryNewScreen screen = this.screen;
                try {
                    LoginRequestData request = params2[0];
                    String fcmUrl = "https://corporate.example/corporateservice/auth/authenticate/login/cms";

                    if (CmsUtils.isNotBlank(fcmUrl) && request != null) {
                        String requestString = screen.gson.toJson(request);
                        if (CmsUtils.isNotBlank(requestString)) {
                            InputStream data = CmsHttpRequests.postEncryptedJsonForMerchant(screen.activity, fcmUrl, requestString,
                                    screen.imei, screen.superMerchantId);
                            if (data != null) {
                                boolean gZip = CmsUtils.isGzipEnabled( screen.activity);
                                Object response = CmsUtils.parseResponse(data, CmsVerifyRequestData.class, gZip, screen.activity);
                                // A parsed reply returns at once; response_null is set only when
                                // the stream was read but parsed to null, and a null stream leaves
                                // errorMessage blank in this branch.
                                if (response != null) {
                                    // A refusal leaves its message in SessionData.errorMessage.
                                    ((CmsVerifyRequestData) response).accepted();
                                    return null;
                                }
                                SessionData.errorMessage = screen.getString(StringIds.response_null);
                            }

                        }
                    }
                } catch (Exception e) {
                    if (!CmsUtils.isNotBlank(SessionData.errorMessage)) {
                        SessionData.errorMessage = e.toString();
                    }
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (type) {
            case 0:
                HistoryNewScreen screen1 =  this.screen;

                // The list and total are refreshed only when HistoryNewScreen.checkHistoryAlert
                // returns true; the loading flag and dialog are reset either way.
                if (HistoryNewScreen.checkHistoryAlert(screen1)) {
                    ArrayList items = SessionData.historyItems;
                    // The screen's list is cleared and the old adapter notified before refilling,
                    // so a stale adapter shows nothing if the new data is empty.
                    if (screen1.items != null) {
                        screen1.items.clear();
                    } else {
                        screen1.items = new ArrayList<>();
                    }
                    if (screen1.historyAdapter != null) {
                        screen1.historyAdapter.notifyDataSetChanged();
                    }
                    if (CmsUtils.hasItems(items)) {
                        // Null entries are dropped while copying, so the sort and the sum below
                        // see only real entries.
                        for (Object item1 : items) {
                            if (item1 != null) {
                                screen1.items.add(item1);
                            }
                        }
                    }
                    if (CmsUtils.hasItems(screen1.items)) {
                        // Sorted with the screen's shared comparator before a fresh adapter is
                        // built over the same list.
                        Collections.sort(screen1.items, HistoryNewScreen.sharedCache);
                        Context context = screen1.activity;
                        // A new adapter is created for every fetch, bound to screen1.items, and
                        // replaces the old one on the list view.
                        ListItemAdapter adapter = new ListItemAdapter(context, 0, screen1.items, 3);
                        adapter.layoutResId = LayoutIds.history_child_new_new;
                        adapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        screen1.historyAdapter = adapter;
                        screen1.historyList.setAdapter(adapter);
                        // DecimalFormat applies only the last grouping size (3), so 1234567
                        // formats as "1,234,567.00". The total is of the entries' amounts.
                        double sum = 0.0;
                        // Each entry must be a JSON object with a numeric amount; for amounts
                        // 100.5 and 250 the sum is 350.5, shown after the total label as "350.50".
                        for (Object item1 : screen1.items) {
                            sum += ((JsonObject) item1).get("amount").getAsDouble();
                        }
                        NumberFormat format = new DecimalFormat("#,##,##,##0.00");
                        String total = format.format(sum);
                        screen1.totalView.setText(screen1.getString(StringIds.total) + " " + total);
                        if (screen1.historyAdapter != null) {
                            screen1.historyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty or failed fetch shows a zero total instead of leaving the
                        // previous one.
                        String zero = "0.00";
                        screen1.totalView.setText(screen1.getString(StringIds.total) + " " + zero);
                    }

                    screen1.historyLayout.setVisibility(View.VISIBLE);
                }
                screen1.loading = false;
                CmsUtils.dismissProgressDialog();
                super.onPostExecute(o);
                break;
            default:
                HistoryNewScreen screen11 = this.screen;
                // After the login call the same check gates HistoryNewScreen.fetchHistory, so
                // history is requested only when it passes.
                if (HistoryNewScreen.checkHistoryAlert(screen11)) {
                    HistoryNewScreen.fetchHistory(screen11);
                }
                CmsUtils.dismissProgressDialog();
                super.onPostExecute(o);
        }
    }


}
