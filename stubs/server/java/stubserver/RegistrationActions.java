// Stand-in backend (stubs/server): a distributor registering a member (the form's lists, PAN look-up, the
// registration). Stands in for those web methods of the real backend (api.md rows 11-15), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store.Member;
import stubserver.Store.Option;

/** GetPatternList/GPL, GetGroupList/GGL, GetMembershipSchemeList/GMSL, PanVerify/PANVER, MemberRegistration/MREG. */
final class RegistrationActions {
    private RegistrationActions() {}

    static void register() {
        Actions.add("GetPatternList", "GPL", c -> options(c, c.store.patterns, "PATTERNID", "PATTERNNAME"));
        Actions.add("GetGroupList", "GGL", c -> options(c, c.store.groups, "GROUPID", "GROUPNAME"));
        Actions.add("GetMembershipSchemeList", "GMSL", c -> options(c, c.store.schemes, "SCMID", "SCMNAME"));
        Actions.add("PanVerify", "PANVER", RegistrationActions::panVerify);
        Actions.add("MemberRegistration", "MREG", RegistrationActions::registration);
    }

    /** STMSG [{idKey, nameKey}] of the list. */
    static Reply options(Call call, List<Option> list, String idKey, String nameKey) throws Call.Refusal {
        call.member();
        JsonArray rows = new JsonArray();
        for (Option o : list) {
            JsonObject r = new JsonObject();
            r.addProperty(idKey, o.id);
            r.addProperty(nameKey, o.name);
            rows.add(r);
        }
        if (rows.isEmpty()) {
            return Reply.fail("No records found");
        }
        return Reply.ok(rows);
    }

    private static Option option(List<Option> list, String id) {
        for (Option o : list) {
            if (o.id.equals(id.trim())) {
                return o;
            }
        }
        return null;
    }

    /** PANNO: STMSG {FNAME, MNAME, LNAME} of the PAN's holder as the records know it. */
    static Reply panVerify(Call call) throws Call.Refusal {
        call.member();
        String pan = call.need("PANNO", "Enter Pan Number").toUpperCase();
        if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return Reply.fail("Invalid PAN number");
        }
        for (Member m : call.store.members) {
            if (pan.equalsIgnoreCase(m.pan)) {
                JsonObject o = new JsonObject();
                o.addProperty("FNAME", m.fname);
                o.addProperty("MNAME", "");
                o.addProperty("LNAME", m.lname);
                return Reply.ok(o);
            }
        }
        return Reply.fail("PAN details not found");
    }

    /**
     * FNAME, FIRM, ADDRESS, LNAME, MOBILE, EMAIL, GROUPID, PATTERNID, SCHEMEID, PAN, AADHAR, STATEID, AREA, PINCODE,
     * CITY, DOB, AGE, REMARKS: stores a member under the caller and sends its login details by SMS.
     */
    static Reply registration(Call call) throws Call.Refusal {
        Member parent = call.member();
        String mobile = call.need("MOBILE", "Please enter mobile number");
        if (!mobile.matches("\\d{10}")) {
            return Reply.fail("Please enter valid mobile number");
        }
        if (call.store.memberByMobile(mobile) != null) {
            return Reply.fail("Mobile number " + mobile + " is already registered");
        }
        Option group = option(call.store.groups, call.req.get("GROUPID"));
        if (group == null) {
            return Reply.fail("Please select group");
        }
        if (option(call.store.patterns, call.req.get("PATTERNID")) == null) {
            return Reply.fail("Please select discount pattern");
        }
        long next = 0;
        for (Member m : call.store.members) {
            next = Math.max(next, Long.parseLong(m.memberId.replaceAll("\\D", "0")));
        }
        Member m = new Member();
        m.memberId = String.valueOf(next + 1);
        m.memberType = String.valueOf(Integer.parseInt(parent.memberType) + 1);
        m.rtLevel = parent.rtLevel;
        m.memberCode = (m.memberType.equals("4") ? "RT" : "MB") + m.memberId;
        m.loginId = m.memberCode;
        long n = call.store.nextNumber();
        m.password = "Mb@" + (n % 10000);
        m.smsPin = String.valueOf(1000 + n % 9000);
        m.mobile = mobile;
        m.firm = call.need("FIRM", "Please enter firm name");
        m.fname = call.need("FNAME", "Please enter first name");
        m.lname = call.req.get("LNAME");
        m.email = call.req.get("EMAIL");
        m.address = call.req.get("ADDRESS");
        m.city = call.req.get("CITY");
        m.pincode = call.req.get("PINCODE");
        try {
            m.stateId = Integer.parseInt(call.req.get("STATEID").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("Please select state");
        }
        m.pan = call.req.get("PAN").toUpperCase();
        m.aadhaar = call.req.get("AADHAR");
        m.dob = call.req.get("DOB");
        m.parentId = parent.memberId;
        m.parentFirm = parent.firm;
        m.pattern = call.req.get("PATTERNID");
        m.rights = new ArrayList<>(group.rights);
        call.store.members.add(m);
        call.store.sendSms(mobile, "Welcome to " + parent.firm + ". Your User ID is " + m.loginId + ", Password "
                + m.password + " and SMS PIN " + m.smsPin + ".");
        return Reply.ok("Member registered successfully. User ID " + m.loginId
                + ". Login details are sent by SMS to " + mobile + ".");
    }
}
