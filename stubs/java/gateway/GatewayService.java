// Stand-in for gateway.GatewayService (SDK service, dot-less package; not served).
package gateway;

import apiclient.ApiClient;

public class GatewayService {
    public final ApiClient apiClient = new ApiClient();
}
