/*
 * Reacts to a server result either by showing a custom success dialog or by resetting the caller's
 * selection and showing an error. On status "0" it builds a new Dialog and stores it in the
 * activity's currentDialog field, where ClearOrReportClickListener later dismisses it. It then
 * wires the OK and report buttons, broadcasts a balance update and shows the dialog. On any other
 * code the context, which must implement clearControl, is told to select 0 before the error dialog
 * appears.
 */
package com.elreto;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StringIds;
import com.elreto.Interfaces.clearControl;

import java.util.Objects;

public final class ClearDialogCallback implements ResultCallback {
    public final BaseActivity activity;
    public final Context context;

    public ClearDialogCallback(BaseActivity baseActivity, Context context) {
        this.activity = baseActivity;
        this.context = context;
    }

    @Override
    public final void run(String str) {
        if (AppPrefs.getStCode().equals("0")) {
            this.activity.currentDialog = new Dialog(this.context);
            // A transparent color drawable lets the custom layout define the visible shape;
            // requireNonNull throws at once if the dialog has no window.
            Objects.requireNonNull(this.activity.currentDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            // Window.FEATURE_NO_TITLE must be requested before setContentView.
            this.activity.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.activity.currentDialog.setContentView(LayoutIds.customview);
            this.activity.currentDialog.setCancelable(true);
            TextView textView = (TextView) this.activity.currentDialog.findViewById(ViewIds.app_name);
            TextView textView2 = (TextView) this.activity.currentDialog.findViewById(ViewIds.txtmsg);
            Button button = (Button) this.activity.currentDialog.findViewById(ViewIds.buttonOk);
            Button button2 = (Button) this.activity.currentDialog.findViewById(ViewIds.buttonreport);
            textView.setText(StringIds.app_name);
            textView2.setText(AppPrefs.getStMsg());
            // Mode 0 is the OK action and mode 1 the report action in ClearOrReportClickListener;
            // both share this callback to reach the activity and context.
            button.setOnClickListener(new ClearOrReportClickListener(this, 0));
            button2.setOnClickListener(new ClearOrReportClickListener(this, 1));
            // The balance update is broadcast only on success and before the dialog is shown.
            BasePage.broadcastBalanceUpdate(this.context);
            this.activity.currentDialog.show();
            return;
        }
        ((clearControl) this.context).selectCall(0);
        BasePage.showErrorDialog(DrawableIds.error, this.context, AppPrefs.getStMsg());
    }
}
