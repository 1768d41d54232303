/*
 * Four load statuses with codes 0, 1, 2 and 255.
 */
package com.mf.mpos.pub;

public enum KeyLoadStatus
{
    WORKKEYLOAD(0),
    MAINKEYLOAD(1),
    KEKLOAD(2),
    DEFAULT(255);

    private KeyLoadStatus(final int m_status) {
        this.m_status = m_status;
    }

    private int m_status;

    /**
     * The cast keeps the low eight bits, so DEFAULT's 255 becomes -1.
     */
    public byte toByte() {
        return (byte)this.m_status;
    }

}
