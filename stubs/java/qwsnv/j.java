// Stand-in for the payment intent SDK's endpoint holder, shipped obfuscated as qwsnv.j (not served):
// a = the set of its endpoints (empty here).
package qwsnv;

import java.util.HashSet;

public class j {
    public static final HashSet a = new HashSet();
}
