/*
 * A single received packet: its bytes and the number of them that are valid.
 */
package com.dorvafen.transport;

public final class PacketBuffer {
    public int   length;
    public byte[] data;
}
