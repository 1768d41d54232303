// Stand-in backend (stubs/server): the backend's side of the cash-collection (CMS) tile. Stands in for those
// web methods of the real backend (api.md 1.9 #121 and the CMS row of FingPay_AepsMDetails), which can't be had.
package stubserver;

import com.google.gson.JsonObject;

import stubserver.Store.Member;

/**
 * FingPay_AepsMDetails/FPAMD for the CMS tile (STP 3, handed on by AepsActions) and FingPayCMS_GetParameter/FPGP; the module's own
 * REST services are CmsRest. Registers the REST side too.
 */
final class CmsActions {
    private CmsActions() {}

    static void register() {
        Actions.add("FingPayCMS_GetParameter", "FPGP", CmsActions::parameters);
    }

    /** FPAMD: B, STP (3 the CMS tile). STMSG {TFAS}: the agent's step ("1" the module opens). */
    static Reply details(Call call) throws Call.Refusal {
        Member m = call.member();
        if (!"3".equals(call.req.get("STP"))) {
            return Reply.fail("Service not available");
        }
        CmsData.Agent a = call.store.cms.agentByMember(m.memberCode);
        if (a == null) {
            return Reply.fail("Cash collection is not activated for your account");
        }
        JsonObject o = new JsonObject();
        o.addProperty("TFAS", a.tfas);
        return Reply.ok(o);
    }

    /** FPGP: B. STMSG {MID, SKEY, SMID, IMEI}: what the module logs in with. */
    static Reply parameters(Call call) throws Call.Refusal {
        Member m = call.member();
        CmsData.Agent a = call.store.cms.agentByMember(m.memberCode);
        if (a == null) {
            return Reply.fail("Cash collection is not activated for your account");
        }
        JsonObject o = new JsonObject();
        o.addProperty("MID", a.merchantId);
        o.addProperty("SKEY", a.skey);
        o.addProperty("SMID", a.superMerchantId);
        o.addProperty("IMEI", a.imei);
        return Reply.ok(o);
    }
}
