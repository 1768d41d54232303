/*
 * Handles the save button of the add/edit box dialog. It checks that the name, height, length and
 * breadth fields are valid, then either updates the box at boxIndex in the fragment's box list or
 * builds a new BoxModel. It shows a success dialog and hands it a follow-up listener, then hides
 * the keyboard and closes the box dialog.
 */
package com.elreto.steps;

import android.app.Dialog;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.norvalia.SwitchClickListener;
import com.example.commonutils.DrawableIds;
import com.elreto.Beans.BoxModel;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

/**
 * Holds everything needed for one box dialog: the owning fragment, the dialog's field binding,
 * whether it edits or adds, and which box it edits.
 */
public final class BoxSaveClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final com.airbnb.lottie.manager.a binding;
    public final boolean isEdit;
    public final int boxIndex;
    public final Dialog dialog;

    public BoxSaveClickListener(OrderFragment orderFragment, com.airbnb.lottie.manager.a boxBinding, boolean isEdit, int boxIndex, Dialog dialog) {
        this.fragment = orderFragment;
        this.binding = boxBinding;
        this.isEdit = isEdit;
        this.boxIndex = boxIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OrderFragment orderFragment = this.fragment;
        // Nothing happens on this click unless AppUtils.claimFirstRun() returns true.
        if (AppUtils.claimFirstRun()) {
            com.airbnb.lottie.manager.a boxBinding = this.binding;
            SmartInputField boxNameField = (SmartInputField) boxBinding.b;
            // Fields are checked in order: name, height, length, breadth. The first one that fails
            // stops the save and leaves the dialog open. The discount field is read without being
            // validated.
            if (boxNameField.validate(true)) {
                SmartInputField heightField = (SmartInputField) boxBinding.e;
                if (heightField.validate(true)) {
                    SmartInputField lengthField = (SmartInputField) boxBinding.f;
                    if (lengthField.validate(true)) {
                        SmartInputField breadthField = (SmartInputField) boxBinding.c_3;
                        if (breadthField.validate(true)) {
                            SmartInputField discountField = (SmartInputField) boxBinding.d;
                            // Editing changes the BoxModel already in orderFragment.boxes, so
                            // boxIndex must be in range. Weight and price are not touched here,
                            // and the units are reset to kg and cm.
                            if (this.isEdit) {
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).setBoxName(boxNameField.getText());
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).setwUnit("kg");
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).setHeight(heightField.getText());
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).sethUnit("cm");
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).setLength(lengthField.getText());
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).setBreadth(breadthField.getText());
                                ((BoxModel) orderFragment.boxes.get(this.boxIndex)).setDiscount(discountField.getText());
                                // Mode 1 of OrderActionClickListener refreshes the box adapter
                                // from orderFragment.boxes, if an adapter exists.
                                BasePage.showDialogWithAction(orderFragment.requireActivity(), "Box Details Updated Successfully", DrawableIds.success, new OrderActionClickListener(orderFragment, 1));
                            } else {
                                // A new box starts with weight and price "0.00". It is not put
                                // into boxes here; it goes to SwitchClickListener with code 7.
                                BoxModel boxModel = new BoxModel(boxNameField.getText(), "0.00", "0.00", "kg", heightField.getText(), "cm", lengthField.getText(), breadthField.getText(), discountField.getText());
                                BasePage.showDialogWithAction(orderFragment.requireActivity(), "Box Added Successfully", DrawableIds.success, new SwitchClickListener(7, orderFragment, boxModel));
                            }
                            // This runs only after all four fields have validated, in both the
                            // edit path and the add path.
                            LocationPermissionActivity.hideKeyboard(orderFragment.requireActivity());
                            this.dialog.dismiss();
                        }
                    }
                }
            }
        }
    }
}
