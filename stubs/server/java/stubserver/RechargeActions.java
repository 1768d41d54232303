// Stand-in backend (stubs/server): mobile, DTH and postpaid recharges. Stands in for those web methods of the
// real backend (api.md 1.3-1.5, rows 27, 32-36, 38-48), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Store.Account;
import stubserver.Store.Circle;
import stubserver.Store.DthOffer;
import stubserver.Store.Member;
import stubserver.Store.Option;
import stubserver.Store.Plan;
import stubserver.Store.Series;
import stubserver.Store.Service;
import stubserver.Store.Txn;

/**
 * MobileOperatorCheck/MOPRCH, GetMplanCircleList/GCRL, CheckROfferCommission/CRC, GetDTHInfo_Dynamic/GDID,
 * GetPostpaidBillInfo/GPBI, the plans GetSimplePlan/GSPLAN, GetDTHSimplePlan/GDSPLAN, GetPrepaidROffer_Dynamic/GPROD,
 * the payments MobileRecharge/MRCH, DTHRecharge/DRCH, PostPaidBillPay/PPB, GetDTHRefresh/GDREF, GetLastRecharge/LASTRECH,
 * GetServiceLogo/GSLOGO, the new DTH connection DA_GetBCLList/DAGBCL, DA_GetOfferList/DAGOL, DA_TransactionRequest/DATRN,
 * and DTHOperatorCheck/DOPRCH.
 */
final class RechargeActions {
    private RechargeActions() {}

    static final String PREPAID = "1", DTH = "2", POSTPAID = "3";

    static void register() {
        Actions.add("MobileOperatorCheck", "MOPRCH", RechargeActions::operatorCheck);
        Actions.add("GetMplanCircleList", "GCRL", RechargeActions::circleList);
        Actions.add("CheckROfferCommission", "CRC", RechargeActions::commission);
        Actions.add("GetDTHInfo_Dynamic", "GDID", RechargeActions::dthInfo);
        Actions.add("GetPostpaidBillInfo", "GPBI", RechargeActions::billInfo);
        Actions.add("GetSimplePlan", "GSPLAN", RechargeActions::plansPage);
        Actions.add("GetDTHSimplePlan", "GDSPLAN", RechargeActions::plansPage);
        Actions.add("GetPrepaidROffer_Dynamic", "GPROD", RechargeActions::rOffers);
        Actions.add("MobileRecharge", "MRCH", call -> pay(call, PREPAID, "CMOBNO", "Mobile recharge"));
        Actions.add("DTHRecharge", "DRCH", call -> pay(call, DTH, "CID", "DTH recharge"));
        Actions.add("PostPaidBillPay", "PPB", call -> pay(call, POSTPAID, "CMOBNO", "Postpaid bill payment"));
        Actions.add("GetDTHRefresh", "GDREF", RechargeActions::dthRefresh);
        Actions.add("GetLastRecharge", "LASTRECH", RechargeActions::lastRecharges);
        Actions.add("GetServiceLogo", "GSLOGO", RechargeActions::logo);
        Actions.add("DA_GetBCLList", "DAGBCL", RechargeActions::dthOptions);
        Actions.add("DA_GetOfferList", "DAGOL", RechargeActions::dthOffers);
        Actions.add("DA_TransactionRequest", "DATRN", RechargeActions::dthActivation);
        Actions.add("DTHOperatorCheck", "DOPRCH", RechargeActions::dthOperatorCheck);
    }

    /** MOBNO: STMSG {OPER, CIRC}, the operator and circle of the number's series. */
    static Reply operatorCheck(Call call) throws Call.Refusal {
        call.member();
        String number = call.need("MOBNO", "Please enter mobile number");
        for (Series s : call.store.operatorSeries) {
            if (number.startsWith(s.prefix)) {
                Service service = call.store.service(s.serviceId);
                JsonObject o = new JsonObject();
                o.addProperty("OPER", service == null ? "" : service.name);
                o.addProperty("CIRC", circleName(call.store, s.circleId));
                return Reply.ok(o);
            }
        }
        return Reply.fail("Operator not found for " + number);
    }

