// Stand-in for the crash-reporting kit's file-store type (shipped obfuscated as
// io.fabric.sdk.android.services.persistence.a, not served); CallbackHandler implements it.
package io.fabric.sdk.android.services.persistence;

public interface a {
}
