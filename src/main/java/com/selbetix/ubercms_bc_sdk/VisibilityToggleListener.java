/*
 * Shows or hides the denominations screen's image sections when a checkable button changes.
 * Checked makes them visible, and unchecked sets them GONE so they also give up their layout
 * space. Mode 0 toggles only the images layout, and any other mode toggles it together with the
 * second images layout.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;
import android.widget.CompoundButton;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final CmsIciciDenominationsScreen screen;

    public VisibilityToggleListener(CmsIciciDenominationsScreen cmsIciciDenominationsScreen, int i) {
        this.index = i;
        this.screen = cmsIciciDenominationsScreen;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = this.screen;
                // z is the button's new checked state.
                if (z) {
                    cmsIciciDenominationsScreen.imagesLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    cmsIciciDenominationsScreen.imagesLayout.setVisibility(View.GONE);
                    return;
                }
            default:
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen2 = this.screen;
                // Both layouts change together, so after this call they share one visibility.
                if (z) {
                    cmsIciciDenominationsScreen2.imagesLayout.setVisibility(View.VISIBLE);
                    cmsIciciDenominationsScreen2.fakeImagesLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    cmsIciciDenominationsScreen2.imagesLayout.setVisibility(View.GONE);
                    cmsIciciDenominationsScreen2.fakeImagesLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
