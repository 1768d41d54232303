/*
 * Shows a finished-transaction screen whose only visible action is the print-receipt button,
 * relabelled as home. The transaction id, retry and back are hidden, and the two wired buttons
 * share one click listener. onActivityResult handles request code 1 with RESULT_OK. It plays a
 * sound through CmsUtils when notification policy access is granted, or opens the system settings
 * page for that access using the same request code.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

@SuppressWarnings({"unused", "deprecation", "UnusedParameters"})
public class CmsSuccessScreen extends Activity {

    public CmsSuccessScreen selfScreen;
    public Button printReceiptButton, backButton;
    public TextView versionText;
    final Gson gson = new Gson();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_success_screen);

        selfScreen = CmsSuccessScreen.this;
        Intent intent = getIntent();
        if (intent != null) {
            boolean isCustomer = intent.getBooleanExtra("IS_CUSTOMER", false);

        }
        new com.google.firebase.messaging.LocalStore(selfScreen);

        versionText = (TextView) findViewById(R.id.tv_version);
        if (CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        ImageView statusImage = (ImageView) findViewById(R.id.iv_status);
        TextView statusMessage = (TextView) findViewById(R.id.tv_status_msg);
        TextView transIdText = (TextView) findViewById(R.id.tv_trans_id);
        transIdText.setVisibility(View.GONE);

        printReceiptButton = (Button) findViewById(R.id.btn_print_receipt);
        // The receipt button is reused as a home button. Only its text changes, and its clicks
        // still go to clickListener.
        printReceiptButton.setText(getString(R.string.home));
        printReceiptButton.setOnClickListener(clickListener);
        Button retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setVisibility(View.GONE);

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        // Back is wired to the shared listener but hidden, so it takes no taps unless it is shown
        // later.
        backButton.setVisibility(View.GONE);

        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        mainLayout.setVisibility(View.VISIBLE);
    }

    // Created with code 23 at construction, before onCreate attaches it to the buttons.
    public final ScreenClickListener2 clickListener = new ScreenClickListener2(this, 23);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled here; every other result just goes to
        // super.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Exceptions from the access check, the sound or the settings launch are
                // swallowed, and no message is shown.
                try {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    // The settings page is opened with request code 1 again, so a later OK result
                    // for it returns here and checks access once more before playing.
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        CmsUtils.playSound(selfScreen, 0);
                    } else {
                        try {
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), 1);
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        }

        // super is called for every result, after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
