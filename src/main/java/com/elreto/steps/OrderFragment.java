/*
 * Lets the user build an order as a list of boxes holding products, pick payment options, and pass
 * the result to the activity-scoped SharedViewModel. onCreateView binds the views, wires buttons
 * and observers, and opens the add-box dialog when no boxes are stored yet. updateBoxList keeps
 * the RecyclerView and payment controls in step with the boxes list, reopening the add-box dialog
 * when the list empties unless told not to. Both dialog builders follow one add-or-edit pattern
 * and hand their views, index and edit flag to a save listener. confirmOrder stores boxes and
 * payment choices, then navigates up.
 */
package com.elreto.steps;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.BackPressCallbacks;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.customView.SmartInputField;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.CodChoiceListener;
import com.elreto.Beans.BoxModel;
import com.elreto.Beans.PaymentInfo;
import com.elreto.Beans.ProductModel;
import com.elreto.Beans.SharedViewModel;
import com.elreto.CourierActivity;
import com.elreto.LayoutIds;
import com.elreto.NonScrollingLinearLayoutManager;
import com.elreto.StringIds;
import com.elreto.ViewIds;
import com.elreto.adapter.BoxAdapter;
import com.elreto.databinding.FormInputBinding;
import com.elreto.databinding.FragmentBinding;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;

import java.util.ArrayList;

public class OrderFragment extends Fragment {
    /**
     * Positions in this list are the indices the dialogs receive; updateBoxList displays it and
     * confirmOrder hands it to the view model.
     */
    public ArrayList<BoxModel> boxes = new ArrayList<>();
    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists. The same FragmentBinding type is used by the pickup screen, where these fields hold
     * different view types, so each cast here depends on the constructor order used in
     * onCreateView.
     */
    public FragmentBinding binding;
    /**
     * Created on the first updateBoxList call and kept for later calls.
     */
    public BoxAdapter boxAdapter;

