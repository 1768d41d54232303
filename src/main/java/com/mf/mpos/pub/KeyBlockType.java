/*
 * Five key kinds with codes 0 to 4 in declaration order, so each code equals its ordinal.
 */
package com.mf.mpos.pub;

public enum KeyBlockType
{
    MAINKEY(0),
    PINKEY(1),
    MACKEY(2),
    TRACKKEY(3),
    IPEK(4);

    private KeyBlockType(final int eyBlokType) {
        this.eyBlokType = eyBlokType;
    }
    private final int eyBlokType;

    public byte toByte() {
        return (byte)this.eyBlokType;
    }
}
