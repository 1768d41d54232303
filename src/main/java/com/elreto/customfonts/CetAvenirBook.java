/*
 * Editable text field that applies the AvenirBook asset font in every constructor, overriding any
 * typeface or textStyle given in layout XML.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CetAvenirBook extends AppCompatEditText {
    public CetAvenirBook(Context context) {
        super(context);
        setFont();
    }

    /**
     * The path is relative to the assets root, and a missing file makes createFromAsset throw
     * during construction.
     */
    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirBook.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CetAvenirBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public CetAvenirBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
