// Stand-in backend (stubs/server): the cash-collection (CMS) module's REST services on their own hosts
// (api.md 2.1). Stands in for that collection service, which can't be had. Requests come as the module's
// protocol sends them: the JSON body AES-encrypted with a fresh key, the key RSA-wrapped (eskey header) with
// the certificate the app carries as an asset (made from this server's own key, see make-cert.sh), and the
// plain body's SHA-256 in the hash header. Replies are plain JSON {"status":..,"message":..,"data":..}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Call.Refusal;
import stubserver.CmsData.Agent;

/** The routes (path -> handler) and the protocol around them. */
public final class CmsRest {
    /** The module's hosts; the same paths on another host are not this service. */
    private static final Set<String> HOSTS = Set.of("backend.example", "corporate.example", "corp-api.example",
            "cms-api.example", "cms-gateway.example", "corporate-api.example", "corp.example", "cms.example",
            "api.cms.example", "api.payments.example");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static PrivateKey privateKey;

    interface Route {
        JsonElement handle(Exchange x) throws Refusal;
    }

    /** One call: the decrypted body, the calling agent (after login) and the headers the reply adds. */
    static final class Exchange {
        final Store store;
        final JsonObject body;
        final Headers headers;
        Agent agent;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();

        Exchange(Store store, JsonObject body, Headers headers) {
            this.store = store;
            this.body = body;
            this.headers = headers;
        }

        String text(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        /** The first of the fields that was sent with a value ("" and 0 count as none). */
        String first(String... names) {
            for (String n : names) {
                if (!text(n).isEmpty() && !text(n).equals("0")) {
                    return text(n);
                }
            }
            return "";
        }
    }

    static {
        ROUTES.put("/corporateservice/auth/authenticate/login/cms/uber", CmsRest::login);
        ROUTES.put("/corporateservice/api/uber/cms/device/registration", CmsRest::registerDevice);
        ROUTES.put("/fpcorporateservice/api/services/corporates/v3", CmsRest::corporates);
        ROUTES.put("/corporateservice/api/partner/cms/agent/request/v3", CmsRest::lookUp);
        ROUTES.put("/service/api/cms/loan/agentRequest", CmsRest::lookUp);
        ROUTES.put("/corporateservice/api/cms/fetchBill", CmsRest::lookUp);
        ROUTES.put("/api/cms/cmsResendOtp", CmsRest::sendOtp);
        ROUTES.put("/corporateservice/api/cms/genericapis/postpayment", CmsRest::pay);
        ROUTES.put("/fpcorporateservice/api/cms/genericapis/initiate/payment", CmsRest::initiate);
        ROUTES.put("/corporateservice/api/cms/collectCash/qrscan", CmsRest::qrScan);
        ROUTES.put("/service/api/services/demand/fetch/v1", x -> demandJson(demand(x,
                String.valueOf(x.store.cms.corporate("SVATANTRA").superMerchantId), x.text("tokenNumber"))));
        ROUTES.put("/corporateservice/api/cms/config/275", x -> form(x, 275));
        ROUTES.put("/corporateservice/api/cms/config/190", x -> form(x, 190));
        ROUTES.put("/corporateservice/api/cms/config/391", x -> form(x, 391));
        ROUTES.put("/corporateservice/api/cms/config/373", x -> form(x, 373));
        ROUTES.put("/corporateservice/api/cms/config/189", x -> form(x, 189));
        ROUTES.put("/fpcorporateservice/api/cms/partnerhub/partner/demand/fetch", CmsRest::formDemand);
        CmsHistoryRest.register(ROUTES);
        ROUTES.put("/corporateservice/api/cms/lender/demand/fetch", CmsRest::lenderDemand);
        ROUTES.put("/corporateservice/api/partner/cms/employee/demand/fetch", CmsRest::employeeOrders);
        ROUTES.put("/fpcorporateservice/api/cms/genericapis/postpayment", CmsRest::pay);
        ROUTES.put("/fpcorporateservice/api/cms/collectCash/qrscan/postpayment", CmsRest::iciciPickup);
        ROUTES.put("/corporateservice/api/cms/genericapis/initiate/payment", CmsRest::initiate);
        ROUTES.put("/service/api/cms/demand/fetch", CmsRest::groupDemand);
    }

