package androidx.emoji2.text;

import android.media.AudioManager;

import com.elreto.CourierActivity;
import com.norvalia.BasePage;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

/**
 * Merged-lambda Runnable without captures: a picks the case.
 */
public final class o implements Runnable {
    public final int a;

    public o(int type) {
        this.a = type;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1:
                // The repeated-tap guard opens again.
                AppUtils.firstRunPending = true;
                return;
            case 3:
                // Audio reader started: the volume keys control the music stream it plays on.
                androidx.camera.core.a.n.setVolumeControlStream(AudioManager.STREAM_MUSIC);
                return;
            case 4:
                androidx.camera.core.a.n.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                return;
            case 6:
                // DTH recharge: the progress dialog does not outlive 15 s.
                BasePage.dismissProgressDialog();
                return;
            case 7:
                // Courier order: the details are in the shared model, the order is confirmed.
                BasePage.dismissProgressDialog();
                CourierActivity.sharedViewModel.setConfirm(Boolean.TRUE);
                return;
            default:
                // 2: the cleaner's no-op action; 5: the transport's work pool marker.
                return;
        }
    }
}
