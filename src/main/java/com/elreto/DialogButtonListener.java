/*
 * Acts on a dialog click according to the action code: 3–7 dismiss, 8–10 and unknown codes cancel,
 * 11 dismisses and finishes the enquiry screen, and 0–2 record the tapped list index in
 * BaseActivity.selectedWalletIndex.
 */
package com.elreto;

import android.content.DialogInterface;

import com.google.gson.Gson;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object owner;

    /**
     * Leaves owner null. Action 11 casts owner to EnquiryResponseListener, so it needs the
     * two-argument form with that type, or the cast throws.
     */
    public DialogButtonListener(int action) {
        this(null, action);
    }

    public DialogButtonListener(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 3: {
                dialog.dismiss();
                break;
            }
            case 4: {
                dialog.dismiss();
                break;
            }
            case 5: {
                dialog.dismiss();
                break;
            }
            case 6: {
                dialog.dismiss();
                break;
            }
            case 7: {
                dialog.dismiss();
                break;
            }
            case 8: {
                dialog.cancel();
                break;
            }
            case 9: {
                dialog.cancel();
                break;
            }
            case 10: {
                dialog.cancel();
                break;
            }
            case 11: {
                // OK on the enquiry thank-you dialog closes the enquiry screen.
                dialog.dismiss();
                ((EnquiryResponseListener) owner).enquiry.enquiry.finish();
                break;
            }
            case 0: {
                // For a list item, which is its zero-based position, so the second item (which =
                // 1) stores 2. A button press passes a negative constant instead.
                BaseActivity.selectedWalletIndex = which + 1;
                break;
            }
            case 1: {
                BaseActivity.selectedWalletIndex = which + 1;
                break;
            }
            case 2: {
                BaseActivity.selectedWalletIndex = which + 1;
                break;
            }
            default: {
                Gson gson = com.fingpay.microatmsdk.utils.GsonUtils.GSON;
                dialog.cancel();
                break;
            }
        }
    }
}
