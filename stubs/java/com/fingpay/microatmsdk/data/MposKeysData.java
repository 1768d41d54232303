// Stand-in for com.fingpay.microatmsdk.data.MposKeysData (FingPay micro-ATM SDK, not served): a data holder.
package com.fingpay.microatmsdk.data;

public class MposKeysData {
    private String responseKeys;
    private String loaded;
    private String loadedDate;

    public void setResponseKeys(String responseKeys) {
        this.responseKeys = responseKeys;
    }

    public void setLoaded(String loaded) {
        this.loaded = loaded;
    }

    public void setLoadedDate(String loadedDate) {
        this.loadedDate = loadedDate;
    }
}
