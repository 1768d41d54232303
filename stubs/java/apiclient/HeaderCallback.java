// Stand-in for apiclient.HeaderCallback (SDK API client, dot-less package; not served): called with the
// request headers once they are made.
package apiclient;

import java.util.Map;

public interface HeaderCallback {
    void onHeadersReady(Map headers);
}
