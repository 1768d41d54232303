/*
 * Shows ProductModel entries as cards in a RecyclerView and passes edit and delete taps to an
 * OnClickListener supplied by the caller. In confirmation mode the edit and delete buttons are
 * hidden, so the list is read-only. A delete tap goes through onDeleteConfirm and a dialog, then
 * onDeleteClick and deleteItem, before reaching callback.onDelete. An edit tap goes through
 * onEditClick and editItem to callback.onEdit. The adapter never removes or changes items itself,
 * so changes appear only once a new list is passed to refreshData.
 */
package com.elreto.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.elreto.Beans.ProductModel;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;
import com.selbetix.ubercms_bc_sdk.data.AppUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {


        /**
         * Set once in the constructor; when true, every bound card hides its edit and delete
         * buttons.
         */
        boolean isConfirmation;
        private List<ProductModel> productList;
        Context context;
        /**
         * Must be set through setOnClickListener before any edit or delete reaches it, because
         * editItem and deleteItem call it directly.
         */
        OnClickListener callback;

        public ProductAdapter(Context context, List<ProductModel> productList, boolean isConfirmation) {
            this.context = context;
            this.productList = productList;
            this.isConfirmation = isConfirmation;
        }

        /**
         * Replaces the list reference and rebinds every row with notifyDataSetChanged, since the
         * adapter has no finer change information.
         */
        public void refreshData(List<ProductModel> productList) {
            this.productList = productList;
            notifyDataSetChanged();
        }

        public void setOnClickListener(OnClickListener mcallback) {
            this.callback = mcallback;

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            ProductModel model = productList.get(position);
            // Empty text fields show "--". For weight and dimensions only the number is replaced
            // and the unit is still appended, e.g. length "10", an empty breadth, height "5" and
            // unit "cm" give "10×--×5 cm".
            holder.tvProductName.setText(model.getName().isEmpty() ? "--" : model.getName());
            holder.tvProdCategory.setText(model.getCategory().isEmpty() ? "--" : model.getCategory());
            holder.tvQty.setText(model.getQty().isEmpty() ? "--" : model.getQty());
            holder.tvWeight.setText((model.getdWeight().isEmpty() ? "--" : model.getdWeight()) + " " + model.getwUnit());
            holder.tvDim.setText(
                    (model.getLength().isEmpty() ? "--" : model.getLength()) + "×"
                            +(model.getBreadth().isEmpty() ? "--" : model.getBreadth()) + "×"
                            +(model.getHeight().isEmpty() ? "--" : model.getHeight()) + " "+model.gethUnit());

            // Empty price fields show "₹0.00". Only the unit price gets a "₹" prefix when it has a
            // value; the others are shown as stored.
            holder.tvUPrice.setText(model.getuPrice().isEmpty() ? "₹0.00" : "₹" + model.getuPrice());
            holder.tvSPrice.setText(model.getsPrice().isEmpty() ? "₹0.00" : model.getsPrice());
            holder.tvUDisc.setText(model.getDiscount().isEmpty() ? "₹0.00" : model.getDiscount());
            holder.tvUTax.setText(model.getuTax().isEmpty() ? "₹0.00" : model.getuTax());
            holder.tvTDisc.setText(model.gettDisc().isEmpty() ? "₹0.00" : model.gettDisc());
            holder.tvTPrice.setText(model.gettPrice().isEmpty() ? "₹0.00" : model.gettPrice());

            // Visibility is set in both branches so a recycled card never keeps the other mode's
            // buttons.
            if (isConfirmation) {
                holder.btnEdit.setVisibility(View.GONE);
                holder.btnDelete.setVisibility(View.GONE);
            } else {
                holder.btnEdit.setVisibility(View.VISIBLE);
                holder.btnDelete.setVisibility(View.VISIBLE);
                // The lambdas capture the position at bind time, and that index is what reaches
                // the callback.
                holder.btnDelete.setOnClickListener(v -> onDeleteConfirm(this, model, position, v));
                holder.btnEdit.setOnClickListener(v -> onEditClick(this, position, v));
            }
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }


    public static void onEditClick(ProductAdapter adapter, int position, View view) {
        adapter.editItem(position, view);
    }

    public static void onDeleteClick(ProductAdapter adapter, int position, View view) {
        adapter.deleteItem(position, view);
    }
    public static void onDeleteConfirm(ProductAdapter adapter, ProductModel model,int position, View view) {
        adapter.showDeleteConfirmation(model,position, view);
    }


    private void deleteItem(int position, View view1) {
        callback.onDelete(position);
    }

    private void showDeleteConfirmation(ProductModel model,int position, View v) {

        // Returns without showing a dialog when AppUtils.claimFirstRun() returns false.
        if (!AppUtils.claimFirstRun()) return;
            // Deletion runs only from the dialog's action, which calls back through onDeleteClick
            // with the same bind-time position.
            BasePage.showDialogWithAction(
                    context,
                    "Are you sure want to delete box "+model.getName()+"?",
                    DrawableIds.ic_complainsts,
                    v1 -> onDeleteClick(this, position, v1));
    }

    private void editItem(int position, View view) {

        // This is the same gate as the delete dialog: the edit callback fires only when
        // AppUtils.claimFirstRun() returns true.
        if (!AppUtils.claimFirstRun()) return;
        callback.onEdit(position);
    }


    @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_product, parent, false);
            return new ProductViewHolder(view);
        }

        // ViewHolder class
        public static class ProductViewHolder extends RecyclerView.ViewHolder {

            Button btnDelete, btnEdit;
            TextView tvProductName, tvProdCategory, tvQty, tvWeight,
                    tvDim, tvUPrice, tvSPrice, tvUDisc, tvUTax, tvTDisc, tvTPrice;

            public ProductViewHolder(View itemView) {
                super(itemView);
                tvProductName = itemView.findViewById(ViewIds.tv_product_name);
                tvProdCategory = itemView.findViewById(ViewIds.tv_product_type);
                tvQty = itemView.findViewById(ViewIds.tv_qty);
                tvWeight = itemView.findViewById(ViewIds.tv_weight);
                tvDim = itemView.findViewById(ViewIds.tv_dimension);
                tvUPrice = itemView.findViewById(ViewIds.tv_u_price);
                tvSPrice = itemView.findViewById(ViewIds.tv_s_price);
                tvUDisc = itemView.findViewById(ViewIds.tv_u_disc);
                tvUTax = itemView.findViewById(ViewIds.tv_u_tax);
                tvTDisc = itemView.findViewById(ViewIds.tv_t_disc);
                tvTPrice = itemView.findViewById(ViewIds.tv_t_price);
                btnDelete = itemView.findViewById(ViewIds.btn_delete);
                btnEdit = itemView.findViewById(ViewIds.btn_edit);
            }
        }

        /**
         * Implemented by the owner of the list; the positions passed in are those captured when
         * each card was bound.
         */
        public interface OnClickListener {
            void onDelete(int position);
            void onEdit(int position);
        }
}
