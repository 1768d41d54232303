/*
 * Gson-mapped response holder: each private field is filled from the JSON key named in its
 * SerializedName, and only paymentType is exposed through a getter.
 */
package com.selbetix.ubercms_bc_sdk.data;

import com.google.gson.annotations.SerializedName;

public final class PayworldBajajCustomerResponseResultModel {
    /**
     * Gson matches these keys exactly, so the capitalized names must match the JSON case for case
     * or the field stays null.
     */
    @SerializedName("ConsumerData")
    private Object ConsumerData;
    @SerializedName("ConvenienceCharge")
    private String ConvenienceCharge;
    @SerializedName("DirectData")
    private DirectData DirectData;
    @SerializedName("ErrorCode")
    private Integer ErrorCode;
    @SerializedName("ErrorMessage")
    private String ErrorMessage;
    @SerializedName("Valid")
    private String Valid;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("providerId")
    private String providerId;


    public final String getPaymentType() {
        return this.paymentType;
    }


    @Override
    public String toString() {
        // The DirectData entry is fixed text and does not read the field, as are the trailing
        // emiNo, minAmt and maxAmt entries.
        return androidx.browser.trusted.StringBuildHelper.finishWith(new StringBuilder("PayworldBajajCustomerResponseResultModel{DirectData=null, Valid='")
                .append(Valid)
                .append("', ErrorCode=").append(ErrorCode)
                .append(", ErrorMessage='").append(ErrorMessage)
                .append("', ConsumerData=").append(ConsumerData)
                .append(", ConvenienceCharge='").append(ConvenienceCharge)
                .append("', providerId='").append(providerId)
                .append("', paymentType='"), paymentType,
                "', emiNo=null, minAmt=null, maxAmt=null}");
    }
}
