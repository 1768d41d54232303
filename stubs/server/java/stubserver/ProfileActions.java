// Stand-in backend (stubs/server): membership enquiry, profile, KYC, password / SMS PIN / mobile changes.
// Stands in for those web methods of the real backend (api.md 1.1 rows 5, 7-10, 16), which can't be had.
package stubserver;

import java.util.Map;

import stubserver.Store.Enquiry;
import stubserver.Store.Member;

/**
 * MembershipEnquiry/MENQ (form post), EditMyProfile/EDITPRO, MemberKYCUpload/MKU, ChangePassword/CHPWD,
 * ChangeSMSPin/CHPIN and ChangeMobileNo/CHMOB. The last four are built by the app's request task
 * (com.cashfree.pg.image_caching.b u(action)): MOBILENO and SMSPWD, then
 * ChangePassword: OLDPWD, NEWPWD; ChangeSMSPin: OLDPIN, NEWPIN; ChangeMobileNo: OLDMOB, NEWMOB;
 * EditMyProfile: MOBILE, EMAIL, LNAME, ADDRESS, AADHAR, PAN, PINCODE, STATEID, CITY.
 */
final class ProfileActions {
    private ProfileActions() {}

    static void register() {
        Actions.add("MembershipEnquiry", "MENQ", ProfileActions::membershipEnquiry);
        Actions.add("EditMyProfile", "EDITPRO", ProfileActions::editProfile);
        Actions.add("MemberKYCUpload", "MKU", ProfileActions::kycUpload);
        Actions.add("ChangePassword", "CHPWD", ProfileActions::changePassword);
        Actions.add("ChangeSMSPin", "CHPIN", ProfileActions::changeSmsPin);
        Actions.add("ChangeMobileNo", "CHMOB", ProfileActions::changeMobile);
    }

    private static boolean mobileNumber(String s) {
        return s.matches("[6-9]\\d{9}");
    }

    /**
     * MembershipEnquiry (form post, no B): MTYPE, FIRM, FNAME, MNAME, LNAME, CITY, MOBILE, EMAIL, REFMOBILE.
     * Recorded with a number; a mobile already registered or already enquired is refused.
     */
    static Reply membershipEnquiry(Call call) throws Call.Refusal {
        String name = call.need("FNAME", "Please enter name");
        String mobile = call.need("MOBILE", "Please enter mobile number");
        if (!mobileNumber(mobile)) {
            return Reply.fail("Please enter a valid mobile number");
        }
        if (call.store.memberByMobile(mobile) != null) {
            return Reply.fail("Mobile number " + mobile + " is already registered");
        }
        for (Enquiry e : call.store.enquiries) {
            if (mobile.equals(e.fields.get("MOBILE"))) {
                return Reply.fail("An enquiry for mobile number " + mobile + " is already registered (No. " + e.no + ")");
            }
        }
        Enquiry e = new Enquiry();
        e.no = call.store.nextNumber();
        e.date = Store.now();
        e.fields.putAll(call.req.fields);
        e.fields.remove("REQTYPE");
        call.store.enquiries.add(e);
        return Reply.ok("Thank you " + name + ". Your enquiry No. " + e.no + " is registered. We will contact you soon.");
    }

    /**
     * EditMyProfile (EDITPRO): the edit-profile screen sends its fields in the builder's order, so MOBILE
     * carries the firm name and EMAIL the first name (EditProfileClickListener fills them from the firm
     * and first-name fields), then LNAME, ADDRESS, AADHAR, PAN, PINCODE, STATEID (the state's STID) and
     * CITY. Address and city are required, as on the screen; PAN, Aadhaar and PIN code are checked when
     * sent; the member's profile takes the values sent (blank ones too, as the app stores them).
     */
    static Reply editProfile(Call call) throws Call.Refusal {
        Member m = call.member();
        String firm = call.req.get("MOBILE");
        String fname = call.req.get("EMAIL");
        String lname = call.req.get("LNAME");
        String address = call.need("ADDRESS", "Please enter address");
        String aadhaar = call.req.get("AADHAR");
        String pan = call.req.get("PAN").toUpperCase();
        String pincode = call.req.get("PINCODE");
        String stateText = call.req.get("STATEID");
        String city = call.need("CITY", "Please enter city");
        if (!pan.isEmpty() && !pan.matches("[A-Z]{5}\\d{4}[A-Z]")) {
            return Reply.fail("Invalid PAN number");
        }
        if (!aadhaar.isEmpty() && !aadhaar.matches("\\d{12}")) {
            return Reply.fail("Invalid Aadhaar number");
        }
        if (!pincode.isEmpty() && !pincode.matches("\\d{6}")) {
            return Reply.fail("Invalid PIN code");
        }
        int stateId;
        try {
            stateId = Integer.parseInt(stateText);
        } catch (NumberFormatException e) {
            return Reply.fail("Please select state");
        }
        if (call.store.state(stateId) == null) {
            return Reply.fail("Please select state");
        }
        m.firm = firm;
        m.fname = fname;
        m.lname = lname;
        m.address = address;
        m.aadhaar = aadhaar;
        m.pan = pan;
        m.pincode = pincode;
        m.stateId = stateId;
        m.city = city;
        return Reply.ok("Profile updated successfully");
    }

