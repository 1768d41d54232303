/*
 * Shows a message dialog in one of two looks, picked by which constructor runs. The four-argument
 * constructor uses the app's theme and sets layoutVariant to 0; the three-argument one uses the
 * external SDK's theme, sets layoutVariant to 1 and forces showHeader to true. onCreate then
 * inflates the matching layout, fills in the message and wires the OK button to
 * ScreenClickListener.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selbetix.ubercms_bc_sdk.IdRes;
import com.selbetix.ubercms_bc_sdk.LayoutIds;
import com.selbetix.ubercms_bc_sdk.ScreenClickListener;
import com.selbetix.ubercms_bc_sdk.StyleIds;

public final class FingpayDialog extends Dialog {
    public final Activity activity;
    public final String message;
    public final boolean cancelable;
    public final boolean showHeader;

    // 0: the app's own layout, any other value: the Fingpay SDK layout
    public final int layoutVariant;

    public FingpayDialog(Activity activity, String message, boolean cancelable, boolean showHeader) {
        super(activity, StyleIds.CustomAlertDialog);
        this.layoutVariant = 0;
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        this.showHeader = showHeader;
    }

    public FingpayDialog(Activity activity, String message, boolean cancelable) {
        // The SDK theme is chosen here because a dialog's theme is fixed at construction, before
        // onCreate picks the layout.
        super(activity, com.fingpay.microatmsdk.R.style.CustomAlertDialog);
        this.layoutVariant = 1;
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        this.showHeader = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (layoutVariant) {
            case 0:
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(LayoutIds.custom_dialog_new);
                TextView tvMessage = (TextView) findViewById(IdRes.tv_message);
                tvMessage.setText(message);
                Button btnOk = (Button) findViewById(IdRes.btn_ok);
                // Variant 0 passes action code 7 to ScreenClickListener, while the SDK variant
                // below passes 9.
                btnOk.setOnClickListener(new ScreenClickListener(this, 7));
                break;
            // Every layoutVariant other than 0 takes this branch and looks up its views by the
            // SDK's own resource ids.
            default:
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(com.fingpay.microatmsdk.R.layout.fingpay_custom_dialog);
                TextView tvMessage2 = (TextView) findViewById(com.fingpay.microatmsdk.R.id.tv_message_fingpay);
                tvMessage2.setText(message);
                Button btnOk2 = (Button) findViewById(com.fingpay.microatmsdk.R.id.btn_ok_fingpay);
                btnOk2.setOnClickListener(new ScreenClickListener(this, 9));
                break;
        }
    }
}
