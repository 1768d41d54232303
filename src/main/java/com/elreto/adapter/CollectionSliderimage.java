/*
 * Supplies pages to a ViewPager, each page an inflated slider layout holding one image. The pager
 * is always told there are six pages, whatever the list holds, and with an empty list each page
 * shows the placeholder image. Pages are added to the container when created and removed when
 * destroyed, and each page's view is itself the key object, which isViewFromObject checks by
 * identity.
 */
package com.elreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.example.commonutils.DrawableIds;
import com.elreto.LayoutIds;
import com.elreto.ViewIds;

import java.util.List;

public class CollectionSliderimage extends PagerAdapter {
    Context context;
    List<Object> slides;
    LayoutInflater layoutInflater;

    public CollectionSliderimage(List<Object> models, Context context) {
        slides = models;
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, because the view is added to the container once, below.
        View view = layoutInflater.inflate(LayoutIds.fragment_slider, container, false);
        ImageView sliderimage = view.findViewById(ViewIds.sliderimage);

        if (slides.size() > 0) {
            // Slide items are not supported; only an empty list shows the placeholder image.
            slides.get(position).getClass();
            throw new ClassCastException();
        } else {
            sliderimage.setImageResource(DrawableIds.imagenotavailable);

        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view returned by instantiateItem, so it is cast back and
        // removed.
        container.removeView((View) object);
    }
}
