/*
 * Holds mutable state for a bit reader as public fields with no logic of their own; toString
 * reports all six fields and prints currentLinePos and lbitWorkArea as fixed zeros.
 */
package garteto;

import java.util.Arrays;

public final class BitReaderState {
    public byte[] buffer;
    public boolean eof;
    public int ibitWorkArea;
    public int modulus;
    public int pos;
    public int readPos;

    @Override
    public final String toString() {
        return BitReaderState.class.getSimpleName() + "[buffer=" + Arrays.toString(this.buffer) + ", currentLinePos=0, eof=" + this.eof + ", ibitWorkArea=" + this.ibitWorkArea + ", lbitWorkArea=0, modulus=" + this.modulus + ", pos=" + this.pos + ", readPos=" + this.readPos + "]";
    }
}
