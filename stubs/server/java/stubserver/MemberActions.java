// Stand-in backend (stubs/server): a distributor's management of its members (outstanding, balance transfer,
// member debit, vouchers). Stands in for those web methods of the real backend (api.md rows 20, 21, 23, 149, 150,
// 157), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

import stubserver.Store.Member;
import stubserver.Store.Txn;
import stubserver.Store.Voucher;

/**
 * GetMemberOutstanding/MO, TopupTransfer/TOPUP, MemberDebit/DEB, MemberVoucherEntry/MVE, GetVoucherReport/VREP and
 * DeleteVoucherEntry/DVE.
 */
final class MemberActions {
    static final String TRANSFER = "TOPUP TRANSFER", TRANSFER_IN = "TOPUP RECEIVED";
    static final String DEBIT = "MEMBER DEBIT", DEBIT_IN = "MEMBER DEBIT RECEIVED";

    private MemberActions() {}

    static void register() {
        Actions.add("GetMemberOutstanding", "MO", MemberActions::outstanding);
        Actions.add("TopupTransfer", "TOPUP", MemberActions::transfer);
        Actions.add("MemberDebit", "DEB", MemberActions::debit);
        Actions.add("MemberVoucherEntry", "MVE", MemberActions::voucherEntry);
        Actions.add("GetVoucherReport", "VREP", MemberActions::voucherReport);
        Actions.add("DeleteVoucherEntry", "DVE", MemberActions::deleteVoucher);
    }

    /** The caller's own member named by MEMBERCODE/MCODE (code or id). */
    private static Member child(Call call, Member parent, String tag) throws Call.Refusal {
        Member m = call.store.memberByCode(call.need(tag, "Please select a member"));
        if (m == null || !parent.memberId.equals(m.parentId)) {
            throw Call.refuse("Member not found in your downline");
        }
        return m;
    }

