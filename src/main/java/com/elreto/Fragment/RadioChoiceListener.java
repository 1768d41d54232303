/*
 * Records the answer of one of three yes/no radio groups into a one-slot int array that its
 * creator reads later. Mode 0 watches the stair buttons, mode 1 the lift buttons, and any other
 * mode the battery buttons.
 */
package com.elreto.Fragment;

import android.widget.RadioGroup;

import com.elreto.ViewIds;

/**
 * Stores a yes/no radio choice as 1 (yes) or 2 (no) in the first slot of the array.
 */
public final class RadioChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    /**
     * Only index 0 is ever written. It keeps its earlier value when the checked id matches neither
     * button of the watched group, for example when a cleared group reports -1.
     */
    public final int[] checkedValues;

    public RadioChoiceListener(int[] checkedValues, int mode) {
        this.mode = mode;
        this.checkedValues = checkedValues;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The mode selects which pair of button ids is compared. A yes writes 1 and a no writes 2,
        // whichever group it is.
        switch (this.mode) {
            case 0:
                if (checkedId == ViewIds.rb_stair_yes) {
                    this.checkedValues[0] = 1;
                    return;
                } else {
                    if (checkedId == ViewIds.rb_stair_no) {
                        this.checkedValues[0] = 2;
                        return;
                    }
                    return;
                }
            case 1:
                if (checkedId == ViewIds.rb_lift_yes) {
                    this.checkedValues[0] = 1;
                    return;
                } else {
                    if (checkedId == ViewIds.rb_lift_no) {
                        this.checkedValues[0] = 2;
                        return;
                    }
                    return;
                }
            default:
                if (checkedId == ViewIds.rb_battery_yes) {
                    this.checkedValues[0] = 1;
                    return;
                } else {
                    if (checkedId == ViewIds.rb_battery_no) {
                        this.checkedValues[0] = 2;
                        return;
                    }
                    return;
                }
        }
    }
}
