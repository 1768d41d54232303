// Stand-in backend (stubs/server): the cash-collection (CMS) service's BC history and confirmations (api.md 2.1,
// R3-R7). Stands in for that service, which can't be had: the cash an officer of a corporate (FOS) handed a BC
// agent waits for the agent's answer (a request, seeded from "cmsRequests" in data.json); accepted, it is
// collected as the module's collections are (the trade balance pays it, its demand is lowered); rejected, it
// keeps the agent's remarks. The history lists the agent's collections and answered requests of a date range.
// An agent's shop onboarded for pay-by-cash is kept with its details (the e-KYC gives the agent's name and mobile).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

import stubserver.Call.Refusal;

/** Routes added to CmsRest's table (register). */
public final class CmsHistoryRest {
    /** Cash an FOS collected for a corporate's demand and handed the BC agent (merchantId). */
    public static final class Request {
        public String id, merchantId, fosLoginId, corporate, demandKey, date, status = "PENDING", remarks = "", trnNo = "", answered = "";
        public BigDecimal amount = BigDecimal.ZERO;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private CmsHistoryRest() {}

    static void register(Map<String, CmsRest.Route> routes) {
        routes.put("/corporateservice/auth/authenticate/login/cms/partner", CmsRest::login);
        routes.put("/corporateservice/auth/authenticate/login/cms", CmsRest::login);
        routes.put("/corporateservice/api/partner/cms/bc/pending/requests", CmsHistoryRest::pending);
        routes.put("/corporateservice/api/partner/cms/bc/confirmation", CmsHistoryRest::confirm);
        routes.put("/corporateservice/api/cms/bc/history", CmsHistoryRest::history);
        routes.put("/corporateservice_pbc/api/cms/payby/cash/get/merchant/ekyc/details", CmsHistoryRest::ekycDetails);
        routes.put("/corporateservice_pbc/api/cms/payby/cash/save/merchant/details", CmsHistoryRest::saveMerchant);
    }

    /** bc/pending/requests {superMerchantId, loginId}: the agent's requests waiting for an answer. */
    static JsonElement pending(CmsRest.Exchange x) throws Refusal {
        if (!x.agent.merchantId.equalsIgnoreCase(x.text("loginId"))) {
            throw Call.refuse("Invalid merchant details");
        }
        JsonArray list = new JsonArray();
        for (Request r : x.store.cmsRequests) {
            if (r.merchantId.equals(x.agent.merchantId) && "PENDING".equals(r.status)) {
                list.add(json(x, r));
            }
        }
        return list;
    }

    /**
     * bc/confirmation {referenceId, confirmationFlag (0 accept, 1 reject), confirmationRemarks}: a request of
     * the agent answered once; a rejection needs remarks. data {referenceId, status, message}.
     */
    static JsonElement confirm(CmsRest.Exchange x) throws Refusal {
        Request r = null;
        for (Request each : x.store.cmsRequests) {
            if (each.id.equals(x.text("referenceId")) && each.merchantId.equals(x.agent.merchantId)) {
                r = each;
            }
        }
        if (r == null) {
            throw Call.refuse("No request found for reference " + x.text("referenceId"));
        }
        if (!"PENDING".equals(r.status)) {
            throw Call.refuse("This request is already " + r.status.toLowerCase() + ".");
        }
        boolean reject = "1".equals(x.text("confirmationFlag"));
        if (reject && x.text("confirmationRemarks").isEmpty()) {
            throw Call.refuse("Please enter the remarks for the rejection");
        }
        if (!reject) {
            CmsData.Demand d = x.store.cms.demand(r.corporate, r.demandKey);
            Store.Txn t = x.store.debit(CmsRest.member(x), r.amount, "CMS", "", r.demandKey,
                    x.store.cms.corporate(r.corporate).name + " collection " + r.id);
            if (t == null) {
                throw Call.refuse("Insufficient trade balance. Your trade balance is Rs. " + Store.money(CmsRest.member(x).balance));
            }
            d.due = d.due.subtract(r.amount);
            r.trnNo = t.trnNo;
        }
        r.status = reject ? "REJECTED" : "ACCEPTED";
        r.answered = Store.now();
        r.remarks = x.text("confirmationRemarks");
        JsonObject o = new JsonObject();
        o.addProperty("referenceId", r.id);
        o.addProperty("status", r.status);
        o.addProperty("message", "Request " + r.status.toLowerCase() + " (Rs. " + Store.money(r.amount) + ")");
        return o;
    }

    /** bc/history {fromDate, toDate (dd-MM-yyyy), bcLoginId, bcCorporateId}: the agent's collections and answered requests. */
    static JsonElement history(CmsRest.Exchange x) throws Refusal {
        LocalDate from, to;
        try {
            from = LocalDate.parse(x.text("fromDate"), DAY);
            to = LocalDate.parse(x.text("toDate"), DAY);
        } catch (DateTimeParseException e) {
            throw Call.refuse("Please select a valid date range");
        }
        JsonArray list = new JsonArray();
        for (CmsData.Payment p : x.store.cms.payments) {
            if (p.merchantId.equals(x.agent.merchantId) && within(p.date, from, to)) {
                JsonObject o = new JsonObject();
                o.addProperty("referenceId", p.id);
                o.addProperty("transType", "Collection");
                o.addProperty("name", x.store.cms.demand(p.corporate, p.demandKey).name);
                o.addProperty("amount", Store.money(p.amount));
                o.addProperty("status", p.status);
                o.addProperty("transactionId", p.trnNo);
                o.addProperty("dateTime", p.date);
                o.addProperty("remarks", "");
                o.addProperty("fosLoginId", "");
                o.addProperty("bcLoginId", p.merchantId);
                list.add(o);
            }
        }
        for (Request r : x.store.cmsRequests) {
            if (r.merchantId.equals(x.agent.merchantId) && !"PENDING".equals(r.status) && within(r.answered, from, to)) {
                list.add(json(x, r));
            }
        }
        return list;
    }

