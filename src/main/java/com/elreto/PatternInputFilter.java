package com.elreto;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public Pattern pattern;

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (this.pattern.matcher(spanned).matches()) {
            return null;
        }
        return "";
    }
}
