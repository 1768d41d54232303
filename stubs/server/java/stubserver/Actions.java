// Stand-in backend (stubs/server): the dispatch table of the server's actions. Stands in for the web
// methods of the real ASMX services, which can't be had.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Action name (SOAP body element / form method) or REQTYPE -> handler. A part adds its actions in a class
 * of its own with a register() method called below; each handler computes its Reply from the Call.
 */
public final class Actions {
    public interface Action {
        Reply handle(Call call) throws Call.Refusal;
    }

    private static final Map<String, Action> BY_ACTION = new HashMap<>();
    private static final Map<String, Action> BY_REQTYPE = new HashMap<>();

    static {
        SessionActions.register();
        MasterActions.register();
        WalletActions.register();
        ProfileActions.register();
        NewsActions.register();
        HomeActions.register();
        ComplaintActions.register();
        ReportActions.register();
        BillPayActions.register();
        RechargeActions.register();
        MemberActions.register();
        RegistrationActions.register();
        AepsActions.register();
        WalletTopupActions.register();
        MoneyTransferActions.register();
        CmsActions.register();
        ServiceActions.register();
        KycActions.register();
        ChatActions.register();
        ServiceReportActions.register();
    }

    private Actions() {}

    /**
     * Registers a handler under its action name and its REQTYPE (either may be null): the action name is
     * looked up first, then the REQTYPE (the login request's action name is not known).
     */
    public static void add(String action, String reqType, Action handler) {
        if (action != null) {
            BY_ACTION.put(action.toUpperCase(), handler);
        }
        if (reqType != null) {
            BY_REQTYPE.put(reqType.toUpperCase(), handler);
        }
    }

    static Action find(Request r) {
        Action a = BY_ACTION.get(r.action.toUpperCase());
        return a != null ? a : BY_REQTYPE.get(r.reqType().toUpperCase());
    }
}
