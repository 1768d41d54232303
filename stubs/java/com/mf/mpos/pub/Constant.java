package com.mf.mpos.pub;

/**
 * Stand-in for the card reader's parameter numbers (the device protocol's own values can't be
 * had): each device parameter PosController reads or writes gets a distinct number, in the order
 * PosController lists them.
 */
public final class Constant {
    public static final int DeviceParamTrmnlNo = 0;
    public static final int DeviceParamMerchNo = 1;
    public static final int DeviceParamBatchNo = 2;
    public static final int DeviceParamFlowNo = 3;
    public static final int DeviceParamSignFlag = 4;
    public static final int DeviceParamSettleFlag = 5;
    public static final int DeviceParamParamterVersion = 6;
    public static final int DeviceParamParamterTaskId = 7;
    public static final int DeviceParamSoftVersion = 8;
    public static final int DeviceParamSoftTaskId = 9;
    public static final int DeviceParamMerchNm = 10;
    public static final int DeviceParamDebitTotalAmount = 11;
    public static final int DeviceParamDebitTotalCount = 12;
    public static final int DeviceParamCreditTotalAmount = 13;
    public static final int DeviceParamCreditTotalCount = 14;
    public static final int DeviceParamSignedDate = 15;
    public static final int DeviceParamLastOrderPrintStatus = 16;
    public static final int DeviceParamMerchCode = 17;
    public static final int DeviceParamPosYear = 18;
    public static final int DeviceParamUpadteUrl = 19;
    public static final int DeviceParamPosDate = 20;
    public static final int DeviceParamUnconfirmRecord = 21;
    public static final int DeviceParamTmsFlag = 22;
    public static final int DeviceParamPosSN = 23;
}
