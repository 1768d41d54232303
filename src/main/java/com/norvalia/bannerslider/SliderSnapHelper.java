/*
 * Extends pager snapping so that each settle on a new page reports that page's index to the Slider
 * reached through sliderHolder.
 */
package com.norvalia.bannerslider;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.network.c;

public final class SliderSnapHelper extends PagerSnapHelper {
    /**
     * Starts at 0, so settling back on page 0 before any other page was reached is not reported.
     */
    public int lastPosition;
    public final c sliderHolder;

    public SliderSnapHelper(c holder) {
        this.sliderHolder = holder;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // Notify the slider only when the snapped page actually changes
        if (position != -1 && this.lastPosition != position && position < layoutManager.getItemCount()) {
            ((Slider) sliderHolder.subject).setSelectedSlide(position);
            this.lastPosition = position;
        }

        // The position is returned unchanged, so snapping itself behaves as in PagerSnapHelper.
        return position;
    }
}
