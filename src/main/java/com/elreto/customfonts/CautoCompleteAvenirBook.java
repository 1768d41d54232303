/*
 * Auto-complete text field whose constructors all call setFont after super, so the AvenirBook
 * asset font replaces whatever typeface the superclass set up.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CautoCompleteAvenirBook extends AppCompatAutoCompleteTextView {
    public CautoCompleteAvenirBook(Context context) {
        super(context);
        setFont();
    }

    /**
     * Reads the font file from assets on every call; if the path is absent, createFromAsset throws
     * and the view cannot be built.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBook.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CautoCompleteAvenirBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CautoCompleteAvenirBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
