// Stand-in for a payment intent SDK callback type, shipped obfuscated as qwsnv.g (not served):
// h = the call's reply body, i = a failed call (code, error key).
package qwsnv;

public interface g {
    void h(String response);

    void i(int code, String errorKey);
}
