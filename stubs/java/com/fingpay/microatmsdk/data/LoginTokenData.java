// Stand-in for com.fingpay.microatmsdk.data.LoginTokenData (FingPay micro-ATM SDK, not served): a data holder.
package com.fingpay.microatmsdk.data;

public class LoginTokenData {
    private String token;
    private String expiryTimestamp;
    private String merchantId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
