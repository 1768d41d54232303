/*
 * Runnable that shows a DUKPT key-load failure message on the owner's activity. Kind 0 shows the
 * text ending in "1" and any other kind shows the text ending in "2", so the two failure points
 * can be told apart by the message.
 */
package garteto;

import com.fingpay.microatmsdk.DukptKeyLoader;
import com.fingpay.microatmsdk.utils.FingpayUtils;

public final class DukptLoadFailureTask implements Runnable {
    public final int kind;
    public final DukptKeyLoader owner;

    public DukptLoadFailureTask(DukptKeyLoader owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FingpayUtils.showMessage(this.owner.activity, "Load Dukpt  Failed1");
                return;
            default:
                FingpayUtils.showMessage(this.owner.activity, "Load Dukpt  Failed2");
                return;
        }
    }
}
