/*
 * Stateless object passed with each chunk that BleComm.send writes.
 */
package com.mf.mpos.message.comm;

public final class EmptyCallback {
    public EmptyCallback() {
    }
}
