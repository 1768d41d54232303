// Stand-in backend (stubs/server): the member's wallet. Stands in for those web methods of the real
// backend (api.md 1.2), which can't be had.
package stubserver;

import java.math.BigDecimal;

import stubserver.Store.Member;

/** GetBalance/BAL and RedeemDiscount/RED. */
final class WalletActions {
    private WalletActions() {}

    static void register() {
        Actions.add("GetBalance", "BAL", WalletActions::balance);
        Actions.add("RedeemDiscount", "RED", WalletActions::redeemDiscount);
    }

    /** STMSG a text; BALANCE, DISCOUNT and OS (outstanding) beside STCODE, as the transaction replies. */
    static Reply balance(Call call) throws Call.Refusal {
        Member m = call.member();
        return withWallet(Reply.ok("Your current balance is Rs. " + Store.money(m.balance)), m);
    }

    /** Wallet figures beside STCODE, as GetBalance and the transaction replies give them. */
    static Reply withWallet(Reply r, Member m) {
        return r.extra("BALANCE", Store.balanceText(m))
                .extra("DISCOUNT", Store.money(m.discount))
                .extra("OS", Store.money(m.outstanding));
    }

    /** RedeemDiscount (RED): B, AMT; moves AMT of the earned discount into the balance (a transaction). */
    static Reply redeemDiscount(Call call) throws Call.Refusal {
        Member m = call.member();
        BigDecimal amount;
        try {
            amount = Store.amount(call.need("AMT", "Please enter amount"));
        } catch (NumberFormatException e) {
            return Reply.fail("Please enter a valid amount");
        }
        if (amount.signum() <= 0) {
            return Reply.fail("Please enter a valid amount");
        }
        if (m.discount.compareTo(amount) < 0) {
            return Reply.fail("Insufficient discount balance. Available discount is Rs. " + Store.money(m.discount));
        }
        m.discount = m.discount.subtract(amount);
        Store.Txn t = call.store.credit(m, amount, "DISCOUNT REDEEM", "", m.mobile, "Discount redeemed to wallet");
        return withWallet(Reply.ok("Rs. " + Store.money(amount) + " discount redeemed to your wallet. Trn No. " + t.trnNo), m);
    }
}
