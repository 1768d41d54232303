/*
 * Shows transaction records as cards in a ViewPager and lets the user resend or submit an OTP for
 * a card's transaction. instantiateItem inflates a card, fills it from the CardRecord at that
 * position, wires the resend label and submit button, and stores the CardView in cardViews;
 * destroyItem clears that slot again. CardPageChangeListener reads those slots and the shared
 * elevation while scrolling. resendOtp and submitOtp each check connectivity, show a progress
 * dialog, wrap an MRREQ XML request in a SOAP envelope and post it to AppService.asmx on the
 * configured base URL, handing the text response to a handler.
 */
package com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.SwitchClickListener;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.StringIds;
import com.google.android.play.core.integrity.k;
import com.elreto.MultiActionClickListener;
import com.elreto.ResponseHandler;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.LayoutIds;
import com.solritra.dmrcmnmoneytransfer.ViewIds;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.ArrayList;

public final class TransactionCardAdapter extends PagerAdapter {
    public Context context;
    /**
     * Base card elevation, read from the first card instantiated; 0 means it has not been read
     * yet.
     */
    public float elevation;
    /**
     * CardRecord entries, one page each; getCount returns its size.
     */
    public ArrayList items;
    /**
     * One slot per item index, null while that page is not instantiated. ArrayList.set needs an
     * existing entry at each index, so this list must already be as long as items.
     */
    public ArrayList cardViews;

