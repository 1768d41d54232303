// Stand-in for the payment intent SDK's log settings, shipped obfuscated as rmqfk.e (not served):
// b = the store of its settings.
package rmqfk;

public class e {
    public final l.Store b = new l.Store();
}
