/*
 * Handles the result of a request made from an InputDialog. It ignores the data string it is
 * passed and decides only by the status code stored in AppPrefs.
 */
package com.elreto;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;
import com.example.commonutils.DrawableIds;
import com.elreto.Fragment.FragmentActivityResultListener;

public final class InputDialogCallback implements ResultCallback {
    public final InputDialog dialog;

    public InputDialogCallback(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run(String data) {
        // A status code of "0" counts as success: the dialog closes and, if a fragment reference
        // is set, the balance is refreshed on that fragment's activity. Any other code leaves the
        // dialog open and shows the stored status message on the dialog's activity.
        if ("0".equals(AppPrefs.getStCode())) {
            this.dialog.dismiss();
            FragmentActivityResultListener fragmentRef = this.dialog.fragmentRef;
            if (fragmentRef != null) {
                BasePage.refreshBalance(fragmentRef.fragment.requireActivity());
            }

        } else {
            String message = AppPrefs.getStMsg();
            BasePage.showErrorDialog(DrawableIds.error, this.dialog.activity, message);
        }
    }
}