    /**
     * The first call creates the adapter and attaches it to the RecyclerView; later calls pass the
     * current list to filterList. After either path, the visibility of the list, the confirm
     * button and the COD layout follows whether boxes is empty. isDialog true stops an empty list
     * from opening a new add-box dialog.
     */
    public final void updateBoxList(BoxModel boxModel, boolean isDialog) {
        if (boxAdapter == null) {
            boxAdapter = new BoxAdapter(requireActivity(), boxes, false);

            // Delete clicks from any row go to a listener that holds this fragment.
            boxAdapter.setOnDeleteClickListener(new OrderBoxSelectListener(this));

            ((RecyclerView) binding.boxListOrStateView).setHasFixedSize(false);
            requireActivity();
            ((RecyclerView) binding.boxListOrStateView).setLayoutManager(new NonScrollingLinearLayoutManager(1));
            ((RecyclerView) binding.boxListOrStateView).setAdapter(boxAdapter);
        } else {
            // A non-null boxModel shows the list straight away; the empty check below can still
            // hide it again.
            if (boxModel != null) {
                ((RecyclerView) binding.boxListOrStateView).setVisibility(View.VISIBLE);
            }
            // The adapter is refreshed with the same list object the fragment owns.
            boxAdapter.filterList(boxes);
        }

        // An empty list hides the order controls and, unless suppressed, reopens the add-box dialog
        if (boxes.isEmpty()) {
            ((RecyclerView) binding.boxListOrStateView).setVisibility(View.GONE);
            ((Button) binding.confirmOrDistrictView).setVisibility(View.GONE);

            // Along with the list and confirm button, the COD layout is hidden, the collectable
            // price is cleared, and both COD and insurance are unchecked, so payment choices start
            // over once the last box is gone.
            binding.codLayoutOrFirmView.setVisibility(View.GONE);
            binding.colPriceOrAddressInput.setText("");
            ((RadioButton) binding.codOrEmailView).setChecked(false);
            ((CheckBox) binding.insuranceOrMobileView).setChecked(false);

            // Example: with boxes empty and isDialog false, showAddBoxDialog(-1, false) opens a
            // fresh add dialog.
            if (!isDialog) {
                showAddBoxDialog(-1, false);
            }
        } else {
            ((RecyclerView) binding.boxListOrStateView).setVisibility(View.VISIBLE);
            ((Button) binding.confirmOrDistrictView).setVisibility(View.VISIBLE);
            // A non-empty list shows all three views again, whatever state the empty branch left
            // them in.
            binding.codLayoutOrFirmView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the order and payment data to the shared view model first and only then navigates up,
     * so the values are stored before this screen leaves.
     */
    public final void confirmOrder() {
        // The collectable price is kept only when COD is checked; otherwise it is cleared, so the
        // PaymentInfo built below carries empty text.
        if (!((RadioButton) binding.codOrEmailView).isChecked()) {
            binding.colPriceOrAddressInput.setText("");
        }

        CourierActivity.sharedViewModel.setOrderDetails(boxes);
        // PaymentInfo takes, in order: the B2B radio state, the COD radio state, the insurance
        // checkbox state and the collectable price text.
        CourierActivity.sharedViewModel.setPayInfo(new PaymentInfo(((RadioButton) binding.b2bOrLandmarkView).isChecked(),
                ((RadioButton) binding.codOrEmailView).isChecked(), ((CheckBox) binding.insuranceOrMobileView).isChecked(), binding.colPriceOrAddressInput.getText()));

        // navigateUp pops this destination off the navigation back stack.
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Adding uses index -1 with isEdit false. Editing needs isEdit true and an index inside boxes,
     * since boxes.get(index) throws IndexOutOfBoundsException for any other value.
     */
    public final void showAddBoxDialog(final int index, boolean isEdit) {
        Dialog boxDialog = new Dialog(requireActivity());
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        boxDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible.
        boxDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot close the dialog, so closing it is left to the
        // button listeners.
        boxDialog.setCancelable(false);
        boxDialog.setCanceledOnTouchOutside(false);
        // Inflated without a parent; setContentView below places it in the dialog window.
        View rootView = getLayoutInflater().inflate(LayoutIds.dialog_add_box, null, false);
        // id tracks the lookup in progress, so the error at the end names the view that was
        // missing.
        int id = ViewIds.btn_add;
        View view = rootView;

        Button btnAdd = (Button) BinaryUtils.findViewByIdDeep(id, view);

        if (btnAdd != null) {
            id = ViewIds.btn_cancel;
            Button btnCancel = (Button) BinaryUtils.findViewByIdDeep(id, view);

            if (btnCancel != null) {
                id = ViewIds.et_box_name;
                SmartInputField etBoxName = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                if (etBoxName != null) {
                    id = ViewIds.et_breadth;
                    SmartInputField etBreadth = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                    if (etBreadth != null) {
                        id = ViewIds.et_discount;
                        SmartInputField etDiscount = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                        if (etDiscount != null) {
                            id = ViewIds.et_height;
                            SmartInputField etHeight = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                            if (etHeight != null) {
                                id = ViewIds.et_length;
                                SmartInputField etLength = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                if (etLength != null) {
                                    id = ViewIds.et_price;
                                    SmartInputField etPrice = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                    if (etPrice != null) {
                                        id = ViewIds.tv_header_box;
                                        TextView tvHeaderBox = (TextView) BinaryUtils.findViewByIdDeep(id, view);

                                        if (tvHeaderBox != null) {
                                            // The root and the nine looked-up views are passed
                                            // together as dlgBox to the save listener below.
                                            com.airbnb.lottie.manager.a dlgBox = new com.airbnb.lottie.manager.a((FrameLayout) view, btnAdd, btnCancel, etBoxName, etBreadth, etDiscount, etHeight, etLength, etPrice, tvHeaderBox);
                                            boxDialog.setContentView((FrameLayout) view);

                                            // In edit mode the fields are prefilled from the
                                            // chosen box; for a box named Small, the header reads
                                            // "Edit Small Box!".
                                            if (isEdit) {
                                                tvHeaderBox.setText("Edit " + boxes.get(index).getBoxName() + " Box!");
                                                etBoxName.setText(boxes.get(index).getBoxName());
                                                etHeight.setText(boxes.get(index).getHeight());
                                                etLength.setText(boxes.get(index).getLength());
                                                etBreadth.setText(boxes.get(index).getBreadth());
                                                // The price gets a rupee sign in front, so a price
                                                // of 250 shows as ₹250.
                                                etPrice.setText("₹" + boxes.get(index).getPrice());
                                                btnAdd.setText(getString(StringIds.save));
                                            }

                                            btnCancel.setOnClickListener(new LocationDismissClickListener(this, boxDialog, 1));
                                            // The save listener receives the holder, the edit
                                            // flag, the box index and the dialog, so it has both
                                            // the entered values and the position being edited.
                                            btnAdd.setOnClickListener(new BoxSaveClickListener(this, dlgBox, isEdit, index, boxDialog));
                                            boxDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Follows the same add-or-edit pattern as showAddBoxDialog, but for a product inside a box.
     * productIndex addresses the product list of boxes.get(boxIndex), and both indices are read
     * only in edit mode, where they must be in range.
     */
    public final void showAddProductDialog(final int productIndex, final int boxIndex, boolean isEdit) {
        Dialog productDialog = new Dialog(requireActivity());
        productDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        productDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        productDialog.setCancelable(false);
        productDialog.setCanceledOnTouchOutside(false);
        View rootView = getLayoutInflater().inflate(LayoutIds.dialog_add_product, null, false);
        int id = ViewIds.btn_add;
        View view = rootView;

        Button btnAdd = (Button) BinaryUtils.findViewByIdDeep(id, view);

        if (btnAdd != null) {
            id = ViewIds.btn_cancel;
            Button btnCancel = (Button) BinaryUtils.findViewByIdDeep(id, view);

            if (btnCancel != null) {
                id = ViewIds.et_breadth;
                SmartInputField etBreadth = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                if (etBreadth != null) {
                    id = ViewIds.et_dead_weight;
                    SmartInputField etDeadWeight = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                    if (etDeadWeight != null) {
                        id = ViewIds.et_discount;
                        SmartInputField etDiscount = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                        if (etDiscount != null) {
                            id = ViewIds.et_height;
                            SmartInputField etHeight = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                            if (etHeight != null) {
                                id = ViewIds.et_hsn;
                                SmartInputField etHsn = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                if (etHsn != null) {
                                    id = ViewIds.et_length;
                                    SmartInputField etLength = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                    if (etLength != null) {
                                        id = ViewIds.et_product_name;
                                        SmartInputField etProductName = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                        if (etProductName != null) {
                                            id = ViewIds.et_qty;
                                            SmartInputField etQuantity = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                            if (etQuantity != null) {
                                                id = ViewIds.et_sel_price;
                                                SmartInputField etSellingPrice = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                if (etSellingPrice != null) {
                                                    id = ViewIds.et_sku;
                                                    SmartInputField etSku = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                    if (etSku != null) {
                                                        id = ViewIds.et_total_disc;
                                                        SmartInputField etTotalDiscount = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                        if (etTotalDiscount != null) {
                                                            id = ViewIds.et_total_price;
                                                            SmartInputField etTotalPrice = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                            if (etTotalPrice != null) {
                                                                id = ViewIds.et_unit_price;
                                                                SmartInputField etUnitPrice = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                                if (etUnitPrice != null) {
                                                                    id = ViewIds.et_unit_tax;
                                                                    SmartInputField etUnitTax = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                                                    if (etUnitTax != null) {
                                                                        id = ViewIds.tv_header_prod;
                                                                        TextView tvHeaderProd = (TextView) BinaryUtils.findViewByIdDeep(id, view);

                                                                        if (tvHeaderProd != null) {
                                                                            // The root and all seventeen looked-up views are
                                                                            // bundled for the price watchers and the save
                                                                            // listener.
                                                                            FormInputBinding dlgProductBinding = new FormInputBinding((FrameLayout) view, btnAdd, btnCancel, etBreadth, etDeadWeight, etDiscount, etHeight, etHsn, etLength, etProductName, etQuantity, etSellingPrice, etSku, etTotalDiscount, etTotalPrice, etUnitPrice, etUnitTax, tvHeaderProd);
                                                                            productDialog.setContentView((FrameLayout) view);

                                                                            if (isEdit) {
                                                                                // The product list is read untyped, so the element
                                                                                // is cast to ProductModel. A wrong boxIndex or
                                                                                // productIndex throws here, before any field is
                                                                                // filled.
                                                                                ProductModel product = (ProductModel) boxes.get(boxIndex).getProductModelArrayList().get(productIndex);
                                                                                tvHeaderProd.setText("Edit " + product.getName() + " Product!");
                                                                                etProductName.setText(product.getName());
                                                                                etSku.setText(product.getCategory());
                                                                                etQuantity.setText(product.getQty());
                                                                                etDeadWeight.setText(product.getdWeight());
                                                                                etHeight.setText(product.getHeight());
                                                                                etLength.setText(product.getLength());
                                                                                etBreadth.setText(product.getBreadth());
                                                                                etUnitPrice.setText(product.getuPrice());
                                                                                etSellingPrice.setText(product.getsPrice());
                                                                                etDiscount.setText(product.getDiscount());
                                                                                etUnitTax.setText(product.getuTax());
                                                                                etTotalDiscount.setText(product.gettDisc());
                                                                                etTotalPrice.setText(product.gettPrice());
                                                                                btnAdd.setText(getString(StringIds.save));
                                                                            }

                                                                            // Both watchers get the same holder and are attached
                                                                            // after the edit prefill, so the values set above do
                                                                            // not reach them; only later typing in unit price or
                                                                            // quantity does.
                                                                            etUnitPrice.addTextWatcher(new PriceTextWatcher(dlgProductBinding, 0));
                                                                            etQuantity.addTextWatcher(new PriceTextWatcher(dlgProductBinding, 1));
                                                                            btnCancel.setOnClickListener(new LocationDismissClickListener(this, productDialog, 0));
                                                                            // The save listener also gets both indices, so in
                                                                            // edit mode it knows which product of which box is
                                                                            // being edited.
                                                                            btnAdd.setOnClickListener(new ProductSaveClickListener(this, dlgProductBinding, isEdit, boxIndex, productIndex, productDialog));
                                                                            productDialog.show();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Twelve lookups run in a fixed chain, including the prepaid radio button; all must succeed
     * before any wiring happens.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = getLayoutInflater().inflate(LayoutIds.fragment_order, container, false);
        int id = ViewIds.btn_add_box;
        View view = rootView;

        Button btnAddBox = (Button) BinaryUtils.findViewByIdDeep(id, view);

        if (btnAddBox != null) {
            id = ViewIds.btn_back;
            Button btnBack = (Button) BinaryUtils.findViewByIdDeep(id, view);

            if (btnBack != null) {
                id = ViewIds.btn_confirm;
                Button btnConfirm = (Button) BinaryUtils.findViewByIdDeep(id, view);

                if (btnConfirm != null) {
                    id = ViewIds.cb_cod;
                    RadioButton cbCod = (RadioButton) BinaryUtils.findViewByIdDeep(id, view);

                    if (cbCod != null) {
                        id = ViewIds.cb_insurance;
                        CheckBox cbInsurance = (CheckBox) BinaryUtils.findViewByIdDeep(id, view);

                        if (cbInsurance != null) {
                            id = ViewIds.cb_prepaid;
                            RadioButton cbPrepaid = (RadioButton) BinaryUtils.findViewByIdDeep(id, view);

                            if (cbPrepaid != null) {
                                id = ViewIds.et_col_price;
                                SmartInputField etCollectablePrice = (SmartInputField) BinaryUtils.findViewByIdDeep(id, view);

                                if (etCollectablePrice != null) {
                                    id = ViewIds.ll_cod;
                                    LinearLayout llCod = (LinearLayout) BinaryUtils.findViewByIdDeep(id, view);

                                    if (llCod != null) {
                                        id = ViewIds.ll_cod_values;
                                        LinearLayout llCodValues = (LinearLayout) BinaryUtils.findViewByIdDeep(id, view);

                                        if (llCodValues != null) {
                                            id = ViewIds.rb_b2b;
                                            RadioButton rbB2b = (RadioButton) BinaryUtils.findViewByIdDeep(id, view);

                                            if (rbB2b != null) {
                                                id = ViewIds.rb_b2c;
                                                RadioButton rbB2c = (RadioButton) BinaryUtils.findViewByIdDeep(id, view);

                                                if (rbB2c != null) {
                                                    id = ViewIds.rv_order_box;
                                                    RecyclerView rvOrderBox = (RecyclerView) BinaryUtils.findViewByIdDeep(id, view);

                                                    if (rvOrderBox != null) {
                                                        // The FragmentBinding constructor order decides
                                                        // which field holds which view, which is why the
                                                        // fields are cast back to specific view types below.
                                                        binding = new FragmentBinding((FrameLayout) view, btnAddBox, btnBack, btnConfirm, cbCod, cbInsurance, etCollectablePrice, llCod, llCodValues, rbB2b, rbB2c, rvOrderBox);

                                                        // Registered against the view lifecycle, so the
                                                        // callback is dropped along with the view.
                                                        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), (new BackPressCallbacks(this, 8)));

                                                        ((Button) binding.addBoxOrCityView).setOnClickListener(new OrderActionClickListener(this, 0));
                                                        // The back button and the confirm button share one
                                                        // listener class and differ only in the integer
                                                        // passed to it.
                                                        binding.navButton.setOnClickListener(new OrderSubmitClickListener(this, 0));
                                                        ((Button) binding.confirmOrDistrictView).setOnClickListener(new OrderSubmitClickListener(this, 1));

                                                        // The same activity-scoped instance the address
                                                        // screens use, stored again in the static field.
                                                        CourierActivity.sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
                                                        // LiveData delivers its current value to each
                                                        // observer once the view is started, so boxes and
                                                        // payment info already stored reach these observers
                                                        // when the screen is shown again.
                                                        CourierActivity.sharedViewModel.getOrderDetails().observe(getViewLifecycleOwner(), new OrderObserver(this, 0));
                                                        CourierActivity.sharedViewModel.getPayInfo().observe(getViewLifecycleOwner(), new OrderObserver(this, 1));

                                                        ((RadioButton) binding.codOrEmailView).setOnCheckedChangeListener(new CodChoiceListener(this, 5));

                                                        // When no boxes are stored, whether the value is
                                                        // null or an empty list, the add-box dialog opens
                                                        // straight away in add mode.
                                                        if (CourierActivity.sharedViewModel.getOrderDetails().getValue() == null || ((ArrayList) CourierActivity.sharedViewModel.getOrderDetails().getValue()).isEmpty()) {
                                                            showAddBoxDialog(-1, false);
                                                        }

                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; for example, a layout without rv_order_box
        // leaves id at ViewIds.rv_order_box and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
