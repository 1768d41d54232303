// Stand-in for com.fingpay.microatmsdk.data.MerchantMasterData (FingPay micro-ATM SDK, not served): a plain data holder.
package com.fingpay.microatmsdk.data;

public class MerchantMasterData {
}
