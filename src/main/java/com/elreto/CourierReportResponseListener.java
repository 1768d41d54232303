/*
 * Handles the string reply, or the failure, of a courier request made from CourierReportActivity,
 * with kind choosing between two ways of reading the reply. Both kinds cut the JSON object out of
 * the raw body and read MRRESP.STCODE, where 0 means success. Kind 0 then builds a TrackingModel
 * from STMSG, including a list of ScanItem entries, and passes it to the activity. Any other kind
 * only reports a failure message and shows nothing on success. Every path through onResponse and
 * onError dismisses the shared progress dialog before any error dialog appears.
 */
package com.elreto;

import android.util.Log;

import com.norvalia.BasePage;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.Strings;
import com.elreto.Beans.ScanItem;
import com.elreto.Beans.TrackingModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CourierReportResponseListener implements StringRequestListener {
    public final CourierReportActivity activity;
    /**
     * Chosen by the creator: 0 selects the tracking-detail parsing, and any other value selects
     * the status-only check.
     */
    public final int kind;

    public CourierReportResponseListener(CourierReportActivity courierReportActivity, int i) {
        this.kind = i;
        this.activity = courierReportActivity;
    }

    @Override
    public final void onError(ANError aNError) {
        // Both branches do exactly the same thing, so the kind value makes no difference on
        // failure.
        switch (this.kind) {
            case 0:
                // Logs the error code, body and detail
                if (aNError.getErrorCode() != 0) {
                    // The nested helper calls pass the builder along so that code, body and detail
                    // are logged in that order; with an error code of 0 only the detail is logged.
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(aNError,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(aNError,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(aNError,
                            new StringBuilder("onError errorCode : "), "PayUMoneySDK Sample",
                            "onError errorBody : "), "PayUMoneySDK Sample", "onError errorDetail : "),
                            "PayUMoneySDK Sample");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(aNError,
                            new StringBuilder("onError errorDetail : "), "PayUMoneySDK Sample");
                }
                // The progress dialog is closed first, so the error dialog does not appear
                // underneath a spinner that is still showing.
                BasePage.dismissProgressDialog();
                BasePage.showErrorDialog(DrawableIds.error, this.activity, this.activity.getResources().getString(Strings.common_error));
                return;
            default:
                if (aNError.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(aNError,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBodyThen(aNError,
                            com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCodeThen(aNError,
                            new StringBuilder("onError errorCode : "), "PayUMoneySDK Sample",
                            "onError errorBody : "), "PayUMoneySDK Sample", "onError errorDetail : "),
                            "PayUMoneySDK Sample");
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail(aNError,
                            new StringBuilder("onError errorDetail : "), "PayUMoneySDK Sample");
                }
                BasePage.dismissProgressDialog();
                BasePage.showErrorDialog(DrawableIds.error, this.activity, this.activity.getResources().getString(Strings.common_error));
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        switch (this.kind) {
            case 0:
                CourierReportActivity courierReportActivity = this.activity;
                Log.d("PayUMoneySDK Sample", str);
                // An empty body dismisses the progress dialog and shows the generic error.
                if (!str.isEmpty()) {
                    try {
                        // The dialog is dismissed before parsing starts, so it is already closed
                        // when the catch block shows its error.
                        BasePage.dismissProgressDialog();
                        // Keeps only the text from the first '{' to the last '}', so any wrapper
                        // around the JSON is ignored. For example, "x{\"MRRESP\":{}}y" becomes
                        // "{\"MRRESP\":{}}". A body with no '{' makes substring throw, and the
                        // catch below shows the generic error.
                        JSONObject jSONObject = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                        JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                        // On success STMSG is an object holding the tracking data; on any other
                        // code it is read as a string below and shown as the error text.
                        if (jSONObject2.getInt("STCODE") == 0) {
                            JSONObject jSONObject3 = jSONObject2.getJSONObject("STMSG");
                            ArrayList<ScanItem> arrayList = new ArrayList<>();
                            // With no SCAN array the list stays empty, and the model is still
                            // built and shown.
                            if (jSONObject3.has("SCAN")) {
                                JSONArray jSONArray = jSONObject3.getJSONArray("SCAN");
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    JSONObject jSONObject4 = jSONArray.getJSONObject(i);
                                    // optString returns an empty string for a missing key, so
                                    // incomplete scan entries still become ScanItem objects.
                                    arrayList.add(new ScanItem(jSONObject4.optString("STATUS"), jSONObject4.optString("MESSAGE"), jSONObject4.optString("LOCATION"), jSONObject4.optString("TIME")));
                                }
                            }
                            // Only a fully parsed reply reaches the activity; any JSON exception
                            // before this point ends in the catch block instead.
                            courierReportActivity.showTrackingDialog(new TrackingModel(jSONObject3.optString("CPANAME"), jSONObject3.optString("AWB"), jSONObject3.optString("LOGOURL"), jSONObject3.optString("CURSTATUS"), arrayList));
                            return;
                        }
                        BasePage.showErrorDialog(DrawableIds.error, courierReportActivity, jSONObject2.getString("STMSG"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.showErrorDialog(DrawableIds.error, courierReportActivity, courierReportActivity.getResources().getString(Strings.common_error));
                        return;
                    }
                } else {
                    BasePage.dismissProgressDialog();
                    BasePage.showErrorDialog(DrawableIds.error, courierReportActivity, courierReportActivity.getResources().getString(Strings.common_error));
                    return;
                }
            default:
                CourierReportActivity courierReportActivity2 = this.activity;
                Log.d("PayUMoneySDK Sample", str);
                if (!str.isEmpty()) {
                    try {
                        BasePage.dismissProgressDialog();
                        JSONObject jSONObject5 = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                        // Only a non-zero STCODE produces visible output here: its STMSG string is
                        // shown as the error.
                        if (jSONObject5.getJSONObject("MRRESP").getInt("STCODE") != 0) {
                            BasePage.showErrorDialog(DrawableIds.error, courierReportActivity2, jSONObject5.getJSONObject("MRRESP").getString("STMSG"));
                            return;
                        }
                        // A successful reply ends quietly: the progress dialog has already been
                        // dismissed and nothing else is shown.
                        return;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        BasePage.showErrorDialog(DrawableIds.error, courierReportActivity2, courierReportActivity2.getResources().getString(Strings.common_error));
                        return;
                    }
                } else {
                    BasePage.dismissProgressDialog();
                    BasePage.showErrorDialog(DrawableIds.error, courierReportActivity2, courierReportActivity2.getResources().getString(Strings.common_error));
                    return;
                }
        }
    }
}
