/*
 * Shows one card per box in a RecyclerView, each card holding the box's name, weight, dimensions,
 * product count and its own non-scrolling list of products. Unless the adapter is in confirmation
 * mode, tapping a card opens a dialog of that box's products, and the edit, add-product and delete
 * controls report to an OnBoxSelectListener. Each of those click handlers returns early unless
 * AppUtils.claimFirstRun() returns true. Deleting a product, from a card or from the dialog, first
 * shows a success dialog. Tapping that dialog's action subtracts the product's weight and price
 * from the box, removes the product and rebinds every card.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StyleIds;
import com.elreto.Beans.BoxModel;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.cmsdata.BinaryUtils;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.BoxViewHolder> {
    private ArrayList<BoxModel> boxList = new ArrayList();
    private Activity context;
    /**
     * Called directly by the click handlers and product callbacks with no null check, so
     * setOnDeleteClickListener must be called before the user can tap anything.
     */
    OnBoxSelectListener callBack;
    /**
     * Index of the box whose product dialog was last opened from onBoxClicked, starting at 0.
     * The product dialog's delete and edit callbacks resolve their box through this index; the
     * product lists in the rows use the row's own box.
     */
    int selPosition = 0;

    /**
     * Fixed at construction: when true, cards are read-only, with no edit, add or delete controls
     * and no click listeners attached.
     */
    boolean isConfirmation;


    /**
     * onEdit receives boxPosition -1 and isProduct false for a box edit, or a product index, its
     * box index and true for a product edit; onDelete fires only after the user confirms the box
     * deletion.
     */
    public interface OnBoxSelectListener {
        void onEdit(int position, int boxPosition, boolean isProduct);

        void onSelect(int position);

        void onDelete(int position);
    }

    public BoxAdapter(Activity context, ArrayList<BoxModel> boxList, boolean isConfirmation) {
        // The caller's list is kept, not copied, so changes made here to boxes and their products
        // are seen by the caller and the other way round.
        this.boxList = boxList;
        this.context = context;

        this.isConfirmation = isConfirmation;
    }

    public void setOnDeleteClickListener(OnBoxSelectListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.adapter_box, parent, false);
        return new BoxViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BoxViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BoxModel box = boxList.get(position);

        // Empty strings show as "--"; the name, weight and dimension values must be non-null,
        // since isEmpty is called on each.
        holder.tvBoxName.setText(box.getBoxName().isEmpty() ? "--" : box.getBoxName());
        holder.tvCategory.setText("Parcel");

        holder.tvWeight.setText((box.getdWeight().isEmpty() ? "--" : box.getdWeight()) + " " + box.getwUnit());
        // For example, length "10", breadth "" and height "5" with unit "cm" shows "10×--×5 cm".
        holder.tvDimension.setText((box.getLength().isEmpty() ? "--" : box.getLength()) + "×" + (box.getBreadth().isEmpty() ? "--" : box.getBreadth()) + "×" + (box.getHeight().isEmpty() ? "--" : box.getHeight()) + " " + box.gethUnit());

        // An empty box shows "00"; otherwise the plain count is shown, so three products show "3".
        if (box.getProductModelArrayList().isEmpty()) {
            holder.tvQty.setText("00");
        } else {
            holder.tvQty.setText("" + box.getProductModelArrayList().size());
        }

        // A fresh product adapter is built on every bind, so its callbacks always act on the box
        // now bound to this row.
        ProductAdapter productAdapter = getProductAdapter(box);
        // Vertical scrolling is turned off on the nested list so it does not take scroll gestures
        // from the outer list.
        holder.recyclerProducts.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        holder.recyclerProducts.setAdapter(productAdapter);

        // Both branches set the visibility of every control, so a recycled holder never keeps the
        // other mode's state.
        if (isConfirmation) {
            holder.ivEdit.setVisibility(View.GONE);
            holder.btnAddProduct.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.layoutExpandable.setVisibility(View.VISIBLE);
        } else {
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.btnAddProduct.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);

            // The lambdas capture this bind's position and box; the notifyDataSetChanged after
            // each removal rebinds them with current values.
            holder.ivEdit.setOnClickListener(view -> onEditClicked(position, view));
            holder.itemView.setOnClickListener(view -> onBoxClicked(box, position, view));
            holder.btnAddProduct.setOnClickListener(view -> onSelectClicked(position, view));
            holder.ivDelete.setOnClickListener(view -> onDeleteClicked(box, position, view));
        }


    }

    /**
     * Builds the product list for one row. Its callbacks act on the box passed in. A product is
     * removed only when the success dialog's action is tapped, so the message can still read the
     * product's name.
     */
    private ProductAdapter getProductAdapter(BoxModel box) {
        ProductAdapter productAdapter = new ProductAdapter(context, box.getProductModelArrayList(), isConfirmation);
        productAdapter.setOnClickListener(new ProductAdapter.OnClickListener() {
            @Override
            public void onDelete(int position) {
                BasePage.showDialogWithAction(context, box.getProductModelArrayList().get(position).getName() + " Deleted Successfully From The Box " + box.getBoxName(), DrawableIds.success, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Weight and price are updated before the removal because both read
                            // the product at position; a value that fails to parse is left
                            // unchanged, and the product is still removed.
                            box.setdWeight(subtractWeight(box.getdWeight(), box.getProductModelArrayList().get(position).getdWeight()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Plain double arithmetic, so a box price "10" minus a product price
                            // "3" is stored as "7.0".
                            double totalPrice = Double.parseDouble(box.getPrice()) - Double.parseDouble(box.getProductModelArrayList().get(position).gettPrice());
                            box.setPrice("" + totalPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        box.getProductModelArrayList().remove(position);

                        // Refreshes this row's product list, then rebinds the cards so the
                        // quantity and weight shown match the box.
                        productAdapter.refreshData(box.getProductModelArrayList());
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onEdit(int p) {
                // The box's index is looked up at tap time rather than captured, so it follows the
                // box if cards move; it is -1 if the box is no longer in boxList, such as after
                // filterList.
                callBack.onEdit(p, boxList.indexOf(box), true);
            }
        });
        return productAdapter;
    }


    /**
     * Subtracts through BigDecimal.valueOf so decimal strings subtract exactly: "1.3" minus "0.1"
     * gives "1.2", where plain double subtraction gives 1.2000000000000002. A non-numeric string
     * throws NumberFormatException, which both callers catch.
     */
    private String subtractWeight(String total, String part) {
        return "" + BigDecimal.valueOf(Double.parseDouble(total)).subtract(BigDecimal.valueOf(Double.parseDouble(part))).doubleValue();
    }

    void onEditClicked(int position, View view) {
        if (!AppUtils.claimFirstRun()) return;
        // The -1 box position and false flag tell the listener that no product is involved.
        callBack.onEdit(position, -1, false);
    }

    void onBoxClicked(BoxModel box, int position, View view) {
        if (!AppUtils.claimFirstRun()) return;
        // An empty box gets an error dialog instead of an empty product dialog, and selPosition
        // keeps its earlier value.
        if (box.getProductModelArrayList().isEmpty()) {
            BasePage.showErrorDialog(DrawableIds.error, context, "No Products Found!");
        } else {
            // Set before the dialog opens, since the dialog's delete and edit callbacks read it.
            selPosition = position;
            showProductBoxDialog(boxList.get(position));
        }
    }

    void onSelectClicked(int position, View view) {
        if (!AppUtils.claimFirstRun()) return;
        callBack.onSelect(position);
    }

    void onDeleteClicked(BoxModel box, int position, View view) {
        if (!AppUtils.claimFirstRun()) return;
        // The box is reported only after the user confirms; removing it from the list and
        // refreshing the cards is left to the listener.
        BasePage.showDialogWithCancel(context, "Are you sure want to delete box " + box.getBoxName() + "?", DrawableIds.ic_complainsts, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return boxList.size();
    }

    public static class BoxViewHolder extends RecyclerView.ViewHolder {
        TextView tvBoxName, tvColAmt, tvCategory, tvQty, tvWeight, tvDimension, tvCod, tvInsurance;
        LinearLayout llCod;
        Button btnAddProduct;
        RecyclerView recyclerProducts;
        ImageView ivDelete, ivEdit;
        LinearLayout layoutExpandable;

        public BoxViewHolder(View itemView) {
            super(itemView);
            tvBoxName = itemView.findViewById(ViewIds.tv_box_name);
            tvCategory = itemView.findViewById(ViewIds.tv_category);
            btnAddProduct = itemView.findViewById(ViewIds.btn_add_products);
            layoutExpandable = itemView.findViewById(ViewIds.layout_expandable);
            recyclerProducts = itemView.findViewById(ViewIds.recycler_products);
            ivDelete = itemView.findViewById(ViewIds.iv_delete);
            ivEdit = itemView.findViewById(ViewIds.iv_edit);

            tvQty = itemView.findViewById(ViewIds.tv_qty);
            tvWeight = itemView.findViewById(ViewIds.tv_weight);
            tvDimension = itemView.findViewById(ViewIds.tv_dimension);
            tvCod = itemView.findViewById(ViewIds.tv_cod);
            tvInsurance = itemView.findViewById(ViewIds.tv_insurance);
            tvColAmt = itemView.findViewById(ViewIds.tv_col_amt);
            llCod = itemView.findViewById(ViewIds.ll_cod);
        }
    }

    public void filterList(ArrayList<BoxModel> filteredList) {
        // Swaps in the given list without copying; positions passed to the listener and
        // selPosition then refer to this list.
        boxList = filteredList;
        notifyDataSetChanged();
    }

    public void showProductBoxDialog(BoxModel box) {

        // The dialog cannot be cancelled by back or outside touches, so only the close icon or a
        // product edit dismisses it.
        final Dialog dialogProductDetails = new Dialog(context, StyleIds.DialogSlideAnim);
        dialogProductDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogProductDetails.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogProductDetails.setCancelable(false);
        dialogProductDetails.setCanceledOnTouchOutside(false);
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(LayoutIds.dialog_product_details, null, false);


        // Both views are required; a missing one fails at once with its resource name instead of
        // later with a bare null.
        ImageView iv_close = (ImageView) BinaryUtils.findChildViewById(ViewIds.iv_close, dialogView);
        if (iv_close == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(ViewIds.iv_close)));
        }
        RecyclerView recyclerProducts = (RecyclerView) BinaryUtils.findChildViewById(ViewIds.recycler_products, dialogView);
        if (recyclerProducts == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(ViewIds.recycler_products)));
        }

        dialogProductDetails.setContentView((LinearLayout) dialogView);

        // The list starts from the box passed in, which onBoxClicked takes from boxList at
        // selPosition, so the list and the delete callback refer to the same box.
        ProductAdapter productAdapter = new ProductAdapter(context, box.getProductModelArrayList(), isConfirmation);
        productAdapter.setOnClickListener(new ProductAdapter.OnClickListener() {
            @Override
            public void onDelete(int position) {
                BasePage.showDialogWithAction(context, boxList.get(selPosition).getProductModelArrayList().get(position).getName() + " Deleted Successfully From The Box " + boxList.get(selPosition).getBoxName(), DrawableIds.success, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            boxList.get(selPosition).setdWeight(subtractWeight(boxList.get(selPosition).getdWeight(), boxList.get(selPosition).getProductModelArrayList().get(position).getdWeight()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            double totalPrice = Double.parseDouble(boxList.get(selPosition).getPrice()) - Double.parseDouble(boxList.get(selPosition).getProductModelArrayList().get(position).gettPrice());
                            boxList.get(selPosition).setPrice("" + totalPrice);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        boxList.get(selPosition).getProductModelArrayList().remove(position);

                        productAdapter.refreshData(boxList.get(selPosition).getProductModelArrayList());

                        // The outer rows are rebound after every removal, so the row shows the
                        // new weight and quantity, and an empty box's quantity shows "00".
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onEdit(int position) {
                // Dismissed before the product index and selPosition are handed to the listener.
                dialogProductDetails.dismiss();
                callBack.onEdit(position, selPosition, true);
            }
        });
        recyclerProducts.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerProducts.setAdapter(productAdapter);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogProductDetails.dismiss();
            }
        });


        dialogProductDetails.show();

    }
}
