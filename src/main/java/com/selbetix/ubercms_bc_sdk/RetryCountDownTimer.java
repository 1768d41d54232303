/*
 * Provides a countdown shared by four kinds of owner, where the mode number decides what each tick
 * and the end do. Mode 0 drives the OTP screen's resend button and timer text, and mode 1 does the
 * same for a second OTP screen. Mode 2 serves a web view fragment that gets a timeout error, and
 * mode 3 serves the payment activity, which sends a status request when time runs out. The
 * Activity constructor takes mode 0 or 1 from its caller, while the other two constructors fix
 * modes 2 and 3 with their own durations.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.widget.TextView;
import android.os.CountDownTimer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fingpay.microatmsdk.PostDataActivity;
import com.fingpay.microatmsdk.data.StatusReqModel;
import com.google.gson.Gson;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

import java.util.concurrent.TimeUnit;

public final class RetryCountDownTimer extends CountDownTimer {
    public final int index;
    public final Object owner;

    public RetryCountDownTimer(Activity activity, int i) {
        // Runs for 30 seconds with a tick each second.
        super(30000, 1000);
        this.index = i;
        this.owner = activity;
    }

    private final void skipTick(long j) {}

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        SwipeRefreshLayout swipeRefreshLayout = null;
        Object obj = this.owner;
        switch (this.index) {
            case 0:
                CmsOtpScreen cmsOtpScreen = (CmsOtpScreen) obj;
                cmsOtpScreen.resendButton.setEnabled(true);
                cmsOtpScreen.resendButton.setAlpha(1.0f);
                // Cancelling the screen's stored timer after it has ended changes nothing further.
                cmsOtpScreen.countdownTimer.cancel();
                return;
            case 1:
                // The Tata OTP screen's resend is usable again.
                ((CmsTataOtpScreen) obj).findViewById(R.id.btn_resend).setEnabled(true);
                return;
            case 2:
                WebviewFragment threedSecApi = (WebviewFragment) obj;
                in.torvenor.sdk.gateway.databinding.TorvenorWebviewBinding binding = threedSecApi.getBinding();
                // Swipe-to-refresh is turned back on only when the binding and its layout still
                // exist, because the fragment's view may be gone by then.
                if (!(binding == null || (swipeRefreshLayout = binding.hardRefresh) == null)) {
                    swipeRefreshLayout.setEnabled(true);
                }
                in.torvenor.sdk.gateway.databinding.TorvenorWebviewBinding binding2 = threedSecApi.getBinding();
                if (!(binding2 == null || binding2.torvenorWebView == null)) {
                    binding2.torvenorWebView.stopLoading();
                }
                // The page load is stopped first, then the fragment shows its error view with this
                // code and message.
                threedSecApi.showWebViewError(-8, "net::ERR_CONNECTION_TIMED_OUT");
                return;
            default:
                Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
                PostDataActivity postDataActivity = (PostDataActivity) obj;
                // Builds one status request from three of the activity's fields and passes it to
                // execute on a new instance bound to the activity.
                StatusReqModel[] statusReqModelArr = {new StatusReqModel()};
                statusReqModelArr[0].setMerchantLoginId(postDataActivity.e);
                statusReqModelArr[0].setMerchantTranId(postDataActivity.h);
                statusReqModelArr[0].setSuperMerchantId(postDataActivity.d_3);
                new com.fingpay.microatmsdk.k(postDataActivity, 0).execute(statusReqModelArr);
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        Object obj = this.owner;
        switch (this.index) {
            case 0:
                CmsOtpScreen cmsOtpScreen = (CmsOtpScreen) obj;
                cmsOtpScreen.resendButton.setEnabled(false);
                cmsOtpScreen.resendButton.setAlpha(0.5f);
                // Shows the remaining time as minutes within the hour and seconds within the
                // minute. For example, 29500 ms gives 0 minutes and 29 seconds, "00:29", and the
                // first tick near 30000 ms shows "00:30".
                cmsOtpScreen.timerText.setText(String.format("%02d:%02d", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))));
                return;
            // Same display, but whole hours are not removed, which is enough for a 30-second run.
            // The resend button is disabled again on every tick.
            case 1:
                ((CmsTataOtpScreen) obj).findViewById(R.id.btn_resend).setEnabled(false);
                ((TextView) ((CmsTataOtpScreen) obj).findViewById(R.id.tv_timer)).setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(j), TimeUnit.MILLISECONDS.toSeconds(j) % 60));
                return;
            // Modes 2 and 3 act only when the time runs out.
            case 2:
                return;
            default:
                Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
                return;
        }
    }

    public RetryCountDownTimer(PostDataActivity postDataActivity) {
        // Runs for 70 seconds with one-second ticks, in mode 3.
        super(70000, 1000);
        this.index = 3;
        this.owner = postDataActivity;
    }

    public RetryCountDownTimer(WebviewFragment webviewFragment) {
        // Runs for 40 seconds. The ticks every 10 seconds go to mode 2, which ignores them.
        super(40000, 10000);
        this.index = 2;
        this.owner = webviewFragment;
    }
}
