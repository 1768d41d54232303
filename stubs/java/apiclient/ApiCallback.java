// Stand-in for apiclient.ApiCallback (SDK API client, dot-less package; not served).
package apiclient;

public interface ApiCallback {
}
