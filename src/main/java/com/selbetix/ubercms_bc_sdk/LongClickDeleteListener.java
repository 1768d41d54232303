/*
 * Long-click handler for image items in an adapter; it shows a non-cancelable MessageDialog with
 * the del_image string for the pressed image. Mode 0 casts the adapter to MultiTypeArrayAdapter
 * and shows the dialog on the screen held in its items field. Mode 1 and all other modes cast it
 * to ImageGridAdapter, keep the bitmap on its screen (fakeimagebitmap or imagebitmap), then show
 * the same dialog. Each item view's tag must hold its Integer position.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ArrayAdapter;

import com.norvalia.AdapterLib.MultiTypeArrayAdapter;
import com.selbetix.ubercms_bc_sdk.custom.MessageDialog;

public final class LongClickDeleteListener implements View.OnLongClickListener {
    public final int mode;
    /**
     * Holds an adapter; mode decides its concrete type, and a mismatch throws ClassCastException.
     */
    public final ArrayAdapter screen;

    public LongClickDeleteListener(ArrayAdapter arrayAdapter, int i) {
        this.mode = i;
        this.screen = arrayAdapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        ArrayAdapter adapter = this.screen;
        switch (this.mode) {
            case 0:
                {
                    // The tag must be an Integer position; a missing tag unboxes null and throws.
                    int deletePosition = (Integer) v.getTag();
                    MultiTypeArrayAdapter multiTypeAdapter = (MultiTypeArrayAdapter) adapter;
                    // Only a non-null bitmap opens the dialog; the listener returns true either
                    // way, consuming the long click.
                    if ((Bitmap) multiTypeAdapter.getItem(deletePosition) != null) {
                        // The adapter's items field is cast to the screen that hosts the dialog.
                        CmsIciciAgentScreen agentScreen = (CmsIciciAgentScreen) multiTypeAdapter.items;
                        int zero = CmsIciciAgentScreen.DEFAULT_MODE;
                        CmsIciciAgentScreen cmsIciciAgentScreen = (CmsIciciAgentScreen) multiTypeAdapter.items;
                        Dialog messageDialog = new MessageDialog(cmsIciciAgentScreen, cmsIciciAgentScreen.getString(R.string.del_image));
                        // Not cancelable, so a back press or outside touch does not dismiss it.
                        messageDialog.setCancelable(false);
                        messageDialog.show();
                    }
                    return true;
                }
            case 1:
                {
                    int deletePosition2 = (Integer) v.getTag();
                    ImageGridAdapter gridAdapter = (ImageGridAdapter) adapter;
                    Bitmap item2 = (Bitmap) gridAdapter.getItem(deletePosition2);
                    if (item2 != null) {
                        CmsIciciDenominationsScreen denominationsScreen = gridAdapter.screen;
                        // Mode 1 keeps the bitmap in fakeimagebitmap before the dialog is shown,
                        // overwriting any earlier one.
                        denominationsScreen.fakeimagebitmap = item2;
                        Dialog messageDialog = new MessageDialog(denominationsScreen, denominationsScreen.getString(R.string.del_image));
                        messageDialog.setCancelable(false);
                        messageDialog.show();
                    }
                    return true;
                }
            default:
                {
                    int deletePosition3 = (Integer) v.getTag();
                    ImageGridAdapter gridAdapter = (ImageGridAdapter) adapter;
                    Bitmap item3 = (Bitmap) gridAdapter.getItem(deletePosition3);
                    if (item3 != null) {
                        CmsIciciDenominationsScreen denominationsScreen = gridAdapter.screen;
                        // Other modes keep it in imagebitmap instead.
                        denominationsScreen.imagebitmap = item3;
                        Dialog messageDialog2 = new MessageDialog(denominationsScreen, denominationsScreen.getString(R.string.del_image));
                        messageDialog2.setCancelable(false);
                        messageDialog2.show();
                    }
                    return true;
                }
        }
    }
}
