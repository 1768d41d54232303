/*
 * Provides a round page-indicator view for a banner slider. The constructor fixes a square
 * LinearLayout size with equal horizontal margins, centred vertically. setIndicatorSelected scales
 * the view up by ten percent when it is selected and back to normal when it is deselected, over
 * 150 ms or instantly depending on mustAnimateChange. Subclasses supply the look and route state
 * changes through setIndicatorSelected.
 */
package com.norvalia.bannerslider.indicators;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DotIndicator extends ImageView {

  public boolean selected = false;
  public int size;
  public boolean mustAnimateChange;

  public DotIndicator(Context context, int sizeInDp, boolean mustAnimateChange) {
    super(context);
    this.size = sizeInDp;
    this.mustAnimateChange = mustAnimateChange;

    // A size of 0 falls back to the _10sdp dimension, converted to whole pixels.
    if (size == 0) {
      size = (int) getResources().getDimension(com.intuit.sdp.R.dimen._10sdp);
    }
    ViewGroup.LayoutParams lp =
            new LinearLayout.LayoutParams(size, size);
    int padding = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp);

    ((LinearLayout.LayoutParams) lp).setMargins(padding,0,padding,0);
    ((LinearLayout.LayoutParams) lp).gravity=Gravity.CENTER_VERTICAL;
    setLayoutParams(lp);
  }

  public void setIndicatorSelected(boolean selected){
    // A call with the current state does nothing, so repeated calls never restart the animation.
    if(this.selected != selected){
      if (mustAnimateChange) {
        if (selected) {
          animateToSelected(150);
        } else {
          animateToNormal(150);
        }
      } else {
        if (selected) {
          animateToSelected(0);
        } else {
          animateToNormal(0);
        }
      }
      this.selected = selected;
    }
  }

  public final void animateToNormal(int duration) {
    Animation animation = new ScaleAnimation(1.1f, 1F, 1.1f, 1F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(duration);
    // setFillAfter keeps the final scale once the animation ends; without it the dot would snap
    // back to scale 1.0.
    animation.setFillAfter(true);
    startAnimation(animation);
  }

  public final void animateToSelected(int duration) {
    Animation animation = new ScaleAnimation(1F, 1.1f, 1F, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(duration);
    animation.setFillAfter(true);
    startAnimation(animation);
  }

  public void setMustAnimateChange(boolean mustAnimateChange) {
    this.mustAnimateChange = mustAnimateChange;
  }
}
