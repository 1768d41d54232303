// Stand-in for the payment intent SDK's config repository, shipped obfuscated as rmqfk.l (not served):
// a = its store, whose b() gives the SDK's shared preferences.
package rmqfk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class l {
    public final Store a = new Store();

    public static class Store {
        public SharedPreferences b() {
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
