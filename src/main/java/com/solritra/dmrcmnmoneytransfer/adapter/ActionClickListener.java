/*
 * Handles one click in two separate flows, chosen by which constructor built the listener. Mode 0,
 * from RecipientAdapter, takes the OTP typed in a row and posts a DMRTR transaction request for
 * the pending beneficiary at that position, using the saved device location and long timeouts.
 * Mode 1, from NppRecipientAdapter, builds an OTP footer view onto the adapter, asks the server to
 * resend the OTP for the record and shows the footer in a bottom dialog. host, item and position
 * are fixed at construction and read on every click.
 */
package com.solritra.dmrcmnmoneytransfer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.n;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.AppState;
import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.apiInterceptor.RequestInterceptor;
import com.norvalia.customView.SmartInputField;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.ClickDispatcher;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.dmrcmnmoneytransfer.SendActionHolder;
import com.solritra.dmrcmnmoneytransfer.SendTransactionListener;
import com.solritra.dmrcmnmoneytransfer.SenderPreferences;
import com.solritra.dmrcmnmoneytransfer.StringResources;
import com.solritra.dmrcmnmoneytransfer.Beans.BeneficiaryBean;
import com.solritra.nppmoneytransfer.IdRes;
import com.solritra.nppmoneytransfer.LayoutRes;
import com.solritra.nppmoneytransfer.NPPBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;
import com.solritra.nppmoneytransfer.Beans.NppRecipientRecord;
import com.solritra.nppmoneytransfer.adapter.NppRecipientAdapter;
import com.solritra.nppmoneytransfer.adapter.SubmitOtpClickListener;
import com.selbetix.ubercms_bc_sdk.data.AppSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 from the RecipientAdapter constructor and 1 from the NppRecipientAdapter one; onClick
     * treats any value other than 0 as mode 1.
     */
    public final int mode;
    public final RecyclerView.Adapter host;
    /**
     * An OtpViewHolder in mode 0 and an NppRecipientRecord in mode 1.
     */
    public final Object item;
    public final int position;

    public ActionClickListener(RecipientAdapter recipientAdapter, OtpViewHolder otpViewHolder, int i2) {
        this.mode = 0;
        this.host = recipientAdapter;
        this.item = otpViewHolder;
        this.position = i2;
    }

    public ActionClickListener(NppRecipientAdapter nppRecipientAdapter, int i2, NppRecipientRecord nppRecipientRecord) {
        this.mode = 1;
        this.host = nppRecipientAdapter;
        this.position = i2;
        this.item = nppRecipientRecord;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Object obj = this.item;
                RecyclerView.Adapter o = this.host;
                int i2 = this.position;
                OtpViewHolder otpViewHolder = (OtpViewHolder) obj;
                String otp = otpViewHolder.otpField.getText().toString();
                RecipientAdapter recipientAdapter = (RecipientAdapter) o;
                // No request is built until an OTP has been typed.
                if (otp.isEmpty()) {
                    Context context = recipientAdapter.context;
                    BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringResources.msg_otp));
                    return;
                } else {
                    // The field is emptied before the location check, so when location is missing
                    // and only requestLocation runs, the user has to type the OTP again.
                    otpViewHolder.otpField.clearText();
                    // The activity, the BAMT text and the transfer type come from the adapter's
                    // listener holder, not from the row.
                    SendActionHolder sendActionHolder = recipientAdapter.listener;
                    DMRCMNBMTSend activity = sendActionHolder.activity;
                    String text = sendActionHolder.text;
                    int type = sendActionHolder.type;
                    try {
                        // All three saved location values must be non-empty. Otherwise the
                        // activity is asked for location, and neither the progress dialog nor the
                        // request starts.
                        if (!AppPrefs.getLongitude().isEmpty() && !AppPrefs.getLatitude().isEmpty() && !AppPrefs.getGeoAccuracy().isEmpty()) {
                            BasePage.showProgressDialog(activity);
                            String mobile = AppPrefs.getMobno().trim();
                            String smsPwd = AppPrefs.getSmsPwd().trim();
                            SenderPreferences senderPreferences = activity.senderPreferences;
                            // Sender mobile is read from the activity's preferences under this key
                            // and is empty when unset.
                            String customerMobileKey = SenderPreferences.SENDER_MOB_NO_KEY;
                            // AMT is read from pendingBeneficiaries at the clicked position, so a
                            // position past its end throws and ends in the catch below.
                            String xmlData = BasePage.buildSoapEnvelope("<MRREQ><REQTYPE>DMRTR</REQTYPE><MOBILENO>" + mobile
                                    + "</MOBILENO><SMSPWD>" + smsPwd + "</SMSPWD><CM>" + senderPreferences.prefs.getString(customerMobileKey, "")
                                    + "</CM><RNO>" + activity.recipientDetails.recipientNo + "</RNO><AMT>"
                                    + ((BeneficiaryBean) activity.pendingBeneficiaries.get(i2)).amount + "</AMT><BAMT>"
                                    + text + "</BAMT><BATCHNO>" + activity.sendFlag + "</BATCHNO><TTYP>" + type + "</TTYP><LG>"
                                    + AppPrefs.getLongitude() + "</LG><LT>" + AppPrefs.getLatitude() + "</LT><GAC>" + AppPrefs.getGeoAccuracy()
                                    + "</GAC><PID></PID><OTPREF>" + activity.otpref + "</OTPREF><OTP>" + otp
                                    + "</OTP><KYCTYPE>2</KYCTYPE><BNKPP>" + DMRCMNBMTSend.bankPartnerCode + "</BNKPP><SPTP>"
                                    + AppState.emptyString + "</SPTP><GI></GI><TMOD>APP</TMOD></MRREQ>", "DMRCMN_TransactionRequest");
                            // client with three-minute timeouts for the transaction request
                            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                            TimeUnit unit = TimeUnit.MINUTES;
                            builder.connectTimeout(3L, unit);
                            // The interceptor is added to this client, so it applies to this
                            // request.
                            builder.addInterceptor(new RequestInterceptor(activity, 0));
                            builder.readTimeout(3L, unit);
                            builder.writeTimeout(3L, unit);
                            OkHttpClient client = builder.build();
                            // setOkHttpClient puts the long-timeout client on this request, and
                            // the response goes to SendTransactionListener with the same position.
                            AndroidNetworking.post(AppSettings.baseUrl.concat("AppService.asmx"))
                                    .setContentType("application/soap+xml").addByteBody(xmlData.getBytes())
                                    .setTag("DMRCMN_TransactionRequest").setPriority(Priority.HIGH)
                                    .setOkHttpClient(client).build().getAsString(new SendTransactionListener(activity, i2, 1));
                        } else {
                            activity.requestLocation();
                        }
                    } catch (Exception e2) {
                        // A failure before the post hides the progress dialog, which may already
                        // be showing, and shows the common error.
                        e2.printStackTrace();
                        BasePage.hideProgressDialog();
                        DMRCMNBasePage.showErrorDialog(activity, activity.getResources().getString(StringIds.common_error));
                    }
                    return;
                }
            default:
                NppRecipientAdapter nppRecipientAdapter = (NppRecipientAdapter) this.host;
                NPPMTSend nPPMTSend = nppRecipientAdapter.activity;
                try {
                    // A bad position is caught below, and the click then ends without building the
                    // dialog or requesting the OTP.
                    String recipientNo = ((NppRecipientRecord) nppRecipientAdapter.items.get(this.position)).recipientNo;
                    // Footer, OTP input and label are stored as adapter fields, and the listeners
                    // bound below each receive the adapter.
                    nppRecipientAdapter.footerView = ((LayoutInflater) nPPMTSend.getSystemService("layout_inflater")).inflate(LayoutRes.npp_otp_custom_layout, null);
                    Button button = (Button) nppRecipientAdapter.footerView.findViewById(IdRes.bottomDialog_cancel);
                    Button button2 = (Button) nppRecipientAdapter.footerView.findViewById(IdRes.bottomDialog_submit);
                    nppRecipientAdapter.otpInput = (SmartInputField) nppRecipientAdapter.footerView.findViewById(IdRes.benOTP);
                    nppRecipientAdapter.otpLabel = (TextView) nppRecipientAdapter.footerView.findViewById(IdRes.resendOTPTxt);
                    // Cancel, submit and the resend label are bound here; submit and resend get
                    // the recipient number read from items at this position.
                    button.setOnClickListener(new ClickDispatcher(nppRecipientAdapter, 21));
                    button2.setOnClickListener(new SubmitOtpClickListener(nppRecipientAdapter, recipientNo, 0));
                    nppRecipientAdapter.otpLabel.setOnClickListener(new SubmitOtpClickListener(nppRecipientAdapter, recipientNo, 1));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    new NPPBasePage();
                    NPPBasePage.showErrorDialog(nPPMTSend, nPPMTSend.getResources().getString(StringIds.common_error));
                    return;
                }
                // This runs only when footer setup succeeded.
                NppRecipientAdapter.resendOtp(nppRecipientAdapter, ((NppRecipientRecord) this.item).recipientNo);
                Context context2 = nppRecipientAdapter.activity;
                // Fills the bottom-dialog builder with the OTP title text, the app icon drawable
                // and the footer view, and keeps a wrapper around the builder on the adapter as
                // loadingAnimation.
                com.github.javiersantos.bottomdialogs.a aVar = new com.github.javiersantos.bottomdialogs.a(context2);
                aVar.e = "Add Beneficiary OTP";
                int i3 = AppSettings.appIconId;
                Resources resources = context2.getResources();
                ThreadLocal threadLocal = n.a;
                aVar.d = resources.getDrawable(i3, null);
                aVar.g = false;
                aVar.f = nppRecipientAdapter.footerView;
                nppRecipientAdapter.loadingAnimation = new com.airbnb.lottie.network.ResponseCallbacks(aVar);
                Dialog dialog = aVar.c;
                // The dialog is shown only when the builder holds one; otherwise the click ends
                // with the OTP already requested.
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
        }
    }
}
