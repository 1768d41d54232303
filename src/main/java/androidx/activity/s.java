package androidx.activity;

import com.cashfree.pg.core.api.base.CFPayment;
import com.cashfree.pg.ui.hidden.seamless.CFDropSeamlessActivity;
import com.norvalia.customView.OtpClipboardListener;
import com.norvalia.customView.SmartInputField;

/**
 * Merged-lambda Runnable: a picks the case, b and c hold what the case works on.
 */
public final class s implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public s(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 4: {
                // A one-time code found on the clipboard goes into the OTP field.
                com.google.firebase.messaging.LocalStore source = ((OtpClipboardListener) this.b).clipboardSource;
                SmartInputField field = (SmartInputField) ((com.google.firebase.platforminfo.c) source.d).target;
                field.setText((String) this.c);
                return;
            }
            case 22:
                // Starts the UPI payment with the activity the view model holds.
                com.cashfree.pg.api.a.getInstance().doPayment((CFDropSeamlessActivity) this.b, (CFPayment) this.c);
                return;
            default:
                return;
        }
    }
}
