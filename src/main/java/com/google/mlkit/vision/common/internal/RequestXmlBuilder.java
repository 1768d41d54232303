/*
 * Builds XML request strings, each rooted at MRREQ and starting with a REQTYPE code, plus a few
 * small static helpers for appending values, checking navigation types, decoding hex and feeding
 * ints to a Bouncy Castle digest. The builders share one pattern: open with the request type, fill
 * the MOBILENO and SMSPWD slots through shared helpers or AppPrefs, append caller fields after
 * passing them through xmlText, and for several requests close with longitude, latitude and
 * accuracy read from AppPrefs. Tag names and their order live only in the string literals, so
 * editing or moving a literal changes the produced request.
 */
package com.google.mlkit.vision.common.internal;

import android.text.TextUtils;
import android.util.TypedValue;

import androidx.navigation.NavType;
import androidx.navigation.RequestHelper;

import com.norvalia.BeansLib.AppPrefs;
import com.selbetix.ubercms_bc_sdk.data.CommonUtils;
import com.selbetix.ubercms_bc_sdk.data.SmsBuilder;
import com.selbetix.ubercms_bc_sdk.data.IoUtils;
import com.selbetix.ubercms_bc_sdk.data.DemandResponseModel;

import java.io.IOException;

import kotlin.collections.y;
import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParserException;

public abstract class RequestXmlBuilder {
    /**
     * HTML-encodes a field so &, <, > and quotes cannot break the surrounding tags. Example: "A&B"
     * becomes "A&amp;B". Null stays null, and StringBuilder appends it as the text "null".
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    /**
     * Appends one value: a non-null transform's result wins; otherwise a CharSequence or null goes
     * in as is (null becomes the text null), a Character as one char, and anything else through
     * toString, so Integer 42 appends 42. The IOException comes from the Appendable signature.
     */
    public static final void appendValue(StringBuilder sb, Object value, Function1 transform) throws IOException {
        if (transform != null) {
            ((Appendable) sb).append((CharSequence) transform.invoke(value));
            return;
        }
        if (value != null ? value instanceof CharSequence : true) {
            ((Appendable) sb).append((CharSequence) value);
        } else if (value instanceof Character) {
            ((Appendable) sb).append(((Character) value).charValue());
        } else {
            ((Appendable) sb).append((CharSequence) value.toString());
        }
    }

    /**
     * Throws XmlPullParserException when uTagType is set but is a different object from uTagType2,
     * with a message built from the two names and typedValue.data. Otherwise uTagType is either
     * null or the same object as uTagType2, so every non-throwing call returns uTagType2.
     */
    public static final NavType resolveType(TypedValue typedValue, NavType uTagType, NavType uTagType2, String typeName, String foundName) throws XmlPullParserException {
        NavType resolved;
        if (uTagType != null && uTagType != uTagType2) {
            StringBuilder message = RequestHelper.builderOf("Type is ", typeName, " but found ", foundName, ": ");
            message.append(typedValue.data);
            throw new XmlPullParserException(message.toString());
        } else if (uTagType == null) {
            resolved = uTagType2;
        } else {
            resolved = uTagType;
        }
        return resolved;
    }