    /**
     * [MCODE, WT]: STMSG [{MEMBERID, MEMBERCODE, FIRMNAME, REFILL, RECEIVED, DEBIT, OUTSTANDING}], one row for the
     * member named (REFILL its balance in wallet WT, as the transfer screens show it), else (MCODE empty) one a member
     * with the transfers to it (REFILL), the debits from it (DEBIT), the payments the caller's vouchers record
     * (RECEIVED) and what it still owes: its opening outstanding + REFILL - DEBIT - RECEIVED.
     */
    static Reply outstanding(Call call) throws Call.Refusal {
        Member parent = call.member();
        JsonArray rows = new JsonArray();
        if (!call.req.get("MCODE").isEmpty()) {
            Member m = child(call, parent, "MCODE");
            JsonObject o = row(call, m);
            o.addProperty("REFILL", Store.money("2".equals(call.req.get("WT")) ? BigDecimal.ZERO : m.balance));
            rows.add(o);
        } else {
            for (Member m : call.store.members) {
                if (parent.memberId.equals(m.parentId)) {
                    rows.add(row(call, m));
                }
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No members found");
        }
        return Reply.ok(rows);
    }

    private static JsonObject row(Call call, Member m) {
        BigDecimal refill = BigDecimal.ZERO, debit = BigDecimal.ZERO, received = BigDecimal.ZERO;
        for (Voucher v : call.store.vouchers) {
            if (v.memberCode.equalsIgnoreCase(m.memberCode)) {
                received = received.add(v.amount);
            }
        }
        for (Txn t : call.store.transactions) {
            if (t.memberCode.equalsIgnoreCase(m.memberCode) && TRANSFER_IN.equals(t.kind)) {
                refill = refill.add(t.amount);
            } else if (t.memberCode.equalsIgnoreCase(m.memberCode) && DEBIT.equals(t.kind)) {
                debit = debit.add(t.amount);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("MEMBERID", m.memberId);
        o.addProperty("MEMBERCODE", m.memberCode);
        o.addProperty("FIRMNAME", m.firm);
        o.addProperty("REFILL", Store.money(refill));
        o.addProperty("RECEIVED", Store.money(received));
        o.addProperty("DEBIT", Store.money(debit));
        o.addProperty("OUTSTANDING", Store.money(m.outstanding.add(refill).subtract(debit).subtract(received)));
        return o;
    }

    private static BigDecimal amount(Call call) throws Call.Refusal {
        BigDecimal amount;
        try {
            amount = Store.amount(call.need("AMOUNT", "Please enter amount"));
        } catch (NumberFormatException e) {
            throw Call.refuse("Please enter a valid amount");
        }
        if (amount.signum() <= 0) {
            throw Call.refuse("Please enter a valid amount");
        }
        return amount;
    }

    /** MEMBERCODE, AMOUNT, WT, GV, REMARK: moves AMOUNT from the caller's balance to its member's. */
    static Reply transfer(Call call) throws Call.Refusal {
        Member parent = call.member();
        Member m = child(call, parent, "MEMBERCODE");
        BigDecimal amount = amount(call);
        String remark = call.req.get("REMARK");
        Txn t = call.store.debit(parent, amount, TRANSFER, "", m.memberCode, "Transfer to " + m.memberCode + " " + remark);
        if (t == null) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(parent.balance));
        }
        call.store.credit(m, amount, TRANSFER_IN, "", parent.memberCode, "Transfer from " + parent.memberCode + " " + remark);
        return WalletActions.withWallet(Reply.ok("Rs. " + Store.money(amount) + " transferred to " + m.firm + " ("
                + m.memberCode + "). Trn No. " + t.trnNo), parent);
    }

    /** MEMBERCODE, AMOUNT, REASON, WT: takes AMOUNT from the member's balance back to the caller's. */
    static Reply debit(Call call) throws Call.Refusal {
        Member parent = call.member();
        Member m = child(call, parent, "MEMBERCODE");
        BigDecimal amount = amount(call);
        String reason = call.need("REASON", "Please enter reason");
        Txn t = call.store.debit(m, amount, DEBIT, "", parent.memberCode, "Debit by " + parent.memberCode + " " + reason);
        if (t == null) {
            return Reply.fail("Insufficient balance in member's wallet. Available balance is Rs. " + Store.money(m.balance));
        }
        call.store.credit(parent, amount, DEBIT_IN, "", m.memberCode, "Debit from " + m.memberCode + " " + reason);
        return WalletActions.withWallet(Reply.ok("Rs. " + Store.money(amount) + " debited from " + m.firm + " ("
                + m.memberCode + "). Trn No. " + t.trnNo), parent);
    }

    /**
     * MEMBERCODE, REFNO, AMOUNT, VOUCHERDATE, REMARKS, WT: records a payment the caller received from its member (it
     * lowers the member's outstanding; no wallet changes).
     */
    static Reply voucherEntry(Call call) throws Call.Refusal {
        Member parent = call.member();
        Member m = child(call, parent, "MEMBERCODE");
        BigDecimal amount = amount(call);
        LocalDate day = Store.day(call.need("VOUCHERDATE", "Please enter date"));
        if (day == null) {
            return Reply.fail("Please enter proper date");
        }
        Voucher v = new Voucher();
        v.voucherNo = "V" + call.store.nextNumber();
        v.parentCode = parent.memberCode;
        v.memberCode = m.memberCode;
        v.date = day.format(Store.DAY);
        v.refNo = call.req.get("REFNO");
        v.amount = amount;
        v.remarks = call.need("REMARKS", "Please enter remarks");
        v.wallet = call.req.get("WT");
        call.store.vouchers.add(v);
        return Reply.ok("Voucher No. " + v.voucherNo + " entered: Rs. " + Store.money(amount) + " received from "
                + m.firm + " (" + m.memberCode + ").");
    }

    /**
     * MEMBERCODE ("" every member), FDT, TDT, WT: STMSG [{VOUCHERNO, MEMBERCODE, FIRMNAME, VOUCHERDATE, REFNO, AMOUNT,
     * REMARKS}] of the caller's vouchers of those days.
     */
    static Reply voucherReport(Call call) throws Call.Refusal {
        Member parent = call.member();
        String code = call.req.get("MEMBERCODE");
        if (!code.isEmpty()) {
            code = child(call, parent, "MEMBERCODE").memberCode;
        }
        LocalDate from = Store.day(call.req.get("FDT")), to = Store.day(call.req.get("TDT"));
        if (from == null || to == null) {
            return Reply.fail("Please enter proper date");
        }
        JsonArray rows = new JsonArray();
        for (Voucher v : call.store.vouchers) {
            LocalDate d = Store.day(v.date);
            if (v.parentCode.equals(parent.memberCode) && (code.isEmpty() || v.memberCode.equals(code))
                    && v.wallet.equals(call.req.get("WT")) && !d.isBefore(from) && !d.isAfter(to)) {
                JsonObject o = new JsonObject();
                o.addProperty("VOUCHERNO", v.voucherNo);
                o.addProperty("MEMBERCODE", v.memberCode);
                o.addProperty("FIRMNAME", call.store.memberByCode(v.memberCode).firm);
                o.addProperty("VOUCHERDATE", v.date);
                o.addProperty("REFNO", v.refNo);
                o.addProperty("AMOUNT", Store.money(v.amount));
                o.addProperty("REMARKS", v.remarks);
                rows.add(o);
            }
        }
        if (rows.isEmpty()) {
            return Reply.fail("No record found");
        }
        return Reply.ok(rows);
    }

    /** VOUCHERNO: takes back one of the caller's vouchers. */
    static Reply deleteVoucher(Call call) throws Call.Refusal {
        Member parent = call.member();
        String no = call.need("VOUCHERNO", "Please select a voucher");
        for (Voucher v : call.store.vouchers) {
            if (v.voucherNo.equalsIgnoreCase(no) && v.parentCode.equals(parent.memberCode)) {
                call.store.vouchers.remove(v);
                return Reply.ok("Voucher No. " + v.voucherNo + " deleted");
            }
        }
        return Reply.fail("Voucher not found");
    }
}
