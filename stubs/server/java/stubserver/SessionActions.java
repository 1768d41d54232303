// Stand-in backend (stubs/server): login, OTP, logout and forgotten password. Stands in for those web
// methods of the real backend (api.md 1.1 rows 1-4), which can't be had.
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

import stubserver.Store.Member;
import stubserver.Store.Session;

/**
 * LOGIN (action name not known: matched by REQTYPE), ValidateOTP/VOTP, DoLogout/LOGOUT,
 * ForgotPassword/FORPAS and MapDeviceID/MDI.
 */
final class SessionActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SessionActions() {}

    static void register() {
        Actions.add(null, "LOGIN", SessionActions::login);
        Actions.add("ValidateOTP", "VOTP", SessionActions::validateOtp);
        Actions.add("DoLogout", "LOGOUT", SessionActions::logout);
        Actions.add("ForgotPassword", "FORPAS", SessionActions::forgotPassword);
        Actions.add("MapDeviceID", "MDI", SessionActions::mapDevice);
    }

    /**
     * LOGIN: USERID (login id or registered mobile), PWD, MODEL, OS, VER, OTP, LAT, LONG; sent as a form post
     * (service.asmx/DoLogin) or SOAP. Success: STCODE "0", STMSG a text, and beside them the member's record
     * (memberRecord below) with LOGINLOGID of the new session, OTPREQ 1 when the member logs in with an OTP
     * (then sent by SMS and checked by ValidateOTP), and VER / MVER, the latest and the lowest allowed app
     * version for the app's own version check.
     */
    static Reply login(Call call) throws Call.Refusal {
        String userId = call.need("USERID", "Please enter User ID");
        String password = call.req.get("PWD");
        Member m = call.store.memberByLogin(userId);
        if (m == null) {
            m = call.store.memberByMobile(userId);
        }
        if (m == null || !m.password.equals(password)) {
            return Reply.fail("Invalid User ID or Password");
        }
        if (!m.active) {
            return Reply.fail("Your account is inactive. Please contact your distributor.");
        }
        Session s = call.store.openSession(m, call.req.get("MODEL"), call.req.get("OS"), call.req.get("LAT"),
                call.req.get("LONG"));
        if (m.otp) {
            m.pendingOtp = String.format("%06d", RANDOM.nextInt(1_000_000));
            call.store.sendSms(m.mobile, "Your login OTP is " + m.pendingOtp + ". Do not share it with anyone.");
        }
        Reply r = Reply.ok(m.otp ? "OTP sent to your registered mobile number " + mask(m.mobile) : "Login Successfully");
        memberRecord(call.store, m).entrySet().forEach(e -> r.extra(e.getKey(), e.getValue()));
        return r.extra("LOGINLOGID", String.valueOf(s.id))
                .extra("OTPREQ", m.otp ? "1" : "0")
                .extra("VER", call.store.app.latestVersion)
                .extra("MVER", call.store.app.minVersion)
                .extra("BDETAILS", WalletTopupActions.companyBanks(call.store));
    }

    /** The member as the app keeps it in its preferences after login (RIGHTS: codes joined by commas). */
    static JsonObject memberRecord(Store store, Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("LOGINID", m.loginId);
        o.addProperty("MEMBERID", m.memberId);
        o.addProperty("MEMBERCODE", m.memberCode);
        o.addProperty("MEMBERTYPE", m.memberType);
        o.addProperty("RTLEVEL", m.rtLevel);
        o.addProperty("FIRM", m.firm);
        o.addProperty("FNAME", m.fname);
        o.addProperty("LNAME", m.lname);
        o.addProperty("MOBILENO", m.mobile);
        o.addProperty("SMSPWD", m.smsPin);
        o.addProperty("SMSPIN", m.askPin ? "1" : "0");
        o.addProperty("EMAIL", m.email);
        o.addProperty("ADDRESS", m.address);
        o.addProperty("CITY", m.city);
        o.addProperty("PINCODE", m.pincode);
        o.addProperty("STATEID", String.valueOf(m.stateId));
        Store.State st = store.state(m.stateId);
        o.addProperty("STATENAME", st == null ? "" : st.name);
        o.addProperty("PAN", m.pan);
        o.addProperty("AADHAR", m.aadhaar);
        o.addProperty("BDATE", m.dob);
        o.addProperty("PARENTID", m.parentId);
        o.addProperty("PARENTFIRM", m.parentFirm);
        o.addProperty("BAL", Store.balanceText(m));
        o.addProperty("DISCOUNT", Store.money(m.discount));
        o.addProperty("OS", Store.money(m.outstanding));
        o.addProperty("COMMISSION", m.commission);
        o.addProperty("PATTERN", m.pattern);
        o.addProperty("PGS", m.pgs);
        o.addProperty("DMR", m.dmr);
        o.addProperty("KYCS", m.kycStatus);
        o.addProperty("KYCM", "0".equals(m.kycStatus) ? "KYC is pending, please complete first"
                : "2".equals(m.kycStatus) ? "KYC verification is pending" : "");
        o.addProperty("ESIGN", m.esign);
        o.addProperty("SMSTO", store.app.smsNumber);
        o.addProperty("CUCCN", store.app.careNumber);
        o.addProperty("CUEMAIL", store.app.careEmail);
        o.addProperty("CUMOBILE", store.app.careMobile);
        o.addProperty("CUSITE", store.app.careSite);
        o.addProperty("CHATTITLE", store.app.chatTitle);
        o.addProperty("CHATINTERVAL", store.app.chatInterval);
        o.addProperty("RIGHTS", String.join(",", m.rights));
        return o;
    }

    /** ValidateOTP (form post, VOTP): MOBILENO, SMSPWD, OTP against the OTP sent at login. */
    static Reply validateOtp(Call call) throws Call.Refusal {
        Member m = call.member();
        String otp = call.need("OTP", "Please enter OTP");
        if (m.pendingOtp == null) {
            return Reply.fail("OTP has expired. Please login again.");
        }
        if (!m.pendingOtp.equals(otp)) {
            return Reply.fail("Invalid OTP");
        }
        m.pendingOtp = null;
        return Reply.ok("OTP verified successfully");
    }

    /** DoLogout (form post, LOGOUT): B, LOGINLOGID of the member's session, which is closed. */
    static Reply logout(Call call) throws Call.Refusal {
        Member m = call.member();
        Session s = call.store.session(call.req.get("LOGINLOGID"));
        if (s == null || !s.memberCode.equals(m.memberCode)) {
            return Reply.fail("Invalid login session");
        }
        s.open = false;
        s.end = Store.now();
        return Reply.ok("Logout Successfully");
    }

    /**
     * ForgotPassword (form post, FORPAS): MOBILENO typed by the user (SMSPWD and EMAIL empty). The
     * password goes to that mobile by SMS.
     */
    static Reply forgotPassword(Call call) throws Call.Refusal {
        String mobile = call.need("MOBILENO", "Please enter mobile number");
        Member m = call.store.memberByMobile(mobile);
        if (m == null) {
            return Reply.fail("Mobile number " + mobile + " is not registered");
        }
        if (!m.active) {
            return Reply.fail("Your account is inactive. Please contact your distributor.");
        }
        call.store.sendSms(m.mobile, "Your User ID is " + m.loginId + " and Password is " + m.password);
        return Reply.ok("Your password has been sent to your registered mobile number " + mask(m.mobile));
    }

    /** MapDeviceID (MDI): B, DEVID (the messaging token), kept as the member's device. */
    static Reply mapDevice(Call call) throws Call.Refusal {
        Member m = call.member();
        m.deviceId = call.need("DEVID", "Device id is missing");
        return Reply.ok("Device mapped successfully");
    }

    static String mask(String mobile) {
        int keep = Math.min(4, mobile.length());
        return "X".repeat(mobile.length() - keep) + mobile.substring(mobile.length() - keep);
    }
}
