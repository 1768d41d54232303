/*
 * Two-value flag sent as one byte: FORBIT is 0 and PERMIT is 1.
 */
package com.mf.mpos.pub;

public enum PermitFlag
{
    FORBIT(0), 
    PERMIT(1);

    private int m_permit;
    private PermitFlag(int m_permit) {
        this.m_permit= m_permit;
    }
    public byte toByte() {
        return (byte)this.m_permit;
    }
}
