/*
 * Handles a result by the id set at construction: id 0 ignores the result and posts
 * AppPrefs.getBalance() to AppController.resultLiveData, while other ids act only when stCode is
 * exactly "0", setting AppState.loggedOutFlag for an empty result or posting a non-empty one to
 * BaseActivity.liveData.
 */
package com.norvalia;

import com.norvalia.BeansLib.AppPrefs;
import com.norvalia.InterfaceLib.ResultCallback;
import com.elreto.BaseActivity;

public final class ResponseHandler implements ResultCallback {

    public final int id;

    public ResponseHandler(int id) {
        this.id = id;
    }

    @Override
    public final void run(String result) {
        switch (id) {
            case 0: {
                AppController.resultLiveData.postValue(AppPrefs.getBalance());
                break;
            }
            default: {
                if (AppPrefs.getStCode().equals("0")) {
                    if (result.isEmpty()) {
                        AppState.loggedOutFlag = true;
                    } else {
                        BaseActivity.liveData.postValue(result);
                    }
                }
                break;
            }
        }
    }
}
