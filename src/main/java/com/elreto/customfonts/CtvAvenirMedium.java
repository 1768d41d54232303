/*
 * Framework TextView that sets the AvenirMedium asset font in each constructor, and textStyle from
 * XML is overridden because setFont runs last.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtvAvenirMedium extends TextView {
    public CtvAvenirMedium(Context context) {
        super(context);
        setFont();
    }

    /**
     * Called from all three constructors, so every creation path, whether from code or from layout
     * inflation, gets the same font.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirMedium.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CtvAvenirMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CtvAvenirMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
