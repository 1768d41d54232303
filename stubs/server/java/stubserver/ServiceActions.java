// Stand-in backend (stubs/server): courier shipments, insurance, e-PAN applications, solar rooftop inquiries
// and travel. Stands in for those web methods of the real backend (api.md rows 158-160, 165-177), and for
// the outside sites the app opens (the insurance portal, the courier's label files), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.Store.Member;

/**
 * Courier (SHPY_*): rates of the delivery partners in data.json for a shipment, orders paid from the balance,
 * the orders report, receipt, label, manifest, tracking, cancel (refunded) and NDR. Insurance: GetEasyPolicy
 * gives the member's portal login, the portal page (a POST to its address) lets the agent issue a policy,
 * GetEasyPolicyReport lists the policies. e-PAN: Offline_PanApplication (fee from the balance) and its report.
 * Solar: Solar_Inquiry and its report. Travel: GetETRAVPara, the travel portal's address for the member.
 */
final class ServiceActions {
    private ServiceActions() {}

    static void register() {
        Actions.add("SHPY_CheckServiceability", "SHPYCHS", ServiceActions::serviceability);
        Actions.add("SHPY_GetPlaceOrder", "SHPYPO", ServiceActions::placeOrder);
        Actions.add("SHPY_PlaceOrderReport", "SHPYPOR", ServiceActions::orderReport);
        Actions.add("SHPY_GetCancelShipment", "SHPYGCS", ServiceActions::cancelShipment);
        Actions.add("SHPY_GetPlaceOrderReciept", "SHPYGPOR", ServiceActions::receipt);
        Actions.add("SHPY_GenerateLabel", "SHPYGL", ServiceActions::label);
        Actions.add("SHPY_GenerateManifest", "SHPYGM", ServiceActions::manifest);
        Actions.add("SHPY_GetTrackingOrder", "SHPYGTO", ServiceActions::tracking);
        Actions.add("SHPY_NDRMark", "SHPYNDRM", ServiceActions::ndr);
        Actions.add("GetEasyPolicy", "GEP", ServiceActions::easyPolicy);
        Actions.add("GetEasyPolicyReport", "GEPR", ServiceActions::policyReport);
        Actions.add("Offline_PanApplication", "OFFPANAPP", ServiceActions::panApplication);
        Actions.add("Offline_PanApplicationRep", "OFFPANREP", ServiceActions::panReport);
        Actions.add("Solar_Inquiry", "SINQ", ServiceActions::solarInquiry);
        Actions.add("Solar_InquiryRep", "SINQREP", ServiceActions::solarReport);
        Actions.add("GetETRAVPara", "GETRP", ServiceActions::travel);
    }

    // ---------------------------------------------------------------- data (Store: data.json keys)

    /** A delivery partner's rate card: first half kg, each further half kg, fuel %, COD fee (or %), platform charge. */
    static final class CourierPartner {
        String name, mode, sortType;
        BigDecimal base = BigDecimal.ZERO, perHalfKg = BigDecimal.ZERO, fuelPercent = BigDecimal.ZERO,
                codFee = BigDecimal.ZERO, codPercent = BigDecimal.ZERO, charge = BigDecimal.ZERO, maxWeight = BigDecimal.ZERO;
    }

    /** A booked shipment. status: the payment (SUCCESS, REFUND); apiStatus: the courier's (Pickup Scheduled, ...). */
    static final class Shipment {
        String orderId, memberCode, date, type, pickup, delivery, pickupPin = "", deliveryPin = "", partner, mode, awb,
                source = "API", status = "SUCCESS", apiStatus = "Pickup Scheduled", statusDate;
        BigDecimal amount = BigDecimal.ZERO;
        List<Scan> scans = new ArrayList<>();
    }

    static final class Scan {
        String status, message, location, time;
    }

    static final class PanType {
        String id, name;
        BigDecimal fee = BigDecimal.ZERO;
    }

    /** status: 0 pending, 1 success, 2 fail, 3 refund (the app's codes). */
    static final class PanApplication {
        String id, memberCode, date, panType, name, mobile, email, aadhaar, address, trnNo, status = "0", statusMsg = "";
    }

    /** status: 0 hold, 1 accepted, 2 rejected (the report's filter codes). */
    static final class SolarInquiry {
        String id, memberCode, date, type, email, status = "0", statusMsg = "";
        Map<String, String> fields = new LinkedHashMap<>();
    }

    static final class Policy {
        String refId, memberCode, date, policyNo, insurer, plan, customer, mobile, trnNo, status = "SUCCESS", remarks = "";
        BigDecimal amount = BigDecimal.ZERO;
    }

    /** The outside sites: insurance portal login page, travel portal, courier label files (addresses). */
    static final class Portals {
        String insurance = "", travel = "", labels = "";
        List<String> insurers = new ArrayList<>();
        /** The portal password GetEasyPolicy last handed out, by agent id. */
        transient Map<String, String> tokens = new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- courier

