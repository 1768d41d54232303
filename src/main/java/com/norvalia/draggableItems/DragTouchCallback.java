/*
 * Lets a RecyclerView's items be dragged in any direction but never swiped, passing each move to
 * the adapter as notifyMoved and calling onDragSave once the drag ends. The adapter given to the
 * constructor must also implement DragListener, because both callbacks cast it to that type.
 */
package com.norvalia.draggableItems;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch callback that resets a dragged item's view and notifies the listener to save
 */
public final class DragTouchCallback extends ItemTouchHelper.Callback {
    public final RecyclerView.Adapter listener;

    public DragTouchCallback(RecyclerView.Adapter listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // ItemTouchHelper keeps the view's elevation under this tag while the item is dragged. The
        // value is restored only if it is a Float, and the tag is then cleared so that a later
        // drag stores a new value.
        Object originalElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (originalElevation instanceof Float) {
            ViewCompat.setElevation(itemView, (Float) originalElevation);
        }
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0F);
        itemView.setTranslationY(0F);
        ((DragListener) listener).onDragSave();
    }

    // Items move in every direction and are never swiped away.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        ((DragListener) listener).notifyMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied. Either position can be
        // NO_POSITION (-1) when a holder is no longer bound.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
