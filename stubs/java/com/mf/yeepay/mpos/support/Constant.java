// Stand-in for com.mf.yeepay.mpos.support.Constant (MoreFun mPOS SDK, not served): the keys of the
// reader's device parameters. No reader is present here; the stand-in numbers them in order.
package com.mf.yeepay.mpos.support;

public class Constant {
    public static final int DeviceParamTrmnlNo = 1;
    public static final int DeviceParamMerchNo = 2;
    public static final int DeviceParamBatchNo = 3;
    public static final int DeviceParamFlowNo = 4;
    public static final int DeviceParamSignFlag = 5;
    public static final int DeviceParamSettleFlag = 6;
    public static final int DeviceParamParamterVersion = 7;
    public static final int DeviceParamParamterTaskId = 8;
    public static final int DeviceParamSoftVersion = 9;
    public static final int DeviceParamSoftTaskId = 10;
    public static final int DeviceParamMerchNm = 11;
    public static final int DeviceParamDebitTotalAmount = 12;
    public static final int DeviceParamDebitTotalCount = 13;
    public static final int DeviceParamCreditTotalAmount = 14;
    public static final int DeviceParamCreditTotalCount = 15;
    public static final int DeviceParamSignedDate = 16;
    public static final int DeviceParamLastOrderPrintStatus = 17;
    public static final int DeviceParamMerchCode = 18;
    public static final int DeviceParamPosYear = 19;
    public static final int DeviceParamUpadteUrl = 20;
    public static final int DeviceParamPosDate = 21;
    public static final int DeviceParamUnconfirmRecord = 22;
    public static final int DeviceParamTmsFlag = 23;
    public static final int DeviceParamPosSN = 24;
}