    private CmsRest() {}

    /** Answers ex when it is one of the module's services (its host and path); false leaves it to the caller. */
    static boolean answer(HttpExchange ex, Store store) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Route route = ROUTES.get(path);
        if (route == null || !HOSTS.contains(host)) {
            return false;
        }
        JsonObject body;
        try {
            body = decrypt(ex.getRequestHeaders(), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | RuntimeException e) {
            System.err.println("[stub-server] CMS " + ex.getRequestURI() + ": unreadable body (" + e + ")");
            send(ex, 400, new JsonObject(), Map.of());
            return true;
        }
        JsonObject reply = new JsonObject();
        Exchange x = new Exchange(store, body, ex.getRequestHeaders());
        synchronized (store) {
            try {
                if (!path.contains("/authenticate/login/cms")) {
                    x.agent = session(x);
                }
                JsonElement data = route.handle(x);
                reply.addProperty("status", true);
                reply.addProperty("message", "Success");
                reply.add("data", data);
            } catch (Refusal r) {
                reply.addProperty("status", false);
                reply.addProperty("message", r.getMessage());
            }
        }
        System.err.println("[stub-server] CMS " + ex.getRequestURI().getPath() + " -> " + reply.get("status"));
        send(ex, 200, reply, x.replyHeaders);
        return true;
    }

    // ---------------------------------------------------------------- the services

    /** login/cms/uber: {merchantId, superMerchantId, superMerchantSkey, loginType, latitude, longitude}. */
    static JsonElement login(Exchange x) throws Refusal {
        Agent a = x.store.cms.agentByMerchant(x.text("merchantId"));
        if (a == null || !a.superMerchantId.equals(x.text("superMerchantId")) || !a.skey.equals(x.text("superMerchantSkey"))) {
            throw Call.refuse("Invalid merchant details");
        }
        CmsData.Session s = new CmsData.Session();
        s.merchantId = a.merchantId;
        s.token = UUID.randomUUID().toString();
        s.sessionId = Long.toHexString(RANDOM.nextLong()).toUpperCase(Locale.ROOT);
        x.store.cms.sessions.add(s);
        x.replyHeaders.put("token", s.token);
        x.replyHeaders.put("Set-Cookie", "JSESSIONID=" + s.sessionId + "; Path=/; HttpOnly");
        JsonObject o = new JsonObject();
        o.addProperty("merchantId", a.merchantId);
        return o;
    }

    /** device/registration: {fcmToken, merchantLoginId, superMerchantId, macAddress, sdkType}. */
    static JsonElement registerDevice(Exchange x) throws Refusal {
        if (!x.agent.merchantId.equalsIgnoreCase(x.text("merchantLoginId"))) {
            throw Call.refuse("Invalid merchant details");
        }
        x.agent.fcmToken = x.text("fcmToken");
        return new JsonObject();
    }

    /** corporates/v3 (GET): the agent's trade balance (the member's balance) and the corporates. */
    static JsonElement corporates(Exchange x) {
        JsonObject o = new JsonObject();
        o.addProperty("tradeBalance", Store.money(member(x).balance));
        o.add("corporates", Reply.GSON.toJsonTree(x.store.cms.corporates));
        return o;
    }

    /**
     * agent/request/v3 (and loan/agentRequest, fetchBill): a demand looked up by the id the agent typed (sapCode,
     * id, employeeId, agentId or customerId)
     * at the corporate its super merchant id names (corporateSuperMerchantId, productCode or superMerchantId).
     */
    static JsonElement lookUp(Exchange x) throws Refusal {
        return demandJson(demand(x, x.first("corporateSuperMerchantId", "productCode", "superMerchantId"),
                x.first("sapCode", "id", "employeeId", "agentId", "customerId")));
    }

