// Stand-in backend (stubs/server): what the home screen asks for besides the balance (the member list of a
// distributor, the service packages behind the home tiles). Stands in for those web methods of the real
// backend (api.md rows 24, 28, 29), which can't be had.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import stubserver.Store.Member;
import stubserver.Store.ServicePackage;

/** GetMemberList/GML, GetServicePackageDetails/GSPKG and GetServicePackageEnable/GSEPKG. */
final class HomeActions {
    private HomeActions() {}

    static void register() {
        Actions.add("GetMemberList", "GML", HomeActions::memberList);
        Actions.add("GetServicePackageDetails", "GSPKG", HomeActions::packageDetails);
        Actions.add("GetServicePackageEnable", "GSEPKG", HomeActions::packageEnable);
    }

    /** STMSG [{FIRMNAME, MEMBERNAME, MOBILENO, COMMISSION, BALANCE, MEMBERID, MEMBERCODE, DMRBAL}]: the caller's members. */
    static Reply memberList(Call call) throws Call.Refusal {
        Member parent = call.member();
        JsonArray list = new JsonArray();
        for (Member m : call.store.members) {
            if (m.parentId != null && m.parentId.equals(parent.memberId)) {
                JsonObject o = new JsonObject();
                o.addProperty("FIRMNAME", m.firm);
                o.addProperty("MEMBERNAME", m.fname + " " + m.lname);
                o.addProperty("MOBILENO", m.mobile);
                o.addProperty("COMMISSION", m.commission);
                o.addProperty("BALANCE", Store.money(m.balance));
                o.addProperty("MEMBERID", m.memberId);
                o.addProperty("MEMBERCODE", m.memberCode);
                o.addProperty("DMRBAL", Store.money(BigDecimal.ZERO));
                list.add(o);
            }
        }
        if (list.isEmpty()) {
            return Reply.fail("No members found");
        }
        return Reply.ok(list);
    }

    /** SERTYPE: STCODE 2 when the member's package for it is active, else 0 with STMSG {SUBAMT, SUBDES, SUBIMG}. */
    static Reply packageDetails(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.need("SERTYPE", "Service type is required");
        if (m.packages.contains(type)) {
            return Reply.fail(2, "Service is already active");
        }
        ServicePackage p = call.store.servicePackage(type);
        if (p == null) {
            return Reply.fail("This service is not available for your account");
        }
        JsonObject o = new JsonObject();
        o.addProperty("SUBAMT", Store.money(p.amount));
        o.addProperty("SUBDES", p.description);
        o.addProperty("SUBIMG", "");
        return Reply.ok(o);
    }

    /** SERTYPE: pays the package's amount from the balance and activates it. */
    static Reply packageEnable(Call call) throws Call.Refusal {
        Member m = call.member();
        String type = call.need("SERTYPE", "Service type is required");
        ServicePackage p = call.store.servicePackage(type);
        if (p == null) {
            return Reply.fail("This service is not available for your account");
        }
        if (m.packages.contains(type)) {
            return Reply.fail("Service is already active");
        }
        if (m.balance.compareTo(p.amount) < 0) {
            return Reply.fail("Insufficient balance. Your balance is Rs. " + Store.money(m.balance));
        }
        call.store.debit(m, p.amount, "SERVICE PACKAGE", type, m.mobile, p.description);
        m.packages.add(type);
        return Reply.ok("Service activated. Rs. " + Store.money(p.amount) + " debited from your wallet.");
    }
}
