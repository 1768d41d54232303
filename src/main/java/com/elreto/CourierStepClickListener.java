/*
 * Handles the clicks of the courier booking flow, one listener object per button, with the step
 * number given at construction choosing the action. Steps 1 and 2 read the pickup and delivery
 * addresses from the static CourierActivity.sharedViewModel. They move the activity's
 * navController forward only when every required address field is filled; otherwise an error
 * dialog names the section that is missing. Step 0 returns to the first fragment when
 * NavigationGuard allows it, and any other number opens a dialog for draft orders.
 */
package com.elreto;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StyleIds;
import com.elreto.Beans.AddressCourier;
import com.elreto.Beans.SharedViewModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.ViewFinder;
import com.selbetix.ubercms_bc_sdk.data.NavigationGuard;

public final class CourierStepClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 and 2 are navigation steps, and every other value,
     * negatives included, falls to the draft-orders dialog.
     */
    public final int step;
    public final CourierActivity activity;

    public CourierStepClickListener(CourierActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = step;
        CourierActivity courierActivity = activity;
        
        switch (i) {
            case 0:
                SharedViewModel sharedViewModel = CourierActivity.sharedViewModel;
                // When the guard refuses, the click is dropped silently, with no navigation and no
                // message.
                if (NavigationGuard.canNavigate()) {
                    courierActivity.navController.navigate(ViewIds.stepOneFragment, null);
                    return;
                }
                return;
            case 1:
                SharedViewModel sharedViewModel2 = CourierActivity.sharedViewModel;
                AddressCourier pickupDetails = (AddressCourier) CourierActivity.sharedViewModel.getPickupDetails().getValue();
                // An address counts as filled only when the value is present and all seven fields
                // have non-empty text; each getter result goes through toString(), so a null field
                // throws NullPointerException instead of showing the error dialog.
                if (pickupDetails == null || pickupDetails.getTvName().toString().isEmpty() || pickupDetails.getTvMobNo().toString().isEmpty() 
                        || pickupDetails.getTvAddress().toString().isEmpty() || pickupDetails.getTvAddress2().toString().isEmpty() 
                        || pickupDetails.getTvLandmark().toString().isEmpty() || pickupDetails.getTvCity().toString().isEmpty() 
                        || pickupDetails.getTvPinCode().toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, courierActivity, "Please fill the pick up details");
                    return;
                } else {
                    courierActivity.navController.navigate(ViewIds.stepTwoFragment, null);
                    return;
                }
            case 2:
                SharedViewModel sharedViewModel3 = CourierActivity.sharedViewModel;
                AddressCourier pickupDetails2 = (AddressCourier) CourierActivity.sharedViewModel.getPickupDetails().getValue();
                // Both values are read up front, but pickup is checked first, so with both
                // incomplete only the pickup message appears.
                AddressCourier deliveryDetails = (AddressCourier) CourierActivity.sharedViewModel.getDeliveryDetails().getValue();
                
                if (pickupDetails2 == null || pickupDetails2.getTvName().toString().isEmpty() || pickupDetails2.getTvMobNo().toString().isEmpty() 
                        || pickupDetails2.getTvAddress().toString().isEmpty() || pickupDetails2.getTvAddress2().toString().isEmpty() 
                        || pickupDetails2.getTvLandmark().toString().isEmpty() || pickupDetails2.getTvCity().toString().isEmpty() 
                        || pickupDetails2.getTvPinCode().toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, courierActivity, "Please fill the pick up details");
                    return;
                } else if (deliveryDetails == null || deliveryDetails.getTvName().toString().isEmpty() || deliveryDetails.getTvMobNo().toString().isEmpty() 
                        || deliveryDetails.getTvAddress().toString().isEmpty() || deliveryDetails.getTvAddress2().toString().isEmpty() 
                        || deliveryDetails.getTvLandmark().toString().isEmpty() || deliveryDetails.getTvCity().toString().isEmpty() 
                        || deliveryDetails.getTvPinCode().toString().isEmpty()) {
                    BasePage.showErrorDialog(DrawableIds.error, courierActivity, "Please fill the delivery details");
                    return;
                } else {
                    courierActivity.navController.navigate(ViewIds.stepThreeFragment, null);
                    return;
                }
            default:
                SharedViewModel sharedViewModel4 = CourierActivity.sharedViewModel;
                Dialog dialog = new Dialog(courierActivity, StyleIds.DialogSlideAnim);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Colour 0 is fully transparent, so only the inflated layout's own background
                // shows around the content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View inflate = courierActivity.getLayoutInflater().inflate(LayoutIds.dialog_draft_orders, null, false);
                int draftListId = ViewIds.rv_draft_details;
                // The list is looked up only to confirm that the layout contains it; nothing is
                // bound to it here.
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(draftListId, inflate);
                if (recyclerView != null) {
                    // The cast requires the layout's root view to be a ScrollView.
                    dialog.setContentView((ScrollView) inflate);
                    dialog.show();
                    return;
                } else {
                    // A layout without the list fails loudly, and the message carries the resource
                    // name of the id that was not found.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(draftListId)));
                }
        }
    }
}
