/*
 * SIGNALE has code 1 and DOUBLE code 2, each returned as one byte by toByte.
 */
package com.mf.mpos.pub;

public enum KekType
{
    SIGNALE(1), 
    DOUBLE(2);

    private KekType(final int m_kekType) {
        this.m_kekType = m_kekType;
    }
    private int m_kekType;

    public byte toByte() {
        return (byte)this.m_kekType;
    }
}
