// Stand-in backend (stubs/server): the member's reports. Stands in for those web methods of the real backend
// (api.md rows 151-153), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

import stubserver.Store.Member;
import stubserver.Store.Service;
import stubserver.Store.Txn;

/**
 * GetTransactionReport/TRNREP, GetTransactionStatus/TRNST and GetMemberLedger/LEDGER, from the recorded transactions;
 * GetEarningReport/GER and GetDiscountMatrix/GDM from them and the member's commission.
 */
final class ReportActions {
    private ReportActions() {}

    static void register() {
        Actions.add("GetTransactionReport", "TRNREP", ReportActions::transactionReport);
        Actions.add("GetTransactionStatus", "TRNST", ReportActions::transactionStatus);
        Actions.add("GetMemberLedger", "LEDGER", ReportActions::ledger);
        Actions.add("GetDiscountMatrix", "GDM", ReportActions::discountMatrix);
        Actions.add("GetEarningReport", "GER", ReportActions::earningReport);
    }

    /** The report's STATUS filter: "" or "0" all, 1 success, 2 pending, 3 failure, 4 refund. */
    private static final String[] STATUS_BY_ID = {"", "SUCCESS", "PENDING", "FAILED", "REFUNDED"};

    /**
     * B, SERSMSCODE ("" all operators), FDT, TDT, STATUS: STMSG [{TRNNO, TRNDATE, CUSTOMERMOBILE, AMOUNT, STATUSTEXT,
     * SERVICEID, SERVICETYPE, SERVICENAME, OPRID, OPRI, RTDP, RTDR, STATUSMSG}], the member's service transactions
     * of those days, newest first.
     */
    static Reply transactionReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate from = Store.day(call.req.get("FDT"));
        LocalDate to = Store.day(call.req.get("TDT"));
        if (from == null || to == null || from.isAfter(to)) {
            return Reply.fail("Please enter proper date");
        }
        String operator = call.req.get("SERSMSCODE");
        String status = call.req.get("STATUS");
        int statusId;
        try {
            statusId = status.isEmpty() ? 0 : Integer.parseInt(status);
        } catch (NumberFormatException e) {
            statusId = -1;
        }
        if (statusId < 0 || statusId >= STATUS_BY_ID.length) {
            return Reply.fail("Invalid status");
        }
        JsonArray rows = new JsonArray();
        for (Txn t : call.store.transactions(m.memberCode, from, to)) {
            Service s = serviceOf(call.store, t);
            if (s == null || (!operator.isEmpty() && !s.smsCode.equalsIgnoreCase(operator))
                    || (statusId > 0 && !t.status.equalsIgnoreCase(STATUS_BY_ID[statusId]))) {
                continue;
            }
            JsonObject row = row(m, t, s);
            row.addProperty("STATUSMSG", t.particulars);
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return Reply.fail("No Record Found");
        }
        return Reply.ok(newestFirst(rows));
    }

    /**
     * UID (the member's mobile), PWD (SMS PIN), TRNNO or CNO (customer mobile): STMSG the member's service
     * transactions with that number, or for that customer (newest first).
     */
    static Reply transactionStatus(Call call) throws Call.Refusal {
        Member m = call.member();
        if (!m.mobile.equals(call.req.get("UID")) || !m.smsPin.equals(call.req.get("PWD"))) {
            return Reply.fail("Invalid SMS PIN");
        }
        String trnNo = call.req.get("TRNNO");
        String customer = call.req.get("CNO");
        if (trnNo.isEmpty() && customer.isEmpty()) {
            return Reply.fail("Please enter transaction number or customer mobile number");
        }
        JsonArray rows = new JsonArray();
        for (Txn t : call.store.transactions) {
            Service s = serviceOf(call.store, t);
            if (s != null && t.memberCode.equalsIgnoreCase(m.memberCode)
                    && (trnNo.isEmpty() ? t.customer.equals(customer) : t.trnNo.equalsIgnoreCase(trnNo))) {
                rows.add(row(m, t, s));
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("Transaction not found");
        }
        return Reply.ok(newestFirst(rows));
    }

    /**
     * B, MEMBERCODE ("" the caller, else one of the caller's members), FDT, TDT, WT (1 regular wallet): STMSG
     * [{TRNDATE, PARTICULARS, CRAMT, DRAMT, BALANCE}], every wallet entry of those days, oldest first.
     */
    static Reply ledger(Call call) throws Call.Refusal {
        Member caller = call.member();
        Member m = caller;
        String code = call.req.get("MEMBERCODE");
        if (!code.isEmpty()) {
            m = call.store.memberByCode(code);
            if (m == null || (m != caller && !caller.memberId.equals(m.parentId))) {
                return Reply.fail("Member not found");
            }
        }
        LocalDate from = Store.day(call.req.get("FDT"));
        LocalDate to = Store.day(call.req.get("TDT"));
        if (from == null || to == null || from.isAfter(to)) {
            return Reply.fail("Please enter proper date");
        }
        String wallet = call.req.get("WT");
        if (!wallet.isEmpty() && !wallet.equals("1")) {
            return Reply.fail("No Record Found");
        }
        JsonArray rows = new JsonArray();
        for (Txn t : call.store.transactions(m.memberCode, from, to)) {
            if (!t.wallet.isEmpty()) {
                continue; // an entry of the AEPS wallet
            }
            boolean debit = t.closing.compareTo(t.opening) < 0;
            JsonObject row = new JsonObject();
            row.addProperty("TRNDATE", t.date);
            row.addProperty("PARTICULARS", t.particulars.isEmpty() ? t.kind + " " + t.trnNo : t.particulars + " (" + t.trnNo + ")");
            row.addProperty("CRAMT", debit ? "0.00" : Store.money(t.amount));
            row.addProperty("DRAMT", debit ? Store.money(t.amount) : "0.00");
            row.addProperty("BALANCE", Store.money(t.closing));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return Reply.fail("No Record Found");
        }
        return Reply.ok(rows);
    }

    /**
     * B, FD, TD: STMSG [{SERVICENAME, TOTALTRN, TOTALAMT, CHARGE, DISCOUNT, DISCPER}], per service the member's
     * successful transactions of those days, their amount and the commission earned on them.
     */
    static Reply earningReport(Call call) throws Call.Refusal {
        Member m = call.member();
        LocalDate from = Store.day(call.req.get("FD"));
        LocalDate to = Store.day(call.req.get("TD"));
        if (from == null || to == null || from.isAfter(to)) {
            return Reply.fail("Please enter proper date");
        }
        java.util.Map<Service, BigDecimal[]> byService = new java.util.LinkedHashMap<>();
        for (Txn t : call.store.transactions(m.memberCode, from, to)) {
            Service s = serviceOf(call.store, t);
            if (s != null && t.status.equalsIgnoreCase("SUCCESS")) {
                BigDecimal[] sums = byService.computeIfAbsent(s, k -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                sums[0] = sums[0].add(BigDecimal.ONE);
                sums[1] = sums[1].add(t.amount);
            }
        }
        BigDecimal rate = new BigDecimal(m.commission.isEmpty() ? "0" : m.commission);
        JsonArray rows = new JsonArray();
        for (java.util.Map.Entry<Service, BigDecimal[]> e : byService.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("SERVICENAME", e.getKey().name);
            o.addProperty("TOTALTRN", e.getValue()[0].toPlainString());
            o.addProperty("TOTALAMT", Store.money(e.getValue()[1]));
            o.addProperty("CHARGE", "0.00");
            o.addProperty("DISCOUNT", Store.money(e.getValue()[1].multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP)));
            o.addProperty("DISCPER", rate.toPlainString());
            rows.add(o);
        }
        if (rows.isEmpty()) {
            return Reply.fail("No Record Found");
        }
        return Reply.ok(rows);
    }

    /**
     * B, PATID (0 the caller's own pattern), TYPE ("0" the services): STMSG [{SERVICENAME, DISCOUNT, DISCTYPE}], the
     * commission the pattern's members earn on each service (the rate the transaction report's RTDP gives).
     */
    static Reply discountMatrix(Call call) throws Call.Refusal {
        Member m = call.member();
        String pattern = call.req.get("PATID");
        Member of = m;
        if (!pattern.isEmpty() && !pattern.equals("0")) {
            of = null;
            for (Member x : call.store.members) {
                if (pattern.equals(x.pattern) && m.memberId.equals(x.parentId)) {
                    of = x;
                    break;
                }
            }
        }
        JsonArray rows = new JsonArray();
        if (of != null && call.req.get("TYPE").equals("0")) {
            for (Service s : call.store.services) {
                JsonObject o = new JsonObject();
                o.addProperty("SERVICENAME", s.name);
                o.addProperty("DISCOUNT", of.commission.isEmpty() ? "0" : of.commission);
                o.addProperty("DISCTYPE", "%");
                rows.add(o);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No Record Found");
        }
        return Reply.ok(rows);
    }

    /**
     * The service a transaction paid for; null for wallet entries (a service package's serviceId is its type, an AEPS
     * wallet entry's the AEPS tile's code).
     */
    private static Service serviceOf(Store store, Txn t) {
        return t.serviceId.isEmpty() || t.kind.equals("SERVICE PACKAGE") || !t.wallet.isEmpty() ? null : store.service(t.serviceId);
    }

    /** A transaction as the report and status replies give it; RTDP/RTDR the member's commission on it. */
    private static JsonObject row(Member m, Txn t, Service s) {
        BigDecimal rate = new BigDecimal(m.commission.isEmpty() ? "0" : m.commission);
        boolean earned = t.status.equalsIgnoreCase("SUCCESS");
        JsonObject o = new JsonObject();
        o.addProperty("TRNNO", t.trnNo);
        o.addProperty("TRNDATE", t.date);
        o.addProperty("CUSTOMERMOBILE", t.customer);
        o.addProperty("AMOUNT", Store.money(t.amount));
        o.addProperty("STATUSTEXT", statusText(t.status));
        o.addProperty("SERVICEID", s.serviceId);
        o.addProperty("SERVICETYPE", s.type);
        o.addProperty("SERVICENAME", s.name);
        o.addProperty("OPRID", t.operatorRef);
        o.addProperty("OPRI", s.operatorId);
        o.addProperty("RTDP", earned ? rate.toPlainString() : "0");
        o.addProperty("RTDR", Store.money(earned ? t.amount.multiply(rate).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP) : BigDecimal.ZERO));
        return o;
    }

    /** The status words the app's rows colour by: Success, Pending, Failed, Refunded. */
    private static String statusText(String status) {
        String s = status.toLowerCase();
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }
}
