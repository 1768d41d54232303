// Stand-in for com.cashfree.pg.core.api.ui.PaymentInitiationData (Cashfree payment gateway SDK, not served by Maven Central).
// What the pay button of a checkout dialog starts.
package com.cashfree.pg.core.api.ui;

import com.cashfree.pg.core.api.state.PaymentMode;

public class PaymentInitiationData {
    private final PaymentMode paymentMode;
    private String name;
    private String code;
    private String phoneNo;
    private String id;
    private String imageURL;
    private String imageRawData;

    public PaymentInitiationData(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getId() {
        return id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageRawData(String imageRawData) {
        this.imageRawData = imageRawData;
    }

    public String getImageRawData() {
        return imageRawData;
    }
}
