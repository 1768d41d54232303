/*
 * Button that loads the AvenirMedium font from assets and applies it once per construction, in
 * each of its three constructor forms.
 */
package com.elreto.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CbtnAvenirMedium extends AppCompatButton {
    public CbtnAvenirMedium(Context context) {
        super(context);
        setFont();
    }

    private void setFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirMedium.ttf");
        setTypeface(typeface, Typeface.NORMAL);
    }

    public CbtnAvenirMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    /**
     * Like the other two forms, this calls setFont only after super returns, because getContext is
     * needed to reach the assets.
     */
    public CbtnAvenirMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }
}
