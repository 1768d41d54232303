// Stand-in backend (stubs/server): a distributor's management of its members (outstanding, balance transfer,
// member debit). Stands in for those web methods of the real backend (api.md rows 20, 21, 23), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import stubserver.Store.Member;
import stubserver.Store.Txn;

/** GetMemberOutstanding/MO, TopupTransfer/TOPUP and MemberDebit/DEB. */
final class MemberActions {
    static final String TRANSFER = "TOPUP TRANSFER", TRANSFER_IN = "TOPUP RECEIVED";
    static final String DEBIT = "MEMBER DEBIT", DEBIT_IN = "MEMBER DEBIT RECEIVED";

    private MemberActions() {}

    static void register() {
        Actions.add("GetMemberOutstanding", "MO", MemberActions::outstanding);
        Actions.add("TopupTransfer", "TOPUP", MemberActions::transfer);
        Actions.add("MemberDebit", "DEB", MemberActions::debit);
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
     * member named (REFILL its balance in wallet WT, as the transfer screens show it), else one a member with the
     * transfers to it (REFILL), the debits from it (DEBIT) and the money it sent back (RECEIVED).
     */
    static Reply outstanding(Call call) throws Call.Refusal {
        Member parent = call.member();
        JsonArray rows = new JsonArray();
        if (call.req.has("MCODE")) {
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
        BigDecimal refill = BigDecimal.ZERO, debit = BigDecimal.ZERO;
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
        o.addProperty("RECEIVED", Store.money(BigDecimal.ZERO));
        o.addProperty("DEBIT", Store.money(debit));
        o.addProperty("OUTSTANDING", Store.money(m.outstanding));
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
}
