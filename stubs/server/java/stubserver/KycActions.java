// Stand-in backend (stubs/server): digital KYC and Eko AEPS parameters (api.md rows 17, 18, 106), and the KYC
// gateway's page on the gateway's hosts. Stands in for those web methods of the real backend and for the
// gateway's web site, which can't be had; identity verification itself is not rebuilt: a session ends unverified.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Store.KycRequest;
import stubserver.Store.Member;

/** GetDigoKYCParameters/GDKP, GetDKYC_ResponseUpdate/DKRU, AEPSParameter/AEP; GET /gateway/login. */
final class KycActions {
    private KycActions() {}

    static void register() {
        Actions.add("GetDigoKYCParameters", "GDKP", KycActions::kycParameters);
        Actions.add("GetDKYC_ResponseUpdate", "DKRU", KycActions::kycUpdate);
        Actions.add("AEPSParameter", "AEP", KycActions::ekoParameters);
    }

    /**
     * B, WAMN (the WhatsApp number): opens a KYC session for the caller, STMSG {REQID, IDENTIFIER, LOGOURL, TOKENID}
     * and DDOC (the agreement to sign) when the KYC is verified but the agreement is not signed.
     */
    static Reply kycParameters(Call call) throws Call.Refusal {
        Member m = call.member();
        if ("1".equals(m.kycStatus) && "1".equals(m.esign)) {
            return Reply.fail("Your KYC is already complete");
        }
        String whatsapp = call.need("WAMN", "Please enter mobile number");
        if (!whatsapp.matches("\\d{10}")) {
            return Reply.fail("Please enter a valid 10 digit mobile number");
        }
        KycRequest k = new KycRequest();
        k.reqId = "DK" + call.store.nextNumber();
        k.memberCode = m.memberCode;
        k.whatsapp = whatsapp;
        k.token = UUID.randomUUID().toString().replace("-", "");
        k.date = Store.now();
        call.store.kycRequests.add(k);
        JsonObject o = new JsonObject();
        o.addProperty("REQID", k.reqId);
        o.addProperty("IDENTIFIER", whatsapp);
        o.addProperty("LOGOURL", call.store.app.careSite + "/Images/logo.png");
        o.addProperty("TOKENID", k.token);
        if ("1".equals(m.kycStatus)) {
            k.document = "AGR" + k.reqId.substring(2);
            o.addProperty("DDOC", k.document);
        }
        return Reply.ok(o);
    }

    /** B, REQID, STATUS (1 verified, 2 failed), MSG: the app's report of how the gateway session ended. */
    static Reply kycUpdate(Call call) throws Call.Refusal {
        Member m = call.member();
        String reqId = call.need("REQID", "KYC request id is missing");
        KycRequest k = null;
        for (KycRequest r : call.store.kycRequests) {
            if (r.reqId.equals(reqId) && r.memberCode.equals(m.memberCode)) {
                k = r;
            }
        }
        if (k == null) {
            return Reply.fail("KYC request " + reqId + " not found");
        }
        String status = call.need("STATUS", "KYC status is missing");
        if ("1".equals(status)) { // the gateway here verifies no one (its page ends every session unverified)
            return Reply.fail("KYC request " + reqId + " was not verified by the KYC gateway");
        }
        k.message = call.req.get("MSG");
        k.status = "FAILED";
        return Reply.ok("Your KYC is not complete: " + k.message + ". Please try again.");
    }

    /**
     * The gateway's page for GET /gateway/login?token=..: the session the token names, ended unverified (no
     * identity verification here). Its script hands the end to the app's bridge (androidSdkListener).
     */
    static String gatewayPage(Store store, String query) {
        String token = "";
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("token=")) {
                token = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
        }
        KycRequest k = null;
        for (KycRequest r : store.kycRequests) {
            if (r.token.equals(token)) {
                k = r;
            }
        }
        String text;
        String reqId = "";
        if (k == null) {
            text = "This KYC link is not valid";
        } else {
            Member m = store.memberByCode(k.memberCode);
            k.gateway = "UNVERIFIED";
            reqId = k.reqId;
            text = "Identity of " + m.fname + " " + m.lname + " could not be verified";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>KYC</title></head><body><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p><script>\n"
                + "androidSdkListener.sendFailureEvent(\"\", " + Reply.GSON.toJson(reqId) + ", "
                + Reply.GSON.toJson(text) + ", \"1002\");\n</script></body></html>";
    }

    /**
     * B: the Eko AEPS parameters of the caller, STMSG {SKT, SK, DK, IID, ACBU, UC, ILU, SN, LNG}: SK is the
     * secret key of the timestamp SKT (HMAC-SHA256 with the partner's access key, base64).
     */
    static Reply ekoParameters(Call call) throws Call.Refusal {
        Member m = call.member();
        String userCode = call.store.ekoAgents.get(m.memberCode);
        if (userCode == null) {
            return Reply.fail("AEPS is not activated for your account. Please contact your distributor.");
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String secret;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(call.store.eko.get("accessKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            secret = Base64.getEncoder().encodeToString(mac.doFinal(timestamp.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("SKT", timestamp);
        o.addProperty("SK", secret);
        o.addProperty("DK", call.store.eko.get("developerKey"));
        o.addProperty("IID", call.store.eko.get("initiatorId"));
        o.addProperty("ACBU", call.store.app.careSite + "/ekocallback");
        o.addProperty("UC", userCode);
        o.addProperty("ILU", call.store.app.careSite + "/Images/logo.png");
        o.addProperty("SN", call.store.eko.get("partner"));
        o.addProperty("LNG", "en");
        return Reply.ok(o);
    }
}
