/*
 * Keeps each amount cell of CmsIciciDenominationsScreen equal to its count times its face value as
 * the user types. One class serves all nine count fields: the index fixed at construction drives
 * three parallel switches, one per TextWatcher callback. Only onTextChanged does work, and it
 * works on the screen's views, not the callback's text. It reads the field through
 * ScreenHelper.trimmedText and writes the product into that row's total text. Then it calls the
 * static CmsIciciDenominationsScreen.updateTotalCount, always after the row's amount text has been
 * set or cleared.
 */
package com.selbetix.ubercms_bc_sdk;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

/**
 * Watches one denomination count field on CmsIciciDenominationsScreen, and index picks which
 * field. Index 0 is the 2 field and 1 is the 1 field. Indexes 2 to 7 are 500, 200, 100, 50, 20 and
 * 10, and any other index falls to the 5 field.
 */
public final class IciciDenominationTextWatcher implements TextWatcher
{
    /**
     * Shared with every other watcher on the same screen. Each case reads one input view and
     * writes one total view of it, so each watcher touches only its own row.
     */
    public final CmsIciciDenominationsScreen screen;

    /**
     * Create one instance per count field. The index must match the field the watcher is attached
     * to, because the switch reads the text from the screen by index, not from the callback's
     * arguments.
     */
    public IciciDenominationTextWatcher(CmsIciciDenominationsScreen screen, int index)
    {
        // No range check is made here. An index outside 0 to 7 is accepted and, in every callback,
        // falls to the default branch, the 5 field.
        this.index = index;
        this.screen = screen;
    }

    /**
     * All work happens in onTextChanged. The before and after hooks only route to empty handlers.
     */
    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The case order here matches onTextChanged and beforeTextChanged, so one index maps to
        // the same denomination in all three callbacks. For example, 0 always means the 2 field.
        switch (index)
        {
            case 0:
                afterCount2Changed(editable);
                return;
            case 1:
                afterCount1Changed(editable);
                return;
            case 2:
                afterCount500Changed(editable);
                return;
            case 3:
                afterCount200Changed(editable);
                return;
            case 4:
                afterCount100Changed(editable);
                return;
            case 5:
                afterCount50Changed(editable);
                return;
            case 6:
                afterCount20Changed(editable);
                return;
            case 7:
                afterCount10Changed(editable);
                return;
            default:
                afterCount5Changed(editable);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        // Same routing as afterTextChanged. The four arguments are passed on unchanged, and each
        // target handler ignores them.
        switch (index)
        {
            case 0:
                beforeCount2Changed(charSequence, i, i2, i3);
                return;
            case 1:
                beforeCount1Changed(charSequence, i, i2, i3);
                return;
            case 2:
                beforeCount500Changed(charSequence, i, i2, i3);
                return;
            case 3:
                beforeCount200Changed(charSequence, i, i2, i3);
                return;
            case 4:
                beforeCount100Changed(charSequence, i, i2, i3);
                return;
            case 5:
                beforeCount50Changed(charSequence, i, i2, i3);
                return;
            case 6:
                beforeCount20Changed(charSequence, i, i2, i3);
                return;
            case 7:
                beforeCount10Changed(charSequence, i, i2, i3);
                return;
            default:
                beforeCount5Changed(charSequence, i, i2, i3);
        }
    }

    /**
     * Android calls afterTextChanged after onTextChanged. Code added to these handlers would
     * therefore see the amount text already written and the total already refreshed.
     */
    private final void afterCount2Changed(Editable editable) {}

    private final void afterCount1Changed(Editable editable) {}

    private final void afterCount500Changed(Editable editable) {}

    private final void afterCount200Changed(Editable editable) {}

    private final void afterCount100Changed(Editable editable) {}

    private final void afterCount50Changed(Editable editable) {}

    private final void afterCount20Changed(Editable editable) {}

    private final void afterCount10Changed(Editable editable) {}

    private final void afterCount5Changed(Editable editable) {}

    /**
     * These run before the edit is applied. Code added here would still find the row's amount text
     * showing the product of the previous count.
     */
    private final void beforeCount2Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount1Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount500Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount200Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount100Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount50Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount20Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount10Changed(CharSequence charSequence, int i, int i2, int i3) {}

