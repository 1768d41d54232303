/*
 * Routes callbacks from Play services Tasks, an activity result launcher, dialogs, a date picker
 * and a list adapter through one class into the app's screens and messaging code. Each callback
 * casts target to the one type it expects, so an instance works only for the callbacks that match
 * the object it was built with; a mismatch throws ClassCastException. kind chooses a branch only
 * in onDateSelected, onComplete and onSuccess, and the other callbacks ignore it. then turns a
 * registration reply bundle into a string or an IOException, and onActivityResult turns payment
 * result extras into a summary dialog plus a JSON copy of every extra.
 */
package com.google.firebase.crashlytics.internal.common;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import com.norvalia.AsyncLib.ServiceTaskHandler;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.SwitchClickListener;
import com.norvalia.awesomedialoglibrary.interfaces.DialogAction;
import com.example.commonutils.DateSelectionListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.heartbeatinfo.j;
import com.google.firebase.messaging.NotificationOpenAnalytics;
import com.elreto.Beans.DeliveryPartner;
import com.elreto.CMSOnboardingActivity;
import com.elreto.DelPartnerActivity;
import com.elreto.FingPeMATMActivity;
import com.elreto.New_KYCUpload;
import com.elreto.PanReportActivity;
import com.elreto.SolarReportActivity;
import com.elreto.adapter.DeliveryPartnerAdapter;
import com.elreto.ResponseDispatcher;
import com.elreto.docReader.DocumentType;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects
 * the action a callback performs on {@code target}.
 */
public final class h implements Continuation, OnCompleteListener, DialogAction, DeliveryPartnerAdapter.OnSelectListener, androidx.activity.result.ActivityResultCallback, DateSelectionListener, OnSuccessListener, OnFailureListener {
    /**
     * Typed as Object because each callback needs a different receiver; the cast in that callback
     * fixes what must be stored here.
     */
    public final Object target;

