package com.elreto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NewsReceiver extends BroadcastReceiver {
    public NewsReceiver() {
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent.getBooleanExtra("isNews", false)) {
            paramIntent.getBooleanExtra("isBal", false);
        }
        // A balance update (BasePage.broadcastBalanceUpdate) goes to the balance observers: the home
        // fragment's balance and the header's.
        if (paramIntent.getBooleanExtra("isBal", false)) {
            com.norvalia.AppController.resultLiveData.postValue(com.norvalia.BeansLib.AppPrefs.getBalance());
        }
    }
}
