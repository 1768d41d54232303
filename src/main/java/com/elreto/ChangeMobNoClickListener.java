/*
 * Validates the old and new mobile numbers typed on ChangeMobNo and hands them on, stopping at the
 * first failed check with an error dialog and, for most checks, focus on the field concerned. The
 * checks run in a fixed order: old number present, new number present, the two differ, both
 * exactly 10 characters, old number equal to the registered one in AppPrefs, the SMS pin when
 * AppPrefs asks for one, then network. Only when every check passes are the numbers passed on.
 */
package com.elreto;

import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.crashlytics.android.Crashlytics;

/**
 * Type 0 goes to the back-press dispatcher when ClickThrottle.allowClick() is true. Any other type validates the old
 * and new numbers and submits the change.
 */
public final class ChangeMobNoClickListener implements View.OnClickListener {
    public final int type;
    public final ChangeMobNo activity;

    public ChangeMobNoClickListener(ChangeMobNo changeMobNo, int type) {
        this.type = type;
        this.activity = changeMobNo;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    this.activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            default: {
                ChangeMobNo changeMobNo = this.activity;
                String oldMobile = changeMobNo.oldMobileField.getText().toString();
                String newMobile = changeMobNo.newMobileField.getText().toString();
                String smsPin = changeMobNo.smsPinField.getText().toString();
                // AppPrefs is loaded again before getMobno, so the comparison below uses the
                // registered number as it is stored now.
                AppPrefs.load();
                String registeredMobile = AppPrefs.getMobno();
                if (oldMobile.length() == 0) {
                    String errmsg = changeMobNo.getResources().getString(com.example.commonutils.StringIds.plsentermobno);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo, errmsg);
                    changeMobNo.oldMobileField.requestFocus();
                } else if (newMobile.length() == 0) {
                    String errmsg = changeMobNo.getResources().getString(com.example.commonutils.StringIds.plsentermobno);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo, errmsg);
                    changeMobNo.newMobileField.requestFocus();
                } else if (newMobile.equals(oldMobile)) {
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo,
                            "New Mobile No must not same as Old Mobile No");
                } else if (newMobile.length() == 10 && oldMobile.length() == 10) {
                    if (!oldMobile.equals(registeredMobile)) {
                        String errmsg = changeMobNo.getResources()
                                .getString(com.example.commonutils.StringIds.plsenteroldmobcorrect);
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo, errmsg);
                        changeMobNo.oldMobileField.requestFocus();
                    } else if (AppPrefs.isSmsPin() && !BasePage.validateSmsPin(changeMobNo, smsPin)) {
                        String errmsg = BasePage.errorMessage;
                        BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo, errmsg);
                        changeMobNo.smsPinField.requestFocus();
                    } else {
                        try {
                            if (BasePage.isNetworkConnected(changeMobNo)) {
                                // The fields are read again here and passed to the call named
                                // ChangeMobileNo, together with a ResponseHandler2 built on this
                                // listener with type 4. Any exception from it is printed and sent
                                // to Crashlytics rather than thrown.
                                new com.cashfree.pg.image_caching.b(changeMobNo, new com.norvalia.ResponseHandler2(this, 4),
                                        changeMobNo.oldMobileField.getText().toString(), changeMobNo.newMobileField.getText().toString())
                                        .u("ChangeMobileNo");
                            } else {
                                String errmsg = changeMobNo.getResources()
                                        .getString(com.example.commonutils.StringIds.checkinternet);
                                BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo, errmsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                } else {
                    String errmsg = changeMobNo.getResources().getString(com.example.commonutils.StringIds.plsenterdigitmobno);
                    BasePage.showErrorDialog(com.example.commonutils.DrawableIds.error, changeMobNo, errmsg);
                    changeMobNo.newMobileField.requestFocus();
                }
                return;
            }
        }
    }
}
