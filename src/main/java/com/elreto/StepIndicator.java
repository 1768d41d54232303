/*
 * Keeps the three-step header of CourierActivity in line with the navigation graph: as a
 * destination listener, it repaints the step badges and labels each time the current destination
 * changes. Each update first paints all three steps as inactive, then lights every step up to and
 * including the current one, so moving back also clears the later steps.
 */
package com.elreto;

import com.elreto.Beans.SharedViewModel;

public final class StepIndicator implements androidx.navigation.NavController.OnDestinationChangedListener {
    public final CourierActivity activity;

    public StepIndicator(CourierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, android.os.Bundle arguments) {
        // The controller and arguments are not used; only the destination id matters.
        updateStepIndicator(destination);
    }

    /**
     * Public and independent of the listener callback: it reads nothing but the destination and
     * the activity's step views.
     */
    public final void updateStepIndicator(androidx.navigation.NavDestination destination) {
        SharedViewModel sharedViewModel = CourierActivity.sharedViewModel;
        CourierActivity courierActivity = this.activity;
        // Compared against the three step fragment ids below; any other destination leaves all
        // three steps inactive.
        int destinationId = destination.getId();
        
        // Resetting every badge first makes the result independent of the previous state: without
        // it, going from step three back to step one would leave steps two and three lit.
        courierActivity.stepOne.setBackgroundResource(com.example.commonutils.DrawableIds.step_inactive);
        courierActivity.stepTwo.setBackgroundResource(com.example.commonutils.DrawableIds.step_inactive);
        courierActivity.stepThree.setBackgroundResource(com.example.commonutils.DrawableIds.step_inactive);
        
        // Inactive look: inactive badge drawable, primary-colour number text and a light gray
        // label.
        courierActivity.stepOne.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
        courierActivity.stepTwo.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
        courierActivity.stepThree.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
        
        courierActivity.stepOneLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.gray_light));
        courierActivity.stepTwoLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.gray_light));
        courierActivity.stepThreeLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.gray_light));
        
        // Active look: active drawable, white number text and a primary-colour label.
        if (destinationId == com.elreto.ViewIds.stepOneFragment) {
            courierActivity.stepOne.setBackgroundResource(com.example.commonutils.DrawableIds.step_active);
            courierActivity.stepOneLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
            courierActivity.stepOne.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.white));
        } else if (destinationId == com.elreto.ViewIds.stepTwoFragment) {
            courierActivity.stepOne.setBackgroundResource(com.example.commonutils.DrawableIds.step_active);
            courierActivity.stepTwo.setBackgroundResource(com.example.commonutils.DrawableIds.step_active);
            courierActivity.stepOneLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
            courierActivity.stepTwoLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
            courierActivity.stepOne.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.white));
            courierActivity.stepTwo.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.white));
        } else if (destinationId == com.elreto.ViewIds.stepThreeFragment) {
            courierActivity.stepOne.setBackgroundResource(com.example.commonutils.DrawableIds.step_active);
            courierActivity.stepTwo.setBackgroundResource(com.example.commonutils.DrawableIds.step_active);
            courierActivity.stepThree.setBackgroundResource(com.example.commonutils.DrawableIds.step_active);
            courierActivity.stepOneLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
            courierActivity.stepTwoLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
            courierActivity.stepThreeLabel.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.colorPrimaryApp));
            courierActivity.stepOne.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.white));
            courierActivity.stepTwo.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.white));
            courierActivity.stepThree.setTextColor(courierActivity.getColor(com.example.commonutils.ColorResIds.white));
        }
    }
}
