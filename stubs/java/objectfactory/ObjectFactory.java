// Stand-in for objectfactory.ObjectFactory (payment intent SDK, not served): gives one instance per class,
// made with the class's no-argument constructor.
package objectfactory;

import java.util.HashMap;
import java.util.Map;

public class ObjectFactory {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    public synchronized Object get(Class<?> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