    /** MOBNO, a DTH customer id: STMSG {OPER}, the operator of that subscriber's account. */
    static Reply dthOperatorCheck(Call call) throws Call.Refusal {
        call.member();
        String id = call.need("MOBNO", "Please enter customer ID");
        for (Account a : call.store.accounts) {
            Service service = call.store.service(a.serviceId);
            if (a.number.equalsIgnoreCase(id) && service != null && DTH.equals(service.type)) {
                JsonObject o = new JsonObject();
                o.addProperty("OPER", service.name);
                return Reply.ok(o);
            }
        }
        return Reply.fail("Operator not found for " + id);
    }

    private static String circleName(Store store, String id) {
        for (Circle c : store.circles) {
            if (c.id.equals(id)) {
                return c.name;
            }
        }
        return "";
    }

    /** STMSG [{CIRNM}]. */
    static Reply circleList(Call call) throws Call.Refusal {
        call.member();
        JsonArray list = new JsonArray();
        for (Circle c : call.store.circles) {
            JsonObject o = new JsonObject();
            o.addProperty("CIRNM", c.name);
            list.add(o);
        }
        return Reply.ok(list);
    }

    /** SID, AMT, CUMOB: STMSG the member's commission on this amount (the member's rate, percent). */
    static Reply commission(Call call) throws Call.Refusal {
        Member m = call.member();
        Service s = call.store.service(call.need("SID", "Please select operator"));
        if (s == null) {
            return Reply.fail("Please select operator");
        }
        BigDecimal amount = amountOf(call);
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        return Reply.ok(Store.money(commissionOf(m, amount)));
    }

