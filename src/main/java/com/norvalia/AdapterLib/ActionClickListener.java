/*
 * Runs one of three click actions, picked by mode, on the row at the stored position of the object
 * passed as target. Mode 0 opens a ComplaintDialog for a TransactionAdapter row. Mode 1 removes a
 * box from an OrderBoxSelectListener's fragment and redraws its list. Any other mode shows a
 * progress dialog and posts a transaction-charge request for a pending beneficiary, with the reply
 * going to SendTransactionListener.
 */
package com.norvalia.AdapterLib;

import android.text.TextUtils;
import android.view.View;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.ComplaintDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.crashlytics.android.Crashlytics;
import com.elreto.steps.OrderBoxSelectListener;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.SendActionHolder;
import com.solritra.dmrcmnmoneytransfer.SendTransactionListener;
import com.selbetix.ubercms_bc_sdk.data.PaymentResponse;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must match mode: TransactionAdapter for 0, OrderBoxSelectListener for 1, RecipientAdapter
     * otherwise. A wrong class is caught and logged in mode 0, but in the other modes the cast
     * throws out of onClick.
     */
    public final Object target;
    /**
     * Index captured when the listener was built; the list it indexes must still hold that index
     * when the click arrives.
     */
    public final int position;

    public ActionClickListener(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int position = this.position;
                TransactionAdapter transactionAdapter = (TransactionAdapter) this.target;
                try {
                    // A wrong element class or an index past the end is printed and sent to
                    // Crashlytics, and then no dialog opens.
                    new ComplaintDialog(
                            transactionAdapter.activity,
                            ((com.norvalia.BeansLib.OperatorBean) transactionAdapter.items.get(position)).operatorId,
                            ((com.norvalia.BeansLib.OperatorBean) transactionAdapter.items.get(position)).operatorCode).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                    return;
                }
            case 1:
                OrderBoxSelectListener orderBoxSelectListener = (OrderBoxSelectListener) this.target;
                orderBoxSelectListener.fragment.boxes.remove(this.position);
                // Runs after the removal so that the redraw sees the shortened boxes.
                orderBoxSelectListener.fragment.updateBoxList(null, false);
                return;
            default:
                SendActionHolder sendActionHolder = ((com.solritra.dmrcmnmoneytransfer.adapter.RecipientAdapter) this.target).listener;
                DMRCMNBMTSend sendActivity = sendActionHolder.activity;
                final int itemPosition = this.position;
                // This lookup sits outside the try, so a stale index throws out of onClick before
                // any dialog is shown.
                String valueOf = String.valueOf(((com.solritra.dmrcmnmoneytransfer.Beans.BeneficiaryBean) sendActivity.pendingBeneficiaries.get(itemPosition)).amount);
                int transferMode = sendActionHolder.type;
                try {
                    // The dialog opens before the request is built; if building or sending throws,
                    // the catch dismisses it, otherwise this method leaves it open.
                    BasePage.showProgressDialog(sendActivity);
                    String mobno = AppPrefs.getMobno();
                    String smsPwd = AppPrefs.getSmsPwd();
                    String str = com.solritra.dmrcmnmoneytransfer.SenderPreferences.SENDER_MOB_NO_KEY;
                    // The request carries the sender mobile from sender preferences (empty if
                    // unset), the HTML-encoded recipient name, the holder's type as transfer mode
                    // and the stored location.
                    String soapEnvelope = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>DMRGTC</REQTYPE><MOBILENO>" + mobno + "</MOBILENO><SMSPWD>" + smsPwd + "</SMSPWD><CM>" + sendActivity.senderPreferences.prefs.getString(str, "") + "</CM><RNO>" + TextUtils.htmlEncode(String.valueOf(sendActivity.recipientDetails.recipientName)) + "</RNO><AMT>" + valueOf + "</AMT><MODE>" + transferMode + "</MODE><SPTP>" + AppState.emptyString + "</SPTP><LT>" + AppPrefs.getLatitude() + "</LT><LG>" + AppPrefs.getLongitude() + "</LG><GAC>" + AppPrefs.getAccuracy() + "</GAC><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>", "DMRCMN_GetTransactionCharge");
                    // Asynchronous POST to AppService.asmx under baseUrl, tagged with the method
                    // name; SendTransactionListener receives the activity, this row index and 0.
                    AndroidNetworking.post(PaymentResponse.baseUrl.concat("AppService.asmx")).setContentType("application/soap+xml").addByteBody(soapEnvelope.getBytes()).setTag("DMRCMN_GetTransactionCharge").setPriority(Priority.HIGH).build().getAsString(new SendTransactionListener(sendActivity, itemPosition, 0));
                    return;
                } catch (Exception e2) {
                    BasePage.dismissProgressDialog();
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
