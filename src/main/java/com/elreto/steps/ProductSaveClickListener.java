/*
 * Handles the save button of the add/edit product dialog. It validates name, quantity, weight and
 * unit price, then reads the other fields as typed. When editing, it overwrites the product at
 * productIndex in box boxIndex and recomputes that box's weight and price. When adding, it builds
 * a ProductModel and hands it to MultiActionClickListener. Either way it then hides the keyboard
 * and closes the dialog.
 */
package com.elreto.steps;

import android.app.Dialog;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.customView.SmartInputField;
import com.norvalia.location.LocationPermissionActivity;
import com.example.commonutils.DrawableIds;
import com.elreto.Beans.BoxModel;
import com.elreto.Beans.ProductModel;
import com.elreto.databinding.FormInputBinding;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.math.BigDecimal;

public final class ProductSaveClickListener implements View.OnClickListener {
    public final OrderFragment fragment;
    public final FormInputBinding binding;
    public final boolean isEdit;
    /**
     * Index into orderFragment.boxes, used both when adding and when editing.
     */
    public final int boxIndex;
    /**
     * Index into that box's product list, read only when editing.
     */
    public final int productIndex;
    public final Dialog dialog;

    public ProductSaveClickListener(OrderFragment orderFragment, FormInputBinding formInputBinding, boolean isEdit, int boxIndex, int productIndex, Dialog dialog) {
        this.fragment = orderFragment;
        this.binding = formInputBinding;
        this.isEdit = isEdit;
        this.boxIndex = boxIndex;
        this.productIndex = productIndex;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        OrderFragment orderFragment = this.fragment;
        // The whole save is skipped unless AppUtils.claimFirstRun() returns true.
        if (AppUtils.claimFirstRun()) {
            FormInputBinding formInputBinding = this.binding;
            SmartInputField nameField = formInputBinding.input7;
            // Checked in order: name, quantity, weight, unit price. The first failure returns and
            // keeps the dialog open.
            if (nameField.validate(true)) {
                SmartInputField qtyField = formInputBinding.input8;
                if (qtyField.validate(true)) {
                    SmartInputField weightField = formInputBinding.input2;
                    if (weightField.validate(true)) {
                        SmartInputField unitPriceField = formInputBinding.input13;
                        if (unitPriceField.validate(true)) {
                            // The remaining fields are not validated, so they can be empty. An
                            // empty total price is allowed here.
                            SmartInputField totalPriceField = formInputBinding.input12;
                            SmartInputField totalDiscountField = formInputBinding.input11;
                            SmartInputField unitTaxField = formInputBinding.input14;
                            SmartInputField discountField = formInputBinding.input3;
                            SmartInputField sellingPriceField = formInputBinding.input9;
                            SmartInputField breadthField = formInputBinding.input1;
                            SmartInputField lengthField = formInputBinding.input6;
                            SmartInputField heightField = formInputBinding.input4;
                            SmartInputField hsnField = formInputBinding.input5;
                            SmartInputField categoryField = formInputBinding.input10;
                            boolean edit = this.isEdit;
                            int index = this.boxIndex;
                            // Each setter looks the box and product up again by index, so both
                            // indexes must be in range. Units are not changed by an edit.
                            if (edit) {
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setName(nameField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setCategory(categoryField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setHsn(hsnField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setQty(qtyField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setdWeight(weightField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setHeight(heightField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setLength(lengthField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setBreadth(breadthField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setuPrice(unitPriceField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setsPrice(sellingPriceField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setDiscount(discountField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).setuTax(unitTaxField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).settDisc(totalDiscountField.getText());
                                ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList().get(this.productIndex).settPrice(totalPriceField.getText());
                                // Recompute the box's weight and price from its products
                                double totalWeight = 0.0d;
                                // Price is summed as a plain double. Totals 0.1 and 0.2 therefore
                                // give 0.30000000000000004.
                                double totalPrice = 0.0d;
                                // Sums over every product in the box. A weight or total price that
                                // does not parse, such as an empty total price, adds nothing, as the
                                // product list shows it as 0. For example, weights "1.5" and "2"
                                // give 3.5.
                                for (ProductModel productModel : ((BoxModel) orderFragment.boxes.get(index)).getProductModelArrayList()) {
                                    try {
                                        // Weight is summed through BigDecimal.valueOf, so 0.1 and
                                        // 0.2 give exactly 0.3.
                                        totalWeight = BigDecimal.valueOf(totalWeight).add(BigDecimal.valueOf(Double.parseDouble(productModel.getdWeight()))).doubleValue();
                                    } catch (NumberFormatException e) {
                                    }
                                    try {
                                        totalPrice += Double.parseDouble(productModel.gettPrice());
                                    } catch (NumberFormatException e) {
                                    }
                                }
                                // Both totals are stored as Java double strings, such as "3.5" or
                                // "12.0", not with two fixed decimals.
                                try {
                                    ((BoxModel) orderFragment.boxes.get(index)).setdWeight("" + totalWeight);
                                    ((BoxModel) orderFragment.boxes.get(index)).setPrice("" + totalPrice);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Mode 2 of OrderActionClickListener refreshes the box adapter
                                // from boxes.
                                BasePage.showDialogWithAction(orderFragment.requireActivity(), "Product Details Updated Successfully", DrawableIds.success, new OrderActionClickListener(orderFragment, 2));
                            } else {
                                // The new product is not added to the box here;
                                // MultiActionClickListener gets it together with boxIndex and the
                                // binding. The constructor takes weight then "kg", and height then
                                // "cm" at the end, so this argument order must match ProductModel.
                                BasePage.showDialogWithAction(orderFragment.requireActivity(), "Product Added Successfully", DrawableIds.success, new MultiActionClickListener(orderFragment, this.boxIndex, formInputBinding, new ProductModel(nameField.getText().toString(), categoryField.getText().toString(), hsnField.getText().toString(), qtyField.getText().toString(), unitPriceField.getText().toString(), sellingPriceField.getText().toString(), discountField.getText().toString(), unitTaxField.getText().toString(), weightField.getText().toString(), "kg", lengthField.getText().toString(), breadthField.getText().toString(), totalDiscountField.getText().toString(), totalPriceField.getText().toString(), heightField.getText().toString(), "cm")));
                            }
                            // Runs after both the edit and the add paths, but only once all four
                            // fields have validated.
                            LocationPermissionActivity.hideKeyboard(orderFragment.requireActivity());
                            this.dialog.dismiss();
                        }
                    }
                }
            }
        }
    }
}
