/*
 * Touch handling for two views on the ROfferRecharge screen, chosen by kind. Kind 0 runs on finger
 * lift: it checks the mobile number format and the network, then posts a GPROD SOAP request for
 * offers, handled by ApiResponseHandler with kind 14. Any other kind treats a lift over the mobile
 * field's right-side drawable as a request to pick a contact. Kind 0 always returns false, so the
 * touch still reaches the view's normal handling.
 */
package com.elreto;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import com.norvalia.BasePage;
import com.norvalia.BeansLib.AppPrefs;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.example.commonutils.DrawableIds;
import com.example.commonutils.Strings;

public final class ROfferRechargeTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ROfferRecharge recharge;

    public ROfferRechargeTouchListener(ROfferRecharge rOfferRecharge, int i) {
        this.kind = i;
        this.recharge = rOfferRecharge;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ROfferRecharge rOfferRecharge = this.recharge;
        switch (this.kind) {
            case 0:
                // Only ACTION_UP counts, so offers are fetched once, when the finger lifts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        // The pattern needs ten digits starting with 6 to 9: "9876543210" passes,
                        // while "5876543210" and the nine-digit "987654321" fail.
                        if (rOfferRecharge.mobileInput.getText().toString().length() == 0 || !rOfferRecharge.mobileInput.getText().toString().matches("^[6-9][0-9]{9}$")) {
                            rOfferRecharge.mobileInput.requestFocus();
                            BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.plsentermobileno));
                        } else if (!BasePage.isNetworkConnected(rOfferRecharge)) {
                            BasePage.showErrorDialog(DrawableIds.error, rOfferRecharge, rOfferRecharge.getResources().getString(Strings.checkinternet));
                        } else {
                            BasePage.showProgressDialog(rOfferRecharge);
                            String buildSoapEnvelope = BasePage.buildSoapEnvelope(("<MRREQ><REQTYPE>GPROD</REQTYPE><MOBILENO>" + AppPrefs.getMobno().trim() + "</MOBILENO>") + "<SMSPWD>" + AppPrefs.getSmsPwd().trim() + "</SMSPWD>" + "<SERID>" + rOfferRecharge.serviceId + "</SERID>" + "<MOBILE>" + rOfferRecharge.mobileInput.getText().toString() + "</MOBILE>" + "</MRREQ>", "GetPrepaidROffer_Dynamic");
                            // This request goes to a fixed endpoint rather than one built from
                            // AppSettings.baseUrl. The tag matches the SOAP method name.
                            AndroidNetworking.post("https://www.recharge-service.example/mRechargeWSA/OtherService.asmx").setContentType("application/soap+xml").addByteBody(buildSoapEnvelope.getBytes()).setTag("GetPrepaidROffer_Dynamic").setPriority(Priority.HIGH).build().getAsString(new ApiResponseHandler(rOfferRecharge, 14));
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                return false;
            default:
                // Only a lift at or right of the field's right edge minus the drawable width opens
                // the picker. For example, with a right edge of 1000 and a drawable 60 wide, x
                // must be at least 940.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP || motionEvent.getRawX() < ((float) (rOfferRecharge.mobileInput.getRight() - rOfferRecharge.mobileInput.getCompoundDrawables()[2].getBounds().width()))) {
                    return false;
                }
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                // Setting the phone item type limits the picker to phone number entries.
                intent.setType("vnd.android.cursor.dir/phone_v2");
                rOfferRecharge.startActivityForResult(intent, 3);
                // Returning true consumes the touch, so the field does not also react to this tap.
                return true;
        }
    }
}
