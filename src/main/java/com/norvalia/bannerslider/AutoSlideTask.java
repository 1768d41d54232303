/*
 * Fired by a Timer on its background thread, hands a runnable built from this task to the UI
 * thread of the slider's Activity; sliders whose context is not an Activity are skipped.
 */
package com.norvalia.bannerslider;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

public final class AutoSlideTask extends TimerTask {
    public final Slider slider;

    public AutoSlideTask(Slider slider) {
        this.slider = slider;
    }

    @Override
    public final void run() {
    	View slider = this.slider;
        if (slider.getContext() instanceof Activity) {
            ((Activity) slider.getContext()).runOnUiThread(new androidx.core.widget.ScreenRunnables(this, 5));
        }
    }
}
