/*
 * Shows one message in a custom-styled dialog with an OK button, and delegates the button's click
 * handling to an IndexedClickListener built with this dialog and index 8. The message text is set
 * in onCreate, so it is filled in when the dialog is first created for display. The constructor
 * always sets finishOnClose to true.
 */
package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fingpay.microatmsdk.R;
import com.selbetix.ubercms_bc_sdk.IndexedClickListener;

public final class MessageDialog extends Dialog {
    public final Activity activity;
    public final String message;
    public final boolean finishOnClose;

    public MessageDialog(Activity activity2, String str) {
        super(activity2, R.style.CustomAlertDialog);
        this.activity = activity2;
        this.message = str;
        this.finishOnClose = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window.FEATURE_NO_TITLE must be requested before setContentView, or the
        // window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fingpay_custom_dialog);
        ((TextView) findViewById(R.id.tv_message_fingpay)).setText(this.message);
        ((Button) findViewById(R.id.btn_ok_fingpay)).setOnClickListener(new IndexedClickListener(this, 8));
    }
}
