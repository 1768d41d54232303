/*
 * Two constants with the same codes as KekType, 1 and 2, kept as a distinct type.
 */
package com.mf.mpos.pub;

public enum MainKeyLenType
{
    SIGNALE(1), 
    DOUBLE(2);

    private int m_mainKeyLen;

    private MainKeyLenType(int m_mainKeyLen) {
        this.m_mainKeyLen= m_mainKeyLen;
    }
    public byte toByte() {
        return (byte)this.m_mainKeyLen;
    }
}
