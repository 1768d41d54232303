/*
 * Plain framework TextView that applies the font at fonts/AvenirBO.ttf from assets in every
 * constructor, right after super.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtvAvenirBO extends TextView {
    public CtvAvenirBO(Context context) {
        super(context);
        setFont();
    }

    /**
     * Because setFont runs after super, a typeface set through layout attributes is overwritten,
     * though later setTypeface calls can still change it.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBO.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CtvAvenirBO(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CtvAvenirBO(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
