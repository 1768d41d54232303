/*
 * Framework TextView that uses the AvenirHeavy asset font, set once in each of its three
 * constructors after the superclass is built.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtvAvenirHeavy extends TextView {
    public CtvAvenirHeavy(Context context) {
        super(context);
        setFont();
    }

    /**
     * Style NORMAL means no synthetic bold is added on top, so the heavy weight comes from the
     * font file itself.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirHeavy.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CtvAvenirHeavy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CtvAvenirHeavy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
