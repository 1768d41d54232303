// Stand-in for a payment intent SDK callback type, shipped obfuscated as qwsnv.g (not served).
package qwsnv;

public interface g {
}
