/*
 * Text view, extending AppCompatTextView, that sets the AvenirLight asset font once each
 * superclass constructor has run.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CetAvenirLight extends AppCompatTextView {
    public CetAvenirLight(Context context) {
        super(context);
        setFont();
    }

    /**
     * Passing Typeface.NORMAL clears any fake bold or skew, so the rendered weight is exactly that
     * of the AvenirLight file.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirLight.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CetAvenirLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CetAvenirLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