    /**
     * cmsResendOtp: {corporateSuperMerchantId, agentId, amount, mobileNumber, referenceId, flexiType}. Without a
     * referenceId it opens a collection of amount for the demand (up to what is due and what the agent's
     * trade balance holds); then it sends the collection's OTP by SMS to mobileNumber (or the mobile the
     * corporate holds); a referenceId the agent does not hold pending is refused. data {referenceId, name, amount}.
     */
    static JsonElement sendOtp(Exchange x) throws Refusal {
        CmsData.Payment p = x.store.cms.payment(x.text("referenceId"));
        if (p == null || !p.merchantId.equals(x.agent.merchantId) || !"INITIATED".equals(p.status)) {
            if (!x.text("referenceId").isEmpty()) {
                throw Call.refuse("No record found for " + x.text("referenceId"));
            }
            p = x.text("agentId").contains("=") ? openGroup(x)
                    : open(x, x.text("corporateSuperMerchantId"), x.text("agentId"), x.text("amount"));
        }
        return otp(x, p);
    }

    /**
     * genericapis/initiate/payment: {dropAmount, mobileNumber, corporateIdentifier, corporateSuperMerchantId,
     * genericQrDenominations {denominations500 .. denominations1, totalAmount}}: a collection opened as
     * cmsResendOtp opens one, the notes counted adding up to the amount; its OTP sent. data {referenceId}.
     */
    static JsonElement initiate(Exchange x) throws Refusal {
        JsonElement notes = x.body.get("genericQrDenominations");
        if (notes != null && notes.isJsonObject()) {
            BigDecimal counted = BigDecimal.ZERO;
            for (int note : new int[] {500, 200, 100, 50, 20, 10, 5, 2, 1}) {
                JsonElement count = notes.getAsJsonObject().get("denominations" + note);
                counted = counted.add(BigDecimal.valueOf(note).multiply(count == null || count.isJsonNull() ? BigDecimal.ZERO : count.getAsBigDecimal()));
            }
            if (counted.compareTo(amount(x.text("dropAmount"))) != 0) {
                throw Call.refuse("Amount does not match the denominations");
            }
        }
        JsonElement orders = x.body.get("eurekaDemandFetchResponseData");
        if (orders != null && orders.isJsonArray()) {
            return otp(x, openOrders(x, orders.getAsJsonArray()));
        }
        return otp(x, open(x, x.text("corporateSuperMerchantId"), x.text("corporateIdentifier"), x.text("dropAmount")));
    }

    /**
     * A collection of the orders an employee's merchants owe (eurekaDemandFetchResponseData [{josOrder,
     * collectionID}]), each paid in full: their dues must add up to the amount dropped.
     */
    private static CmsData.Payment openOrders(Exchange x, JsonArray orders) throws Refusal {
        BigDecimal total = BigDecimal.ZERO;
        List<String> keys = new ArrayList<>();
        for (JsonElement o : orders) {
            CmsData.Demand d = demand(x, x.text("corporateSuperMerchantId"), o.getAsJsonObject().get("josOrder").getAsString()
                    + "-" + o.getAsJsonObject().get("collectionID").getAsString());
            total = total.add(d.due);
            keys.add(d.key);
        }
        if (keys.isEmpty() || total.compareTo(amount(x.text("dropAmount"))) != 0) {
            throw Call.refuse("Amount does not match the orders selected");
        }
        CmsData.Payment p = open(x, x.text("corporateSuperMerchantId"), keys.get(0),
                Store.money(demand(x, x.text("corporateSuperMerchantId"), keys.get(0)).due));
        p.amount = total;
        p.demandKey = String.join(",", keys);
        if (total.compareTo(member(x).balance) > 0) {
            throw Call.refuse("Insufficient trade balance. Your trade balance is Rs. " + Store.money(member(x).balance));
        }
        return p;
    }

