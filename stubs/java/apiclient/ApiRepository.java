// Stand-in for apiclient.ApiRepository (SDK API client, dot-less package; not served).
package apiclient;

public class ApiRepository {
    public final ApiClient apiClient = new ApiClient();
}
