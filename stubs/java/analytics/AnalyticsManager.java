// Stand-in for analytics.AnalyticsManager (payment intent SDK, not served): events are only logged.
package analytics;

import android.util.Log;

public class AnalyticsManager {
    public Object createEvent(String name) {
        return name;
    }

    public void sendEvent(Object event) {
        Log.d("AnalyticsManager", "event " + event);
    }
}
