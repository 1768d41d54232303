/*
 * Framework TextView that loads the AvenirBook asset font and applies it as the last step of each
 * constructor.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtvAvenirBook extends TextView {
    public CtvAvenirBook(Context context) {
        super(context);
        setFont();
    }

    /**
     * createFromAsset throws if fonts/AvenirBook.ttf is not packaged, so a wrong path shows up as
     * a construction failure rather than as a fallback font.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBook.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CtvAvenirBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CtvAvenirBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
