// Stand-in for the payment intent SDK's API reply, shipped obfuscated as rmqfk.b (not served):
// get(key) reads a field of the reply (null when missing).
package rmqfk;

import org.json.JSONObject;

public class b {
    final JSONObject json;

    public b(JSONObject json) {
        this.json = json;
    }

    public Object get(String key) {
        Object v = json.opt(key);
        return v == JSONObject.NULL ? null : v;
    }
}
