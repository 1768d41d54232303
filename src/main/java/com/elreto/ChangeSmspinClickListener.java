/*
 * Handles clicks on the SMS PIN change screen, where the mode given at construction picks the
 * action. Mode 0 forwards a throttled back press to the activity's dispatcher. Any other mode
 * checks the old and new PIN fields against each other and against the PIN stored in AppPrefs. If
 * every check passes and a network connection is present, it starts a request tagged
 * "ChangeSMSPin" that carries both PINs and an EditTextPair wrapping the two fields. Each failed
 * check shows an error dialog, moves focus to a field and ends the click.
 */
package com.elreto;

import android.view.View;
import android.widget.EditText;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.crashlytics.android.Crashlytics;

public final class ChangeSmspinClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is back navigation, and every other value submits the PIN
     * change.
     */
    public final int mode;
    public final ChangeSmspin owner;

    public ChangeSmspinClickListener(ChangeSmspin smspin, int i) {
        this.mode = i;
        this.owner = smspin;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ChangeSmspin smspin = this.owner;
        switch (i) {
            case 0:
                // The back press happens only when ClickThrottle.allowClick returns true; a
                // rejected click does nothing.
                if (com.selbetix.ubercms_bc_sdk.data.ClickThrottle.allowClick()) {
                    smspin.getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            default:
                int sphurl = R.id.oldsmspin;
                EditText oldopin = (EditText) smspin.findViewById(sphurl);
                int surl = R.id.newsmspin;
                EditText newpin = (EditText) smspin.findViewById(surl);
                String opsurl = oldopin.getText().toString();
                String nusurl = newpin.getText().toString();
                // The stored PIN that the old entry must equal. The comparison is exact
                // String.equals, so a null stored value never matches a non-empty entry.
                String uname = AppPrefs.getSmsPwd();
                // Checks run in a fixed order: empty old, empty new, both exactly four characters,
                // old equals stored, new differs from old. For example, old "1234" with new "567"
                // fails the length check and shows the digits message.
                if (opsurl.length() == 0) {
                    String oldsmspin = smspin.getResources().getString(com.example.commonutils.R.string.plsentersmspin);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, smspin, oldsmspin);
                    oldopin.requestFocus();
                } else if (nusurl.length() == 0) {
                    String newsmspin = smspin.getResources().getString(com.example.commonutils.R.string.plsentersmspin);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, smspin, newsmspin);
                    newpin.requestFocus();
                } else if (opsurl.length() == 4 && nusurl.length() == 4) {
                    if (!opsurl.equals(uname)) {
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, smspin, "Please check your Old SMS Pin");
                        oldopin.requestFocus();
                    } else if (nusurl.equals(opsurl)) {
                        BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, smspin, "New SMS Pin must not same as Old SMS Pin");
                        newpin.requestFocus();
                    } else {
                        // Any exception while building or starting the request is printed and
                        // logged to Crashlytics, and the screen is left as it is.
                        try {
                            if (BasePage.isNetworkConnected(smspin)) {
                                new com.cashfree.pg.image_caching.b(smspin, new EditTextPair(this, oldopin, newpin),
                                        oldopin.getText().toString(), newpin.getText().toString()).u("ChangeSMSPin");
                            } else {
                                // Without a connection no request is made and the entered PINs
                                // stay in the fields.
                                String old_mpin = smspin.getResources().getString(com.example.commonutils.R.string.checkinternet);
                                BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, smspin, old_mpin);
                            }
                        } catch (Exception new_mpin) {
                            new_mpin.printStackTrace();
                            Crashlytics.logException(new_mpin);
                        }
                    }
                } else {
                    // Reached when both fields are non-empty but at least one is not exactly four
                    // characters; focus goes to the old PIN field even when only the new one is
                    // wrong.
                    String msg = smspin.getResources().getString(com.example.commonutils.R.string.plsdigitsmspin);
                    BasePage.showErrorDialog(com.example.commonutils.R.drawable.error, smspin, msg);
                    oldopin.requestFocus();
                }
                return;
        }
    }
}
