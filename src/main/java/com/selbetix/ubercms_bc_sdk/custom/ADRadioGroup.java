package com.selbetix.ubercms_bc_sdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.selbetix.ubercms_bc_sdk.DrawableIds;

/**
 * RadioGroup that styles its children as a segmented control once inflation finishes; children
 * added later keep whatever background they already had.
 */
public class ADRadioGroup extends RadioGroup {

    public ADRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        /*
         * Make the children look like a segment control:
         *  - Left button gets rounded left corner
         *  - Right button gets rounded right corner
         *  - All middle ones, or a single child, get the middle background
         */
        int count = super.getChildCount();
        if (count > 1) {
            super.getChildAt(0).setBackgroundResource(DrawableIds.segment_radio_left);

            // Runs zero times for exactly two children, so a pair gets only the left and right
            // backgrounds.
            for (int i = 1; i < (count - 1); i++) {
                super.getChildAt(i).setBackgroundResource(
                        DrawableIds.segment_radio_middle);
            }

            super.getChildAt(count - 1).setBackgroundResource(DrawableIds.segment_radio_right);
        } else if (count == 1) {
            super.getChildAt(0).setBackgroundResource(DrawableIds.segment_radio_middle);
        }
    }
}
