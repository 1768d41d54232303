/*
 * Framework TextView that replaces its typeface with the AvenirLight asset font at the end of
 * every constructor.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtvAvenirLight extends TextView {
    public CtvAvenirLight(Context context) {
        super(context);
        setFont();
    }

    /**
     * Runs after super, so getContext already returns the constructor's context, whose assets must
     * contain fonts/AvenirLight.ttf.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirLight.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CtvAvenirLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CtvAvenirLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
