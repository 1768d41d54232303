/*
 * A callback object whose case number a selects what it does, with b the owning screen and c a
 * boolean captured at creation. a(File) serves the PDF case: it offers the written file for
 * printing or sharing through two click listeners on the same activity. onResponse handles the OTP
 * request replies of two recipient screens (cases 4 and 5), and onError shows the generic error
 * for any case. Both network callbacks dismiss the progress dialog first and cast b to a Context,
 * so b must be one.
 */
package androidx.core.text;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.elreto.CourierFileClickListener;
import com.elreto.CourierReportActivity;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;
import com.solritra.nppmoneytransfer.NPPAddRecipient;

import org.json.JSONObject;

import java.io.File;

/**
 * Merged-lambda callbacks of the (owner, flag, type) form: a picks the case, b is the owner and c
 * the captured flag (isResend / ot / allowNti).
 */
public final class f implements StringRequestListener {
    public final int a;
    public final Object b;
    /**
     * In cases 4 and 5 this tells a resend from a first request: true shows the server's message
     * as a success, false opens the next dialog of the flow.
     */
    public final boolean c;

    public f(Object owner, boolean flag, int type) {
        this.a = type;
        this.b = owner;
        this.c = flag;
    }

    /** Case 3: the PDF the WebView printed is written; it can be printed or shared. */
    public final void a(File file) {
        // The cast is unchecked, so this method works only when b is a CourierReportActivity; the
        // last listener argument, 0 or 1, tells the Print and Share actions apart.
        CourierReportActivity activity = (CourierReportActivity) this.b;
        BasePage.showActionDialog(activity, "PDF Downloaded Successfully", DrawableIds.success,
                "Print", new CourierFileClickListener(activity, file, 0),
                "Share", new CourierFileClickListener(activity, file, 1));
    }

    @Override
    public void onResponse(String response) {
        BasePage.dismissProgressDialog();
        Context context = (Context) this.b;
        try {
            // The reply is trimmed to its outermost braces before parsing; a reply with no '{'
            // makes substring throw and lands in the catch.
            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1))
                    .getJSONObject("MRRESP");
            // Only STCODE 0 counts as success. STMSG is read before the switch, so a reply without
            // it fails even for case numbers other than 4 and 5.
            boolean ok = resp.getInt("STCODE") == 0;
            String msg = resp.getString("STMSG");
            switch (this.a) {
                case 4: {
                    // DMRCMN_GenerateOTP: the first request opens the account verification's OTP
                    // dialog, a resend confirms.
                    DMRCMNAddRecipient activity = (DMRCMNAddRecipient) this.b;
                    // Failure is checked first, so the flag matters only on a zero code; a first
                    // request then opens the biometric dialog instead of a message.
                    if (!ok) {
                        DMRCMNBasePage.showErrorDialog(activity, msg);
                    } else if (this.c) {
                        DMRCMNBasePage.showSuccessDialog(activity, msg);
                    } else {
                        activity.showBiometricDialog();
                    }
                    return;
                }
                case 5: {
                    // NPP_GenerateOTP: as case 4, the verification's OTP dialog
                    NPPAddRecipient activity = (NPPAddRecipient) this.b;
                    if (!ok) {
                        BasePage.showErrorDialog(DrawableIds.error, activity, msg);
                    } else if (this.c) {
                        // Unlike case 4, the success message goes through the general error
                        // dialog, shown with the success icon.
                        BasePage.showErrorDialog(DrawableIds.success, activity, msg);
                    } else {
                        // A first request opens this screen's KYC dialog.
                        activity.showKycDialog();
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            // Also reached when a screen method called above throws, since those calls run inside
            // the try.
            e.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
        }
    }

    @Override
    public void onError(ANError error) {
        Log.d("onError", "errorCode : " + error.getErrorCode() + " errorDetail : " + error.getErrorDetail());
        BasePage.dismissProgressDialog();
        Context context = (Context) this.b;
        BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
    }
}