    /** The member's commission (its percent rate) on an amount. */
    private static BigDecimal commissionOf(Member m, BigDecimal amount) {
        BigDecimal rate = new BigDecimal(m.commission.isEmpty() ? "0" : m.commission);
        return amount.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** SERID, MOBILE (customer id): STMSG {AMT, F1.. the subscriber's details}. */
    static Reply dthInfo(Call call) throws Call.Refusal {
        call.member();
        Account a = account(call, call.need("SERID", "Please select operator"), call.need("MOBILE", "Please enter customer id"));
        if (a == null) {
            return Reply.fail("Customer id " + call.req.get("MOBILE") + " not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("AMT", whole(a.amount));
        o.addProperty("F1", "Name : " + a.name);
        o.addProperty("F2", "Plan : " + a.plan);
        o.addProperty("F3", "Monthly Recharge : " + Store.money(a.amount));
        o.addProperty("F4", "Next Recharge Date : " + a.dueDate);
        return Reply.ok(o);
    }

    /** SERID, MOBILE: STMSG {BILLNO, CNM, BILLDATE, DUEDATE, AMT} of the number's unpaid bill. */
    static Reply billInfo(Call call) throws Call.Refusal {
        call.member();
        Account a = account(call, call.need("SERID", "Please select operator"), call.need("MOBILE", "Please enter mobile number"));
        if (a == null) {
            return Reply.fail("No bill found for " + call.req.get("MOBILE"));
        }
        if (a.paid) {
            return Reply.fail("No bill due for " + a.number + ". Last bill " + a.billNo + " is paid");
        }
        JsonObject o = new JsonObject();
        o.addProperty("BILLNO", a.billNo);
        o.addProperty("CNM", a.name);
        o.addProperty("BILLDATE", a.billDate);
        o.addProperty("DUEDATE", a.dueDate);
        o.addProperty("AMT", Store.money(a.amount));
        return Reply.ok(o);
    }

    /** An amount as the app's amount fields take it (parsed as an int): "199". */
    private static String whole(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    /**
     * SERID (CIRCLE, CUID): STMSG a base64 HTML page of the operator's plans; tapping an amount calls the page's
     * bridge (Prepaid: Android.onTextClicked(amount, "integer"); DTH: Android.onAnchorClick(amount)).
     */
    static Reply plansPage(Call call) throws Call.Refusal {
        call.member();
        Service s = call.store.service(call.need("SERID", "Please select operator"));
        if (s == null) {
            return Reply.fail("Please select operator");
        }
        boolean dth = DTH.equals(s.type);
        StringBuilder html = new StringBuilder("<html><body><h3>").append(s.name).append(" plans");
        if (!call.req.get("CIRCLE").isEmpty()) {
            html.append(", ").append(call.req.get("CIRCLE"));
        }
        html.append("</h3><table>");
        int n = 0;
        for (Plan p : call.store.plans) {
            if (p.serviceId.equals(s.serviceId) && !p.rOffer) {
                String amt = whole(p.amount);
                String js = dth ? "Android.onAnchorClick('" + amt + "')" : "Android.onTextClicked('" + amt + "','integer')";
                html.append("<tr><td><a href=\"#\" onclick=\"").append(js).append("\">Rs. ").append(amt)
                        .append("</a></td><td>").append(p.validity).append("</td><td>").append(p.description)
                        .append("</td></tr>");
                n++;
            }
        }
        if (n == 0) {
            return Reply.fail("No plans found for " + s.name);
        }
        html.append("</table></body></html>");
        return Reply.ok(Base64.getEncoder().encodeToString(html.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** GET .../Web/Plans.aspx?SID=id, an operator's plans link (LINK of GetServiceList): its plans as a web page. */
    static String plansLinkPage(Store store, String query) {
        String id = query == null ? "" : query.replaceFirst("(?i)^.*\\bSID=([^&]*).*$", "$1");
        StringBuilder html = new StringBuilder("<html><body>");
        synchronized (store) {
            Service s = store.service(id);
            html.append("<h3>").append(s == null ? "No operator " + id : s.name + " plans").append("</h3><table>");
            for (Plan p : store.plans) {
                if (s != null && p.serviceId.equals(s.serviceId) && !p.rOffer) {
                    html.append("<tr><td>Rs. ").append(whole(p.amount)).append("</td><td>").append(p.validity)
                            .append("</td><td>").append(p.description).append("</td></tr>");
                }
            }
        }
        return html.append("</table></body></html>").toString();
    }

    /** SERID, MOBILE: STMSG [{RS, DESC}], the operator's R-offers for the number. */
    static Reply rOffers(Call call) throws Call.Refusal {
        call.member();
        Service s = call.store.service(call.need("SERID", "Please select operator"));
        String number = call.need("MOBILE", "Please enter mobile number");
        if (s == null) {
            return Reply.fail("Please select operator");
        }
        JsonArray list = new JsonArray();
        for (Plan p : call.store.plans) {
            if (p.serviceId.equals(s.serviceId) && p.rOffer) {
                JsonObject o = new JsonObject();
                o.addProperty("RS", whole(p.amount));
                o.addProperty("DESC", p.description + " (" + p.validity + ")");
                list.add(o);
            }
        }
        if (list.isEmpty()) {
            return Reply.fail("No offer found for " + number);
        }
        return Reply.ok(list);
    }

    private static Account account(Call call, String serviceId, String number) {
        for (Account a : call.store.accounts) {
            if (a.serviceId.equals(serviceId) && a.number.equalsIgnoreCase(number)) {
                return a;
            }
        }
        return null;
    }

    private static BigDecimal amountOf(Call call) throws Call.Refusal {
        try {
            BigDecimal amount = Store.amount(call.need("AMT", "Please enter amount"));
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * OPCODE (operator SMS code or service id), the customer tag, AMT: takes AMT from the balance and records
     * the transaction; a postpaid payment settles the number's bill.
     */
    static Reply pay(Call call, String type, String customerTag, String what) throws Call.Refusal {
        Member m = call.member();
        Service s = call.store.service(call.need("OPCODE", "Please select operator"));
        if (s == null || !type.equals(s.type)) {
            return Reply.fail("Invalid operator");
        }
        String customer = call.need(customerTag, DTH.equals(type) ? "Please enter customer id" : "Please enter mobile number");
        if (!DTH.equals(type) && !customer.matches("[6-9][0-9]{9}")) {
            return Reply.fail("Please enter a valid 10 digit mobile number");
        }
        BigDecimal amount = amountOf(call);
        if (amount == null) {
            return Reply.fail("Please enter a valid amount");
        }
        if (!m.rights.contains(DTH.equals(type) ? "402" : POSTPAID.equals(type) ? "403" : "401")) {
            return Reply.fail("You are not authorised for this service");
        }
        Account bill = POSTPAID.equals(type) ? account(call, s.serviceId, customer) : null;
        Txn t = call.store.debit(m, amount, POSTPAID.equals(type) ? "BILL PAYMENT" : "RECHARGE", s.serviceId, customer,
                what + " " + s.name + " " + customer);
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        if (bill != null && amount.compareTo(bill.amount) >= 0) {
            bill.paid = true;
        }
        return WalletActions.withWallet(Reply.ok(what + " of Rs. " + Store.money(amount) + " for " + customer + " ("
                + s.name + ") is successful. Trn No. " + t.trnNo + ", Operator Ref " + t.operatorRef
                + ". Balance Rs. " + Store.money(m.balance)), m);
    }

    /** SERID, MOBILE (customer id): sends the refresh signal to the subscriber's box; STMSG {CSTNO, OPR, DESC}. */
    static Reply dthRefresh(Call call) throws Call.Refusal {
        call.member();
        Service s = call.store.service(call.need("SERID", "Please select operator"));
        Account a = s == null ? null : account(call, s.serviceId, call.need("MOBILE", "Please enter customer id"));
        if (a == null || !DTH.equals(s.type)) {
            return Reply.fail("Customer id " + call.req.get("MOBILE") + " not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("CSTNO", a.number);
        o.addProperty("OPR", s.name);
        o.addProperty("DESC", "Refresh sent for " + a.name + " (" + a.plan + "). Keep the set-top box on for 10 minutes.");
        return Reply.ok(o);
    }

    /**
     * STMSG [{TRNNO, TRNDATE, SERNAME, CUSTNO, AMT, STATUS, OPRID, SERID, SERTYPE, OPRI, RTDP, RTDR}]: the caller's
     * last 10 recharges and postpaid payments, newest first.
     */
    static Reply lastRecharges(Call call) throws Call.Refusal {
        Member m = call.member();
        JsonArray list = new JsonArray();
        for (int i = call.store.transactions.size() - 1; i >= 0 && list.size() < 10; i--) {
            Txn t = call.store.transactions.get(i);
            Service s = call.store.service(t.serviceId);
            if (t.memberCode.equalsIgnoreCase(m.memberCode) && (t.kind.equals("RECHARGE") || t.kind.equals("BILL PAYMENT"))
                    && s != null && s.type.matches("[123]")) {
                JsonObject o = new JsonObject();
                o.addProperty("TRNNO", t.trnNo);
                o.addProperty("TRNDATE", t.date);
                o.addProperty("SERNAME", s.name);
                o.addProperty("CUSTNO", t.customer);
                o.addProperty("AMT", Store.money(t.amount));
                o.addProperty("STATUS", t.status);
                o.addProperty("OPRID", t.operatorRef);
                o.addProperty("SERID", s.serviceId);
                o.addProperty("SERTYPE", s.type);
                o.addProperty("OPRI", s.operatorId);
                o.addProperty("RTDP", m.commission.isEmpty() ? "0" : m.commission);
                o.addProperty("RTDR", Store.money(commissionOf(m, t.amount)));
                list.add(o);
            }
        }
        return list.isEmpty() ? Reply.fail("No recharge found") : Reply.ok(list);
    }

    /** SID: STMSG the operator's logo, base64 (the picture the logo address serves). */
    static Reply logo(Call call) throws Call.Refusal {
        call.member();
        Service s = call.store.service(call.need("SID", "Please select operator"));
        if (s == null) {
            return Reply.fail("Logo not found");
        }
        try {
            return Reply.ok(Base64.getEncoder().encodeToString(Images.logo(s)));
        } catch (IOException e) {
            return Reply.fail("Logo not found");
        }
    }

    /** A DTH operator that takes new connections (has offers), by SID. */
    private static Service dthOperator(Call call) throws Call.Refusal {
        Service s = call.store.service(call.need("SID", "Please select operator"));
        if (s == null || !DTH.equals(s.type)) {
            throw Call.refuse("Please select operator");
        }
        for (DthOffer o : call.store.dthOffers) {
            if (o.serviceId.equals(s.serviceId)) {
                return s;
            }
        }
        throw Call.refuse("New connections are not available for " + s.name);
    }

    /** SID: STMSG {BTL [{BTID, BTNM}], CTL [{CTID, CTNM}], LGL [{LID, LNM}]}: the box and connection types of its offers. */
    static Reply dthOptions(Call call) throws Call.Refusal {
        call.member();
        Service s = dthOperator(call);
        Set<String> boxes = new HashSet<>(), connections = new HashSet<>();
        for (DthOffer o : call.store.dthOffers) {
            if (o.serviceId.equals(s.serviceId)) {
                boxes.add(o.boxTypeId);
                connections.add(o.connectionTypeId);
            }
        }
        JsonObject o = new JsonObject();
        o.add("BTL", options(call.store.dthBoxTypes, boxes, "BTID", "BTNM"));
        o.add("CTL", options(call.store.dthConnectionTypes, connections, "CTID", "CTNM"));
        o.add("LGL", options(call.store.dthLanguages, null, "LID", "LNM"));
        return Reply.ok(o);
    }

    /** The options whose id is kept (all when keep is null) as [{idTag, nameTag}]. */
    private static JsonArray options(List<Option> all, Set<String> keep, String idTag, String nameTag) {
        JsonArray list = new JsonArray();
        for (Option opt : all) {
            if (keep == null || keep.contains(opt.id)) {
                JsonObject j = new JsonObject();
                j.addProperty(idTag, opt.id);
                j.addProperty(nameTag, opt.name);
                list.add(j);
            }
        }
        return list;
    }

    /** SID, BTID, CTID: STMSG [{OID, ONM, AMT, RTD}], RTD the member's commission on the offer. */
    static Reply dthOffers(Call call) throws Call.Refusal {
        Member m = call.member();
        Service s = dthOperator(call);
        JsonArray list = new JsonArray();
        for (DthOffer o : call.store.dthOffers) {
            if (o.serviceId.equals(s.serviceId) && o.boxTypeId.equals(call.req.get("BTID"))
                    && o.connectionTypeId.equals(call.req.get("CTID"))) {
                JsonObject j = new JsonObject();
                j.addProperty("OID", o.id);
                j.addProperty("ONM", o.name + " (" + o.validity + ")");
                j.addProperty("AMT", Store.money(o.amount));
                j.addProperty("RTD", Store.money(commissionOf(m, o.amount)));
                list.add(j);
            }
        }
        return list.isEmpty() ? Reply.fail("No offer found for this box and connection type") : Reply.ok(list);
    }

    /**
     * DATRN, V1..V14: operator, box type, connection type, offer, language, (city code), first name, last name, address,
     * pincode, city, state id, mobile, email. Pays the offer from the balance and records the order.
     */
    static Reply dthActivation(Call call) throws Call.Refusal {
        Member m = call.member();
        Service s = call.store.service(call.req.get("V1"));
        if (s == null || !DTH.equals(s.type)) {
            return Reply.fail("Please select operator");
        }
        DthOffer offer = null;
        for (DthOffer o : call.store.dthOffers) {
            if (o.id.equals(call.req.get("V4")) && o.serviceId.equals(s.serviceId) && o.boxTypeId.equals(call.req.get("V2"))
                    && o.connectionTypeId.equals(call.req.get("V3"))) {
                offer = o;
            }
        }
        if (offer == null) {
            return Reply.fail("Please select an offer");
        }
        String name = (call.need("V7", "Please enter first name") + " " + call.need("V8", "Please enter last name")).trim();
        String mobile = call.need("V13", "Please enter mobile number");
        if (!mobile.matches("[6-9][0-9]{9}")) {
            return Reply.fail("Please enter a valid 10 digit mobile number");
        }
        if (!m.rights.contains("402")) {
            return Reply.fail("You are not authorised for this service");
        }
        Txn t = call.store.debit(m, offer.amount, "DTH ACTIVATION", s.serviceId, mobile,
                "New DTH connection " + s.name + ", " + offer.name + ", " + name + ", " + call.req.get("V9") + " "
                        + call.req.get("V11") + " " + call.req.get("V10"));
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        return WalletActions.withWallet(Reply.ok("New " + s.name + " connection for " + name + " (" + offer.name
                + ") is booked for Rs. " + Store.money(offer.amount) + ". Trn No. " + t.trnNo + ". Balance Rs. "
                + Store.money(m.balance)), m);
    }
}