    private final void beforeCount5Changed(CharSequence charSequence, int i, int i2, int i3) {}

    /**
     * Each case reads its count field and writes count times face value into the matching amount
     * text, then refreshes the screen total. For example, 3 in the 500 field shows 1500.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3)
    {
        // Every case repeats three steps: read the trimmed count, set or clear the row's amount
        // text, then refresh the total. Only the input view, the output view and the multiplier
        // differ between cases.
        switch (index)
        {
            // Index 0 is the 2 field, not the 1 field, so the order does not follow face value.
            case 0:
            {
                // A local alias so the case body reads like the other eight. It always refers to
                // the same screen the watcher was built with.
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                // Reads the current text of the input view rather than charSequence. By the time
                // onTextChanged runs the edit is in the field, so the count includes the keystroke
                // just typed.
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.twoInput);
                // A blank field clears the amount instead of writing 0. The total is still
                // refreshed, so the cleared row no longer counts.
                if (CmsUtils.isNotBlank(trim))
                {
                    // parseInt throws NumberFormatException on non-digit text or on a count above
                    // Integer.MAX_VALUE, and nothing here catches it.
                    int intValue = (Integer.parseInt(trim) * 2);
                    // Written as a decimal string. For example, a count of 7 shows 14.
                    cmsIciciDenominationsScreen.twoTotalText.setText(String.valueOf(intValue));
                    // The total is refreshed only after setText, so the new row amount is in place
                    // when updateTotalCount runs.
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                // Clearing to an empty string, rather than 0, leaves the row blank like its
                // untouched input.
                cmsIciciDenominationsScreen.twoTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 1:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.oneInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // The multiplier 1 keeps this case in the same shape as the others. A count of
                    // 4 shows 4.
                    int intValue = (Integer.parseInt(trim) * 1);
                    cmsIciciDenominationsScreen.oneTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.oneTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 2:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.fiveHundredInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // The product is an int and wraps for counts above 4294967, since 4294968
                    // times 500 exceeds Integer.MAX_VALUE. Below that, for example, 12 shows 6000.
                    int intValue = (Integer.parseInt(trim) * 500);
                    cmsIciciDenominationsScreen.fiveHundredTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.fiveHundredTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 3:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.twoHundredInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // A count of 6 shows 1200.
                    int intValue = (Integer.parseInt(trim) * 200);
                    cmsIciciDenominationsScreen.twoHundredTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.twoHundredTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 4:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.hundredInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // A count of 12 shows 1200, the same amount six 200 notes give in the case
                    // above.
                    int intValue = (Integer.parseInt(trim) * 100);
                    cmsIciciDenominationsScreen.hundredTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.hundredTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 5:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.fiftyInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // A count of 3 shows 150.
                    int intValue = (Integer.parseInt(trim) * 50);
                    cmsIciciDenominationsScreen.fiftyTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.fiftyTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 6:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.twentyInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // A count of 9 shows 180.
                    int intValue = (Integer.parseInt(trim) * 20);
                    cmsIciciDenominationsScreen.twentyTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.twentyTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            case 7:
            {
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.tenInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // A count of 25 shows 250.
                    int intValue = (Integer.parseInt(trim) * 10);
                    cmsIciciDenominationsScreen.tenTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.tenTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
            // Any index outside 0 to 7 lands here, on the 5 field.
            default:
            {
                // Reached for index 8 and also for negative indexes. The 5 field gets no explicit
                // case number.
                CmsIciciDenominationsScreen cmsIciciDenominationsScreen = screen;
                String trim = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(cmsIciciDenominationsScreen.fiveInput);
                if (CmsUtils.isNotBlank(trim))
                {
                    // A count of 9 shows 45.
                    int intValue = (Integer.parseInt(trim) * 5);
                    cmsIciciDenominationsScreen.fiveTotalText.setText(String.valueOf(intValue));
                    CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                    return;
                }
                cmsIciciDenominationsScreen.fiveTotalText.setText("");
                CmsIciciDenominationsScreen.updateTotalCount(cmsIciciDenominationsScreen);
                return;
            }
        }
    }

    /**
     * Read by all three switches. Values 0 to 7 each have their own case, and any other value
     * means the 5 field.
     */
    public final int index;
}
