/*
 * Radio button that renders its label in the AvenirBook asset font, applied at the end of each of
 * its three constructors.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class CrbtnAvenirBook extends AppCompatRadioButton {
    public CrbtnAvenirBook(Context context) {
        super(context);
        setFont();
    }

    /**
     * Only the typeface of the label text changes; the check indicator drawable stays as the
     * superclass built it.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBook.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CrbtnAvenirBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CrbtnAvenirBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
