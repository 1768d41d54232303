// Stand-in for the payment intent SDK's config network client, shipped obfuscated as qwsnv.e (not served):
// a_4 = the checksum salt; b(headers, callback) fetches the config. There is no SDK server here, so
// nothing is fetched and the callback is not called.
package qwsnv;

import java.util.Map;

public class e {
    public String a_4 = "";

    public void b(Map headers, Object callback) {
    }
}