    private static boolean within(String stamp, LocalDate from, LocalDate to) {
        LocalDate day = LocalDate.parse(stamp.substring(0, 10), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        return !day.isBefore(from) && !day.isAfter(to);
    }

    private static JsonObject json(CmsRest.Exchange x, Request r) {
        CmsData.Demand d = x.store.cms.demand(r.corporate, r.demandKey);
        JsonObject o = new JsonObject();
        o.addProperty("referenceId", r.id);
        o.addProperty("transType", "Cash drop");
        o.addProperty("name", d.name);
        o.addProperty("mobile", d.mobile);
        o.addProperty("amount", Store.money(r.amount));
        o.addProperty("status", r.status);
        o.addProperty("transactionId", r.trnNo);
        o.addProperty("dateTime", r.date);
        o.addProperty("message", "Rs. " + Store.money(r.amount) + " collected from " + d.name + " for "
                + x.store.cms.corporate(r.corporate).name);
        o.addProperty("remarks", r.remarks);
        o.addProperty("fosLoginId", r.fosLoginId);
        o.addProperty("bcLoginId", r.merchantId);
        return o;
    }

    /** payby/cash/get/merchant/ekyc/details {loginId, superMerchantId}: the agent's name and mobile as the e-KYC holds them. */
    static JsonElement ekycDetails(CmsRest.Exchange x) throws Refusal {
        if (!x.agent.merchantId.equalsIgnoreCase(x.text("loginId")) || !x.agent.superMerchantId.equals(x.text("superMerchantId"))) {
            throw Call.refuse("Invalid merchant details");
        }
        Store.Member m = CmsRest.member(x);
        JsonObject o = new JsonObject();
        o.addProperty("merchantName", (m.fname + " " + m.lname).trim());
        o.addProperty("mobile", m.mobile);
        return o;
    }

    /**
     * payby/cash/save/merchant/details {merchantId, superMerchantId, latitude, longitude, merchantName, mobile, pincode,
     * shopName, address, shopNumber, street, landmark, city, district, state, storeType, workingDays, timings,
     * base64Image (a PNG)}: the agent's shop onboarded for pay-by-cash (once). data {merchantId}.
     */
    static JsonElement saveMerchant(CmsRest.Exchange x) throws Refusal {
        if (!x.agent.merchantId.equalsIgnoreCase(x.text("merchantId")) || !x.agent.superMerchantId.equals(x.text("superMerchantId"))) {
            throw Call.refuse("Invalid merchant details");
        }
        if (x.store.cmsMerchants.containsKey(x.agent.merchantId)) {
            throw Call.refuse("This merchant is already onboarded");
        }
        JsonObject shop = new JsonObject();
        for (String field : new String[] {"merchantName", "mobile", "pincode", "shopName", "address", "shopNumber", "street",
                "landmark", "city", "district", "state", "storeType", "workingDays", "timings", "latitude", "longitude"}) {
            if (x.first(field).isEmpty()) {
                throw Call.refuse("Please enter the " + field);
            }
            shop.addProperty(field, x.text(field));
        }
        if (!x.text("pincode").matches("[1-9][0-9]{5}") || !x.text("mobile").matches("[6-9][0-9]{9}")) {
            throw Call.refuse("Please enter a valid pincode and mobile number");
        }
        byte[] image;
        try {
            image = java.util.Base64.getMimeDecoder().decode(x.text("base64Image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length < 8 || image[1] != 'P' || image[2] != 'N' || image[3] != 'G') {
            throw Call.refuse("Please upload the shop photo");
        }
        shop.addProperty("photoBytes", image.length);
        x.store.cmsMerchants.put(x.agent.merchantId, shop);
        JsonObject o = new JsonObject();
        o.addProperty("merchantId", x.agent.merchantId);
        return o;
    }

    /** The shop a CMS agent onboarded for pay-by-cash ("shopName|city|pincode|state"), or null (tests read it). */
    public static String merchant(String merchantId) {
        Store s = StubServer.store();
        synchronized (s) {
            JsonObject shop = s.cmsMerchants.get(merchantId);
            return shop == null ? null : shop.get("shopName").getAsString() + "|" + shop.get("city").getAsString() + "|"
                    + shop.get("pincode").getAsString() + "|" + shop.get("state").getAsString();
        }
    }

    /** The request's status and remarks on the server ("REJECTED|remarks"), or null (tests read it). */
    public static String request(String id) {
        Store s = StubServer.store();
        synchronized (s) {
            for (Request r : s.cmsRequests) {
                if (r.id.equals(id)) {
                    return r.status + "|" + r.remarks;
                }
            }
            return null;
        }
    }
}