    private static final BigDecimal GST = new BigDecimal("0.18");
    private static final BigDecimal HALF_KG = new BigDecimal("0.5");

    /** A partner's price for a shipment: the keys SHPY_CheckServiceability gives per partner. */
    private static JsonObject quote(CourierPartner p, BigDecimal weight, boolean zoneLocal, boolean cod, BigDecimal invoice) {
        int slabs = weight.divide(HALF_KG, 0, RoundingMode.CEILING).max(BigDecimal.ONE).intValue();
        BigDecimal base = p.base.add(p.perHalfKg.multiply(BigDecimal.valueOf(slabs - 1L)));
        if (!zoneLocal) {
            base = base.multiply(new BigDecimal("1.5"));
        }
        BigDecimal add = base.multiply(p.fuelPercent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal codFee = cod ? p.codFee.max(invoice.multiply(p.codPercent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP))
                : BigDecimal.ZERO;
        BigDecimal tax = base.add(add).add(codFee).multiply(GST).setScale(2, RoundingMode.HALF_UP);
        JsonObject o = new JsonObject();
        o.addProperty("PATNAME", p.name);
        o.addProperty("SERMODE", p.mode);
        o.addProperty("SHORTTYP", p.sortType);
        o.addProperty("TOTALAMT", Store.money(base.add(add).add(codFee).add(tax)));
        o.addProperty("COD", Store.money(codFee));
        o.addProperty("TAX", Store.money(tax));
        o.addProperty("BASE", Store.money(base));
        o.addProperty("ADD", Store.money(add));
        o.addProperty("ACHARGE", Store.money(p.charge));
        return o;
    }

    /** A shipment's weight: the dead weight, or the volume's weight (cm^3 / 5000) when that is more. */
    private static BigDecimal chargeable(BigDecimal dead, BigDecimal l, BigDecimal w, BigDecimal h) {
        return dead.max(l.multiply(w).multiply(h).divide(BigDecimal.valueOf(5000), 3, RoundingMode.HALF_UP));
    }

    private static String pin(String pin, String which) throws Call.Refusal {
        String p = pin.trim().replaceAll("\\.0+$", "");
        if (!p.matches("[1-9]\\d{5}")) {
            throw Call.refuse("Please enter a valid " + which + " pin code");
        }
        return p;
    }

    /** The partners that carry this weight, with their prices; refused when none does. */
    private static JsonArray quotes(Call call, String fromPin, String toPin, BigDecimal weight, boolean cod, BigDecimal invoice)
            throws Call.Refusal {
        String from = pin(fromPin, "pickup"), to = pin(toPin, "delivery");
        if (weight.signum() <= 0) {
            throw Call.refuse("Please enter the weight of the shipment");
        }
        if (cod && invoice.signum() <= 0) {
            throw Call.refuse("Please enter the value of the shipment for cash on delivery");
        }
        JsonArray list = new JsonArray();
        for (CourierPartner p : call.store.courierPartners) {
            if (weight.compareTo(p.maxWeight) <= 0) {
                list.add(quote(p, weight, from.substring(0, 2).equals(to.substring(0, 2)), cod, invoice));
            }
        }
        if (list.isEmpty()) {
            throw Call.refuse("No delivery partner carries a shipment of " + weight.stripTrailingZeros().toPlainString() + " kg");
        }
        return list;
    }

    /** REQDATA {pickupPincode, deliveryPincode, invoiceValue, paymentMode, weight, orderType, dimension{length, width, height}}. */
    static Reply serviceability(Call call) throws Call.Refusal {
        call.member();
        JsonObject d = json(call, "REQDATA");
        JsonObject dim = d.has("dimension") ? d.getAsJsonObject("dimension") : new JsonObject();
        BigDecimal weight = chargeable(num(d, "weight"), num(dim, "length"), num(dim, "width"), num(dim, "height"));
        return Reply.ok(quotes(call, str(d, "pickupPincode"), str(d, "deliveryPincode"), weight,
                str(d, "paymentMode").equalsIgnoreCase("COD"), num(d, "invoiceValue")));
    }

    /**
     * REQDATA (the order: pickupDetails, deliveryDetails, boxInfo, orderType, courierPartner, serviceMode, source),
     * AMT (the partner's TOTALAMT the app showed), RTMRKUP (the member's markup). The price is worked out again
     * from the order as the rate check did (total weight, the largest box); the order is paid with the platform
     * charge from the balance.
     */
    static Reply placeOrder(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonObject d = json(call, "REQDATA");
        JsonObject pickup = obj(d, "pickupDetails"), delivery = obj(d, "deliveryDetails");
        for (JsonObject a : new JsonObject[] {pickup, delivery}) {
            JsonObject contact = obj(a, "contact");
            if (str(contact, "name").isEmpty() || str(a, "fullAddress").replace(",", "").replace("India", "").isBlank()) {
                return Reply.fail("Please enter the " + (a == pickup ? "pickup" : "delivery") + " name and address");
            }
            if (!str(contact, "mobileNo").matches("[6-9]\\d{9}")) {
                return Reply.fail("Please enter a valid " + (a == pickup ? "pickup" : "delivery") + " mobile number");
            }
        }
        JsonArray boxes = d.has("boxInfo") ? d.getAsJsonArray("boxInfo") : new JsonArray();
        if (boxes.isEmpty()) {
            return Reply.fail("Please add a box to the order");
        }
        BigDecimal weight = BigDecimal.ZERO, invoice = BigDecimal.ZERO, volume = BigDecimal.valueOf(-1);
        BigDecimal[] dims = null;
        boolean cod = false;
        for (JsonElement e : boxes) {
            JsonObject b = e.getAsJsonObject();
            weight = weight.add(num(b, "deadWeight"));
            JsonObject codInfo = obj(b, "codInfo");
            invoice = invoice.add(num(codInfo, "invoiceValue"));
            cod = codInfo.has("isCod") && codInfo.get("isCod").getAsBoolean();
            BigDecimal v = num(b, "length").multiply(num(b, "breadth")).multiply(num(b, "height"));
            if (v.compareTo(volume) > 0) {
                volume = v;
                dims = new BigDecimal[] {num(b, "length"), num(b, "breadth"), num(b, "height")};
            }
        }
        String partnerName = str(d, "courierPartner");
        JsonObject price = null;
        for (JsonElement e : quotes(call, str(pickup, "pincode"), str(delivery, "pincode"),
                chargeable(weight, dims[0], dims[1], dims[2]), cod, invoice)) {
            if (e.getAsJsonObject().get("PATNAME").getAsString().equals(partnerName)) {
                price = e.getAsJsonObject();
            }
        }
        if (price == null) {
            return Reply.fail(partnerName + " does not carry this shipment");
        }
        BigDecimal total = new BigDecimal(price.get("TOTALAMT").getAsString());
        if (amountOf(call.req.get("AMT")).compareTo(total) != 0) {
            return Reply.fail("The price of " + partnerName + " is now Rs. " + Store.money(total) + ". Please check the prices again");
        }
        BigDecimal markup = amountOf(call.req.get("RTMRKUP"));
        if (markup.signum() < 0) {
            return Reply.fail("Please enter a valid markup amount");
        }
        BigDecimal charged = total.add(new BigDecimal(price.get("ACHARGE").getAsString()));
        Shipment s = new Shipment();
        s.orderId = "SO" + call.store.nextNumber();
        s.awb = "AWB" + call.store.nextNumber();
        Store.Txn t = call.store.debit(m, charged, "COURIER", "", str(obj(delivery, "contact"), "mobileNo"),
                "Courier " + partnerName + " order " + s.orderId + " AWB " + s.awb);
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        s.memberCode = m.memberCode;
        s.date = t.date;
        s.statusDate = t.date;
        s.type = str(d, "orderType");
        s.pickup = str(pickup, "fullAddress");
        s.delivery = str(delivery, "fullAddress");
        s.pickupPin = str(pickup, "pincode");
        s.deliveryPin = str(delivery, "pincode");
        s.partner = partnerName;
        s.mode = str(d, "serviceMode");
        s.source = str(d, "source").isEmpty() ? "API" : str(d, "source");
        s.amount = charged;
        scan(s, "Pickup Scheduled", "Order booked with " + partnerName, s.pickupPin);
        call.store.shipments.add(s);
        return WalletActions.withWallet(Reply.ok("Order placed successfully. Order ID " + s.orderId + ", AWB No. " + s.awb
                + ". Rs. " + Store.money(charged) + " paid from your wallet."), m);
    }

    private static void scan(Shipment s, String status, String message, String location) {
        Scan x = new Scan();
        x.status = status;
        x.message = message;
        x.location = location;
        x.time = Store.now();
        s.scans.add(x);
        s.apiStatus = status;
        s.statusDate = x.time;
    }

    /** FDT, TDT: STMSG [{OID, OTYPE, PCADD, DEADD, CPARTNR, AMT, AWBNO, SOURCE, ST, APIST, ODATE, AWBSTDATE}], newest first. */
    static Reply orderReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate[] range = range(call);
        JsonArray rows = new JsonArray();
        for (Shipment s : call.store.shipments) {
            if (s.memberCode.equals(m.memberCode) && in(s.date, range)) {
                JsonObject o = new JsonObject();
                o.addProperty("OID", s.orderId);
                o.addProperty("OTYPE", s.type);
                o.addProperty("PCADD", s.pickup);
                o.addProperty("DEADD", s.delivery);
                o.addProperty("CPARTNR", s.partner + " (" + s.mode + ")");
                o.addProperty("AMT", Store.money(s.amount));
                o.addProperty("AWBNO", s.awb);
                o.addProperty("SOURCE", s.source);
                o.addProperty("ST", s.status);
                o.addProperty("APIST", s.apiStatus);
                o.addProperty("ODATE", s.date);
                o.addProperty("AWBSTDATE", s.statusDate);
                rows.add(o);
            }
        }
        return rows.isEmpty() ? Reply.fail("No Record Found") : Reply.ok(newestFirst(rows));
    }

