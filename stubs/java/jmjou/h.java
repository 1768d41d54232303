// Stand-in for the payment intent SDK's container holder, shipped obfuscated as jmjou.h (not served):
// c() gives the SDK's object container.
package jmjou;

public class h {
    private static final f container = new f();

    public static f c() {
        return container;
    }
}
