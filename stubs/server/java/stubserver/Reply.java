// Stand-in backend (stubs/server): the reply of one call. Stands in for the JSON results of the real ASMX
// web services, which can't be had.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * {"MRRESP":{"STCODE":"0","STMSG":...,extras}}: the JSON the app's handlers cut out of the reply (first
 * "{" to last "}"). STCODE is sent as text ("0" success); handlers read it with getString or getInt.
 * Gson's default HTML escaping writes &, <, > and = in strings as \\u00xx, so the JSON needs no XML
 * escaping inside the envelope and the app's JSON parser gives the characters back.
 */
public final class Reply {
    static final Gson GSON = new Gson();

    private final JsonObject mrresp = new JsonObject();

    private Reply(String code) {
        mrresp.addProperty("STCODE", code);
    }

    public static Reply ok(String message) {
        return new Reply("0").msg(message);
    }

    /** Success with STMSG a JSON object or array (records). */
    public static Reply ok(JsonElement payload) {
        Reply r = new Reply("0");
        r.mrresp.add("STMSG", payload);
        return r;
    }

    /** Refusal: STCODE (1 unless a flow needs another code) and the text shown to the user. */
    public static Reply fail(int code, String message) {
        return new Reply(String.valueOf(code)).msg(message);
    }

    public static Reply fail(String message) {
        return fail(1, message);
    }

    private Reply msg(String message) {
        mrresp.addProperty("STMSG", message);
        return this;
    }

    /** A key beside STCODE/STMSG (BALANCE, DISCOUNT, OTPREQ, ...). */
    public Reply extra(String key, String value) {
        mrresp.addProperty(key, value);
        return this;
    }

    public Reply extra(String key, JsonElement value) {
        mrresp.add(key, value);
        return this;
    }

    public String code() {
        return mrresp.get("STCODE").getAsString();
    }

    public String json() {
        JsonObject root = new JsonObject();
        root.add("MRRESP", mrresp);
        return GSON.toJson(root);
    }
}
