/*
 * Shows a message dialog with an OK button, using the app's alert-dialog theme and its own layout.
 * Each constructor stores the owning activity, the message and the cancelable flag; the first also
 * sets appCompat, the third sets fromActivity, and the seven-argument one records the cancel,
 * header, icon and progress switches. Of these fields, onCreate reads only the message.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selbetix.ubercms_bc_sdk.IdRes;
import com.selbetix.ubercms_bc_sdk.LayoutIds;
import com.selbetix.ubercms_bc_sdk.ScreenClickListener;
import com.selbetix.ubercms_bc_sdk.StyleIds;

public final class ConfirmDialog extends Dialog {
    public final Activity activity;
    public final String message;
    public final boolean cancelable;
    public boolean appCompat, fromActivity, showCancel, showHeader, showIcon, showProgress;

    public ConfirmDialog(AppCompatActivity activity, String message, boolean cancelable) {
        super(activity, StyleIds.CustomAlertDialog);
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        appCompat = true;
    }

    public ConfirmDialog(Activity activity, String message, boolean cancelable, boolean showCancel, boolean showHeader, boolean showIcon, boolean showProgress) {
        super(activity, StyleIds.CustomAlertDialog);
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        this.showCancel = showCancel;
        this.showHeader = showHeader;
        this.showIcon = showIcon;
        this.showProgress = showProgress;
    }

    public ConfirmDialog(Activity activity, String message, boolean cancelable) {
        super(activity, StyleIds.CustomAlertDialog);
        this.activity = activity;
        this.message = message;
        this.cancelable = cancelable;
        appCompat = false;
        fromActivity = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because a window feature
        // cannot be added once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.fingpay_custom_dialog);
        TextView tvMessage = (TextView) findViewById(IdRes.tv_message_fingpay);
        tvMessage.setText(message);
        Button btnOk = (Button) findViewById(IdRes.btn_ok_fingpay);
        // Action code 6 is the one this dialog passes to ScreenClickListener; FingpayDialog passes
        // 7 or 9 instead.
        btnOk.setOnClickListener(new ScreenClickListener(this, 6));
    }
}
