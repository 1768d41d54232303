/*
 * Handles replies to per-row requests for DMRCMNBMTSend's pending beneficiary list, with one
 * listener per row and request. Each reply's JSON is cut from between its outer braces and read
 * from MRRESP, and STCODE 0 means success. A successful OTP reply stores the OTP fields on the
 * activity and marks its row. A successful transfer stores the batch number and balance figures,
 * marks the row done and advances the activity's selected position. Failures show STMSG or a
 * generic error dialog, and transfer failures also set sendFlag to 0.
 */
package com.solritra.dmrcmnmoneytransfer;

import android.util.Log;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.StringIds;
import com.solritra.dmrcmnmoneytransfer.Beans.BeneficiaryBean;
import com.solritra.dmrcmnmoneytransfer.adapter.RecipientAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Response handler for the send-money rows. Mode {@link #MT_TRANSACTION} handles the OTP
 * request of a row; any other mode handles the transfer of a row.
 */
public final class SendTransactionListener implements StringRequestListener {
    /**
     * Only this value selects OTP handling; every other mode is handled as a transfer.
     */
    static final int MT_TRANSACTION = 0;

    public final int mode;
    public final DMRCMNBMTSend send;
    /**
     * This is the index into send.pendingBeneficiaries of the row the reply belongs to. It must be
     * below the list's size, or get throws and the catch shows the common error.
     */
    public final int position;

    public SendTransactionListener(DMRCMNBMTSend send, int position, int mode) {
        this.mode = mode;
        this.send = send;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        switch (mode) {
            case MT_TRANSACTION:
                if (!response.isEmpty()) {
                    try {
                        JSONObject object = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1));
                        Log.d(send.TAG, "" + object);

                        JSONObject jObject = object.getJSONObject("MRRESP");
                        int status = jObject.getInt("STCODE");

                        // The dialog is dismissed only after parsing succeeds; parse failures
                        // dismiss it in the catch instead.
                        BasePage.dismissProgressDialog();
                        if (status == 0) {
                            // On success STMSG is kept as otp_pin and then copied into the row's
                            // commissionAmount.
                            send.otp_pin = jObject.getString("STMSG");
                            send.otpref = jObject.getString("OTPREF");
                            // With no adapter only the activity fields change; otherwise the row
                            // is marked, and the adapter is pointed at this row and the shared
                            // list before redrawing.
                            if (send.recipientAdapter != null) {
                                ArrayList<BeneficiaryBean> list = send.pendingBeneficiaries;
                                list.get(position).otpSent = true;
                                list.get(position).commissionAmount = send.otp_pin;
                                RecipientAdapter adapter = send.recipientAdapter;
                                adapter.selectedPosition = position;
                                adapter.beneficiaries = list;
                                if (position == list.size()) {
                                    adapter.viewHolder.secondButton.setText("Done");
                                }
                                // Rebinds every row so the otpSent flag and the new selection
                                // become visible.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            DMRCMNBasePage.showErrorDialog(send, jObject.getString("STMSG"));
                            // Cleared so a rejected request leaves no earlier OTP value behind.
                            send.otp_pin = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        DMRCMNBasePage.showErrorDialog(send, send.getResources().getString(StringIds.common_error));
                    }
                }
                break;

            default:
                if (!response.isEmpty()) {
                    try {
                        JSONObject jObject = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
                        int status = jObject.getInt("STCODE");

                        BasePage.dismissProgressDialog();
                        // After a transfer reply sendFlag holds either 0 or that reply's BATCHNO,
                        // and onError also sets it to 0.
                        if (status != 0) {
                            send.sendFlag = "0";
                            DMRCMNBasePage.showErrorDialog(send, jObject.getString("STMSG"));
                        } else {
                            send.sendFlag = jObject.getString("BATCHNO");
                            // BALANCE, DISCOUNT (saved as commission) and OS are written before
                            // the list update, so they are saved even when no adapter exists.
                            AppPrefs.setBalance(jObject.getString("BALANCE"));
                            AppPrefs.setCommission(jObject.getString("DISCOUNT"));
                            AppPrefs.setOs(jObject.getString("OS"));
                            if (send.recipientAdapter != null) {
                                // The counter advances by one per successful transfer,
                                // independently of this listener's row, so it counts successes
                                // rather than mirroring position.
                                send.selectedPosition = send.selectedPosition + 1;
                                ArrayList<BeneficiaryBean> list = send.pendingBeneficiaries;
                                // Marks this listener's own row, which may differ from the
                                // advanced selection.
                                list.get(position).transferDone = true;
                                list.get(position).message = jObject.getString("STMSG");
                                RecipientAdapter adapter = send.recipientAdapter;
                                adapter.selectedPosition = send.selectedPosition;
                                adapter.beneficiaries = list;
                                // With three pending rows, the success that moves selectedPosition
                                // from 2 to 3 makes it equal the size, and the adapter's second
                                // button then reads Done.
                                if (send.selectedPosition == list.size()) {
                                    adapter.viewHolder.secondButton.setText("Done");
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        BasePage.dismissProgressDialog();
                        DMRCMNBasePage.showErrorDialog(send, send.getResources().getString(StringIds.common_error));
                    }
                }
                break;
        }
    }

    @Override
    public void onError(ANError anError) {
        switch (mode) {
            case MT_TRANSACTION:
                // A non-zero code means the server replied, so code, body and detail are logged;
                // otherwise only the detail is logged.
                if (anError.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", anError, send.TAG);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", anError, send.TAG);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, send.TAG);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, send.TAG);
                }
                // OTP failures here leave otp_pin and the row untouched, unlike a rejected OTP
                // reply, which clears otp_pin.
                BasePage.dismissProgressDialog();
                DMRCMNBasePage.showErrorDialog(send, send.getResources().getString(StringIds.common_error));
                break;

            default:
                // transfer
                send.sendFlag = "0";
                if (anError.getErrorCode() != 0) {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorCode("onError errorCode : ", anError, send.TAG);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorBody("onError errorBody : ", anError, send.TAG);
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, send.TAG);
                } else {
                    com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.logErrorDetail("onError errorDetail : ", anError, send.TAG);
                }

                BasePage.dismissProgressDialog();
                DMRCMNBasePage.showErrorDialog(send, send.getResources().getString(StringIds.common_error));
                break;
        }
    }
}
