// Stand-in for sdkmodel.SdkConfig (payment intent SDK, not served): storage gives the SDK's settings
// (shared preferences of the running application).
package sdkmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SdkConfig {
    public final Storage storage = new Storage();

    public static class Storage {
        public SharedPreferences getPreferences() {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                return app.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
