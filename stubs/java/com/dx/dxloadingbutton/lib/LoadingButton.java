// Stand-in for com.dx.dxloadingbutton.lib.LoadingButton (DxLoadingButton, not served by Maven Central):
// a plain button; the app only finds it in a layout.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {
    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
