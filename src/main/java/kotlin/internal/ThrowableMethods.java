package kotlin.internal;

import java.lang.reflect.Method;

/**
 * The platform's Throwable.addSuppressed method, looked up once (null where there is none).
 */
public final class ThrowableMethods {
    public static final Method addSuppressed;

    static {
        Method method = null;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
        }
        addSuppressed = method;
    }

    private ThrowableMethods() {
    }
}
