// Stand-in backend (stubs/server): one call being answered, with the checks every web method of the real
// backend makes (credentials, SMS PIN, required fields). Stands in for that backend, which can't be had.
package stubserver;

import stubserver.Store.Member;

/** The request, the store, and the member the request's credentials name. */
public final class Call {
    /** A refusal: the reply gets STCODE code and the message as STMSG. */
    public static final class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final Request req;
    public final Store store;

    Call(Request req, Store store) {
        this.req = req;
        this.store = store;
    }

    public static Refusal refuse(String message) {
        return new Refusal(1, message);
    }

    /**
     * The caller, authenticated: by the NRSoapHeader's UserID and Password when given, and by the MRREQ's
     * MOBILENO and SMSPWD (B). Without header credentials the SMS PIN is required.
     */
    public Member member() throws Refusal {
        Member m = null;
        if (!req.userId.isEmpty()) {
            m = store.memberByLogin(req.userId);
            if (m == null || !m.password.equals(req.password)) {
                throw refuse("Invalid User ID or Password");
            }
        }
        if (req.has("MOBILENO")) {
            String mobile = req.get("MOBILENO");
            if (m == null) {
                m = store.memberByMobile(mobile);
                if (m == null) {
                    throw refuse("Mobile number " + mobile + " is not registered");
                }
            } else if (!m.mobile.equals(mobile)) {
                throw refuse("Mobile number does not match your account");
            }
        }
        if (m == null) {
            throw refuse("Please login again");
        }
        if (req.has("SMSPWD") || req.userId.isEmpty()) {
            if (!m.smsPin.equals(req.get("SMSPWD"))) {
                throw refuse("Invalid SMS PIN");
            }
        }
        if (!m.active) {
            throw refuse("Your account is inactive. Please contact your distributor.");
        }
        return m;
    }

    /** A field that must be sent and not be empty. */
    public String need(String tag, String missingMessage) throws Refusal {
        String v = req.get(tag);
        if (v.isEmpty()) {
            throw refuse(missingMessage);
        }
        return v;
    }

    /** The first of the tags that was sent ("" when none). */
    public String any(String... tags) {
        for (String t : tags) {
            if (req.has(t)) {
                return req.get(t);
            }
        }
        return "";
    }
}
