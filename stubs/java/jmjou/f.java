// Stand-in for the payment intent SDK's object container, shipped obfuscated as jmjou.f (not served):
// e(type) gives the container's one instance of a type (made with its no-argument constructor on first
// use); g(key) reads a setting the merchant gave at init (null when unset).
package jmjou;

import java.util.HashMap;
import java.util.Map;

public class f {
    static final Map<String, Object> settings = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized Object e(Class<?> type) {
        Object o = instances.get(type);
        if (o == null) {
            try {
                o = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            instances.put(type, o);
        }
        return o;
    }

    public static Object g(String key) {
        return settings.get(key);
    }
}
