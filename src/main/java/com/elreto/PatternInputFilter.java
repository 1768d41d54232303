/*
 * Input filter that lets an edit through only when the full text it would produce matches pattern
 * as a whole.
 */
package com.elreto;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class PatternInputFilter implements InputFilter {
    public Pattern pattern;

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // Builds the text after the edit: the destination before i3, the source slice i to i2,
        // then the destination from i4. For example, typing "3" after "12" gives "123".
        String result = spanned.subSequence(0, i3).toString() + charSequence.subSequence(i, i2) + spanned.subSequence(i4, spanned.length());
        if (this.pattern.matcher(result).matches()) {
            // Returning null keeps the source as typed; returning "" drops the insertion and
            // leaves the field unchanged. pattern must be set before the first edit.
            return null;
        }
        return "";
    }
}
