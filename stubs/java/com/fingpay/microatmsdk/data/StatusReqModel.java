// Stand-in for com.fingpay.microatmsdk.data.StatusReqModel (FingPay micro-ATM SDK, not served): request model.
package com.fingpay.microatmsdk.data;

public class StatusReqModel {
    private String merchantLoginId;
    private String merchantTranId;
    private String superMerchantId;

    public void setMerchantLoginId(String merchantLoginId) {
        this.merchantLoginId = merchantLoginId;
    }

    public void setMerchantTranId(String merchantTranId) {
        this.merchantTranId = merchantTranId;
    }

    public void setSuperMerchantId(String superMerchantId) {
        this.superMerchantId = superMerchantId;
    }
}
