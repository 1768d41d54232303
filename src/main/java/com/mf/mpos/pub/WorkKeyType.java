/*
 * Four constants with codes 1 to 4, each code one more than its ordinal; TypeSwitchMap numbers
 * them differently.
 */
package com.mf.mpos.pub;

public enum WorkKeyType
{
    SIGNALE(1), 
    DOUBLE(2), 
    DOUBLEMAG(3), 
    SIGNALEMAG(4);


    private WorkKeyType(final int m_workKeyType) {
        this.m_workKeyType = m_workKeyType;
    }
    private int m_workKeyType;

    public byte toByte() {
        return (byte)this.m_workKeyType;
    }
}
