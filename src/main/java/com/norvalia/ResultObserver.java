package com.norvalia;

import androidx.lifecycle.Observer;

import com.elreto.Fragment.HomeFragment;

/**
 * Observer of AppController.resultLiveData, which carries the balance after each balance
 * request. The kind picks the target: 0 a BasePage, whose header balance views are refreshed;
 * 2 the HomeFragment, whose balance text shows the posted value.
 */
public final class ResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ResultObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2:
                ((HomeFragment) target).tvBalance.setText("\u20B9" + value);
                return;
            case 0:
            default:
                BasePage.refreshBalanceViews();
                return;
        }
    }
}
