package androidx.core.provider;

import android.content.Context;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.norvalia.BasePage;

import org.json.JSONObject;

/**
 * App class that R8 placed under this name: the reply listener of HomePage.sendKycStatusUpdate
 * (GetDKYC_ResponseUpdate). owner is the screen, status the status that was sent (1 success, 2 failure).
 * The server's message is shown, with the success icon when STCODE is 0.
 */
public final class KycStatusUpdateListener implements StringRequestListener {
    public int status;
    public final Object owner;

    public KycStatusUpdateListener(Object owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void onResponse(String response) {
        Context context = (Context) this.owner;
        BasePage.dismissProgressDialog();
        try {
            JSONObject resp = new JSONObject(response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1)).getJSONObject("MRRESP");
            boolean ok = resp.getInt("STCODE") == 0;
            BasePage.showErrorDialog(ok ? DrawableIds.success : DrawableIds.error, context, resp.getString("STMSG"));
        } catch (Exception e) {
            e.printStackTrace();
            BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
        }
    }

    @Override
    public void onError(ANError error) {
        Log.d("onError", "errorCode : " + error.getErrorCode() + " errorDetail : " + error.getErrorDetail());
        BasePage.dismissProgressDialog();
        Context context = (Context) this.owner;
        BasePage.showErrorDialog(DrawableIds.error, context, context.getResources().getString(StringIds.common_error));
    }
}
