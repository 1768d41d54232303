package com.google.mlkit.vision.common.internal;

/**
 * The request builders under their shrunk names; each hands on to the RequestXmlBuilder method
 * that builds the same MRREQ body.
 */
public final class d {

    private d() {
    }

    public static String c(String requestType) {
        return RequestXmlBuilder.buildStatusRequest(requestType);
    }

    public static String d(String customerMobile, int bankId, String beneficiaryName, String remitterMobile, String accountNumber, String ifsc) {
        return RequestXmlBuilder.buildAddBeneficiaryRequest(customerMobile, bankId, beneficiaryName, remitterMobile, accountNumber, ifsc);
    }

    public static String e(String customerMobile, String otp) {
        return RequestXmlBuilder.buildVerifyCodeRequest(customerMobile, otp);
    }

    public static String g(int id, String type) {
        return RequestXmlBuilder.buildPatientDetailsRequest(id, type);
    }

    public static String h(String firstName, String firm, String lastName, String mobile, String email, String refMobile, String city, String memberType) {
        return RequestXmlBuilder.buildEnquiryRequest(firstName, firm, lastName, mobile, email, refMobile, city, memberType);
    }

    public static String j(String fromDate, int status, String toDate, String receiverMobile, String senderMobile, String trnId) {
        return RequestXmlBuilder.buildTransactionReportRequest(fromDate, status, toDate, receiverMobile, senderMobile, trnId);
    }

    public static String k(String customerMobile, String bankName, String accountNumber, String ifsc, String pid, String otpRef, int bankId, String otp) {
        return RequestXmlBuilder.buildBankVerifyRequest(customerMobile, bankName, accountNumber, ifsc, pid, otpRef, bankId, otp);
    }

    public static String l(String requestType, String customerMobile, String referenceNo) {
        return RequestXmlBuilder.buildPayeeRequest(requestType, customerMobile, referenceNo);
    }

    public static String m(String requestType, String customerMobile) {
        return RequestXmlBuilder.buildPaymentRequest(requestType, customerMobile);
    }

    public static String n(String requestType, String customerMobile, String referenceNo, String otp) {
        return RequestXmlBuilder.buildOtpVerifyRequest(requestType, customerMobile, referenceNo, otp);
    }

    public static String o(int mode, String amount, String customerMobile, String referenceNo, String lg, String lt, String gac) {
        return RequestXmlBuilder.buildTransferRequest(mode, amount, customerMobile, referenceNo, lg, lt, gac);
    }

    public static String p(String requestType) {
        return RequestXmlBuilder.buildBasicRequest(requestType);
    }

    public static String r(String requestType, String fromDate, String toDate, String serviceSmsCode, String status) {
        return RequestXmlBuilder.buildServiceReportRequest(requestType, fromDate, toDate, serviceSmsCode, status);
    }

    public static String s() {
        return RequestXmlBuilder.buildLedgerBalanceRequest();
    }

    public static String t(int walletType, String fromDate, String toDate, String memberCode) {
        return RequestXmlBuilder.buildLedgerRequest(walletType, fromDate, toDate, memberCode);
    }

    public static String u(String memberCode, String pan, String panIdentifier, String panExtra, String accountNumber, String accountIdentifier, String accountExtra, String accountBankIdentifier, String accountBankExtra, String drivingLicenseNumber, String drivingLicenseIdentifier, String drivingLicenseExtra, String electionNumber, String electionIdentifier, String electionExtra, String gstNumber, String gstIdentifier, String gstExtra) {
        return RequestXmlBuilder.buildKycUpdateRequest(memberCode, pan, panIdentifier, panExtra, accountNumber, accountIdentifier, accountExtra, accountBankIdentifier, accountBankExtra, drivingLicenseNumber, drivingLicenseIdentifier, drivingLicenseExtra, electionNumber, electionIdentifier, electionExtra, gstNumber, gstIdentifier, gstExtra);
    }

    public static byte[] v(String hex) {
        return RequestXmlBuilder.hexToBytes(hex);
    }
}
