/*
 * Plays queued notification sounds one after another. When a sound ends, the static player shared
 * with MyFirebaseMessagingServiceTest is stopped, released and cleared. The next id from the queue
 * is then played, or the queue is emptied when there is nothing new to play.
 */
package com.selbetix.ubercms_bc_sdk;

import android.media.MediaPlayer;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MyFirebaseMessagingServiceTest service;

    public SoundCompletionListener(MyFirebaseMessagingServiceTest service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer finishedPlayer) {
        try {
            // The static player is used here, not the finishedPlayer argument, and it is set to
            // null so the next playSound starts from a fresh instance.
            MediaPlayer player = MyFirebaseMessagingServiceTest.mediaPlayer;
            if (player != null) {
                player.stop();
                MyFirebaseMessagingServiceTest.mediaPlayer.release();
                MyFirebaseMessagingServiceTest.mediaPlayer = null;
            }
        } catch (Exception e) {
            e.toString();
            MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
        }

        int nextSoundId = MyFirebaseMessagingServiceTest.nextSoundId();
        // A -1 or a repeat of the sound just played ends the chain. For example, with soundId 3
        // and a next id of 3, the queue is cleared instead of playing 3 again.
        if (nextSoundId == -1 || MyFirebaseMessagingServiceTest.soundId == nextSoundId) {
            MyFirebaseMessagingServiceTest.mSoundIds.clear();
        } else {
            MyFirebaseMessagingServiceTest.playSound(this.service, nextSoundId);
        }
    }
}
