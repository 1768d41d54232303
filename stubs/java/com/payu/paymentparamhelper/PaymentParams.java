// Stand-in (stubs/): the PayU payment-parameter helper that the served PayU CheckoutPro 1.8.0 calls but that no
// registry serves (in.payu:paymentparamhelper). Holds the payment's parameters; only the members the SDK calls.
package com.payu.paymentparamhelper;

/**
 * Unlike the library class, which offers a getter for each field, only amount, first name, phone,
 * transaction id, success URL and user credentials can be read back here.
 */
public class PaymentParams {
    private String key, amount, productInfo, firstName, email, phone, txnId, surl, furl, notifyURL, userCredentials;
    private String udf1, udf2, udf3, udf4, udf5, sdkPlatformData, sodexoSourceId, cardBin, cardToken;

    public String getAmount() { return amount; }
    public String getFirstName() { return firstName; }
    public String getPhone() { return phone; }
    public String getTxnId() { return txnId; }
    public String getSurl() { return surl; }
    public String getUserCredentials() { return userCredentials; }
    public void setKey(String v) { key = v; }
    public void setAmount(String v) { amount = v; }
    public void setProductInfo(String v) { productInfo = v; }
    public void setFirstName(String v) { firstName = v; }
    public void setEmail(String v) { email = v; }
    public void setPhone(String v) { phone = v; }
    public void setTxnId(String v) { txnId = v; }
    public void setSurl(String v) { surl = v; }
    public void setFurl(String v) { furl = v; }
    public void setNotifyURL(String v) { notifyURL = v; }
    public void setUserCredentials(String v) { userCredentials = v; }
    public void setUdf1(String v) { udf1 = v; }
    public void setUdf2(String v) { udf2 = v; }
    public void setUdf3(String v) { udf3 = v; }
    public void setUdf4(String v) { udf4 = v; }
    public void setUdf5(String v) { udf5 = v; }
    public void setSdkPlatformData(String v) { sdkPlatformData = v; }
    public void setSodexoSourceId(String v) { sodexoSourceId = v; }
    public void setCardBin(String v) { cardBin = v; }
    public void setCardToken(String v) { cardToken = v; }
}
