// Stand-in for the BottomDialogs builder (com.github.javiersantos.bottomdialogs, not served by Maven Central)
// under its shrunk name a: a = activity, b = context, c = the built dialog, d = icon, e = title,
// f = custom view, g = cancelable. The dialog itself is built by the app (com.airbnb.lottie.network.ResponseCallbacks).
package com.github.javiersantos.bottomdialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class a {
    public Activity a;
    public Context b;
    public Dialog c;
    public Drawable d;
    public CharSequence e;
    public View f;
    public boolean g = true;

    public a(Context context) {
        this.a = (Activity) context;
        this.b = context;
    }
}
