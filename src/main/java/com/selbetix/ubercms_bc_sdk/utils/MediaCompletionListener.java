/*
 * Completion callback for CmsUtils.playSound: stops, releases and clears the shared
 * CmsUtils.mediaPlayer so the next playSound can start, swallowing any error.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mmp) {
        try {
            if (CmsUtils.mediaPlayer != null) {
                CmsUtils.mediaPlayer.stop();
                CmsUtils.mediaPlayer.release();
                CmsUtils.mediaPlayer = null;
            }
        } catch (Exception e) {
            e.toString();
        }
    }

}
