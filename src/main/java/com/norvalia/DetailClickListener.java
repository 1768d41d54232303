/*
 * Handles taps on an OSerDynamicDetail screen, using the kind fixed at construction. Both submit
 * paths run the same gates in order: the field validation call, the three stored location values,
 * a non-empty detail.dataPayload, and an optional SMS PIN read from the EditText tagged FIELDPIN.
 * Kind 1 then builds and posts the verify request, and its response goes to a callback created
 * with this listener. The other path shows a confirmation dialog whose button is a
 * DispatchClickListener of kind 0, which reads detail back from this listener.
 */
package com.norvalia;

import android.view.View;
import android.widget.EditText;

import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.CmsUtils;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

// Click handler for OSerDynamicDetail: kind 0 goes back, kind 1 verifies the bill,
// any other kind validates the fields and shows the confirmation dialog.
public final class DetailClickListener implements View.OnClickListener {

    /**
     * Screen whose views, payload and settings every branch reads. DispatchClickListener kind 0
     * casts its target back to this class and reads this field.
     */
    public final OSerDynamicDetail detail;
    /**
     * Action selector: 0 goes back, 1 sends the verify request, and every other value takes the
     * confirmation-dialog path.
     */
    public final int kind;

    public DetailClickListener(OSerDynamicDetail detail, int kind) {
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Every action is guarded against repeated taps.
        switch (kind) {
            case 0:
                // The back navigation runs only when claimFirstRun returns true.
                if (AppUtils.claimFirstRun()) {
                    detail.getOnBackPressedDispatcher().onBackPressed();

                }
                break;

            case 1: {
                if (AppUtils.claimFirstRun()) { try {
                    // A false result ends the click here, and this method shows no message for it.
                    if (!OSerDynamicDetail.validateAndEncodeFields(detail)) {
                    }
                    else if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, detail, "Location detail not found");
                    }
                    else if (detail.dataPayload.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, detail, "Fill all require field");
                    }
                    else if (!BasePage.isNetworkConnected(detail)) {
                        String networkErrMsg = detail.getResources().getString(StringIds.checkinternet);
                        BasePage.showErrorDialog(DrawableIds.error, detail, networkErrMsg);
                    }
                    else {
                        // When the PIN setting is on, a wrong PIN leaves the whole switch through
                        // break, so no request or dialog follows.
                        if (AppPrefs.isSmsPin()) {
                            String enteredPin = ((EditText) detail.detailContainer.findViewWithTag("FIELDPIN")).getText().toString();
                            if (!detail.basePage.validateSmsPin(detail, enteredPin)) {
                                // The dialog text is the static BasePage.errorMessage, read right
                                // after the failed PIN check.
                                String pinErrMsg = BasePage.errorMessage;
                                BasePage.showErrorDialog(DrawableIds.error, detail, pinErrMsg);
                                break;
                            }
                        }
                        // POST the UBVB verify-bill request.
                        BasePage.showProgressDialog(detail);
                        // Values are joined into the XML as they are, with no escaping. Mobile
                        // number and SMS password are trimmed, but the location values are not.
                        // The result is wrapped by buildSoapEnvelope for the UB_VerifyBill action.
                        String strRequest = BasePage.buildSoapEnvelope(
                                "<MRREQ><REQTYPE>UBVB</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD><SID>" + detail.serviceId + "</SID><DATA>" + detail.dataPayload + "</DATA><LO>" + AppPrefs.getLongitude() + "</LO><LA>" + AppPrefs.getLatitude() + "</LA><GA>" + AppPrefs.getAccuracy() + "</GA></MRREQ>",
                                "UB_VerifyBill");
                        // The endpoint is serviceUrl with "service.asmx" appended, so serviceUrl
                        // must end with a separator. The string response goes to a
                        // ResponseCallbacks built from this listener and 19.
                        AndroidNetworking.post(PaymentResponse.serviceUrl.concat("service.asmx"))
                                .setContentType("application/soap+xml")
                                .addByteBody(strRequest.getBytes())
                                .setTag("UB_VerifyBill")
                                .setPriority(Priority.HIGH)
                                .build()
                                .getAsString(new com.airbnb.lottie.network.ResponseCallbacks(this, 19));
                    }
                    } catch (Exception e) {
                        // Any exception in this branch clears the fetchDetails text and is
                        // printed.
                        detail.fetchDetails.setText("");
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                if (AppUtils.claimFirstRun()) { try {
                    // This path uses validateAndCollectFields, where kind 1 uses
                    // validateAndEncodeFields.
                    if (!OSerDynamicDetail.validateAndCollectFields(detail)) {
                    }
                    else  if (AppPrefs.getLatitude().isEmpty() || AppPrefs.getLongitude().isEmpty() || AppPrefs.getAccuracy().isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, detail, "Location detail not found");
                    }
                    else if (detail.dataPayload.isEmpty()) {
                        BasePage.showErrorDialog(DrawableIds.error, detail, "Fill all require field");
                    }
                    else {
                        if (AppPrefs.isSmsPin()) {
                            String enteredPin = ((EditText) detail.detailContainer.findViewWithTag("FIELDPIN")).getText().toString();
                            if (!detail.basePage.validateSmsPin(detail, enteredPin)) {
                                String pinErrMsg = BasePage.errorMessage;
                                BasePage.showErrorDialog(DrawableIds.error, detail, pinErrMsg);
                                break;
                            }
                        }
                        // Build the field summary and show it in a confirmation dialog.
                        String field = "";
                        // A NullPointerException while building the summary is logged to
                        // Crashlytics and shown as a generic error. The break then leaves the
                        // switch, so no dialog opens.
                        try {
                            field = OSerDynamicDetail.buildFieldSummary((OSerDynamicDetail) detail);
                        } catch (NullPointerException npe) {
                            npe.printStackTrace();
                            Crashlytics.logException(npe);
                            String errMsg = detail.getResources().getString(StringIds.error_occured);
                            BasePage.showErrorDialog(DrawableIds.error, detail, errMsg);
                            break;
                        }
                        // Kind 0 of DispatchClickListener casts its target to DetailClickListener,
                        // so this listener must be passed as the target.
                        View.OnClickListener dialogButtonClick = new DispatchClickListener(this, 0);
                        CmsUtils.showConfirmDialog(detail, field, dialogButtonClick);
                    }
                    } catch (Exception e) {
                        // Other exceptions are only printed; no dialog or log entry follows.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
