// Stand-in backend (stubs/server): the cash-collection (CMS) service's own records, seeded from the "cms" key
// of stubs/server/data.json. Stands in for the records of the real collection service (its agents, the
// corporates it collects for, their customers' demands and the collections paid), which can't be had.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Store.cms. Callers hold the store's lock. */
public final class CmsData {
    /** A member of the app who collects cash (a BC agent): the parameters FingPayCMS_GetParameter gives. */
    public static final class Agent {
        public String memberCode, merchantId, superMerchantId, skey, imei;
        /** FingPay_AepsMDetails step for the CMS tile: "1" or "2" open the module. */
        public String tfas = "1";
        /** The device registered for pushes (device/registration). */
        public String fcmToken = "";
    }

    /** A corporate (lender or distributor) the agents collect for; code picks the module's screen. */
    public static final class Corporate {
        public String code, name;
        public int superMerchantId;
        /** Its customers pay by QR (the module opens its screen with the scanner). */
        public boolean isQrFlag;
        /** The number of its form (config/N) and the fields the form asks for (key, label, pattern, maxLength). */
        public int config;
        public List<Map<String, Object>> fields = new ArrayList<>();
        /** The payment types its form offers (none: the form has no payment type). */
        public List<String> options = new ArrayList<>();
    }

    /**
     * What a customer (or distributor, agent, group member) owes a corporate. key is what the agent types
     * or scans to find it (SAP code, employee id, loan account, QR text); due is what is left to pay.
     */
    public static final class Demand {
        public String corporate, key, name, mobile = "";
        public BigDecimal due = BigDecimal.ZERO;
        /** Further fields of the corporate's record (branch, group, loan number, ...). */
        public Map<String, String> info = new LinkedHashMap<>();
    }

    /** A collection: started (OTP sent to the customer), then paid when the OTP is right. */
    public static final class Payment {
        public String id, corporate, demandKey, merchantId, date, mobile, status = "INITIATED", otp = "", trnNo = "";
        /** A part payment's choice of reduction (EMI or tenure), as the collection was opened with it. */
        public String flexiType = "";
        public BigDecimal amount = BigDecimal.ZERO;
    }

    /** A login of the module: the token and session id every later call sends. */
    public static final class Session {
        public String token, sessionId, merchantId;
    }

    public List<Agent> agents = new ArrayList<>();
    public List<Corporate> corporates = new ArrayList<>();
    public List<Demand> demands = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<Session> sessions = new ArrayList<>();

    public Agent agentByMember(String memberCode) {
        for (Agent a : agents) {
            if (a.memberCode.equalsIgnoreCase(memberCode)) {
                return a;
            }
        }
        return null;
    }

    public Agent agentByMerchant(String merchantId) {
        for (Agent a : agents) {
            if (a.merchantId.equalsIgnoreCase(merchantId == null ? "" : merchantId.trim())) {
                return a;
            }
        }
        return null;
    }

    public Corporate corporate(String code) {
        for (Corporate c : corporates) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    public Demand demand(String corporate, String key) {
        for (Demand d : demands) {
            if (d.corporate.equals(corporate) && d.key.equalsIgnoreCase(key == null ? "" : key.trim())) {
                return d;
            }
        }
        return null;
    }

    public Payment payment(String id) {
        for (Payment p : payments) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
