/*
 * Subclasses fill a slider holder for a real slide index, with wrap-around positions already
 * mapped.
 */
package com.norvalia.bannerslider.adapters;

import com.norvalia.bannerslider.viewholder.SliderViewHolder;

public abstract class ItemBinder {
    public abstract void bindItem(int position, SliderViewHolder holder);
}
