package com.norvalia.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norvalia.bannerslider.adapters.AdapterConfig;
import com.norvalia.bannerslider.adapters.ItemBinder;
import com.norvalia.bannerslider.adapters.SliderAdapter;
import com.norvalia.bannerslider.indicators.DotIndicator;
import com.norvalia.bannerslider.indicators.DrawableDotIndicator;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Banner view pager: a horizontal list of slides snapping one page at a time, a row of dot
 * indicators at the bottom, and a timer that moves to the next slide. Touching a slide pauses the
 * timer (TouchHandler mode 0) until the finger is lifted.
 */
public class Slider extends FrameLayout {
    // Image loading service the app sets before the first slider is shown.
    public static com.google.mlkit.common.internal.model.a sliderFactory;
    public static com.google.mlkit.common.internal.model.a Companion;

    // Time between two automatic slide changes, in milliseconds.
    public static final int SLIDE_INTERVAL = 4000;

    public final RecyclerView recyclerView;
    public final LinearLayout indicatorHolder;
    public final ArrayList<DotIndicator> indicators = new ArrayList<>();
    public SliderAdapter adapter;
    public int indicatorStyle;
    public int selectedSlidePosition;
    public Timer timer;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // A swipe that settles on another page selects it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION && position != selectedSlidePosition) {
                        selectIndicator(position);
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorHolder = new LinearLayout(context);
        indicatorHolder.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams holderParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(indicatorHolder, holderParams);
    }

    public void setIndicatorStyle(int style) {
        this.indicatorStyle = style;
    }

    /**
     * Shows the slides the binder fills, one dot for each, and starts the automatic sliding.
     */
    public void setAdapter(ItemBinder binder) {
        adapter = new SliderAdapter(binder, false,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                new TouchHandler(this, 0), new AdapterConfig(binder, false));
        recyclerView.setAdapter(adapter);

        indicatorHolder.removeAllViews();
        indicators.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DotIndicator dot = new DrawableDotIndicator(getContext(), 0, true);
            dot.setIndicatorSelected(false);
            indicators.add(dot);
            indicatorHolder.addView(dot);
        }
        selectIndicator(0);
        resumeAutoSlide();
    }

    /**
     * Scrolls to the slide at position and marks its dot.
     */
    public void setSelectedSlide(int position) {
        recyclerView.smoothScrollToPosition(position);
        selectIndicator(position);
    }

    public final void selectIndicator(int position) {
        selectedSlidePosition = position;
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(i).setIndicatorSelected(i == position);
        }
    }

    public void pauseAutoSlide() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resumeAutoSlide() {
        pauseAutoSlide();
        timer = new Timer();
        timer.schedule(new AutoSlideTask(this), SLIDE_INTERVAL, SLIDE_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseAutoSlide();
    }
}
