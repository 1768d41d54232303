// Stand-in for the payment intent SDK's JSON helper, shipped obfuscated as rmqfk.h (not served):
// fromJsonString(text, container, type) reads a reply (null when it isn't JSON); get(object, key) reads a
// field (null when the object or field is missing).
package rmqfk;

import org.json.JSONException;
import org.json.JSONObject;

public class h {
    public static Object fromJsonString(String text, jmjou.f container, Class<?> type) {
        try {
            return new b(new JSONObject(text));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static Object get(JSONObject object, String key) {
        if (object == null) {
            return null;
        }
        Object v = object.opt(key);
        return v == JSONObject.NULL ? null : v;
    }
}
