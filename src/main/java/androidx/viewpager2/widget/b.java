package androidx.viewpager2.widget;

import com.elreto.Fragment.HomeFragment;

/**
 * App class that R8 placed under this name: the home banner's page callback. Each selected page
 * queues the next auto-scroll step (HomeFragment.refreshTask) 2000 ms later, replacing a queued one.
 */
public final class b extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment a;

    public b(HomeFragment fragment) {
        this.a = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.a.handler.removeCallbacks(this.a.refreshTask);
        this.a.handler.postDelayed(this.a.refreshTask, 2000);
    }
}
