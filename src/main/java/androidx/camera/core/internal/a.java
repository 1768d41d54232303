package androidx.camera.core.internal;

import androidx.camera.core.impl.Config;

/**
 * The target options of a camera use case config under the shrunk name: a = target name,
 * b = target class.
 */
public final class a {
    public static final Config.Option<String> a = TargetConfig.OPTION_TARGET_NAME;
    public static final Config.Option<Class<?>> b = TargetConfig.OPTION_TARGET_CLASS;

    private a() {
    }
}
