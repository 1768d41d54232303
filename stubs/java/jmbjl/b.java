// Stand-in for the payment intent SDK's web transaction state, shipped obfuscated as jmbjl.b (not served):
// b = the transaction in progress, d = the last URL opened.
package jmbjl;

public class b {
    public Object b;
    public String d;
}
