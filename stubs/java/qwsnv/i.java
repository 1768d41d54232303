// Stand-in for the payment intent SDK's environments, shipped obfuscated as qwsnv.i (not served):
// irjuc = the base URL of the SDK's config service (no such service here: a placeholder host).
package qwsnv;

public enum i {
    UAT("https://sdk-uat.example"),
    PRODUCTION_META("https://sdk.example");

    public final String irjuc;

    i(String irjuc) {
        this.irjuc = irjuc;
    }
}
