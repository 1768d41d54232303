/*
 * Shows the splash layout and plays a top-down and a bottom-up animation on its two linear
 * layouts. It then posts a ScreenRunnables task, built with this activity and mode 12, to run
 * after 4000 ms.
 */
package com.elreto;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.example.commonutils.AnimationResIds;

public class SplashActivity extends Activity
        {
    public LinearLayout l1,l2;
    public Animation uptodown,downtoup;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        l1= (LinearLayout) findViewById(R.id.lin_lay);
        l2= (LinearLayout) findViewById(R.id.lin_lay2);

        //to declare animation
        uptodown= AnimationUtils.loadAnimation(this, AnimationResIds.updown);
        downtoup= AnimationUtils.loadAnimation(this, AnimationResIds.downup);

        //set animation to linear layout
        l1.setAnimation(uptodown);
        l2.setAnimation(downtoup);

        Handler mHandler = new Handler();
        // The no-argument Handler binds to the looper of the thread running onCreate, so the task
        // runs on the UI thread once the 4000 ms delay passes.
        mHandler.postDelayed(new androidx.core.widget.ScreenRunnables(this, 12), 4000L);

    }

}
