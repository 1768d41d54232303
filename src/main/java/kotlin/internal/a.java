package kotlin.internal;

import java.lang.reflect.Method;

/**
 * The platform's Throwable.addSuppressed method, looked up once (null where there is none).
 */
public final class a {
    public static final Method a;

    static {
        Method method = null;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
        }
        a = method;
    }

    private a() {
    }
}
