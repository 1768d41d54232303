/*
 * A reply listener for string requests whose case number a picks how the JSON reply is handled: a
 * home-screen service lookup (case 0) or a money-transfer charge check (cases 4 and 5). Both
 * callbacks dismiss the progress dialog first. onResponse cuts the text from its first '{' to its
 * last '}', parses it, reads the MRRESP object and dispatches on a. Any parse failure, missing key
 * or wrong cast ends in a generic error dialog. onError logs the code and detail and shows the
 * same dialog.
 */
package androidx.core.content.res;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.elreto.CallbackHandler;
import com.elreto.Fragment.HomeFragment;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.nppmoneytransfer.NPPMTSend;

import org.json.JSONObject;

/**
 * Merged-lambda reply listeners: a picks the case; screen is the screen it answers for, b_3 the transfer mode (or
 * service type) and c_3 the amount (or service name).
 */
public final class d implements StringRequestListener {
    public final int a;
    /**
     * Transfer mode in cases 4 and 5 and service type in case 0; it is passed unchanged to the
     * handler.
     */
    public final int b_3;
    public final Object c_3;
    public final Object screen;

    /** Cases 4 (DMRCMN) and 5 (NPP): the transaction charge of a money transfer. */
    public d(Object activity, int mode, Object amount, int type) {
        this.a = type;
        this.screen = activity;
        this.b_3 = mode;
        this.c_3 = amount;
    }

    /** FingPay_AepsMDetails of the home screen (case 0): type is the tile name. */
    public d(HomeFragment fragment, String type, int serviceType) {
        this.a = 0;
        this.screen = fragment;
        this.c_3 = type;
        this.b_3 = serviceType;
    }

    private Context context() {
        // Case 0 holds a fragment, so its activity is the context; every other case casts the
        // screen itself, so it must be a Context. requireActivity throws when the fragment has no
        // activity.
        return this.a == 0 ? ((HomeFragment) this.screen).requireActivity() : (Context) this.screen;
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        try {
            // Text outside the outermost braces is dropped, e.g. 'ok {"MRRESP":{...}} end' keeps
            // only the object. With no '{', indexOf gives -1, substring throws and the catch shows
            // the generic error.
            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            switch (this.a) {
                case 0:
                    HomeFragment.handleServiceResponse((HomeFragment) this.screen, resp, (String) this.c_3, this.b_3);
                    return;
                case 4: {
                    DMRCMNBMTSend activity = (DMRCMNBMTSend) this.screen;
                    // Any nonzero STCODE is an error, with STMSG shown as the reason; only a zero
                    // code reaches the OTP check, where a missing OTPREQ counts as 0 and takes the
                    // no-OTP path.
                    if (resp.getInt("STCODE") != 0) {
                        DMRCMNBasePage.showErrorDialog(activity, resp.getString("STMSG"));
                    } else if (resp.optInt("OTPREQ", 0) == 1) {
                        // The charge text is confirmed with the OTP sent to the sender.
                        DMRCMNBMTSend.showTransactionConfirmDialog(activity, resp.getString("STMSG"), (String) this.c_3, this.b_3);
                    } else {
                        // Confirmed without OTP: CallbackHandler case 25 sends the transfer.
                        DMRCMNBasePage.showConfirmDialog(activity, resp.getString("STMSG"), new CallbackHandler(this, 25));
                    }
                    return;
                }
                case 5: {
                    NPPMTSend activity = (NPPMTSend) this.screen;
                    // Case 5 has no OTP branch: a zero STCODE always leads to the confirm dialog,
                    // which takes the mode before the activity.
                    if (resp.getInt("STCODE") == 0) {
                        NPPMTSend.showTransactionConfirmDialog(this.b_3, activity, resp.getString("STMSG"), (String) this.c_3);
                    } else {
                        BasePage.showErrorDialog(DrawableIds.error, activity, resp.getString("STMSG"));
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            // Also reached when a handler called above throws, since the handlers run inside the
            // try.
            e.printStackTrace();
            Context context = context();
            BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
        }
    }

    @Override
    public void onError(ANError error) {
        Log.d("onError", "errorCode : " + error.getErrorCode() + " errorDetail : " + error.getErrorDetail());
        BasePage.dismissProgressDialog();
        // The context is resolved after the dialog is dismissed, by the same rule as the
        // parse-failure path.
        Context context = context();
        BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
    }
}
