// Stand-in for the payment intent SDK's analytics event, shipped obfuscated as rmqfk.o (not served):
// c(value, key) adds a parameter.
package rmqfk;

import java.util.HashMap;
import java.util.Map;

public class o {
    public final String name;
    public final Map<String, Object> params = new HashMap<>();

    public o(String name) {
        this.name = name;
    }

    public void c(Object value, String key) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        return name + params;
    }
}