    /**
     * A Svatantra group's collection (agentId "KEY=AMOUNT,KEY=AMOUNT"): each customer's amount up to what is due,
     * together the amount of the collection.
     */
    private static CmsData.Payment openGroup(Exchange x) throws Refusal {
        BigDecimal total = BigDecimal.ZERO;
        String[] first = x.text("agentId").split(",")[0].split("=");
        for (String entry : x.text("agentId").split(",")) {
            String[] part = entry.split("=");
            CmsData.Demand d = demand(x, x.text("corporateSuperMerchantId"), part[0]);
            if (amount(part[1]).compareTo(d.due) > 0) {
                throw Call.refuse("Amount is more than the due amount of Rs. " + Store.money(d.due) + " for " + d.name);
            }
            total = total.add(amount(part[1]));
        }
        if (total.compareTo(amount(x.text("amount"))) != 0) {
            throw Call.refuse("Amount does not match the customers selected");
        }
        CmsData.Payment p = open(x, x.text("corporateSuperMerchantId"), first[0], first[1]);
        p.amount = total;
        p.demandKey = x.text("agentId");
        if (total.compareTo(member(x).balance) > 0) {
            throw Call.refuse("Insufficient trade balance. Your trade balance is Rs. " + Store.money(member(x).balance));
        }
        return p;
    }

    /** A collection of amount for the demand (up to what is due and what the agent's trade balance holds). */
    private static CmsData.Payment open(Exchange x, String superMerchantId, String key, String amount) throws Refusal {
        CmsData.Demand d = demand(x, superMerchantId, key);
        CmsData.Payment p = new CmsData.Payment();
        p.amount = amount(amount);
        if (p.amount.compareTo(d.due) > 0) {
            throw Call.refuse("Amount is more than the due amount of Rs. " + Store.money(d.due));
        }
        if (p.amount.compareTo(member(x).balance) > 0) {
            throw Call.refuse("Insufficient trade balance. Your trade balance is Rs. " + Store.money(member(x).balance));
        }
        p.id = "CMS" + x.store.nextNumber();
        p.corporate = d.corporate;
        p.demandKey = d.key;
        p.merchantId = x.agent.merchantId;
        p.date = Store.now();
        p.mobile = x.text("mobileNumber").isEmpty() ? d.mobile : x.text("mobileNumber");
        p.flexiType = x.text("flexiType");
        x.store.cms.payments.add(p);
        return p;
    }

