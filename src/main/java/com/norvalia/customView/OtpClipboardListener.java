/*
 * Watches the clipboard and, when its first item reads as text containing a standalone 4 to 6
 * digit number, posts a task built from this listener and that number. The LocalStore passed in
 * supplies both the ClipboardManager, through b_3, and the Context, through c, used to read the
 * clip.
 */
package com.norvalia.customView;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.s;

import com.google.firebase.messaging.LocalStore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OtpClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final LocalStore clipboardSource;

    public OtpClipboardListener(LocalStore clipboardSource) {
        this.clipboardSource = clipboardSource;
    }

    // Picks a 4 to 6 digit code from the copied text and hands it on to the main thread
    public final void onPrimaryClipChanged() {
        LocalStore source = this.clipboardSource;
        ClipboardManager clipboardManager = (ClipboardManager) source.b_3;
        if (clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                // Only the first item is read, and coerceToText turns it into text before
                // matching.
                CharSequence coerceToText = primaryClip.getItemAt(0).coerceToText((Context) source.c);
                if (coerceToText == null) {
                    return;
                }
                // Word boundaries keep a run inside a longer number from matching: "Code 482913
                // expires" yields "482913", while "12345678" yields nothing; only the first match
                // is used.
                Matcher matcher = Pattern.compile("\\b(\\d{4,6})\\b").matcher(coerceToText.toString());
                if (matcher.find()) {
                    String group2 = matcher.group(1);
                    new Handler(Looper.getMainLooper()).post(new s(4, this, group2));
                }
            }
        }
    }
}