    public h(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Read by onDateSelected (13 or other), onComplete (5 or other) and onSuccess (only 15 acts).
     * then has only a default branch, so every value takes the same path there.
     */
    public final int kind;

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        String str;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // This callback ignores kind, and target must be the FingPeMATMActivity that launched the
        // request.
        FingPeMATMActivity fingPeMATMActivity = (FingPeMATMActivity) this.target;
        // Any result code other than RESULT_OK, such as a cancel, returns without
        // showing anything.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            // A RESULT_OK with no data Intent is treated as a bad reply and shows an error dialog
            // instead of a summary.
            if (intent == null) {
                com.norvalia.BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, fingPeMATMActivity, "Invalid Response Received");
                return;
            }
            // Missing extras fall back to these defaults: status false, both amounts 0.0 and TYPE
            // 2, so a reply with no TRANS_STATUS is reported as failed.
            boolean booleanExtra = intent.getBooleanExtra("TRANS_STATUS", false);
            intent.getStringExtra("STATUS_CODE");
            String stringExtra = intent.getStringExtra("MESSAGE");
            double doubleExtra = intent.getDoubleExtra("TRANS_AMOUNT", 0.0d);
            double doubleExtra2 = intent.getDoubleExtra("BALANCE_AMOUNT", 0.0d);
            String stringExtra2 = intent.getStringExtra("RRN");
            String stringExtra3 = intent.getStringExtra("TRANS_TYPE");
            int intExtra = intent.getIntExtra("TYPE", 2);
            String stringExtra4 = intent.getStringExtra("CARD_NAME");
            String stringExtra5 = intent.getStringExtra("BANK_NAME");
            String stringExtra6 = intent.getStringExtra("CARD_TYPE");
            String stringExtra7 = intent.getStringExtra("TERMINAL_ID");
            String stringExtra8 = intent.getStringExtra("FP_TRANS_ID");
            String stringExtra9 = intent.getStringExtra("TRANS_ID");
            // Copies every extra into this JSON object, which goes to the dialog's click listener
            // along with the activity.
            JSONObject jSONObject = new JSONObject();
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                Iterator it = extras.keySet().iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    Object obj2 = extras.get(str2);
                    // Each key has its own try, so a put that throws, for example JSONException on
                    // a NaN amount, drops only that key and the loop goes on.
                    try {
                        // Null values are stored as JSONObject.NULL so their keys stay in the
                        // JSON. A nested Bundle becomes a nested JSONObject one level deep; values
                        // inside it, Bundles included, go to put as they are.
                        if (obj2 == null) {
                            jSONObject.put(str2, JSONObject.NULL);
                        } else if (obj2 instanceof android.os.Bundle) {
                            android.os.Bundle bundle = (android.os.Bundle) obj2;
                            try {
                                JSONObject jSONObject2 = new JSONObject();
                                for (String str3 : bundle.keySet()) {
                                    Object obj3 = bundle.get(str3);
                                    try {
                                        if (obj3 == null) {
                                            jSONObject2.put(str3, JSONObject.NULL);
                                        } else {
                                            jSONObject2.put(str3, obj3);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                jSONObject.put(str2, jSONObject2);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } else {
                            try {
                                jSONObject.put(str2, obj2);
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
            }
            // The success text lists every field and shows "--" for any null string, for example a
            // null RRN gives the line "bankRrn: --". Amounts print as doubles, so 500 prints as
            // 500.0. The failure text carries only MESSAGE.
            if (booleanExtra) {
                str = "Status: Success\ntransAmount: " + doubleExtra + "\nbalAmount: " + doubleExtra2 + "\nbankRrn: " + (stringExtra2 == null ? "--" : stringExtra2) + "\ntransType: " + (stringExtra3 == null ? "--" : stringExtra3) + "\ntype: " + intExtra + "\ncardNum: " + (stringExtra4 == null ? "--" : stringExtra4) + "\nbankName: " + (stringExtra5 == null ? "--" : stringExtra5) + "\ncardType: " + (stringExtra6 == null ? "--" : stringExtra6) + "\nterminalId: " + (stringExtra7 == null ? "--" : stringExtra7) + "\nfpId: " + (stringExtra8 == null ? "--" : stringExtra8) + "\ntransId: " + (stringExtra9 == null ? "--" : stringExtra9) + "\nResponse: " + (stringExtra == null ? "--" : stringExtra);
            } else {
                str = "Status: Failed\nResponse: " + (stringExtra == null ? "--" : stringExtra);
            }
            // Skips the dialog when the activity is finishing or destroyed, since its window is
            // going away.
            if (fingPeMATMActivity.isFinishing() || fingPeMATMActivity.isDestroyed()) {
                return;
            }
            // The icon follows TRANS_STATUS; SwitchClickListener is built with kind 3, the
            // activity and the extras JSON.
            com.norvalia.BasePage.showDialogWithAction(fingPeMATMActivity, "Details:\n" + str, booleanExtra ? com.example.commonutils.DrawableIds.success : com.example.commonutils.DrawableIds.error, new com.norvalia.SwitchClickListener(3, fingPeMATMActivity, jSONObject));
        }
    }

    @Override // com.example.commonutils.DateSelectionListener
    public void onDateSelected(int y, int m, int d) {
        // Kind 13 fills the PAN report's selected date; any other kind fills the solar report's
        // to-date.
        switch (kind) {
            case 13:
                PanReportActivity panReportActivity = (PanReportActivity) this.target;
                panReportActivity.selectedDay = d;
                // Stores the month plus one, so d 5 with m 2 is kept as day 5, month 3 and shown
                // as "5/3/" followed by the year.
                panReportActivity.selectedMonth = m + 1;
                panReportActivity.selectedYear = y;
                // The conditional always yields panBinding itself, so a null binding throws
                // NullPointerException; this must run after the binding is assigned.
                com.elreto.databinding.ListLayoutBinding panBinding = panReportActivity.binding;
                (panBinding == null ? null : panBinding).textView2.setText(new StringBuilder().append(panReportActivity.selectedDay).append("/").append(panReportActivity.selectedMonth).append("/").append(panReportActivity.selectedYear));
                return;
            default:
                // Same steps as the kind 13 branch: the month plus one goes into the to-date
                // fields.
                SolarReportActivity solarReportActivity = (SolarReportActivity) this.target;
                solarReportActivity.toDay = d;
                solarReportActivity.toMonth = m + 1;
                solarReportActivity.toYear = y;
                // Field e of views is cast to TextView and gets the day/month/year text; null
                // views throws NullPointerException.
                com.airbnb.lottie.manager.a solarBinding = solarReportActivity.views;
                ((TextView) (solarBinding == null ? null : solarBinding).e).setText(new StringBuilder().append(solarReportActivity.toDay).append("/").append(solarReportActivity.toMonth).append("/").append(solarReportActivity.toYear));
                return;
        }
    }

    @Override // com.norvalia.awesomedialoglibrary.interfaces.DialogAction
    public void onAction() {
        // Builds the finger-submit request from stored location, merchant values and the captured
        // pidData, then starts authentication with code "11".
        CMSOnboardingActivity cmsOnboardingActivity = (CMSOnboardingActivity) this.target;
        JSONObject jSONObject = new JSONObject();
        // All puts share one try, so the first failure skips the remaining keys. If pidData is
        // null, trim throws here, RDCI, MID and MCODE are left out, and the request still goes
        // out.
        try {
            jSONObject.put("LAT", AppPrefs.getLatitude());
            jSONObject.put("LOG", AppPrefs.getLongitude());
            jSONObject.put("RDCI", cmsOnboardingActivity.pidData.trim());
            jSONObject.put("MID", AppPrefs.getMid());
            jSONObject.put("MCODE", AppPrefs.getMcode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset, UTF-8 on Android. The flag is
        // Base64.DEFAULT, so the payload has line breaks every 76 characters.
        cmsOnboardingActivity.authenticateMember("11", Base64.encodeToString(jSONObject.toString().getBytes(), Base64.DEFAULT), CMSOnboardingActivity.Step.FINGER_SUBMIT);
    }

    @Override // com.elreto.adapter.DeliveryPartnerAdapter.OnSelectListener
    public void onClick(int i) {
        DelPartnerActivity delPartnerActivity = (DelPartnerActivity) this.target;
        // i must be a valid position in partnerList; the chosen partner is only stored here, and
        // nothing else reacts to it.
        delPartnerActivity.selectedPartner = (DeliveryPartner) delPartnerActivity.partnerList.get(i);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Runs when the task finishes, whether it succeeded, failed or was cancelled. Kind 5
        // passes the intent to logNotificationOpen. Any other kind cancels the future without interrupting a run
        // already in progress.
        switch (kind) {
            case 5:
                // With kind 5, target must be the Intent that was passed in at construction.
                Intent intent = (Intent) this.target;
                NotificationOpenAnalytics.logNotificationOpen(intent);
                return;
            default:
                ((ScheduledFuture) this.target).cancel(false);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        // The target chain is fixed: ServiceTaskHandler.secondaryRef holds a ResponseDispatcher
        // whose target is the New_KYCUpload screen, and quaternaryRef holds the DocumentType.
        ServiceTaskHandler serviceTaskHandler = (ServiceTaskHandler) this.target;
        ResponseDispatcher responseDispatcher = (ResponseDispatcher) serviceTaskHandler.secondaryRef;
        // A failure with no message reads "OCR failed: null".
        String str = "OCR failed: " + e.getMessage();
        DocumentType documentType = (DocumentType) serviceTaskHandler.quaternaryRef;
        New_KYCUpload new_KYCUpload = (New_KYCUpload) responseDispatcher.target;
        // SwitchClickListener is built with kind 5, the screen and the document type the OCR was
        // run for.
        BasePage.showDialogWithAction(new_KYCUpload, str, com.example.commonutils.DrawableIds.error, new SwitchClickListener(5, new_KYCUpload, documentType));
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) throws Exception {
        // Reads a registration reply bundle.
        int i = this.kind;
        // With only a default branch, every kind parses the reply the same way.
        switch (i) {
            default:
                // getResult with IOException.class rethrows an IOException failure as it is; other
                // failures arrive wrapped in RuntimeExecutionException. A null bundle becomes
                // SERVICE_NOT_AVAILABLE.
                Bundle bundle = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (bundle == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // Keys are checked in order: registration_id, then unregistered, then error. A
                // bundle holding only error "RST" throws INSTANCE_ID_RESET; error "X" throws
                // IOException("X").
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    if (string == null) {
                        String string2 = bundle.getString("error");
                        if ("RST".equals(string2)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (string2 != null) {
                            throw new IOException(string2);
                        }
                        // Reached only when none of the three keys is present; the new Throwable
                        // puts the call stack into the log before the generic failure is thrown.
                        android.util.Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return string;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Kind 15 hands the result to j.invoke.
        switch (this.kind) {
            case 15:
                ((j) this.target).invoke(obj);
                return;
        }
    }
}
