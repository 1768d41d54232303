/*
 * Button that swaps in the AvenirHeavy asset font at the end of each constructor, after the
 * superclass has applied any XML attributes.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CbtnAvenirHeavy extends AppCompatButton {
    public CbtnAvenirHeavy(Context context) {
        super(context);
        setFont();
    }

    /**
     * Typeface.NORMAL adds no synthetic bold or italic, so the glyphs come only from the loaded
     * file.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirHeavy.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CbtnAvenirHeavy(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CbtnAvenirHeavy(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
