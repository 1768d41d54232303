package com.google.android.datatransport.runtime;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import android.content.pm.PackageManager;
import com.android.volley.Response;
import com.elreto.LoginActivity;
import com.elreto.NetworkStateReceiver;
import com.example.commonutils.AnimationResIds;
import com.norvalia.AppController;
import com.norvalia.AppState;
import com.norvalia.BasePage;

/**
 * App class that R8 placed under this name: the reply listener of BaseActivity.logout (DoLogout).
 * a_4 is the screen that logged out; the reply ends the session the same way the error path
 * (mlkit.common.model.d case 26) does and returns to the login screen.
 */
public final class k implements Response.Listener<String> {
    public Object a_4;

    @Override
    public void onResponse(String response) {
        AppState.pendingList = null;
        Context context = (Context) this.a_4;
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, NetworkStateReceiver.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        AppController.getInstance().getRequestQueue().cancelAll("Logout");
        BasePage.dismissProgressDialog();
        context.startActivity(new Intent(context, LoginActivity.class));
        Activity activity = (Activity) context;
        activity.overridePendingTransition(AnimationResIds.pull_in_left, AnimationResIds.push_out_right);
        activity.finish();
    }
}
