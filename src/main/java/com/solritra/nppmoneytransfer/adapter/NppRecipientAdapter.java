/*
 * Lists a sender's recipients in a RecyclerView and drives their OTP verification through SOAP
 * calls to DMRService.asmx. Rows come from the inherited items list. Each bind sets the name and
 * account text, attaches a RecipientActionListener for delete (mode 0) and send (mode 1) and an
 * ActionClickListener for verify, then shows buttons by verifiedStatus. resendOtp posts an
 * NPP_ResendROTP request for one recipient. SubmitOtpClickListener reads otpInput and either posts
 * the OTP or calls resendOtp.
 */
package com.solritra.nppmoneytransfer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.elreto.CallbackHandler;
import com.solritra.dmrcmnmoneytransfer.adapter.ActionClickListener;
import com.solritra.nppmoneytransfer.AnimRes;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;
import com.solritra.nppmoneytransfer.IdRes;
import com.solritra.nppmoneytransfer.LayoutRes;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.SenderPrefs;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

public final class NppRecipientAdapter extends BeneficiaryAdapter {
    public com.airbnb.lottie.network.ResponseCallbacks loadingAnimation;
    public TextView otpLabel;
    /**
     * SubmitOtpClickListener reads this field, so it must be set before its submit mode is
     * clicked.
     */
    public SmartInputField otpInput;
    /**
     * Marker record whose recipientNameValue "Footer" makes getItemViewType return 2.
     */
    public final NppRecipientRecord footerItem;
    public View footerView;

    public NppRecipientAdapter(NPPMTSend activity) {
        super("NPPRecyclerViewAdapter", activity);
        footerItem = new NppRecipientRecord();
        this.footerItem.recipientNameValue = "Footer";
    }

    /**
     * Static so click listeners can call it; the request carries the sender number, the recipient
     * id and an empty OTP.
     */
    public static void resendOtp(NppRecipientAdapter adapter, String recipientId) {

        NPPMTSend activity = adapter.activity;
        try {
                new BasePage();
                SenderPrefs sp = new SenderPrefs(activity);
                // The sender number comes from SenderPrefs under senderMobNoKey, and is "" when
                // not stored.
                String senderNumber = sp.prefs.getString(SenderPrefs.senderMobNoKey, "");
                String senderToken = NPPMTSend.senderMobileNo;
                String soapRequest = BasePage.buildSoapEnvelope(com.google.mlkit.vision.common.internal.RequestXmlBuilder.buildOtpVerifyRequest("NROTP", senderNumber, recipientId, ""), "NPP_ResendROTP");
                // The response is handed to CallbackHandler with code 29.
                AndroidNetworking.post(AppSettings.baseUrl.concat("DMRService.asmx")).setContentType("application/soap+xml").addByteBody(soapRequest.getBytes()).setTag("NPP_ResendROTP").setPriority(Priority.HIGH).build().getAsString(new CallbackHandler(adapter, 29));


        } catch (Exception e) {
            e.printStackTrace();
            new NPPBasePage();
            // Any failure while building or posting shows the common error message.
            String string = activity.getResources().getString(StringIds.common_error);
            NPPBasePage.showErrorDialog(activity, string);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The row type is 2 only for a record named exactly "Footer" (case-sensitive) and 1 otherwise,
     * so a real recipient with that name would also get type 2.
     */
    @Override
    public int getItemViewType(int i) {
        if (((NppRecipientRecord) this.items.get(i)).recipientNameValue.equals("Footer")) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof RecipientViewHolder) {
            final RecipientViewHolder recipientViewHolder = (RecipientViewHolder) holder;
            // The show animation restarts each time a row is bound, including when a recycled view
            // is rebound on scroll.
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, AnimRes.anim_recycler_item_show);
            recipientViewHolder.itemView.startAnimation(loadAnimation);
            final NppRecipientRecord record = (NppRecipientRecord) this.items.get(i);
            final NppRecipientAdapter adapter = this;
            recipientViewHolder.nameView.setText(record.recipientNameValue + " - " + record.mobileNumber);
            recipientViewHolder.accountView.setText(record.bankNameValue + " - " + record.accountNo);
            View btnDeleteAction = recipientViewHolder.deleteButton;
            // Listeners capture the bound position i, so they refer to the row as it was when
            // bound.
            btnDeleteAction.setOnClickListener(new RecipientActionListener(adapter, i, 0));
            View btnSendAction = recipientViewHolder.sendButton;
            btnSendAction.setOnClickListener(new RecipientActionListener(adapter, i, 1));
            View btnVerifyAction = recipientViewHolder.verifyButton;
            // ActionClickListener also receives the record itself, not only its index.
            btnVerifyAction.setOnClickListener(new ActionClickListener(adapter, i, record));

            // Unverified recipients can only be verified; verified ones can be paid or deleted
            if (record.verifiedStatus == 0) {
                btnSendAction.setVisibility(View.GONE);
                btnDeleteAction.setVisibility(View.GONE);
                btnVerifyAction.setVisibility(View.VISIBLE);
            } else {
                btnSendAction.setVisibility(View.VISIBLE);
                btnDeleteAction.setVisibility(View.VISIBLE);
                btnVerifyAction.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the same RecipientViewHolder for every view type c, with its fields set from
     * npp_item_recycler_view ids before it is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int c) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.npp_item_recycler_view, parent, false);
        RecipientViewHolder viewHolder = new RecipientViewHolder(view);
                viewHolder.itemView = view;
                viewHolder.sendButton = (Button) view.findViewById(IdRes.sendButton);
                viewHolder.deleteButton = (Button) view.findViewById(IdRes.deleteButton);
                viewHolder.verifyButton = (Button) view.findViewById(IdRes.verifyButton);
                viewHolder.nameView = (TextView) view.findViewById(IdRes.recepient_name);
                viewHolder.accountView = (TextView) view.findViewById(IdRes.recepient_acno);
        return viewHolder;
    }
}
