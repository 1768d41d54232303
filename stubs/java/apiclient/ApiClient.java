// Stand-in for apiclient.ApiClient (SDK API client, dot-less package; not served): there is no SDK
// server here, so a request is not sent and its callback is not called.
package apiclient;

import java.util.Map;

public class ApiClient {
    public void send(String url, Map headers, String body, Object callback) {
    }
}
