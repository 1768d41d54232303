// Stand-in for com.fingpay.microatmsdk.data.EmvAidParamsRespModel (FingPay micro-ATM SDK, not served): a plain data holder.
package com.fingpay.microatmsdk.data;

public class EmvAidParamsRespModel {
}
