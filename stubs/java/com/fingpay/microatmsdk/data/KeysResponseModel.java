// Stand-in for com.fingpay.microatmsdk.data.KeysResponseModel (FingPay micro-ATM SDK, not served): a plain data holder.
package com.fingpay.microatmsdk.data;

public class KeysResponseModel {
}
