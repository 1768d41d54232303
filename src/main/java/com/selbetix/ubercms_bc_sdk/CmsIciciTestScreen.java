/*
 * Shows the result of a collection. onCreate fills the receipt views from the JSON string in the
 * result extra, and the OK and retry buttons share one ScreenClickListener2. onActivityResult
 * handles only request code 1 coming back with RESULT_OK. It plays a sound when
 * notification-policy access is granted. Otherwise it opens the notification-policy access
 * settings again under the same request code, so the check repeats when the user comes back.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public class CmsIciciTestScreen extends Activity {

    public static final int SHORT_DELAY = 0;

    public CmsIciciTestScreen activity;
    public TextView versionText;

    /**
     * Built with this activity and 14 before onCreate runs; the same instance serves both the OK
     * and the retry button.
     */
    public final ScreenClickListener2 clickHandler =
            new ScreenClickListener2(this, 14);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_icici_success);

        activity = CmsIciciTestScreen.this;

        versionText = ((TextView) findViewById(R.id.tv_version));
        if(CmsUtils.isNotBlank("8.2")) {
            versionText.setText("Version : 8.2");
        }

        TextView utrText = (TextView) findViewById(R.id.tv_utr);
        TextView transDateText = (TextView) findViewById(R.id.tv_trans_date);
        TextView stopText = (TextView) findViewById(R.id.tv_stop_id);
        TextView slipText = (TextView) findViewById(R.id.tv_slip_num);
        TextView custCodeText = (TextView) findViewById(R.id.tv_cust_code);
        TextView hieCodeText = (TextView) findViewById(R.id.tv_hie_code);
        TextView denText = (TextView) findViewById(R.id.tv_denomination_details);
        TextView dmblText = (TextView) findViewById(R.id.tv_depo_monile_num);
        TextView rtlText = (TextView) findViewById(R.id.tv_retailer_code);
        TextView amtText = (TextView) findViewById(R.id.tv_amount_icic);
        ImageView txnStatusImage = (ImageView) findViewById(R.id.iv_status);
        TextView txnStatusText = (TextView) findViewById(R.id.tv_status_msg);
        final LinearLayout transBcLayout = (LinearLayout) findViewById(R.id.bc_layout);

        Button okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(clickHandler);

        Button saleStatus = (Button) findViewById(R.id.btn_retry);
        saleStatus.setOnClickListener(clickHandler);

        LinearLayout layoutMain = (LinearLayout) findViewById(R.id.layout_main);
        // The collection's receipt (the server's reply), each field in its view.
        JsonObject receipt = JsonParser.parseString(getIntent().getStringExtra("result")).getAsJsonObject();
        // The two arrays pair by index: views[i] shows the value under names[i], so for example
        // views[8], the amount view, gets receipt "amount". A new field needs its view and its key
        // added at the same position.
        TextView[] views = {utrText, transDateText, stopText, slipText, custCodeText, hieCodeText, dmblText, rtlText, amtText, txnStatusText};
        String[] names = {"transactionId", "date", "stopId", "slipNo", "custCode", "hieCode", "mobileNumber", "retailerCode", "amount", "status"};
        for (int i = 0; i < views.length; i++) {
            // A missing key leaves the view empty. A number shows in its text form, so amount 150
            // reads as 150, while a JSON null, an object or an array makes getAsString throw.
            views[i].setText(receipt.has(names[i]) ? receipt.get(names[i]).getAsString() : "");
        }
    }


    @Override public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 1, the settings screen opened below, returning RESULT_OK is handled; every
        // other result goes straight to super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // With access granted, CmsUtils.playSound runs with 0. Without it, the settings
                // screen opens again with request 1, which comes back here when the user returns
                // with RESULT_OK.
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    CmsUtils.playSound(activity, 0);
                } else {
                    try {
                        startActivityForResult(new Intent(
                                "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), 1);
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
        // super runs for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override public final void onBackPressed () {
        // Back closes the screen without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        finish();
        super.onBackPressed();
    }

}
