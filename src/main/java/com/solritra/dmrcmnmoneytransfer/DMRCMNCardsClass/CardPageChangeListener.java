/*
 * Raises and lowers the elevation of the two cards the ViewPager is moving between as the user
 * scrolls. The constructor sets the mode: the no-argument one gives mode 0, which reads
 * TransactionCardAdapter's items, cardViews and elevation, and the ViewPager one gives mode 1,
 * registers itself on the pager and reads MtReportPagerAdapter's cards and itemViews. lastOffset
 * carries the previous scroll offset between callbacks so each call can tell which way the scroll
 * is going.
 */
package com.solritra.dmrcmnmoneytransfer.DMRCMNCardsClass;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solritra.nppmoneytransfer.adapter.MtReportPagerAdapter;

import java.util.ArrayList;

public final class CardPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    /**
     * Offset from the last in-range onPageScrolled call; it stays unchanged when the indices fall
     * outside the adapter.
     */
    public float lastOffset;
    public final int mode;
    public PagerAdapter adapter;

    public CardPageChangeListener() {
        this.mode = 0;
    }

    private void onScrollChanged(int i2) {
    }

    private void onScrollDragging(int i2) {
    }

    private void onScrollIdle(int i2) {
    }

    private void onScrollSettling(int i2) {
    }

    private void applyCardScale(View view, float f2) {
    }

    private void applyCardShadow(View view, float f2) {
    }

    public final void transformPage(View view, float f2) {
        int i2 = this.mode;
    }

    public final void onPageScrollStateChanged(int i2) {
        int i3 = this.mode;
    }

    public final void onPageScrolled(int i2, float f2, int i3) {
        float f3;
        int nextIndex;
        switch (this.mode) {
            case 0:
                TransactionCardAdapter adapter2 = (TransactionCardAdapter) this.adapter;
                float cardElevation = adapter2.elevation;
                // An offset lower than last time picks i2 and i2+1 with f3 = 1 - f2, for example
                // i2=1, lastOffset 0.5, f2 0.4 gives nextIndex 2 and f3 0.6. Otherwise, for
                // lastOffset 0.2 and f2 0.3, nextIndex becomes 1, f3 becomes 0.3 and i2 becomes 2.
                if (this.lastOffset > f2) {
                    nextIndex = i2 + 1;
                    f3 = 1.0f - f2;
                } else {
                    nextIndex = i2;
                    f3 = f2;
                    i2++;
                }
                // Both indices must lie inside items, so on the last page, where one of them is
                // past the end, no elevation changes and lastOffset is not updated.
                if (i2 <= adapter2.items.size() - 1 && nextIndex <= adapter2.items.size() - 1) {
                    ArrayList arrayList = adapter2.cardViews;
                    CardView mNextCardView = (CardView) arrayList.get(nextIndex);
                    // Slots are null for pages the adapter has destroyed, and those cards are
                    // skipped.
                    if (mNextCardView != null) {
                        // Elevation runs from e at f3=1 to 8e at f3=0. With e=2 and f3=0.3 this
                        // gives 0.7*14+2 = 11.8, inside the 8e maximum the adapter sets on each
                        // card.
                        mNextCardView.setCardElevation((1.0f - f3) * (cardElevation * 7.0f) + cardElevation);
                    }
                    CardView mCurrentCardView = (CardView) arrayList.get(i2);
                    if (mCurrentCardView != null) {
                        // The other card gets the mirror value, 14*0.3+2 = 6.2 in the same
                        // example, so the two elevations always add up to 9e.
                        mCurrentCardView.setCardElevation(7.0f * cardElevation * f3 + cardElevation);
                    }
                    this.lastOffset = f2;
                    return;
                }
                return;
            default:
                MtReportPagerAdapter adapter = (MtReportPagerAdapter) this.adapter;
                if (this.lastOffset > f2) {
                    nextIndex = i2 + 1;
                    f3 = 1.0f - f2;
                } else {
                    nextIndex = i2;
                    f3 = f2;
                    i2++;
                }
                if (i2 <= adapter.cards.size() - 1 && nextIndex <= adapter.cards.size() - 1) {
                    ArrayList arrayList2 = adapter.itemViews;
                    CardView mNextCardView2 = (CardView) arrayList2.get(nextIndex);
                    if (mNextCardView2 != null) {
                        mNextCardView2.setCardElevation((0.0f * (1.0f - f3)) + 0.0f);
                    }
                    CardView mCurrentCardView2 = (CardView) arrayList2.get(i2);
                    if (mCurrentCardView2 != null) {
                        mCurrentCardView2.setCardElevation((0.0f * f3) + 0.0f);
                    }
                    this.lastOffset = f2;
                    return;
                }
                return;
        }
    }

    public final void onPageSelected(int i2) {
        int i3 = this.mode;
    }

    public CardPageChangeListener(ViewPager viewPager, MtReportPagerAdapter mtReportPagerAdapter) {
        this.mode = 1;
        viewPager.addOnPageChangeListener(this);
        this.adapter = mtReportPagerAdapter;
    }
}
