/*
 * Rebroadcasts an event string from the web page as an in-package broadcast with action
 * in.torvenor.sdk.gateway.event and the string in the updateGatewayEvent extra. The held
 * reference's target is cast to WebviewFragment, and that fragment's activity supplies both the
 * package name and the context that sends the broadcast.
 */
package in.torvenor.sdk.gateway.interfaces;

import android.content.Context;
import android.content.Intent;

import com.elreto.FragmentRef;

import in.torvenor.sdk.gateway.ui.WebviewFragment;

/**
 * One-way bridge for the web page: rebroadcasts gateway events inside the host app.
 */
public final class FragmentJsBridge {
    public final FragmentRef host;

    public FragmentJsBridge(FragmentRef host) {
        this.host = host;
    }

    @android.webkit.JavascriptInterface
    public final void sendEvent(String eventType) {
        FragmentRef bridge = this.host;

        Intent eventIntent = new Intent();
        eventIntent.setAction("in.torvenor.sdk.gateway.event");
        eventIntent.putExtra("updateGatewayEvent", eventType);
          Intent intent = eventIntent;
          WebviewFragment fragment = (WebviewFragment) bridge.target;
          Context mainContext = fragment.getActivity();
          intent.setPackage(mainContext != null ? mainContext.getPackageName() : null);
          Context sendContext = fragment.getActivity();
          // Once the fragment is detached, getActivity returns null and the event is dropped
          // without any error.
          if (sendContext != null) {
              sendContext.sendBroadcast(intent);
          }
    }
}
