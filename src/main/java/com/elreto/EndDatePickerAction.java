package com.elreto;

import org.json.JSONObject;

/**
 * Passed as the action of the UPI confirm dialog's cancel button, and the settings transform of
 * ActionHandler's settings mode: fromJson turns a settings JSON into the settings data, whose f is
 * the time (epoch ms) the settings expire. A cached copy carries expires_at (written by
 * ResponseDispatcher.writeSettingsCache); a fresh one expires cache_duration seconds (default one
 * hour) from now.
 */
public final class EndDatePickerAction {

    public EndDatePickerAction() {
    }

    public static io.fabric.sdk.android.services.settings.k fromJson(EndDatePickerAction transform, JSONObject json) {
        io.fabric.sdk.android.services.settings.k settings = new io.fabric.sdk.android.services.settings.k();
        settings.f = json.has("expires_at") ? json.optLong("expires_at")
                : System.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L;
        return settings;
    }
}
