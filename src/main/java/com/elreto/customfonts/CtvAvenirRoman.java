/*
 * Framework TextView that applies the AvenirRoman font from the app's assets as the final step of
 * each constructor.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtvAvenirRoman extends TextView {
    public CtvAvenirRoman(Context context) {
        super(context);
        setFont();
    }

    /**
     * A missing asset makes createFromAsset throw, so the view cannot be constructed unless the
     * font file is present.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirRoman.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CtvAvenirRoman(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CtvAvenirRoman(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