    private static BigDecimal amount(String text) throws Refusal {
        try {
            BigDecimal a = Store.amount(text);
            if (a.signum() > 0) {
                return a;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw Call.refuse("Please enter a valid amount");
    }

    /** The collection's OTP (a new one the first time), sent by SMS to its mobile. data {referenceId}. */
    private static JsonElement otp(Exchange x, CmsData.Payment p) {
        p.otp = p.otp.isEmpty() ? String.format("%06d", RANDOM.nextInt(1_000_000)) : p.otp;
        x.store.sendSms(p.mobile, "OTP " + p.otp + " confirms your cash payment of Rs. " + Store.money(p.amount) + " to "
                + x.store.cms.corporate(p.corporate).name
                + (p.flexiType.isEmpty() ? "" : " (" + p.flexiType + ")") + ". Do not share it with anyone.");
        JsonObject o = new JsonObject();
        o.addProperty("referenceId", p.id);
        o.addProperty("name", x.store.cms.demand(p.corporate, p.demandKey.split("[,=]")[0]).name);
        o.addProperty("amount", Store.money(p.amount));
        return o;
    }

    /**
     * genericapis/postpayment: {referenceId, otp}. The right OTP pays the collection: the amount is taken from
     * the agent's trade balance (a transaction) and lowers the demand it pays. data {transactionId, amount}.
     */
    static JsonElement pay(Exchange x) throws Refusal {
        CmsData.Payment p = x.store.cms.payment(x.text("referenceId"));
        if (p == null || !p.merchantId.equals(x.agent.merchantId) || !"INITIATED".equals(p.status)) {
            throw Call.refuse("No pending collection found");
        }
        if (!p.otp.equals(x.text("otp"))) {
            throw Call.refuse("Invalid OTP");
        }
        return paid(x, p);
    }

    /** The collection paid: the amount taken from the agent's trade balance (a transaction), the demand lowered. */
    private static JsonElement paid(Exchange x, CmsData.Payment p) throws Refusal {
        Store.Txn t = x.store.debit(member(x), p.amount, "CMS", "", p.demandKey, x.store.cms.corporate(p.corporate).name + " collection " + p.id);
        if (t == null) {
            throw Call.refuse("Insufficient trade balance. Your trade balance is Rs. " + Store.money(member(x).balance));
        }
        for (String key : p.demandKey.split(",")) {
            // Several orders (openOrders) are each paid in full; a group's customers (openGroup) by their amounts.
            String[] part = key.split("=");
            CmsData.Demand d = x.store.cms.demand(p.corporate, part[0]);
            d.due = part.length == 2 ? d.due.subtract(new BigDecimal(part[1]))
                    : p.demandKey.contains(",") ? BigDecimal.ZERO : d.due.subtract(p.amount);
        }
        p.status = "SUCCESS";
        p.trnNo = t.trnNo;
        JsonObject o = new JsonObject();
        o.addProperty("status", p.status);
        o.addProperty("transactionId", t.trnNo);
        o.addProperty("amount", Store.money(p.amount));
        return o;
    }

    /**
     * collectCash/qrscan: {scannedQr, bcLoginId, bcLatitude, bcLongitude}. The QR a corporate gives its customer
     * reads CODE:KEY:AMOUNT (the corporate, the demand, the amount to pay); the amount is collected at once, as
     * a paid collection. data {status, amount, transactionId}. A QR that reads CODE:KEY names the demand only:
     * data is the demand (key, name, mobile, due), which the agent then collects.
     */
    static JsonElement qrScan(Exchange x) throws Refusal {
        String[] qr = x.text("scannedQr").split(":");
        CmsData.Demand d = qr.length == 3 || qr.length == 2 ? x.store.cms.demand(qr[0], qr[1]) : null;
        if (d == null) {
            throw Call.refuse("Please scan a valid QR");
        }
        if (qr.length == 2) {
            return demandJson(d);
        }
        CmsData.Payment p = open(x, String.valueOf(x.store.cms.corporate(d.corporate).superMerchantId), d.key, qr[2]);
        return paid(x, p);
    }

    /**
     * cms/demand/fetch (Svatantra's group): {groupCode, sfoCode}: the group's customers, each {loanAccountNo,
     * customerName, amountToBePaid, groupCode, groupName}.
     */
    static JsonElement groupDemand(Exchange x) throws Refusal {
        JsonArray customers = new JsonArray();
        for (CmsData.Demand d : x.store.cms.demands) {
            if (d.corporate.equals("SVATANTRA") && x.text("groupCode").equalsIgnoreCase(d.info.get("groupCode"))
                    && x.text("sfoCode").equalsIgnoreCase(d.info.get("sfoCode"))) {
                JsonObject o = new JsonObject();
                o.addProperty("loanAccountNo", d.key);
                o.addProperty("customerName", d.name);
                o.addProperty("amountToBePaid", d.due);
                o.addProperty("groupCode", d.info.get("groupCode"));
                o.addProperty("groupName", d.info.get("groupName"));
                customers.add(o);
            }
        }
        if (customers.isEmpty()) {
            throw Call.refuse("No record found for " + x.text("groupCode"));
        }
        return customers;
    }

    /** config/N (GET): the fields of the form of the corporate whose config is N. data {fields}. */
    static JsonElement form(Exchange x, int config) throws Refusal {
        for (CmsData.Corporate c : x.store.cms.corporates) {
            if (c.config == config) {
                JsonObject o = new JsonObject();
                o.add("fields", Reply.GSON.toJsonTree(c.fields));
                o.add("options", Reply.GSON.toJsonTree(c.options));
                return o;
            }
        }
        throw Call.refuse("No form " + config);
    }

    /**
     * partnerhub/partner/demand/fetch: {entries [{key, value}]}, the fields of a corporate's form. The demand
     * of a corporate with a form whose key is one of the values typed, with the paymentType entry sent.
     */
    static JsonElement formDemand(Exchange x) throws Refusal {
        String typed = "";
        JsonObject found = null;
        JsonElement entries = x.body.get("entries");
        for (JsonElement e : entries == null || !entries.isJsonArray() ? new com.google.gson.JsonArray() : entries.getAsJsonArray()) {
            String key = e.getAsJsonObject().has("key") ? e.getAsJsonObject().get("key").getAsString() : "";
            String value = e.getAsJsonObject().has("value") ? e.getAsJsonObject().get("value").getAsString().trim() : "";
            if (key.equals("paymentType")) {
                continue;
            }
            typed = found == null ? value : typed;
            for (CmsData.Corporate c : x.store.cms.corporates) {
                CmsData.Demand d = c.config == 0 || found != null ? null : x.store.cms.demand(c.code, value);
                found = d != null ? demandJson(d) : found;
            }
        }
        if (found == null) {
            throw Call.refuse("No record found for " + typed);
        }
        for (JsonElement e : entries.getAsJsonArray()) {
            if (e.getAsJsonObject().has("key") && e.getAsJsonObject().get("key").getAsString().equals("paymentType")) {
                found.addProperty("paymentType", e.getAsJsonObject().get("value").getAsString());
            }
        }
        return found;
    }

    /**
     * lender/demand/fetch (Tata Capital): {loanAccountNumber, isCustomer 1} a loan, or {batchId, mCollectId,
     * mobileNumber, emailId, isCustomer 0} a collection batch, whose mCollect id must be the batch's.
     */
    static JsonElement lenderDemand(Exchange x) throws Refusal {
        String key = x.first("loanAccountNumber", "batchId");
        CmsData.Demand d = x.store.cms.demand("TATA", key);
        if (d == null || !d.info.getOrDefault("mCollectId", x.text("mCollectId")).equalsIgnoreCase(x.text("mCollectId"))) {
            throw Call.refuse("No record found for " + key);
        }
        return demandJson(d);
    }

    /**
     * employee/demand/fetch (Eureka Forbes): {superMerchantId, employeeId, pageOffset}: the employee (name, mobile)
     * and ten of the orders of the merchants he collects from that are still due, from pageOffset (0: the first).
     * data {name, mobile, merchants [{josOrder, collectionID, collectionAmount}]}.
     */
    static JsonElement employeeOrders(Exchange x) throws Refusal {
        JsonObject o = new JsonObject();
        JsonArray merchants = new JsonArray();
        int index = 0;
        int offset = x.text("pageOffset").isEmpty() ? 0 : Integer.parseInt(x.text("pageOffset"));
        for (CmsData.Demand d : x.store.cms.demands) {
            CmsData.Corporate c = x.store.cms.corporate(d.corporate);
            if (String.valueOf(c.superMerchantId).equals(x.text("superMerchantId")) && d.due.signum() > 0
                    && x.text("employeeId").equalsIgnoreCase(d.info.get("employeeId")) && index++ >= offset && index <= offset + 10) {
                o.addProperty("name", d.info.get("empName"));
                o.addProperty("mobile", d.info.get("contactNo"));
                JsonObject m = new JsonObject();
                m.addProperty("josOrder", d.info.get("josOrder"));
                m.addProperty("collectionID", d.info.get("collectionID"));
                m.addProperty("collectionAmount", d.due.stripTrailingZeros().toPlainString());
                merchants.add(m);
            }
        }
        if (merchants.isEmpty()) {
            throw Call.refuse("No record found for " + x.text("employeeId"));
        }
        o.add("merchants", merchants);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** The demand of the corporate (by its super merchant id) under the key; refused when there is none. */
    static CmsData.Demand demand(Exchange x, String superMerchantId, String key) throws Refusal {
        CmsData.Demand d = null;
        for (CmsData.Corporate c : x.store.cms.corporates) {
            if (d == null && String.valueOf(c.superMerchantId).equals(superMerchantId)) {
                d = x.store.cms.demand(c.code, key);
            }
        }
        if (d == null) {
            throw Call.refuse("No record found for " + key);
        }
        return d;
    }

    static JsonObject demandJson(CmsData.Demand d) {
        JsonObject o = new JsonObject();
        o.addProperty("key", d.key);
        o.addProperty("name", d.name);
        o.addProperty("mobile", d.mobile);
        o.addProperty("due", Store.money(d.due));
        d.info.forEach(o::addProperty);
        return o;
    }

    /** The amount still due on the corporate's demand under the key ("2500.00"), or null (tests read it). */
    public static String due(String corporate, String key) {
        Store s = StubServer.store();
        synchronized (s) {
            CmsData.Demand d = s.cms.demand(corporate, key);
            return d == null ? null : Store.money(d.due);
        }
    }


    static Store.Member member(Exchange x) {
        return x.store.memberByCode(x.agent.memberCode);
    }

    /** The agent of the session the call names (JSESSIONID/SESSIONID or token header). */
    private static Agent session(Exchange x) throws Refusal {
        for (CmsData.Session s : x.store.cms.sessions) {
            if (s.sessionId.equals(x.headers.getFirst("JSESSIONID")) || s.sessionId.equals(x.headers.getFirst("SESSIONID"))
                    || s.token.equals(x.headers.getFirst("token"))) {
                return x.store.cms.agentByMerchant(s.merchantId);
            }
        }
        throw Call.refuse("Your session has expired. Please log in again.");
    }

    /** The plain JSON of a request: eskey unwrapped with the server's key, the body decrypted, the hash checked. */
    private static JsonObject decrypt(Headers headers, String body) throws GeneralSecurityException {
        if (body.isBlank()) {
            return new JsonObject();
        }
        String eskey = headers.getFirst("eskey");
        if (eskey == null) {
            throw new GeneralSecurityException("no eskey header");
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, privateKey());
        byte[] key = rsa.doFinal(Base64.getMimeDecoder().decode(eskey));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] plain = aes.doFinal(Base64.getMimeDecoder().decode(body.trim()));
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(plain));
        if (!hash.equals(headers.getFirst("hash"))) {
            throw new GeneralSecurityException("hash does not match the body");
        }
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static synchronized PrivateKey privateKey() throws GeneralSecurityException {
        if (privateKey == null) {
            char[] pass = System.getProperty("stubserver.keystorePassword", "changeit").toCharArray();
            try (InputStream in = Files.newInputStream(Path.of(System.getProperty("stubserver.keystore", "target/stub-server/server.p12")))) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(in, pass);
                privateKey = (PrivateKey) ks.getKey("stubserver", pass);
            } catch (IOException e) {
                throw new GeneralSecurityException(e);
            }
        }
        return privateKey;
    }

    private static void send(HttpExchange ex, int status, JsonObject reply, Map<String, String> headers) throws IOException {
        byte[] bytes = Reply.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * collectCash/qrscan/postpayment (ICICI): {bcLoginId, corporateId, mobileNumber, qrInfo {stopId, clientName,
     * amount, slipNo}}: the cash of the stop's pickup the QR names, collected at once from the trade balance (the
     * stop's demand lowered), the depositor's mobile kept. data: the receipt {status, transactionId, amount, date,
     * stopId, slipNo, custCode, hieCode, mobileNumber, retailerCode}.
     */
    static JsonElement iciciPickup(Exchange x) throws Refusal {
        JsonElement qr = x.body.get("qrInfo");
        if (qr == null || !qr.isJsonObject()) {
            throw Call.refuse("Please scan a valid QR");
        }
        Exchange info = new Exchange(x.store, qr.getAsJsonObject(), x.headers);
        CmsData.Payment p = open(x, x.text("corporateId"), info.text("stopId"), info.text("amount"));
        JsonObject o = paid(x, p).getAsJsonObject();
        CmsData.Demand d = x.store.cms.demand(p.corporate, p.demandKey);
        o.addProperty("date", p.date);
        o.addProperty("stopId", d.key);
        o.addProperty("slipNo", info.text("slipNo"));
        d.info.forEach(o::addProperty);
        o.addProperty("mobileNumber", p.mobile);
        o.addProperty("retailerCode", x.agent.memberCode);
        return o;
    }
}
