/*
 * Records spinner choices on the boarding activity for the onboarding form. Action 0 sets
 * storeType, 1 sets workingDays, 2 sets timings and any other action sets selectedState, each from
 * the selected item's toString. PayByCashClickHandler later rejects any of these still equal to
 * its placeholder text. Clearing a selection does nothing, so the last chosen value stays in
 * place.
 */
package com.selbetix.ubercms_bc_sdk;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public final int action;
    public final PayByCashOnBoarding boarding;

    public  SpinnerItemSelectedListener(PayByCashOnBoarding payByCashOnBoarding, int i)
    {
        this.action = i;
        this.boarding = payByCashOnBoarding;
    
    }

    private void onNothingSelectedStoreType(AdapterView adapterview)
    {
    }

    private void onNothingSelectedWorkingDays(AdapterView adapterview)
    {
    }

    private void onNothingSelectedTimings(AdapterView adapterview)
    {
    }

    private void onNothingSelectedState(AdapterView adapterview)
    {
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        switch (action)
        {
        case 0:
            String s = adapterview.getItemAtPosition(i).toString();
            PayByCashOnBoarding payByCashOnBoarding = boarding;
            // storeType is set before the check, so the layout's visibility always matches the
            // stored value.
            payByCashOnBoarding.storeType = s;
            // "Other" in any letter case shows the extra store-type layout. Any
            // other choice sets GONE, which also frees the layout's space.
            if (payByCashOnBoarding.storeType.equalsIgnoreCase("Other"))
            {
                payByCashOnBoarding.otherCategoryField.setVisibility(View.VISIBLE);
            } else
            {
                payByCashOnBoarding.otherCategoryField.setVisibility(View.GONE);
            }
            break;

        case 1:
            String s1 = adapterview.getItemAtPosition(i).toString();
            // The value is stored as shown, so "Select working days" stays a placeholder that the
            // submit check refuses.
            boarding.workingDays = s1;
            break;

        case 2:
            String s2 = adapterview.getItemAtPosition(i).toString();
            boarding.timings = s2;
            break;

        default:
            String s3 = adapterview.getItemAtPosition(i).toString();
            // Any action other than 0, 1 or 2 writes the state, so a listener built with a wrong
            // action number overwrites selectedState.
            boarding.selectedState = s3;
            break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
        switch (action)
        {
        default:
            break;
        }
    }
}