    /** The caller's shipment with this AWB number. */
    private static Shipment shipment(Call call, Member m, String awb) throws Call.Refusal {
        for (Shipment s : call.store.shipments) {
            if (s.memberCode.equals(m.memberCode) && s.awb.equalsIgnoreCase(awb.trim())) {
                return s;
            }
        }
        throw Call.refuse("Shipment " + awb.trim() + " not found");
    }

    /** REQDATA {awbs: [awb], source}: the shipment it names. */
    private static Shipment awbs(Call call, Member m) throws Call.Refusal {
        JsonObject d = json(call, "REQDATA");
        JsonArray awbs = d.has("awbs") ? d.getAsJsonArray("awbs") : new JsonArray();
        if (awbs.isEmpty()) {
            throw Call.refuse("AWB number is required");
        }
        return shipment(call, m, awbs.get(0).getAsString());
    }

    private static boolean cancelled(Shipment s) {
        return s.apiStatus.toLowerCase(Locale.ROOT).contains("cancel");
    }

    /** Cancels a shipment not yet delivered and refunds what it cost. */
    static Reply cancelShipment(Call call) throws Call.Refusal {
        Member m = call.member();
        Shipment s = awbs(call, m);
        if (cancelled(s)) {
            return Reply.fail("Shipment " + s.awb + " is already cancelled");
        }
        if (!s.apiStatus.equalsIgnoreCase("Pickup Scheduled")) {
            return Reply.fail("Shipment " + s.awb + " is " + s.apiStatus + " and can't be cancelled");
        }
        call.store.credit(m, s.amount, "COURIER REFUND", "", "", "Refund of courier order " + s.orderId + " AWB " + s.awb);
        s.status = "REFUND";
        scan(s, "Cancelled", "Cancelled by the sender", s.pickupPin);
        return WalletActions.withWallet(Reply.ok("Shipment " + s.awb + " cancelled. Rs. " + Store.money(s.amount)
                + " refunded to your wallet."), m);
    }

