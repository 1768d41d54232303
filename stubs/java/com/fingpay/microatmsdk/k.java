// Stand-in for the FingPay micro-ATM SDK's transaction-status check task under its shrunk name
// com.fingpay.microatmsdk.k (not served): new k(postDataActivity, 0).execute(statusRequests).
// There is no SDK server here, so no status is fetched and the screen is left as it is.
package com.fingpay.microatmsdk;

import android.os.AsyncTask;

public class k extends AsyncTask<Object, Void, Object> {
    public final PostDataActivity activity;
    public final int kind;

    public k(PostDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Object... requests) {
        return null;
    }
}
