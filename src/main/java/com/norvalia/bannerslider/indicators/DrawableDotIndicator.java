/*
 * Dot indicator that lets the parent class run the scale animation, then swaps its background
 * between the selected and unselected circle drawables. The background is set on every call, even
 * when the selected state has not changed.
 */
package com.norvalia.bannerslider.indicators;

import android.content.Context;

import com.example.commonutils.DrawableIds;

public final class DrawableDotIndicator extends DotIndicator {

  public DrawableDotIndicator(Context context, int sizeInDp, boolean mustAnimateChange) {
    super(context, sizeInDp, mustAnimateChange);
  }

  @Override public final void setIndicatorSelected(boolean selected) {
    super.setIndicatorSelected(selected);

    if(selected){
      setBackground(getResources().getDrawable(DrawableIds.indicator_circle_selected, null));
    }else {
      setBackground(getResources().getDrawable(DrawableIds.indicator_circle_unselected, null));
    }
  }
}
