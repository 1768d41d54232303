package com.norvalia.draggableItems;

import android.view.View;

import androidx.core.view.N;
import androidx.recyclerview.c;
import androidx.recyclerview.widget.O;
import androidx.recyclerview.widget.s0;
import androidx.recyclerview.widget.x;

/**
 * Touch callback that resets a dragged item's view and notifies the listener to save
 */
public final class DragTouchCallback extends x {
    /**
     * Held as O but cast to DragListener in e, so the object passed in must implement both or the
     * cast throws ClassCastException.
     */
    public final O listener;

    public DragTouchCallback(O listener) {
        this.listener = listener;
        a = -1;
    }

    @Override
    public void e(s0 viewHolder) {
        View itemView = viewHolder.itemView;
        Object originalElevation = itemView.getTag(c.item_touch_helper_previous_elevation);
        // A missing or non-Float tag is ignored; clearing it afterwards means a repeat call finds
        // nothing to apply.
        if (originalElevation instanceof Float) {
            N.k(itemView, (Float) originalElevation);
        }
        itemView.setTag(c.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0F);
        itemView.setTranslationY(0F);
        ((DragListener) listener).onDragSave();
    }
}
