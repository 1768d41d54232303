/*
 * Forwards the box list adapter's select, edit and delete callbacks to OrderFragment. Edit and
 * select open the box or product dialog with the right indexes. Delete shows a success dialog
 * whose action listener gets the index.
 */
package com.elreto.steps;

import com.norvalia.AdapterLib.ActionClickListener;
import com.norvalia.BasePage;
import com.example.commonutils.DrawableIds;
import com.elreto.Beans.BoxModel;
import com.elreto.adapter.BoxAdapter;

public final class OrderBoxSelectListener implements BoxAdapter.OnBoxSelectListener {
    public final OrderFragment fragment;

    public OrderBoxSelectListener(OrderFragment orderFragment) {
        this.fragment = orderFragment;
    }

    @Override
    public final void onDelete(int i) {
        OrderFragment orderFragment = this.fragment;
        // The box name is read before the dialog appears, so index i must still be valid in boxes
        // at this point.
        BasePage.showDialogWithAction(orderFragment.requireActivity(), ((BoxModel) orderFragment.boxes.get(i)).getBoxName() + " Deleted Successfully", DrawableIds.success, new ActionClickListener(i, 1, this));
    }

    @Override
    public final void onEdit(int index, int parentIndex, boolean isProduct) {
        OrderFragment orderFragment = this.fragment;
        // For a box, index is the box itself. For a product, index is the product and parentIndex
        // is its box.
        if (!isProduct) {
            orderFragment.showAddBoxDialog(index, true);
        } else {
            orderFragment.showAddProductDialog(index, parentIndex, true);
        }
    }

    @Override
    public final void onSelect(int i) {
        // A product index of -1 with isEdit false opens an empty dialog that adds a product to box
        // i.
        this.fragment.showAddProductDialog(-1, i, false);
    }
}
