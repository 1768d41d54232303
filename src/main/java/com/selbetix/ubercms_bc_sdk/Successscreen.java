/*
 * Success screen with a version label and a print-receipt button handled by ScreenClickListener in
 * mode 5. It also handles the return from the notification-policy settings screen under request
 * code 1. When that access is granted, a sound is played through CmsUtils. Otherwise the settings
 * screen is opened again with the same code, so each return with RESULT_OK repeats the check.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class Successscreen extends Activity {

    public Successscreen screen;
    public TextView versionView;
    public final ScreenClickListener printClickListener = new ScreenClickListener(this, 5);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is acted on; every result is still passed to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                NotificationManager n = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
                if (n.isNotificationPolicyAccessGranted()) {
                    // screen is set in onCreate, which runs before any activity result arrives.
                    CmsUtils.playSound(this.screen, 0);
                } else {
                    try {
                        Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                        // Reusing request code 1 sends the next return back through this same
                        // branch.
                        this.startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        e.toString();
                        MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
                    }
                }
            } catch (Exception e) {
                e.toString();
                MediaPlayer mediaPlayer = CmsUtils.mediaPlayer;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_screen);
        // Other code uses this self-reference wherever the activity is needed as a Context.
        this.screen = this;
        this.versionView = this.findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionView.setText("Version : 8.2");
        }
        LinearLayout mainLayout = (LinearLayout)this.findViewById(R.id.layout_main);
        final TextView statusText = this.findViewById(R.id.tv_status_msg);
        final Button printButton = (Button)this.findViewById(R.id.btn_print_receipt);
        // The print listener is a field, so the same instance serves every click.
        printButton.setOnClickListener(this.printClickListener);
    }
}