    /** AWBNO: STMSG the order's receipt (HTML) in base64. */
    static Reply receipt(Call call) throws Call.Refusal {
        Shipment s = shipment(call, call.member(), call.need("AWBNO", "AWB number is required"));
        String html = "<html><body><h2>Courier Receipt</h2><p>Order ID: " + s.orderId + "<br>AWB No.: " + s.awb + "<br>Date: " + s.date
                + "<br>Partner: " + s.partner + " (" + s.mode + ")<br>From: " + s.pickup + "<br>To: " + s.delivery
                + "<br>Amount: Rs. " + Store.money(s.amount) + "<br>Status: " + s.apiStatus + "</p></body></html>";
        return Reply.ok(Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
    }

    /** REQDATA {awbs, source}: STMSG the address of the shipment's label (a PDF the label host serves). */
    static Reply label(Call call) throws Call.Refusal {
        Shipment s = awbs(call, call.member());
        if (cancelled(s)) {
            return Reply.fail("Shipment " + s.awb + " is cancelled");
        }
        return Reply.ok(call.store.portals.labels + s.awb + ".pdf");
    }

    /** REQDATA {awbs, source}: the pickup manifest of a shipment waiting for pickup. */
    static Reply manifest(Call call) throws Call.Refusal {
        Shipment s = awbs(call, call.member());
        if (!s.apiStatus.equalsIgnoreCase("Pickup Scheduled")) {
            return Reply.fail("Shipment " + s.awb + " is " + s.apiStatus + ", no manifest is needed");
        }
        return Reply.ok("Manifest generated for " + s.awb);
    }

    /** AWBS: STMSG {SCAN [{STATUS, MESSAGE, LOCATION, TIME}], CPANAME, AWB, LOGOURL, CURSTATUS}. */
    static Reply tracking(Call call) throws Call.Refusal {
        Shipment s = shipment(call, call.member(), call.need("AWBS", "AWB number is required"));
        JsonArray scans = new JsonArray();
        for (Scan x : s.scans) {
            JsonObject o = new JsonObject();
            o.addProperty("STATUS", x.status);
            o.addProperty("MESSAGE", x.message);
            o.addProperty("LOCATION", x.location);
            o.addProperty("TIME", x.time);
            scans.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("SCAN", scans);
        o.addProperty("CPANAME", s.partner);
        o.addProperty("AWB", s.awb);
        o.addProperty("LOGOURL", "");
        o.addProperty("CURSTATUS", s.apiStatus);
        return Reply.ok(o);
    }

    /** REQDATA {awb, requestType REATTEMPT or RTO, comments, preferredDate}: an undelivered shipment's next step (HTML). */
    static Reply ndr(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonObject d = json(call, "REQDATA");
        Shipment s = shipment(call, m, str(d, "awb"));
        if (!s.apiStatus.equalsIgnoreCase("Undelivered")) {
            return Reply.fail("Shipment " + s.awb + " is " + s.apiStatus + ". A request can be raised for an undelivered shipment only");
        }
        boolean rto = str(d, "requestType").equalsIgnoreCase("RTO");
        scan(s, rto ? "RTO Initiated" : "Reattempt Requested", str(d, "comments"), s.deliveryPin);
        return Reply.ok("<html><body><h2>Delivery Request</h2><p>AWB No.: " + s.awb + "<br>Request: "
                + (rto ? "Return to origin" : "Reattempt delivery") + "<br>Remarks: " + str(d, "comments") + "<br>Status: "
                + s.apiStatus + "<br>Date: " + s.statusDate + "</p></body></html>");
    }

    // ---------------------------------------------------------------- insurance

    private static String agentId(Member m) {
        return "EP" + m.memberId;
    }

    /** STMSG {APIUSERNAME, APIPASSWORD, APIAGENTID, APIURL}: a fresh portal password for the member's agent id. */
    static Reply easyPolicy(Call call) throws Call.Refusal {
        Member m = call.member();
        String token = Long.toString(call.store.nextNumber() * 7919L, 36).toUpperCase(Locale.ROOT);
        call.store.portals.tokens.put(agentId(m), token);
        JsonObject o = new JsonObject();
        o.addProperty("APIUSERNAME", m.loginId);
        o.addProperty("APIPASSWORD", token);
        o.addProperty("APIAGENTID", agentId(m));
        o.addProperty("APIURL", call.store.portals.insurance);
        return Reply.ok(o);
    }

    /** FDT, TDT, ST ("" all, 1 success, 2 pending, 3 failure, 4 refund): the member's policies, newest first. */
    static Reply policyReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate[] range = range(call);
        String st = call.req.get("ST");
        String[] byId = {"", "SUCCESS", "PENDING", "FAILED", "REFUND"};
        BigDecimal rate = new BigDecimal(m.commission.isEmpty() ? "0" : m.commission);
        JsonArray rows = new JsonArray();
        for (Policy p : call.store.policies) {
            if (!p.memberCode.equals(m.memberCode) || !in(p.date, range)
                    || (!st.isEmpty() && !st.equals("0") && (!st.matches("[1-4]") || !p.status.equals(byId[Integer.parseInt(st)])))) {
                continue;
            }
            BigDecimal earned = p.amount.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            BigDecimal tds = earned.multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP);
            JsonObject o = new JsonObject();
            o.addProperty("REFID", p.refId);
            o.addProperty("PWREFID", p.refId.replace("EPR", "PW"));
            o.addProperty("POLICYNO", p.policyNo);
            o.addProperty("INSURER", p.insurer);
            o.addProperty("CUSNM", p.customer);
            o.addProperty("CUSMOB", p.mobile);
            o.addProperty("STATUS", p.status);
            o.addProperty("REMARKS", p.remarks);
            o.addProperty("TRNDATE", p.date);
            o.addProperty("NOP", p.plan);
            o.addProperty("AMOUNT", Store.money(p.amount));
            o.addProperty("RTDR", Store.money(earned));
            o.addProperty("RTDN", Store.money(earned.subtract(tds)));
            o.addProperty("RTTDS", Store.money(tds));
            o.addProperty("TRNID", p.trnNo);
            rows.add(o);
        }
        return rows.isEmpty() ? Reply.fail("No Record Found") : Reply.ok(newestFirst(rows));
    }

