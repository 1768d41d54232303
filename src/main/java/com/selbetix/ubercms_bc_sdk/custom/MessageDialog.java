/*
 * Shows a yes/no question with the given message; yes dismisses it and drops the last captured
 * image through ActionClickListener action 0, and no only dismisses it through action 1.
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
import com.selbetix.ubercms_bc_sdk.StyleIds;

public final class MessageDialog extends Dialog {
    public final Activity activity;
    public final String message;

    public MessageDialog(Activity activity, String message) {
        super(activity, StyleIds.CustomAlertDialog);
        this.activity = activity;
        this.message = message;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.custom_dialog2);
        TextView tvMessage = (TextView) findViewById(IdRes.tv_message);
        tvMessage.setText(message);
        Button btnOk = (Button) findViewById(IdRes.btn_yes);
        // The activity given to the constructor is what action 0 casts to the denominations
        // screen.
        btnOk.setOnClickListener(new ActionClickListener(this, 0));

        Button btnNo = (Button) findViewById(IdRes.btn_no);
        btnNo.setOnClickListener(new ActionClickListener(this, 1));
    }
}