    /**
     * Produces NAB with CM, RNM, BKID, RMNO, ACNO and IFSC, an empty BNKPP, then LG, LT and GAC
     * from AppPrefs. beneficiaryName must be non-null because its encoded form is trimmed
     * directly.
     */
    public static final String buildAddBeneficiaryRequest(String customerMobile, int bankId, String beneficiaryName, String remitterMobile, String accountNumber, String ifsc) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", "NAB", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CM>");
        IoUtils.appendTrimmed(sb, xmlText(customerMobile), "</CM><RNM>");
        sb.append(xmlText(beneficiaryName).trim());
        sb.append("</RNM><BKID>");
        sb.append(bankId);
        sb.append("</BKID><RMNO>");
        IoUtils.appendTrimmed(sb, xmlText(remitterMobile), "</RMNO><ACNO>");
        IoUtils.appendTrimmed(sb, xmlText(accountNumber), "</ACNO><IFSC>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(ifsc), "</IFSC><BNKPP>", "", "</BNKPP><LG>", sb);
        sb.append(AppPrefs.getLongitude());
        sb.append("</LG><LT>");
        sb.append(AppPrefs.getLatitude());
        sb.append("</LT><GAC>");
        sb.append(AppPrefs.getAccuracy());
        sb.append("</GAC></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces NVB with CM, BN, BKID, ACNO, IFSC, PID, OTPREF and OTP, a fixed KYCTYPE of 2, then
     * LT before LG, the reverse of the other builders that read location from AppPrefs, and ends
     * with GAC and an empty BNKPP. The stored SMS password is trimmed, so AppPrefs.getSmsPwd()
     * must not return null.
     */
    public static final String buildBankVerifyRequest(String customerMobile, String bankName, String accountNumber, String ifsc, String pid, String otpRef, int bankId, String otp) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", "NVB", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD><CM>");
        sb.append(xmlText(customerMobile));
        sb.append("</CM><BN>");
        sb.append(xmlText(bankName));
        sb.append("</BN><BKID>");
        sb.append(bankId);
        sb.append("</BKID><ACNO>");
        IoUtils.appendTrimmed(sb, xmlText(accountNumber), "</ACNO><IFSC>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(ifsc), "</IFSC><PID>", xmlText(pid), "</PID><OTPREF>", sb);
        _COROUTINE.SharedHelpers.appendFour(xmlText(otpRef), "</OTPREF><OTP>", xmlText(otp), "</OTP><KYCTYPE>", sb);
        sb.append(2);
        sb.append("</KYCTYPE><LT>");
        sb.append(AppPrefs.getLatitude());
        sb.append("</LT><LG>");
        sb.append(AppPrefs.getLongitude());
        sb.append("</LG><GAC>");
        sb.append(AppPrefs.getAccuracy());
        return androidx.browser.trusted.StringBuildHelper.finishWithAll(sb, "</GAC><BNKPP>", "", "</BNKPP></MRREQ>");
    }

    /**
     * Produces only REQTYPE, MOBILENO and SMSPWD; requestType skips xmlText, so any ampersand or
     * angle bracket in it reaches the output unescaped. buildStatusRequest builds the same string
     * for the same type.
     */
    public static final String buildBasicRequest(String requestType) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb, requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD></MRREQ>");
        return sb.toString();
    }

    /**
     * Adds BKID and then CID after the SMSPWD slot; requestType is not encoded, while both ids
     * are.
     */
    public static final String buildBookingCancelRequest(String requestType, String bookingId, String cancelId) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb, requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><BKID>");
        IoUtils.appendTrimmed(sb, xmlText(bookingId), "</BKID><CID>");
        return y.a(sb, xmlText(cancelId), "</CID></MRREQ>");
    }

    /**
     * Produces MENQ without MOBILENO or SMSPWD slots. The element order differs from the parameter
     * order: MTYPE, FIRM, FNAME, an always-empty MNAME, LNAME, CITY, MOBILE, EMAIL, then
     * REFMOBILE.
     */
    public static final String buildEnquiryRequest(String firstName, String firm, String lastName, String mobile, String email, String refMobile, String city, String memberType) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        sb.append("MENQ");
        sb.append("</REQTYPE><MTYPE>");
        IoUtils.appendTrimmed(sb, xmlText(memberType), "</MTYPE><FIRM>");
        IoUtils.appendTrimmed(sb, xmlText(firm), "</FIRM><FNAME>");
        IoUtils.appendTrimmed(sb, xmlText(firstName), "</FNAME><MNAME></MNAME><LNAME>");
        IoUtils.appendTrimmed(sb, xmlText(lastName), "</LNAME><CITY>");
        IoUtils.appendTrimmed(sb, xmlText(city), "</CITY><MOBILE>");
        IoUtils.appendTrimmed(sb, xmlText(mobile), "</MOBILE><EMAIL>");
        IoUtils.appendTrimmed(sb, xmlText(email), "</EMAIL><REFMOBILE>");
        return y.a(sb, xmlText(refMobile), "</REFMOBILE></MRREQ>");
    }

    /**
     * Produces MKU with MCODE and PAN, then the PANI and PANE, ACN, ACI, ACE, ACBI and ACBE, DLN,
     * DLI and DLE, ECN, ECI and ECE, and GST, GSTI and GSTE groups.
     */
    public static final String buildKycUpdateRequest(String memberCode, String pan, String panIdentifier, String panExtra, String accountNumber, String accountIdentifier, String accountExtra, String accountBankIdentifier, String accountBankExtra, String drivingLicenseNumber, String drivingLicenseIdentifier, String drivingLicenseExtra, String electionNumber, String electionIdentifier, String electionExtra, String gstNumber, String gstIdentifier, String gstExtra) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", "MKU", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD><MCODE>");
        sb.append(xmlText(memberCode));
        sb.append("</MCODE><PAN>");
        sb.append(xmlText(pan));
        // Each four-argument call alternates tag literals with encoded values, so one call spans
        // two elements; swapping two value arguments moves data into the wrong elements.
        _COROUTINE.SharedHelpers.appendFour("</PAN><PANI>", xmlText(panIdentifier), "</PANI><PANE>", xmlText(panExtra), sb);
        _COROUTINE.SharedHelpers.appendFour("</PANE><ACN>", xmlText(accountNumber), "</ACN><ACI>", xmlText(accountIdentifier), sb);
        _COROUTINE.SharedHelpers.appendFour("</ACI><ACE>", xmlText(accountExtra), "</ACE><ACBI>", xmlText(accountBankIdentifier), sb);
        _COROUTINE.SharedHelpers.appendFour("</ACBI><ACBE>", xmlText(accountBankExtra), "</ACBE><DLN>", xmlText(drivingLicenseNumber), sb);
        _COROUTINE.SharedHelpers.appendFour("</DLN><DLI>", xmlText(drivingLicenseIdentifier), "</DLI><DLE>", xmlText(drivingLicenseExtra), sb);
        _COROUTINE.SharedHelpers.appendFour("</DLE><ECN>", xmlText(electionNumber), "</ECN><ECI>", xmlText(electionIdentifier), sb);
        _COROUTINE.SharedHelpers.appendFour("</ECI><ECE>", xmlText(electionExtra), "</ECE><GST>", xmlText(gstNumber), sb);
        _COROUTINE.SharedHelpers.appendFour("</GST><GSTI>", xmlText(gstIdentifier), "</GSTI><GSTE>", xmlText(gstExtra), sb);
        sb.append("</GSTE></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces GBL with TYPE fixed at 11 and no caller input.
     */
    public static final String buildLedgerBalanceRequest() {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb, "GBL", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD><TYPE>");
        sb.append(11);
        sb.append("</TYPE></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces LEDGER with MEMBERCODE, FDT and TDT, then WT from walletType. toDate is trimmed
     * after encoding, so it must be non-null; memberCode is appended untrimmed.
     */
    public static final String buildLedgerRequest(int walletType, String fromDate, String toDate, String memberCode) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        sb.append("LEDGER");
        sb.append("</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD><MEMBERCODE>");
        sb.append(xmlText(memberCode));
        sb.append("</MEMBERCODE><FDT>");
        IoUtils.appendTrimmed(sb, xmlText(fromDate), "</FDT><TDT>");
        sb.append(xmlText(toDate).trim());
        sb.append("</TDT><WT>");
        return androidx.browser.trusted.StringBuildHelper.finishWithNumber(sb, walletType, "</WT></MRREQ>");
    }

    /**
     * Produces LOGIN with USERID, PWD, MODEL, OS, VER, OTP, LAT and LONG, and no MOBILENO or
     * SMSPWD. Location comes from the latitude and longitude arguments, not AppPrefs, under LAT
     * and LONG rather than the LT and LG used elsewhere; os must be non-null since it is trimmed.
     */
    public static final String buildLoginRequest(String userId, String password, String model, String os, int ver, int otp, String latitude, String longitude) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        sb.append("LOGIN");
        sb.append("</REQTYPE><USERID>");
        IoUtils.appendTrimmed(sb, xmlText(userId), "</USERID><PWD>");
        IoUtils.appendTrimmed(sb, xmlText(password), "</PWD><MODEL>");
        IoUtils.appendTrimmed(sb, xmlText(model), "</MODEL><OS>");
        sb.append(xmlText(os).trim());
        sb.append("</OS><VER>");
        sb.append(ver);
        sb.append("</VER><OTP>");
        sb.append(otp);
        sb.append("</OTP><LAT>");
        sb.append(xmlText(latitude));
        sb.append("</LAT><LONG>");
        sb.append(xmlText(longitude));
        sb.append("</LONG></MRREQ>");
        return sb.toString();
    }

    /**
     * serviceSmsCode must be non-null and is compared exactly, before trimming: OFFTRNREC puts
     * memberCode into a TRNID element, any other code into ORDID. For example OFFTRNREC with 123
     * ends with a TRNID element holding 123, while OFFTRNREC with a leading space takes the ORDID
     * branch even though its REQTYPE is trimmed.
     */
    public static final String buildOrderStatusRequest(String serviceSmsCode, String memberCode) {
        if (serviceSmsCode.equals("OFFTRNREC")) {
            StringBuilder sb = new StringBuilder("<MRREQ>");
            sb.append("<REQTYPE>");
            sb.append(serviceSmsCode.trim());
            sb.append("</REQTYPE><MOBILENO>");
            SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
            DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><TRNID>");
            return y.a(sb, xmlText(memberCode), "</TRNID></MRREQ>");
        }
        StringBuilder sb4 = new StringBuilder("<MRREQ>");
        sb4.append("<REQTYPE>");
        sb4.append(serviceSmsCode.trim());
        sb4.append("</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb4, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb4, "</SMSPWD><ORDID>");
        return y.a(sb4, xmlText(memberCode), "</ORDID></MRREQ>");
    }

    /**
     * Produces the given type with CM, RNO and OTP, an empty BNKPP, then LG, LT and GAC from
     * AppPrefs.
     */
    public static final String buildOtpVerifyRequest(String requestType, String customerMobile, String referenceNo, String otp) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD><CM>");
        sb.append(xmlText(customerMobile));
        sb.append("</CM><RNO>");
        sb.append(xmlText(referenceNo));
        sb.append("</RNO><OTP>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(otp), "</OTP><BNKPP>", "", "</BNKPP><LG>", sb);
        sb.append(AppPrefs.getLongitude());
        sb.append("</LG><LT>");
        sb.append(AppPrefs.getLatitude());
        sb.append("</LT><GAC>");
        sb.append(AppPrefs.getAccuracy());
        sb.append("</GAC></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces GDM with PATID from the int id and TYPE from the encoded type.
     */
    public static final String buildPatientDetailsRequest(int id, String type) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb, "GDM", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD><PATID>");
        sb.append(id);
        sb.append("</PATID><TYPE>");
        sb.append(xmlText(type));
        sb.append("</TYPE></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces CM and then RNO, which is filled from ifscBank, followed by an empty BNKPP and the
     * AppPrefs location.
     */
    public static final String buildPayeeRequest(String requestType, String customerMobile, String ifscBank) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CM>");
        IoUtils.appendTrimmed(sb, xmlText(customerMobile), "</CM><RNO>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(ifscBank), "</RNO><BNKPP>", "", "</BNKPP><LG>", sb);
        sb.append(AppPrefs.getLongitude());
        sb.append("</LG><LT>");
        sb.append(AppPrefs.getLatitude());
        sb.append("</LT><GAC>");
        sb.append(AppPrefs.getAccuracy());
        sb.append("</GAC></MRREQ>");
        return sb.toString();
    }

    /**
     * Same shape as the payee request, but with only CM before the empty BNKPP.
     */
    public static final String buildPaymentRequest(String requestType, String customerMobile) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CM>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(customerMobile), "</CM><BNKPP>", "", "</BNKPP><LG>", sb);
        sb.append(AppPrefs.getLongitude());
        sb.append("</LG><LT>");
        sb.append(AppPrefs.getLatitude());
        sb.append("</LT><GAC>");
        sb.append(AppPrefs.getAccuracy());
        sb.append("</GAC></MRREQ>");
        return sb.toString();
    }

    /**
     * A null serviceSmsCode or the exact string 0 yields an empty SERSMSCODE element; any other
     * code is encoded and trimmed into it, so 00 is kept as 00.
     */
    public static final String buildServiceReportRequest(String requestType, String fromDate, String toDate, String serviceSmsCode, String status) {
        if (serviceSmsCode != null && !serviceSmsCode.equals("0")) {
            StringBuilder sb = new StringBuilder("<MRREQ>");
            sb.append("<REQTYPE>");
            IoUtils.appendTrimmed(sb, requestType, "</REQTYPE><MOBILENO>");
            SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
            DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><SERSMSCODE>");
            sb.append(xmlText(serviceSmsCode).trim());
            sb.append("</SERSMSCODE><FDT>");
            IoUtils.appendTrimmed(sb, xmlText(fromDate), "</FDT><TDT>");
            IoUtils.appendTrimmed(sb, xmlText(toDate), "</TDT><STATUS>");
            return y.a(sb, xmlText(status), "</STATUS></MRREQ>");
        }
        StringBuilder sb3 = new StringBuilder("<MRREQ>");
        sb3.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb3, requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb3, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb3, "</SMSPWD><SERSMSCODE></SERSMSCODE><FDT>");
        IoUtils.appendTrimmed(sb3, xmlText(fromDate), "</FDT><TDT>");
        IoUtils.appendTrimmed(sb3, xmlText(toDate), "</TDT><STATUS>");
        return y.a(sb3, xmlText(status), "</STATUS></MRREQ>");
    }

    public static final String buildStatusRequest(String requestType) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb, requestType, "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        sb.append(AppPrefs.getSmsPwd().trim());
        sb.append("</SMSPWD></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces NTRP with FDT, TDT, ST from status, SMN from senderMobile, RMN from receiverMobile,
     * TRNID and an empty ACNO; the sender precedes the receiver although the parameters list the
     * receiver first. toDate and trnId are trimmed directly and must be non-null.
     */
    public static final String buildTransactionReportRequest(String fromDate, int status, String toDate, String receiverMobile, String senderMobile, String trnId) {
        StringBuilder sb = new StringBuilder("<MRREQ>");
        sb.append("<REQTYPE>");
        IoUtils.appendTrimmed(sb, "NTRP", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><FDT>");
        IoUtils.appendTrimmed(sb, xmlText(fromDate), "</FDT><TDT>");
        sb.append(xmlText(toDate).trim());
        sb.append("</TDT><ST>");
        sb.append(status);
        sb.append("</ST><SMN>");
        IoUtils.appendTrimmed(sb, xmlText(senderMobile), "</SMN><RMN>");
        IoUtils.appendTrimmed(sb, xmlText(receiverMobile), "</RMN><TRNID>");
        sb.append(xmlText(trnId).trim());
        sb.append("</TRNID><ACNO>");
        return androidx.browser.trusted.StringBuildHelper.finishWith(sb, "", "</ACNO></MRREQ>");
    }

    /**
     * Produces NGTC with CM, RNO, AMT and MODE, then LG, LT and GAC from the lg, lt and gac
     * arguments rather than AppPrefs, and an empty BNKPP. amount must be non-null since it is
     * trimmed; gac is appended untrimmed.
     */
    public static final String buildTransferRequest(int mode, String amount, String customerMobile, String referenceNo, String lg, String lt, String gac) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", "NGTC", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CM>");
        IoUtils.appendTrimmed(sb, xmlText(customerMobile), "</CM><RNO>");
        IoUtils.appendTrimmed(sb, xmlText(referenceNo), "</RNO><AMT>");
        sb.append(xmlText(amount).trim());
        sb.append("</AMT><MODE>");
        sb.append(mode);
        sb.append("</MODE><LG>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(lg), "</LG><LT>", xmlText(lt), "</LT><GAC>", sb);
        sb.append(xmlText(gac));
        sb.append("</GAC><BNKPP>");
        sb.append("");
        sb.append("</BNKPP></MRREQ>");
        return sb.toString();
    }

    /**
     * Produces NVC with CM and OTP, an empty BNKPP, then the AppPrefs location.
     */
    public static final String buildVerifyCodeRequest(String customerMobile, String otp) {
        StringBuilder sb = CommonUtils.newBuilder("<MRREQ><REQTYPE>", "NVC", "</REQTYPE><MOBILENO>");
        SmsBuilder.appendMobileNumber(sb, "</MOBILENO><SMSPWD>");
        DemandResponseModel.appendSmsPassword(sb, "</SMSPWD><CM>");
        IoUtils.appendTrimmed(sb, xmlText(customerMobile), "</CM><OTP>");
        _COROUTINE.SharedHelpers.appendFour(xmlText(otp), "</OTP><BNKPP>", "", "</BNKPP><LG>", sb);
        sb.append(AppPrefs.getLongitude());
        sb.append("</LG><LT>");
        sb.append(AppPrefs.getLatitude());
        sb.append("</LT><GAC>");
        sb.append(AppPrefs.getAccuracy());
        sb.append("</GAC></MRREQ>");
        return sb.toString();
    }

    // Decodes pairs of hex digits; a trailing odd digit is ignored.
    public static final byte[] hexToBytes(String str) {
        // Upper-casing lets lower-case digits match the alphabet; for example 0aF becomes 0AF,
        // giving one byte 0x0A.
        String upperCase = str.toUpperCase();
        int length = upperCase.length() / 2;
        byte[] bArr = new byte[length];
        char[] charArray = upperCase.toCharArray();
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            // A character outside the alphabet makes indexOf return -1; as the low digit that sets
            // every bit, so the byte becomes 0xFF. Example FF: 15 shifted left 4 is 240, OR 15 is
            // 255, stored as byte -1.
            int high = (byte) "0123456789ABCDEF".indexOf(charArray[i2]) << 4;
            bArr[i] = (byte) ((byte) "0123456789ABCDEF".indexOf(charArray[i2 + 1]) | high);
        }
        return bArr;
    }

    // Feeds the int as four big-endian bytes.
    public static final void writeIntBigEndian(int i, org.bouncycastle.crypto.Digest out) {
        // Each cast keeps the low eight bits, so 0x01020304 feeds 1, 2, 3, then 4.
        out.update((byte) (i >>> 24));
        out.update((byte) (i >>> 16));
        out.update((byte) (i >>> 8));
        out.update((byte) i);
    }
}
