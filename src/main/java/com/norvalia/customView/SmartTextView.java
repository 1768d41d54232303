/*
 * Read-only compound view that inflates a label-over-value layout and fills it from the
 * CustomEditText styleable attributes. The constructor reads hint, required flag, text size and
 * text when attributes are given; setLabel, setText and getText change or read the views later,
 * with "N/A" shown for missing values.
 */
package com.norvalia.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.RequestHelper;

import com.norvalia.LayoutIds;
import com.norvalia.ViewIds;
import com.example.commonutils.ColorResIds;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.StyleableIds;

public class SmartTextView extends LinearLayout {

    public final TextView label;
    public final TextView value;

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(LayoutIds.view_labeled_textview, this, true);
        label = findViewById(ViewIds.labelText);
        value = findViewById(ViewIds.valueText);

        // Defaults are the primary app colour and 12sdp in pixels; an android:textSize attribute
        // replaces the size.
        int textColor = ContextCompat.getColor(context, ColorResIds.colorPrimaryApp);
        float textSize = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp);

        float density = context.getResources().getDisplayMetrics().density;
        int dp0= (int) (0 * density + 0.5f);
        int paddingPx = dp0;
        Drawable background = ContextCompat.getDrawable(context, DrawableIds.ic_bg_common_editext_bg);
        if (attrs != null) {


            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CustomEditText);

            String hint = ta.getString(StyleableIds.CustomEditText_android_hint);
            boolean isReqLabel = ta.getBoolean(
                    StyleableIds.CustomEditText_isReqLabel,
                    false
            );

            if (hint != null) {
                if (isReqLabel) {
                    // All colons are stripped before one is appended, so "PAN:" and "PAN" both
                    // show as "PAN:"; with isReqLabel a red asterisk goes before the colon through
                    // Html.fromHtml.
                    label.setText(Html.fromHtml((hint).replace(":", "")+"<font color='#FF0000'>*</font>:"));
                } else {
                    label.setText((hint).replace(":","")+":");
                }
                label.setVisibility(VISIBLE);
            }

            textSize = ta.getDimension(StyleableIds.CustomEditText_android_textSize, textSize);
            // getDimension returns pixels, hence the pixel unit here.
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            if (ta.hasValue(StyleableIds.CustomEditText_android_text)) {
                value.setText(ta.getString(StyleableIds.CustomEditText_android_text));
            } else {
                value.setText("N/A");
            }
            value.setTextColor(textColor);

            // The early return after recycling means the background and padding below apply only
            // when no attributes are given.
            ta.recycle();
            return;
        }
        value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        value.setTextColor(textColor);
        value.setBackground(background);
        value.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    public void setLabel(String text) {
        label.setText(text);
        label.setVisibility(VISIBLE);
    }

    public void setText(String text) {
        // Null or empty input shows "N/A" rather than clearing the view.
        if(text!=null && !text.isEmpty())
            value.setText(text);
        else
            value.setText("N/A");
    }

    public String getText() {
        return RequestHelper.trimmedText(value);
    }
}
