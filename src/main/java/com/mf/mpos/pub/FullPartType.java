/*
 * FULL is declared first, at ordinal 0, yet carries code 6; PART carries 1.
 */
package com.mf.mpos.pub;

public enum FullPartType
{
    FULL(6), 
    PART(1);

    private int m_type;
    private FullPartType(int m_type) {
        this.m_type= m_type;
    }

    public byte toByte() {
        return (byte)this.m_type;
    }
}
