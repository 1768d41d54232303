// Stand-in backend (stubs/server): masters the app downloads (services/operators, states). Stands in for
// those web methods of the real backend (api.md 1.3 rows 25-26), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.Store.Service;
import stubserver.Store.State;

/** GetServiceList/GSL and GetStateList/GSTL. */
final class MasterActions {
    private MasterActions() {}

    static void register() {
        Actions.add("GetServiceList", "GSL", MasterActions::serviceList);
        Actions.add("GetStateList", "GSTL", MasterActions::stateList);
    }

    /** STMSG [{SERVICEID, SERVICENAME, SMSCODE, SERVICETYPE, OPERATORID, SERVICEMODE, LINK, UB}]. */
    static Reply serviceList(Call call) throws Call.Refusal {
        call.member();
        JsonArray list = new JsonArray();
        for (Service s : call.store.services) {
            JsonObject o = new JsonObject();
            o.addProperty("SERVICEID", s.serviceId);
            o.addProperty("SERVICENAME", s.name);
            o.addProperty("SMSCODE", s.smsCode);
            o.addProperty("SERVICETYPE", s.type);
            o.addProperty("OPERATORID", s.operatorId);
            o.addProperty("SERVICEMODE", s.mode);
            o.addProperty("LINK", s.link);
            o.addProperty("UB", s.ub);
            list.add(o);
        }
        if (list.isEmpty()) {
            return Reply.fail("No services found");
        }
        return Reply.ok(list);
    }

    /** STMSG [{STID (number), STNM}]. */
    static Reply stateList(Call call) throws Call.Refusal {
        call.member();
        JsonArray list = new JsonArray();
        for (State s : call.store.states) {
            JsonObject o = new JsonObject();
            o.addProperty("STID", s.id);
            o.addProperty("STNM", s.name);
            list.add(o);
        }
        if (list.isEmpty()) {
            return Reply.fail("No states found");
        }
        return Reply.ok(list);
    }
}
