/*
 * Turns the count typed into one denomination field into that field's cash amount, and keeps the
 * screen's line amount and total in step. One watcher is made per field, and its mode picks which
 * field it reads and which amount text it writes. On each change, onTextChanged reads the field
 * and multiplies the count by the note value. It writes the product, or clears it when the field
 * is blank, and then calls the screen's static updateTotal, so the total follows every keystroke.
 * The before and after callbacks take no action in any mode.
 */
package com.selbetix.ubercms_bc_sdk;

import android.text.Editable;
import android.text.TextWatcher;

import com.selbetix.ubercms_bc_sdk.utils.CmsUtils;

public final class DenominationTextWatcher
    implements TextWatcher
{

    /**
     * Chooses the field and note value: 0 is 500, 1 is 200, 2 is 100, 3 is 50, 4 is 20, 5 is 10, 6
     * is 5 and 7 is 2. Any other value, negative ones included, falls to the default branch with
     * value 1.
     */
    public final int mode;
    /**
     * Screen whose fields this watcher reads and writes; it is set once in the constructor and
     * never replaced.
     */
    public final AdaniDenominationsScreen screen;

    public  DenominationTextWatcher(AdaniDenominationsScreen adaniDenominationsScreen, int i)
    {
        this.mode = i;
        this.screen = adaniDenominationsScreen;
    }

    private void afterFiveHundredChanged(Editable editable)
    {
    }

    private void afterTwoHundredChanged(Editable editable)
    {
    }

    private void afterHundredChanged(Editable editable)
    {
    }

    private void afterFiftyChanged(Editable editable)
    {
    }

    private void afterTwentyChanged(Editable editable)
    {
    }

    private void afterTenChanged(Editable editable)
    {
    }

    private void afterFiveChanged(Editable editable)
    {
    }

    private void afterTwoChanged(Editable editable)
    {
    }

    private void afterOneChanged(Editable editable)
    {
    }

    private void beforeFiveHundredChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeTwoHundredChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeHundredChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeFiftyChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeTwentyChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeTenChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeFiveChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeTwoChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    private void beforeOneChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Every mode, including 0, leaves the switch without doing anything, so text that has
        // already changed triggers no work here.
        switch (mode)
        {
        case 0:
        default:
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // As in afterTextChanged, no mode does anything before the change is applied.
        switch (mode)
        {
        case 0:
        default:
            break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Runs on every edit to the watched field, and each branch follows one pattern. It reads
        // the field through ScreenHelper.trimmedText; if CmsUtils.isNotBlank accepts the text, it
        // parses it as an int, multiplies by the note value and shows the product, and otherwise
        // it clears the amount text. Either way updateTotal runs afterwards, so the total is
        // refreshed even when a field is emptied.
        switch (mode)
        {
        case 0:
            AdaniDenominationsScreen adanidenominationsscreen = screen;
            // Reads the 500 field. The parameter i is reused below to hold the product instead of
            // the edit start offset.
            String s = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen.fiveHundredField);
            if (CmsUtils.isNotBlank(s))
            {
                // For input "3" this gives 3 * 500 = 1500, shown as "1500". Integer.parseInt
                // throws NumberFormatException on text that is not a plain whole number, such as
                // "2.5".
                i = Integer.parseInt(s) * 500;
                adanidenominationsscreen.fiveHundredCountText.setText(String.valueOf(i));
                // updateTotal is called after setText, so it runs with this line's amount already
                // updated.
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen);
                break;
            }
            // Blank input clears the amount rather than writing 0, and the total is still updated
            // just below.
            adanidenominationsscreen.fiveHundredCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen);
            break;

        // Mode 1 takes the same steps for the 200 field; "4" gives 800.
        case 1:
            AdaniDenominationsScreen adanidenominationsscreen1 = screen;
            String s1 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen1.twoHundredField);
            if (CmsUtils.isNotBlank(s1))
            {
                i = Integer.parseInt(s1) * 200;
                adanidenominationsscreen1.twoHundredCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen1);
                break;
            }
            adanidenominationsscreen1.twoHundredCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen1);
            break;

        // Mode 2 uses the 100 field; "7" gives 700.
        case 2:
            AdaniDenominationsScreen adanidenominationsscreen2 = screen;
            String s2 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen2.hundredField);
            if (CmsUtils.isNotBlank(s2))
            {
                i = Integer.parseInt(s2) * 100;
                adanidenominationsscreen2.hundredCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen2);
                break;
            }
            adanidenominationsscreen2.hundredCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen2);
            break;

        // Mode 3 uses the 50 field; "3" gives 150.
        case 3:
            AdaniDenominationsScreen adanidenominationsscreen3 = screen;
            String s3 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen3.fiftyField);
            if (CmsUtils.isNotBlank(s3))
            {
                i = Integer.parseInt(s3) * 50;
                adanidenominationsscreen3.fiftyCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen3);
                break;
            }
            adanidenominationsscreen3.fiftyCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen3);
            break;

        // Mode 4 uses the 20 field; "5" gives 100.
        case 4:
            AdaniDenominationsScreen adanidenominationsscreen4 = screen;
            String s4 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen4.twentyField);
            if (CmsUtils.isNotBlank(s4))
            {
                i = Integer.parseInt(s4) * 20;
                adanidenominationsscreen4.twentyCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen4);
                break;
            }
            adanidenominationsscreen4.twentyCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen4);
            break;

        // Mode 5 uses the 10 field; "12" gives 120.
        case 5:
            AdaniDenominationsScreen adanidenominationsscreen5 = screen;
            String s5 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen5.tenField);
            if (CmsUtils.isNotBlank(s5))
            {
                i = Integer.parseInt(s5) * 10;
                adanidenominationsscreen5.tenCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen5);
                break;
            }
            adanidenominationsscreen5.tenCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen5);
            break;

        // Mode 6 uses the 5 field; "9" gives 45.
        case 6:
            AdaniDenominationsScreen adanidenominationsscreen6 = screen;
            String s6 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen6.fiveField);
            if (CmsUtils.isNotBlank(s6))
            {
                i = Integer.parseInt(s6) * 5;
                adanidenominationsscreen6.fiveCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen6);
                break;
            }
            adanidenominationsscreen6.fiveCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen6);
            break;

        // Mode 7 uses the 2 field; "6" gives 12.
        case 7:
            AdaniDenominationsScreen adanidenominationsscreen7 = screen;
            String s7 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen7.twoField);
            if (CmsUtils.isNotBlank(s7))
            {
                i = Integer.parseInt(s7) * 2;
                adanidenominationsscreen7.twoCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen7);
                break;
            }
            adanidenominationsscreen7.twoCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen7);
            break;

        // Any mode outside 0 to 7 lands here and uses the one field.
        default:
            AdaniDenominationsScreen adanidenominationsscreen8 = screen;
            String s8 = com.google.android.gms.internal.mlkit_vision_text_common.ScreenHelper.trimmedText(adanidenominationsscreen8.oneField);
            if (CmsUtils.isNotBlank(s8))
            {
                // The note value is 1, so the parsed count is shown as is but re-rendered as a
                // number: input "007" displays "7".
                i = Integer.parseInt(s8);
                adanidenominationsscreen8.oneCountText.setText(String.valueOf(i));
                AdaniDenominationsScreen.updateTotal(adanidenominationsscreen8);
                break;
            }
            adanidenominationsscreen8.oneCountText.setText("");
            AdaniDenominationsScreen.updateTotal(adanidenominationsscreen8);
            break;
        }
    }
}
