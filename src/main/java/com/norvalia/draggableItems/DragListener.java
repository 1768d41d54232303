package com.norvalia.draggableItems;

/**
 * Callback interface for listening drag events
 */
public interface DragListener {

    /**
     * Event when one item was moved to other item on the list
     *
     * @param fromPosition Original position of the moved item
     * @param toPosition   Desired position of the moved item
     */
    void notifyMoved(int fromPosition, int toPosition);

    /**
     * Called after the dragged item's view has been reset, to save the result.
     */
    void onDragSave();
}
