// Stand-in for io.fabric.sdk.android.services.settings.SettingsCacheBehavior (Fabric, not served).
package io.fabric.sdk.android.services.settings;

public enum SettingsCacheBehavior {
    SKIP_CACHE_LOOKUP, IGNORE_CACHE_EXPIRATION
}
