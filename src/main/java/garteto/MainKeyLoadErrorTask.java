/*
 * Runnable that shows a main-key load failure message on a VendorVerifyActivity. Kind 1 shows the
 * text ending in a period, while kind 0 and any other kind show the same text without it, so only
 * kind 1 can be told apart by its message.
 */
package garteto;

import com.fingpay.microatmsdk.VendorVerifyActivity;
import com.fingpay.microatmsdk.utils.FingpayUtils;

public final class MainKeyLoadErrorTask implements Runnable {
    public final int kind;
    public final VendorVerifyActivity activity;

    public MainKeyLoadErrorTask(VendorVerifyActivity vendorVerifyActivity, int i) {
        this.kind = i;
        this.activity = vendorVerifyActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FingpayUtils.showMessage(this.activity, "Load Main Key Failed");
                return;
            case 1:
                FingpayUtils.showMessage(this.activity, "Load Main Key Failed.");
                return;
            default:
                FingpayUtils.showMessage(this.activity, "Load Main Key Failed");
                return;
        }
    }
}
