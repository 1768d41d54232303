/*
 * Routes the home page's KYC-related clicks by the mode given at construction: mode 0 closes the
 * KYC dialog, mode 3 opens the news ticker, and modes 1, 2 and any unlisted value run the same KYC
 * check.
 */
package com.elreto;

import android.content.Intent;
import android.view.View;

import com.norvalia.BeansLib.AppPrefs;

public final class HomePageClickListener implements View.OnClickListener {
    public final int mode;
    public final HomePage page;

    public HomePageClickListener(HomePage homePage, int i) {
        this.mode = i;
        this.page = homePage;
    }

    @Override 
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.page.kycDialog.dismiss();
                return;
            case 1:
            default:
                // The KYC dialog is shown unless the stored KYC status is "1" and the e-sign
                // status is not "1"; only then is torvenorActive set and fetchKycParameters called
                // with the stored mobile number.
                if (!AppPrefs.getKycS().equals("1") || AppPrefs.getESignStatus().equals("1")) {
                    HomePage.showKycDialog(this.page);
                    return;
                }
                this.page.torvenorActive = true;
                HomePage.fetchKycParameters(this.page, false, AppPrefs.getMobno());
                return;
            case 2:
                if (!AppPrefs.getKycS().equals("1") || AppPrefs.getESignStatus().equals("1")) {
                    HomePage.showKycDialog(this.page);
                    return;
                }
                this.page.torvenorActive = true;
                HomePage.fetchKycParameters(this.page, false, AppPrefs.getMobno());
                return;
            case 3:
                // The news line on the home screen: every news item, one a row.
                this.page.startActivity(new Intent(this.page, NewsTickerActivity.class));
                return;
        }
    }
}