    /** A page of an outside site the stand-in answers: the insurance portal and the courier's label files. */
    static final class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Page html(int status, String title, String body) {
            return new Page(status, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h2>"
                    + title + "</h2>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The page at this path (POST form body in), or null when the path is none of theirs. */
    static Page page(Store store, String method, String path, InputStream in) throws IOException {
        String login, labels;
        synchronized (store) {
            login = pathOf(store.portals.insurance);
            labels = pathOf(store.portals.labels);
        }
        boolean post = method.equalsIgnoreCase("POST");
        String issue = login.isEmpty() ? "" : login.substring(0, login.lastIndexOf('/') + 1) + "Policy";
        if (post && (path.equalsIgnoreCase(login) || path.equalsIgnoreCase(issue))) {
            Map<String, String> form = form(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            synchronized (store) {
                return path.equalsIgnoreCase(login) ? portalLogin(store, form, issue) : issuePolicy(store, form);
            }
        }
        if (!post && !labels.isEmpty() && path.toLowerCase(Locale.ROOT).startsWith(labels.toLowerCase(Locale.ROOT))
                && path.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            String awb = path.substring(labels.length(), path.length() - 4);
            synchronized (store) {
                for (Shipment s : store.shipments) {
                    if (s.awb.equalsIgnoreCase(awb) && !cancelled(s)) {
                        return new Page(200, "application/pdf", pdf("Shipping label " + s.awb + " - " + s.partner + " - to "
                                + s.delivery));
                    }
                }
            }
            return new Page(404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** The agent whose portal login (username, password, agentId) GetEasyPolicy handed out, or null. */
    private static Member agent(Store store, Map<String, String> form) {
        String agentId = form.getOrDefault("agentId", "");
        String token = store.portals.tokens.get(agentId);
        Member m = store.memberByLogin(form.getOrDefault("username", ""));
        return m != null && token != null && token.equals(form.get("password")) && agentId(m).equals(agentId) ? m : null;
    }

    /** POST username, password, agentId: the agent's page with the form that issues a policy. */
    private static Page portalLogin(Store store, Map<String, String> form, String issue) {
        Member m = agent(store, form);
        if (m == null) {
            return Page.html(401, "Login failed", "<p>Invalid agent login. Please open insurance from the app again.</p>");
        }
        StringBuilder insurers = new StringBuilder();
        for (String i : store.portals.insurers) {
            insurers.append("<option>").append(i).append("</option>");
        }
        return Page.html(200, "Welcome " + m.firm, "<p>Agent ID " + agentId(m) + "</p><form method=\"post\" action=\"" + issue
                + "\"><input type=\"hidden\" name=\"username\" value=\"" + m.loginId + "\"><input type=\"hidden\" name=\"password\" value=\""
                + form.get("password") + "\"><input type=\"hidden\" name=\"agentId\" value=\"" + agentId(m)
                + "\"><select name=\"insurer\">" + insurers + "</select><input name=\"plan\"><input name=\"customer\">"
                + "<input name=\"mobile\"><input name=\"premium\"><button type=\"submit\">Issue policy</button></form>");
    }

    /** POST the agent's login and insurer, plan, customer, mobile, premium: the policy, paid from the agent's balance. */
    private static Page issuePolicy(Store store, Map<String, String> form) {
        Member m = agent(store, form);
        if (m == null) {
            return Page.html(401, "Login failed", "<p>Invalid agent login. Please open insurance from the app again.</p>");
        }
        String customer = form.getOrDefault("customer", "").trim(), mobile = form.getOrDefault("mobile", "").trim();
        String insurer = form.getOrDefault("insurer", "").trim();
        BigDecimal premium = amountOf(form.getOrDefault("premium", ""));
        String problem = customer.isEmpty() ? "Please enter the customer name"
                : !mobile.matches("[6-9]\\d{9}") ? "Please enter a valid mobile number"
                : !store.portals.insurers.contains(insurer) ? "Please select the insurer"
                : premium.signum() <= 0 ? "Please enter the premium" : null;
        if (problem == null && m.balance.compareTo(premium) < 0) {
            problem = "Insufficient balance. Your balance is Rs. " + Store.money(m.balance);
        }
        if (problem != null) {
            return Page.html(200, "Policy not issued", "<p>" + problem + "</p>");
        }
        Policy p = new Policy();
        p.refId = "EPR" + store.nextNumber();
        p.policyNo = "POL" + store.nextNumber();
        Store.Txn t = store.debit(m, premium, "INSURANCE", "", mobile, insurer + " policy " + p.policyNo + " of " + customer);
        p.memberCode = m.memberCode;
        p.date = t.date;
        p.trnNo = t.trnNo;
        p.insurer = insurer;
        p.plan = form.getOrDefault("plan", "").trim();
        p.customer = customer;
        p.mobile = mobile;
        p.amount = premium;
        p.remarks = "Policy issued";
        store.policies.add(p);
        return Page.html(200, "Policy issued", "<p>Policy No. " + p.policyNo + " of " + insurer + " for " + customer
                + ". Premium Rs. " + Store.money(premium) + " paid from your wallet.</p>");
    }

    // ---------------------------------------------------------------- e-PAN

    /** REQDATA {panType, name, mobile, email, aadhaar, address, frontImage, backImage}: the application, its fee paid. */
    static Reply panApplication(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonObject d = json(call, "REQDATA");
        PanType type = null;
        for (PanType t : call.store.panTypes) {
            if (t.id.equals(str(d, "panType"))) {
                type = t;
            }
        }
        String aadhaar = str(d, "aadhaar").replace(" ", "");
        String problem = type == null ? "Please select PAN type"
                : !str(d, "name").matches("[A-Za-z .]+") ? "Please enter the applicant's name"
                : !str(d, "mobile").matches("[6-9]\\d{9}") ? "Please enter a valid mobile number"
                : !aadhaar.matches("\\d{12}") ? "Please enter a valid Aadhaar number"
                : str(d, "address").isBlank() ? "Please enter the delivery address"
                : str(d, "frontImage").isEmpty() || str(d, "backImage").isEmpty() ? "Please attach both sides of the Aadhaar card" : null;
        if (problem != null) {
            return Reply.fail(problem);
        }
        for (PanApplication a : call.store.panApplications) {
            if (a.aadhaar.equals(aadhaar) && a.status.equals("0")) {
                return Reply.fail("An e-PAN application for this Aadhaar is already in process (Application ID " + a.id + ")");
            }
        }
        PanApplication a = new PanApplication();
        a.id = "PAN" + call.store.nextNumber();
        Store.Txn t = call.store.debit(m, type.fee, "E-PAN", "", str(d, "mobile"), type.name + " application " + a.id);
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        a.memberCode = m.memberCode;
        a.date = t.date;
        a.trnNo = t.trnNo;
        a.panType = type.id;
        a.name = str(d, "name");
        a.mobile = str(d, "mobile");
        a.email = str(d, "email");
        a.aadhaar = aadhaar;
        a.address = str(d, "address");
        a.statusMsg = "Documents under verification";
        call.store.panApplications.add(a);
        return WalletActions.withWallet(Reply.ok("e-PAN application submitted. Application ID " + a.id + ". Rs. "
                + Store.money(type.fee) + " paid from your wallet."), m);
    }

    /** FDT, TDT, TMOD: STMSG [{PTYPE, ST, STTSMSG, APPLID, TRNRID, CSTNM, CSTADD, CSTMBN, TRNDT}], newest first. */
    static Reply panReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate[] range = range(call);
        JsonArray rows = new JsonArray();
        for (PanApplication a : call.store.panApplications) {
            if (a.memberCode.equals(m.memberCode) && in(a.date, range)) {
                JsonObject o = new JsonObject();
                o.addProperty("PTYPE", a.panType);
                o.addProperty("ST", a.status);
                o.addProperty("STTSMSG", a.statusMsg);
                o.addProperty("APPLID", a.id);
                o.addProperty("TRNRID", a.trnNo);
                o.addProperty("CSTNM", a.name);
                o.addProperty("CSTADD", a.address);
                o.addProperty("CSTMBN", a.mobile);
                o.addProperty("TRNDT", a.date);
                rows.add(o);
            }
        }
        return rows.isEmpty() ? Reply.fail("No Record Found") : Reply.ok(newestFirst(rows));
    }

    // ---------------------------------------------------------------- solar

    /** The report's keys -> where the inquiry's REQDATA holds them (section.key). */
    private static final String[][] SOLAR_KEYS = {
        {"FNAME", "customerInfo.fullName"}, {"MOBN", "customerInfo.mobileNo"}, {"ALTMOBN", "customerInfo.alternateMobileNo"},
        {"ADDRS", "customerInfo.address"}, {"CT", "customerInfo.city"}, {"STATE", "customerInfo.state"},
        {"PIN", "customerInfo.pincode"}, {"CMPNM", "customerInfo.companyName"}, {"DSG", "customerInfo.designation"},
        {"GST", "customerInfo.gst"}, {"CNSNM", "electricalInfo.consumerNumber"}, {"ELEPRO", "electricalInfo.electricityProvider"},
        {"MJREQ", "electricalInfo.majorEquipments"}, {"BLC", "electricalInfo.billingCycle"}, {"AVMBL", "electricalInfo.avgMonthlyBill"},
        {"PHSTYP", "electricalInfo.phaseType"}, {"SYSTYP", "requirementInfo.systemType"}, {"PNLTYPE", "requirementInfo.panelType"},
        {"BTRREQ", "requirementInfo.batteryRequired"}, {"PRDB", "projectInfo.purpose_ReduceBill"},
        {"PRBP", "projectInfo.purpose_BackupPower"}, {"PRNI", "projectInfo.purpose_NewInstallation"},
        {"BGTRNG", "projectInfo.budgetRange"}, {"ADNOTES", "projectInfo.additionalNotes"}, {"OWSHIP", "propertyInfo.ownership"},
        {"BFLRS", "propertyInfo.buildingFloors"}, {"RFTYPE", "propertyInfo.roofType"}, {"TTLRFTYPE", "propertyInfo.totalRoofArea"},
        {"STRACS", "propertyInfo.stairAccess"}, {"LFTACS", "propertyInfo.liftAccess"}, {"RFHT", "propertyInfo.roofHeight"},
    };

    private static final String[] SOLAR_STATUS = {"Hold", "Accepted", "Rejected"};

    /** REQDATA {memberID, customerInfo, propertyInfo, electricalInfo, requirementInfo, projectInfo, documents}, EMAIL. */
    static Reply solarInquiry(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonObject d = json(call, "REQDATA");
        SolarInquiry q = new SolarInquiry();
        for (String[] k : SOLAR_KEYS) {
            String[] at = k[1].split("\\.");
            q.fields.put(k[0], str(obj(d, at[0]), at[1]));
        }
        JsonObject customer = obj(d, "customerInfo");
        String problem = q.fields.get("FNAME").isBlank() ? "Please enter the customer's name"
                : !q.fields.get("MOBN").matches("[6-9]\\d{9}") ? "Please enter a valid mobile number"
                : !q.fields.get("PIN").matches("[1-9]\\d{5}") ? "Please enter a valid pin code"
                : amountOf(q.fields.get("TTLRFTYPE")).signum() <= 0 ? "Please enter the roof area"
                : str(customer, "inqType").equals("2") && q.fields.get("CMPNM").isBlank() ? "Please enter the company name" : null;
        if (problem != null) {
            return Reply.fail(problem);
        }
        q.id = "SI" + call.store.nextNumber();
        q.memberCode = m.memberCode;
        q.date = Store.now();
        q.type = str(customer, "inqType").equals("2") ? "Commercial / Industrial" : "Residential";
        q.email = str(customer, "email");
        StringBuilder documents = new StringBuilder();
        JsonObject attached = obj(d, "documents");
        String[][] names = {{"lastEleBill", "electricity bill"}, {"iDProof", "ID proof"}, {"roofPhoto1", "roof photo"},
            {"roofPhoto2", "roof photo"}, {"roofPhoto3", "roof photo"}};
        for (String[] n : names) {
            if (!str(attached, n[0]).isEmpty()) {
                documents.append(documents.length() == 0 ? ". Documents: " : ", ").append(n[1]);
            }
        }
        q.statusMsg = "Our solar advisor will call the customer" + documents;
        call.store.solarInquiries.add(q);
        return Reply.ok("Solar inquiry submitted. Inquiry ID " + q.id + ".");
    }

    /** FDT, TDT, ST (-1 all, 0 hold, 1 accepted, 2 rejected), INQID (0 all), TMOD: the inquiries, newest first. */
    static Reply solarReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate[] range = range(call);
        String st = call.req.get("ST"), id = call.req.get("INQID");
        JsonArray rows = new JsonArray();
        for (SolarInquiry q : call.store.solarInquiries) {
            if (!q.memberCode.equals(m.memberCode) || !in(q.date, range) || (!st.isEmpty() && !st.equals("-1") && !st.equals(q.status))
                    || (!id.isEmpty() && !id.equals("0") && !id.equalsIgnoreCase(q.id))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("INQID", q.id);
            o.addProperty("INQTYPE", q.type);
            o.addProperty("INQDT", q.date);
            o.addProperty("EMAIL", q.email);
            o.addProperty("ST", SOLAR_STATUS[Integer.parseInt(q.status)]);
            o.addProperty("STTSMSG", q.statusMsg);
            for (Map.Entry<String, String> f : q.fields.entrySet()) {
                o.addProperty(f.getKey(), f.getValue());
            }
            rows.add(o);
        }
        return rows.isEmpty() ? Reply.fail("No Record Found") : Reply.ok(newestFirst(rows));
    }

    // ---------------------------------------------------------------- travel

    /** PRDNM (Bus, Flight, Hotel, "" the portal's home): STMSG the member's travel portal address, "$$" for "&". */
    static Reply travel(Call call) throws Call.Refusal {
        Member m = call.member();
        String product = call.req.get("PRDNM");
        String right = switch (product.toLowerCase(Locale.ROOT)) {
            case "bus" -> "411";
            case "flight" -> "414";
            case "hotel" -> "413";
            case "" -> null;
            default -> "-";
        };
        if (right != null && !m.rights.contains(right)) {
            return Reply.fail(product + " booking is not enabled for your account");
        }
        return Reply.ok(call.store.portals.travel + "?agent=" + m.memberCode + "$$product=" + product + "$$session="
                + call.store.nextNumber());
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject json(Call call, String tag) throws Call.Refusal {
        try {
            JsonElement e = JsonParser.parseString(call.need(tag, "Request data is missing"));
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // not JSON: refused below
        }
        throw Call.refuse("Invalid request data");
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString().trim() : "";
    }

    private static BigDecimal num(JsonObject o, String key) {
        return amountOf(str(o, key));
    }

    /** A number the app sent; zero when it is none. */
    private static BigDecimal amountOf(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static LocalDate[] range(Call call) throws Call.Refusal {
        LocalDate from = Store.day(call.req.get("FDT")), to = Store.day(call.req.get("TDT"));
        if (from == null || to == null || from.isAfter(to)) {
            throw Call.refuse("Please enter proper date");
        }
        return new LocalDate[] {from, to};
    }

    private static boolean in(String stamp, LocalDate[] range) {
        LocalDate d = LocalDateTime.parse(stamp, Store.STAMP).toLocalDate();
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static String pathOf(String url) {
        return url.isEmpty() ? "" : URI.create(url).getPath();
    }

    /** An application/x-www-form-urlencoded body; keys are read as sent. */
    private static Map<String, String> form(String body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
            }
        }
        return out;
    }

    /** A one-page PDF showing this line of text. */
    static byte[] pdf(String text) {
        String line = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 12 Tf 40 760 Td (" + line + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