    /**
     * Sends a DMRRRTO request for transaction id str with the saved mobile number and SMS
     * password. With no network it shows the check-internet error and sends nothing; any exception
     * while building or posting is only printed.
     */
    public static void resendOtp(TransactionCardAdapter adp, String str) {
        Context context = adp.context;
        try {
            if (!BasePage.isNetworkConnected(context)) {
                new DMRCMNBasePage();
                DMRCMNBasePage.showErrorDialog(context, context.getResources().getString(StringIds.checkinternet));
                return;
            }
            BasePage.showProgressDialog(context);
            String data1 = "<MRREQ><REQTYPE>DMRRRTO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><TID>" + str + "</TID><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
            new BasePage();
            // Wraps the MRREQ body in a SOAP envelope for the DMRCMN_ResendRTOTP action, and the
            // same name tags the request.
            String xmlData = BasePage.buildSoapEnvelope(data1, "DMRCMN_ResendRTOTP");
            AndroidNetworking.post(AppSettings.baseUrl.concat("AppService.asmx")).setContentType("application/soap+xml").addByteBody(xmlData.getBytes()).setTag("DMRCMN_ResendRTOTP").setPriority(Priority.HIGH).build().getAsString(new ResponseHandler(adp, 17));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Works like resendOtp but sends a DMRSRTO request carrying transaction id str and the entered
     * OTP str22, and passes the card's button on to the response handler.
     */
    public static void submitOtp(TransactionCardAdapter adp, final String str, final Button button, final String str22) {
        Context context = adp.context;
        try {
            if (!BasePage.isNetworkConnected(context)) {
                new DMRCMNBasePage();
                DMRCMNBasePage.showErrorDialog(context, context.getResources().getString(StringIds.checkinternet));
                return;
            }
            BasePage.showProgressDialog(context);
            String xmlData = "<MRREQ><REQTYPE>DMRSRTO</REQTYPE><MOBILENO>" + AppPrefs.getMobno() + "</MOBILENO><SMSPWD>" + AppPrefs.getSmsPwd() + "</SMSPWD><TID>" + str + "</TID><OTP>" + str22 + "</OTP><SPTP>" + AppState.emptyString + "</SPTP><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP></MRREQ>";
            new BasePage();
            String data1 = BasePage.buildSoapEnvelope(xmlData, "DMRCMN_SubmitRTOTP");
            AndroidNetworking.post(AppSettings.baseUrl.concat("AppService.asmx")).setContentType("application/soap+xml").addByteBody(data1.getBytes()).setTag("DMRCMN_SubmitRTOTP").setPriority(Priority.HIGH).build().getAsString(new k(adp, button, 16, false));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void destroyItem(ViewGroup viewGroup, int i2, Object obj) {
        viewGroup.removeView((View) obj);
        // Clearing the slot makes the scroll listener skip this card instead of changing a
        // detached view.
        this.cardViews.set(i2, null);
    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * The inflated view is attached to the container here and is also returned as the page key
     * that isViewFromObject compares by identity.
     */
    public final Object instantiateItem(ViewGroup viewGroup, int i2) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.dmrcmn_mt_card_fragment_adapter, viewGroup, false);
        viewGroup.addView(inflate);
        final CardRecord cardRecord = (CardRecord) this.items.get(i2);
        TextView textView = (TextView) inflate.findViewById(ViewIds.mt_trnid);
        TextView textView2 = (TextView) inflate.findViewById(ViewIds.mt_trndate);
        TextView textView3 = (TextView) inflate.findViewById(ViewIds.mt_cust_name);
        TextView textView4 = (TextView) inflate.findViewById(ViewIds.mt_rec_name);
        TextView textView5 = (TextView) inflate.findViewById(ViewIds.mt_amount);
        TextView textView6 = (TextView) inflate.findViewById(ViewIds.mt_bank_ac_mode);
        TextView textView7 = (TextView) inflate.findViewById(ViewIds.mt_status);
        TextView textView8 = (TextView) inflate.findViewById(ViewIds.mt_trnfee);
        TextView textView9 = (TextView) inflate.findViewById(ViewIds.mt_remark);
        final Button button = (Button) inflate.findViewById(ViewIds.loading_btn);
        TextView resendText = (TextView) inflate.findViewById(ViewIds.otp_resend);
        final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(ViewIds.otpLayout);
        final SmartInputField smartInputField = (SmartInputField) inflate.findViewById(ViewIds.edit_otp);
        textView.setText(cardRecord.transactionId);
        textView2.setText(cardRecord.transactionDate);
        textView3.setText(cardRecord.customerName);
        textView5.setText(cardRecord.amount);
        textView4.setText(cardRecord.recipientName);
        textView6.setText(cardRecord.bankName + " - " + cardRecord.accountNumber + " - " + cardRecord.transferMode);
        textView7.setText(cardRecord.status);
        textView8.setText(cardRecord.fee);
        textView9.setText(cardRecord.remark);
        String str = cardRecord.status;
        // Status is matched without regard to case; a status other than these seven keeps the
        // layout's default colour.
        if (str.equalsIgnoreCase("PENDING")) {
            textView7.setTextColor(-16776961);
        } else if (str.equalsIgnoreCase("Success")) {
            textView7.setTextColor(Color.rgb(0, 100, 0));
        } else if (str.equalsIgnoreCase("Failed")) {
            textView7.setTextColor(-65536);
        } else if (str.equalsIgnoreCase("Hold")) {
            textView7.setTextColor(Color.rgb(204, 204, 0));
        } else if (str.equalsIgnoreCase("Refunded")) {
            textView7.setTextColor(-65281);
        } else if (str.equalsIgnoreCase("Under Queue")) {
            textView7.setTextColor(-16711681);
        } else if (str.equalsIgnoreCase("Initiated")) {
            textView7.setTextColor(Color.rgb(200, 51, 2));
        }
        // Each card's resend and submit listeners receive that card's own record, and the submit
        // listener also receives its OTP field and button.
        resendText.setOnClickListener(new SwitchClickListener(8, this, cardRecord));
        button.setOnClickListener(new MultiActionClickListener(this, smartInputField, cardRecord, button, 2));
        CardView cardView = (CardView) inflate.findViewById(ViewIds.cardView);
        // Only the first card's elevation is read, and later cards reuse it. The maximum is 8
        // times the base because the scroll listener lifts a card to at most 8x; a base of 2 gives
        // a maximum of 16.
        if (this.elevation == 0.0f) {
            this.elevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(this.elevation * 8.0f);
        // Stores the card so the scroll listener can find it by page index.
        this.cardViews.set(i2, cardView);
        return inflate;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
