/*
 * Handles the quick-pick buttons on an FNPAeps screen, with the index given at construction
 * choosing the action. Indexes 0 to 3 write a preset amount (500, 1000, 2000 or 3000) into
 * cashAmount. Indexes 4 to 7 pass a fixed bank name to selectBankByName.
 */
package com.elreto.fingpayaeps;

import android.view.View;

public final class QuickSelectClickListener implements View.OnClickListener {
    public final FNPAeps activity;
    public final int index;

    public QuickSelectClickListener(FNPAeps activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FNPAeps aeps = this.activity;
        switch (this.index) {
            case 0:
                aeps.cashAmount.setText("500");
                break;
            case 1:
                aeps.cashAmount.setText("1000");
                break;
            case 2:
                aeps.cashAmount.setText("2000");
                break;
            case 3:
                aeps.cashAmount.setText("3000");
                break;
            case 4:
                aeps.selectBankByName("State Bank of India");
                break;
            case 5:
                aeps.selectBankByName("Bank of India");
                break;
            case 6:
                aeps.selectBankByName("Bank Of Baroda");
                break;
            case 7:
                aeps.selectBankByName("Punjab National Bank");
                break;
            // Any other index, negative or above 7, selects Central Bank of India.
            default:
                aeps.selectBankByName("Central Bank of India");
                break;
        }
    }
}
