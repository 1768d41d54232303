// Stand-in backend (stubs/server): the member's wallet. Stands in for those web methods of the real
// backend (api.md 1.2), which can't be had.
package stubserver;

import stubserver.Store.Member;

/** GetBalance/BAL. */
final class WalletActions {
    private WalletActions() {}

    static void register() {
        Actions.add("GetBalance", "BAL", WalletActions::balance);
    }

    /** STMSG a text; BALANCE, DISCOUNT and OS (outstanding) beside STCODE, as the transaction replies. */
    static Reply balance(Call call) throws Call.Refusal {
        Member m = call.member();
        return Reply.ok("Your current balance is Rs. " + Store.money(m.balance))
                .extra("BALANCE", Store.money(m.balance))
                .extra("DISCOUNT", Store.money(m.discount))
                .extra("OS", Store.money(m.outstanding));
    }
}
