/*
 * Republishes the CustomEditText attribute set and its sixteen index entries from com.elreto.R, so
 * code in this package can read that view's XML attributes without naming the app's R class. Each
 * field is copied once, when the class initializes.
 */
package com.example.commonutils;

/**
 * Resource ids (styleable) kept as non-final public static ints, like the other holder classes.
 * Pinned ids keep their numbers; the others are read from R.
 */
public abstract class StyleableIds {
    /**
     * Holds the same array object as R, not a copy. It is the set passed to
     * obtainStyledAttributes, and the index fields below are positions in the TypedArray that call
     * returns.
     */
    public static int[] CustomEditText = com.elreto.R.styleable.CustomEditText;
    /**
     * Each index is valid only together with the array above. Since the fields are non-final,
     * reassigning the array or a single index on its own would make reads return another
     * attribute's value.
     */
    public static int CustomEditText_android_drawableEnd = com.elreto.R.styleable.CustomEditText_android_drawableEnd;
    public static int CustomEditText_android_drawablePadding = com.elreto.R.styleable.CustomEditText_android_drawablePadding;
    public static int CustomEditText_android_drawableStart = com.elreto.R.styleable.CustomEditText_android_drawableStart;
    public static int CustomEditText_android_enabled = com.elreto.R.styleable.CustomEditText_android_enabled;
    public static int CustomEditText_android_hint = com.elreto.R.styleable.CustomEditText_android_hint;
    public static int CustomEditText_android_maxLength = com.elreto.R.styleable.CustomEditText_android_maxLength;
    public static int CustomEditText_android_maxLines = com.elreto.R.styleable.CustomEditText_android_maxLines;
    public static int CustomEditText_android_minLines = com.elreto.R.styleable.CustomEditText_android_minLines;
    public static int CustomEditText_android_text = com.elreto.R.styleable.CustomEditText_android_text;
    public static int CustomEditText_android_textSize = com.elreto.R.styleable.CustomEditText_android_textSize;
    /**
     * The entries from here down are the view's own attributes, while the android_ entries above
     * are framework attributes it reuses.
     */
    public static int CustomEditText_isKeyboardClose = com.elreto.R.styleable.CustomEditText_isKeyboardClose;
    public static int CustomEditText_isOTP = com.elreto.R.styleable.CustomEditText_isOTP;
    public static int CustomEditText_isReqLabel = com.elreto.R.styleable.CustomEditText_isReqLabel;
    public static int CustomEditText_isRequired = com.elreto.R.styleable.CustomEditText_isRequired;
    public static int CustomEditText_smartHint = com.elreto.R.styleable.CustomEditText_smartHint;
    public static int CustomEditText_smartInputType = com.elreto.R.styleable.CustomEditText_smartInputType;
}
