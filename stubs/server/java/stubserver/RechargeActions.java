// Stand-in backend (stubs/server): mobile, DTH and postpaid recharges. Stands in for those web methods of the
// real backend (api.md 1.4, rows 32-34, 36, 38, 41, 44, 45), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.Store.Account;
import stubserver.Store.Circle;
import stubserver.Store.Member;
import stubserver.Store.Plan;
import stubserver.Store.Series;
import stubserver.Store.Service;
import stubserver.Store.Txn;

/**
 * MobileOperatorCheck/MOPRCH, GetMplanCircleList/GCRL, CheckROfferCommission/CRC, GetDTHInfo_Dynamic/GDID,
 * GetPostpaidBillInfo/GPBI, the plans GetSimplePlan/GSPLAN, GetDTHSimplePlan/GDSPLAN, GetPrepaidROffer_Dynamic/GPROD,
 * and the payments MobileRecharge/MRCH, DTHRecharge/DRCH, PostPaidBillPay/PPB.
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
        BigDecimal rate = new BigDecimal(m.commission.isEmpty() ? "0" : m.commission);
        return Reply.ok(Store.money(amount.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)));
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
}