    /**
     * MemberKYCUpload (MKU): MCODE (the member's login id or code) and the documents' fields (PAN, PANI,
     * PANE, ACN, ACI, ACE, ACBI, ACBE, DLN, DLI, DLE, ECN, ECI, ECE, GST, GSTI, GSTE), kept with the member;
     * KYC becomes pending ("2").
     */
    static Reply kycUpload(Call call) throws Call.Refusal {
        Member m = call.member();
        String code = call.need("MCODE", "Member code is missing");
        if (!code.equalsIgnoreCase(m.loginId) && !code.equalsIgnoreCase(m.memberCode)) {
            return Reply.fail("Invalid member code");
        }
        if ("1".equals(m.kycStatus)) {
            return Reply.fail("Your KYC is already verified");
        }
        int documents = 0;
        for (Map.Entry<String, String> f : call.req.fields.entrySet()) {
            String tag = f.getKey();
            if (tag.equals("REQTYPE") || tag.equals("MOBILENO") || tag.equals("SMSPWD") || tag.equals("MCODE")) {
                continue;
            }
            m.kyc.put(tag, f.getValue().trim());
            if (!f.getValue().trim().isEmpty()) {
                documents++;
            }
        }
        if (documents == 0) {
            return Reply.fail("Please enter KYC details");
        }
        m.kycStatus = "2";
        return Reply.ok("KYC details uploaded successfully. Verification is pending.");
    }

    /** ChangePassword (CHPWD): OLDPWD must be the password; NEWPWD at least 6 characters and different. */
    static Reply changePassword(Call call) throws Call.Refusal {
        Member m = call.member();
        String oldPwd = call.req.get("OLDPWD");
        String newPwd = call.req.get("NEWPWD");
        if (!m.password.equals(oldPwd)) {
            return Reply.fail("Old password is incorrect");
        }
        if (newPwd.trim().length() < 6) {
            return Reply.fail("New password must have at least 6 characters");
        }
        if (newPwd.equals(oldPwd)) {
            return Reply.fail("New password must be different from the old password");
        }
        m.password = newPwd;
        return Reply.ok("Password changed successfully");
    }

    /** ChangeSMSPin (CHPIN): OLDPIN must be the SMS PIN; NEWPIN 4 to 6 digits and different. */
    static Reply changeSmsPin(Call call) throws Call.Refusal {
        Member m = call.member();
        String oldPin = call.req.get("OLDPIN");
        String newPin = call.req.get("NEWPIN");
        if (!m.smsPin.equals(oldPin)) {
            return Reply.fail("Old SMS PIN is incorrect");
        }
        if (!newPin.matches("\\d{4,6}")) {
            return Reply.fail("SMS PIN must have 4 to 6 digits");
        }
        if (newPin.equals(oldPin)) {
            return Reply.fail("New SMS PIN must be different from the old SMS PIN");
        }
        m.smsPin = newPin;
        return Reply.ok("SMS PIN changed successfully");
    }

    /** ChangeMobileNo (CHMOB): OLDMOB must be the registered mobile; NEWMOB a mobile number no member has. */
    static Reply changeMobile(Call call) throws Call.Refusal {
        Member m = call.member();
        String oldMobile = call.req.get("OLDMOB");
        String newMobile = call.req.get("NEWMOB");
        if (!m.mobile.equals(oldMobile)) {
            return Reply.fail("Old mobile number is incorrect");
        }
        if (!mobileNumber(newMobile)) {
            return Reply.fail("Please enter a valid new mobile number");
        }
        if (call.store.memberByMobile(newMobile) != null) {
            return Reply.fail("Mobile number " + newMobile + " is already registered");
        }
        m.mobile = newMobile;
        return Reply.ok("Mobile number changed successfully");
    }
}
