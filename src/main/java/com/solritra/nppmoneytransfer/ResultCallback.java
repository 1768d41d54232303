package com.solritra.nppmoneytransfer;

/**
 * A single no-argument callback that implementers run when onFinished is called.
 */
public interface ResultCallback {
    void onFinished();
}
