// Stand-in for a payment intent SDK callback type, shipped obfuscated as qwsnv.g (not served):
// the reply of one of its network calls, h(body) on success, i(code, errorKey) on failure.
package qwsnv;

public interface g {
    void h(String response);

    void i(int code, String errorKey);
}
