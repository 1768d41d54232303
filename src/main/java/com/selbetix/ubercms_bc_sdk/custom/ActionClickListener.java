/*
 * Handles a button press in a MessageDialog: every press dismisses the dialog, and action 0 also
 * takes the most recently captured bitmap out of the owning screen's image list and redraws that
 * list. The screen's fake-notes checkbox decides whether the fake-note list or the regular list is
 * touched.
 */
package com.selbetix.ubercms_bc_sdk.custom;

import android.graphics.Bitmap;
import android.view.View;

import com.selbetix.ubercms_bc_sdk.CmsIciciDenominationsScreen;

/**
 * Click listener for the buttons of a {@link MessageDialog}.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final MessageDialog dialog;

    /**
     * @param cAction 0 dismisses the dialog and discards the last captured image,
     *                any other value only dismisses the dialog.
     */
    public ActionClickListener(final MessageDialog fMessageDialog, final int cAction) {
        this.action = cAction;
        dialog = fMessageDialog;
    }

    @Override
    public void onClick(View v) {
        // Action 0 needs dialog.activity to be a CmsIciciDenominationsScreen or null; any other
        // activity makes the cast throw ClassCastException, after the dialog has already been
        // dismissed.
        switch (action) {
            case 0: {
                dialog.dismiss();
                CmsIciciDenominationsScreen mActivity = (CmsIciciDenominationsScreen) dialog.activity;
                if (mActivity != null) {
                    if (mActivity.fakenotesCheckBox.isChecked()) {
                        Bitmap bitmap = mActivity.fakeimagebitmap;
                        if (bitmap != null) {
                            mActivity.fakeimages.remove(bitmap);
                            mActivity.refreshFakeImages();
                            // Clearing the reference stops a later press from removing and
                            // refreshing again for the same bitmap.
                            mActivity.fakeimagebitmap = null;
                        }
                    } else {
                        Bitmap bitmap = mActivity.imagebitmap;
                        if (bitmap != null) {
                            mActivity.images.remove(bitmap);
                            mActivity.refreshImages();
                            mActivity.imagebitmap = null;
                        }
                    }
                }
                return;
            }
            default:
                dialog.dismiss();
                break;
        }

    }
}
