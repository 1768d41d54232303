// Stand-in for Fabric's settings web call under its shrunk name io.fabric.sdk.android.services.settings.e
// (not served): there is no settings server, e() answers null (no settings).
package io.fabric.sdk.android.services.settings;

import org.json.JSONObject;

public class e {
    public JSONObject e(b request) {
        return null;
    }
}
