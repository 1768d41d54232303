// Stand-in for com.fingpay.microatmsdk.VendorVerifyTask (FingPay micro-ATM SDK, not served): the SDK's
// vendor-key verification task. No FingPay service is reachable here: the task does nothing.
package com.fingpay.microatmsdk;

import android.os.AsyncTask;

public class VendorVerifyTask extends AsyncTask<Void, Void, Void> {
    public final VendorVerifyActivity activity;

    public VendorVerifyTask(VendorVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
