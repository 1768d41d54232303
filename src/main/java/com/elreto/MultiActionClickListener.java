/*
 * Handles a click for one of three forms, picked by mode: complaint registration, a courier NDR
 * request, or an OTP entry on a transaction card. Each branch reads its views from the untyped
 * fields and validates its inputs first, stopping with an error dialog when one fails. The
 * complaint and OTP branches check connectivity with BasePage.isNetworkConnected before sending,
 * and turn exceptions into an error dialog. The courier branch sends only when
 * AppUtils.claimFirstRun() returns true. Only the complaint branch writes to its owner, storing
 * the chosen code and complaint before the request.
 */
package com.elreto;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.customView.SmartInputField;
import com.crashlytics.android.Crashlytics;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Beans.CourierReportModel;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.TransactionCardAdapter;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import org.json.JSONObject;

/**
 * One listener shared by three screens. The mode decides how owner, input, extra and target are
 * cast, so a caller must pass the matching types. Mode 0 expects ComplaintRegister, Spinner,
 * EditText, EditText. Mode 1 expects CourierReportActivity, CourierReportModel,
 * ResponseHandler (holding the query spinner), Dialog. Any other mode expects TransactionCardAdapter, SmartInputField,
 * CardRecord, Button.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the complaint form, 1 is the courier request, and every
     * other value, negative ones included, falls to the OTP branch.
     */
    public final int mode;
    public final Object owner;
    public final Object input;
    public final Object extra;
    /**
     * Typed as KeyEvent.Callback because both View and Dialog implement it, so one field can hold
     * an EditText, a Dialog or a Button depending on mode.
     */
    public final KeyEvent.Callback target;

    /**
     * Stores the references without checking them; a type that does not match the mode surfaces
     * only on click, as a ClassCastException from the casts in onClick.
     */
    public MultiActionClickListener(final Object owner, final Object input, final Object extra, final KeyEvent.Callback target, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (this.mode) {
            case 0: {
                final Spinner spTypeofComplaint = (Spinner) this.input;
                final ComplaintRegister context = (ComplaintRegister) this.owner;
                // The placeholder entry is matched by its text, ignoring case, so any item reading
                // "Select" counts as no choice. The spinner must have a selected item, since
                // getSelectedItem() returns null on an empty spinner and toString() would then
                // throw.
                if (spTypeofComplaint.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    final String message = context.getResources().getString(StringIds.plsslctcmplnttype);
                    BasePage.showErrorDialog(DrawableIds.error, context, message);
                    spTypeofComplaint.requestFocus(0);
                } else {
                    final EditText edtUseraccount = (EditText) this.extra;
                    // A result of 0 is taken as an empty account field.
                    if (com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedLength(edtUseraccount) == 0) {
                        final String message = context.getResources().getString(StringIds.plsslctcmplnt);
                        BasePage.showErrorDialog(DrawableIds.error, context, message);
                        edtUseraccount.requestFocus();
                    } else {
                        // The target is cast to EditText only when the SMS PIN preference is on;
                        // otherwise it is never read in this mode.
                        if (AppPrefs.isSmsPin()) {
                            final EditText edtSmsPin = (EditText) this.target;
                            if (!BasePage.validateSmsPin(context, edtSmsPin.getText().toString())) {
                                final String smsPinErrorMessage = BasePage.errorMessage;
                                BasePage.showErrorDialog(DrawableIds.error, context, smsPinErrorMessage);
                                edtSmsPin.requestFocus();
                                // Leaves the switch, so nothing is stored or sent after a failed
                                // PIN check.
                                break;
                            }
                        }
                        // These values stay set on the activity even when the network check or the
                        // request later fails.
                        context.selectedCode = edtUseraccount.getText().toString();
                        final String key = spTypeofComplaint.getSelectedItem().toString();
                        // The complaint code is looked up by the visible label; a label absent
                        // from complaintCodes gives null, which is stored and passed on unchanged.
                        final String cd = (String) context.complaintCodes.get(key);
                        context.selectedComplaint = cd;
                        // Any exception from the network check or the request is logged to
                        // Crashlytics and an error dialog is shown.
                        try {
                            if (BasePage.isNetworkConnected(context)) {
                                // The request receives a ComplaintResultHandler wrapping this
                                // listener, the looked-up code and the account text.
                                new com.cashfree.pg.image_caching.b(context, new ComplaintResultHandler(this), cd, context.selectedCode).u("ComplaintRegister");
                            } else {
                                final String message = context.getResources().getString(StringIds.checkinternet);
                                BasePage.showErrorDialog(DrawableIds.error, context, message);
                            }
                        } catch (Exception ex) {
                            Crashlytics.logException(ex);
                            BasePage.showErrorDialog(DrawableIds.error, context, "Unable to register complaint, please try again");
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                final CourierReportActivity reportActivity = (CourierReportActivity) this.owner;
                final ResponseHandler dialogViews = (ResponseHandler) this.extra;
                // The NDR request is built only when AppUtils.claimFirstRun() returns true; on
                // false the click does nothing and the dialog stays open.
                if (AppUtils.claimFirstRun()) {
                    try {
                        final JSONObject dataObj = new JSONObject();
                        dataObj.put("awb", ((CourierReportModel) this.input).getAwbsNo());
                        final AdapterView<?> requestTypeSpinner = (Spinner) dialogViews.target;
                        String requestType;
                        // Position 0 maps to REATTEMPT and every other position to RTO, so an
                        // entry at position 2 would also send RTO; the comments string below
                        // follows the same split.
                        if (requestTypeSpinner.getSelectedItemPosition() == 0) {
                            requestType = "REATTEMPT";
                        } else {
                            requestType = "RTO";
                        }

                        dataObj.put("requestType", requestType);
                        String comments;
                        if (requestTypeSpinner.getSelectedItemPosition() == 0) {
                            comments = "Buyer asking for reschedule";
                        } else {
                            comments = "RTO the shipment as per buyer demand";
                        }

                        dataObj.put("comments", comments);
                        // The preferred date is always sent empty.
                        dataObj.put("preferredDate", "");
                        // The dialog is dismissed only after requestNdrReport returns; if building
                        // the JSON or the call throws, the dialog stays open and the error dialog
                        // is shown instead.
                        CourierReportActivity.requestNdrReport(reportActivity, dataObj.toString());
                        ((Dialog) this.target).dismiss();
                    } catch (Exception e) {
                        BasePage.showErrorDialog(DrawableIds.error, reportActivity, "Failed ro generate request, please try again");
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                // The OTP text is used untrimmed, so a field holding only spaces passes the empty
                // check and is submitted.
                String otp = ((SmartInputField) input).getText().toString();
                TransactionCardAdapter cardAdapter = (TransactionCardAdapter) owner;
                if (otp.isEmpty()) {
                    new DMRCMNBasePage();
                    DMRCMNBasePage.showErrorDialog(cardAdapter.context, "Enter OTP");
                } else {
                    try {
                        if (BasePage.isNetworkConnected(cardAdapter.context)) {
                            // Sends the card's cardId, the button and the OTP through the
                            // adapter's static submitOtp, after the network check that uses the
                            // adapter's context.
                            TransactionCardAdapter.submitOtp(cardAdapter,
                                    ((com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass.CardRecord) extra).cardId,
                                    (Button) target, otp);
                        } else {
                            new DMRCMNBasePage();
                            Context context = cardAdapter.context;
                            String otherexp = context.getResources().getString(StringIds.checkinternet);
                            DMRCMNBasePage.showErrorDialog(context, otherexp);
                        }
                    } catch (Exception e) {
                        // Failures are printed and an error dialog is shown.
                        e.printStackTrace();
                        new DMRCMNBasePage();
                        DMRCMNBasePage.showErrorDialog(cardAdapter.context, "Unable to submit OTP, please try again");
                    }

                }
            }
        }
    }
}
