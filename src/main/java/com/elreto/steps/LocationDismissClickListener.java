/*
 * Closes a dialog from a button click. It hides the soft keyboard first, and only when
 * AppUtils.claimFirstRun() returns true. Both mode branches do exactly the same work.
 */
package com.elreto.steps;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvalia.location.LocationPermissionActivity;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

public final class LocationDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Fragment fragment;
    public final Dialog dialog;

    /**
     * Takes an OrderFragment but stores it only as a Fragment, because just requireActivity() is
     * needed.
     */
    public LocationDismissClickListener(OrderFragment orderFragment, Dialog dialog, int i) {
        this.mode = i;
        this.fragment = orderFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Fragment host = this.fragment;
                // When the call returns false, the click is dropped and the dialog stays open.
                if (AppUtils.claimFirstRun()) {
                    LocationPermissionActivity.hideKeyboard(host.requireActivity());
                    this.dialog.dismiss();
                    return;
                }
                return;
            default:
                // This branch is the same as mode 0.
                Fragment owner = this.fragment;
                if (AppUtils.claimFirstRun()) {
                    LocationPermissionActivity.hideKeyboard(owner.requireActivity());
                    this.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
