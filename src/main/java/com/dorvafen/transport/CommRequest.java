/*
 * Builds the payload of one outgoing command as an ordered list of byte-array chunks plus a
 * command code. MessageTransport.sendAndReceive joins the chunks in insertion order and frames
 * them. The class-wide sequence counter lives here and is shared by every request.
 */
package com.dorvafen.transport;

import java.util.ArrayList;

public final class CommRequest {
    /**
     * Shared by all requests. The value -1 means no sequence has been chosen yet. sendAndReceive
     * advances it before each frame and keeps it between 1 and 127.
     */
    public static int sequence = -1;
    /**
     * Holds byte[] elements only. The order in which chunks are added is the order they go out on
     * the wire.
     */
    public final ArrayList chunks;
    public int command;

    public CommRequest(int cmd) {
        this.chunks = new ArrayList();
        this.command = cmd;
    }

    /**
     * Adopts the caller's list itself, so later adds also change that list. The command is left at
     * 0.
     */
    public CommRequest(ArrayList items) {
        this.chunks = items;
    }

    public void addByte(byte value) {
        addChunk(new byte[]{value});
    }

    public void addShort(short value) {
        // Writes the high byte first: 0x1234 becomes 0x12, 0x34.
        addChunk(new byte[]{(byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)});
    }

    /**
     * Writes a two-byte length header from twoBytes and then the encoded bytes. If bytesOrNull
     * yields null, only a zero-length header is written.
     */
    public void addString(String str) {
        byte[] encoded = com.google.firebase.DataHelper.bytesOrNull(str);
        byte[] payload;
        if (encoded != null) {
            payload = new byte[encoded.length + 2];
            com.google.firebase.DataHelper.copyBytes(payload, 0, com.google.firebase.DataHelper.twoBytes(encoded.length), 0, 2);
            com.google.firebase.DataHelper.copyBytes(payload, 2, encoded, 0, encoded.length);
        } else {
            payload = new byte[2];
            com.google.firebase.DataHelper.copyBytes(payload, 0, com.google.firebase.DataHelper.twoBytes(0), 0, 2);
        }
        addChunk(payload);
    }

    /**
     * Uses the same length-prefixed framing for raw bytes. A null source still produces a two-byte
     * zero-length header, so a field slot is always emitted.
     */
    public void addLengthPrefixedBytes(byte[] source) {
        byte[] frame;
        if (source != null) {
            frame = new byte[source.length + 2];
            com.google.firebase.DataHelper.copyBytes(frame, 0, com.google.firebase.DataHelper.twoBytes(source.length), 0, 2);
            com.google.firebase.DataHelper.copyBytes(frame, 2, source, 0, source.length);
        } else {
            frame = new byte[2];
            com.google.firebase.DataHelper.copyBytes(frame, 0, com.google.firebase.DataHelper.twoBytes(0), 0, 2);
            if (source != null) {
                com.google.firebase.DataHelper.copyBytes(frame, 2, source, 0, 0);
            }
        }
        addChunk(frame);
    }

    public void addChunk(byte[] data) {
        // Dropping null here matters because sendAndReceive writes every element without checking
        // for null.
        if (data != null) {
            this.chunks.add(data);
        }
    }

    public boolean hasMoreChunks() {
        return this.command < this.chunks.size();
    }
}
