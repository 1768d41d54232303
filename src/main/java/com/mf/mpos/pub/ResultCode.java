/*
 * Three result codes with gaps between them: OK is 0, TIMEOUT 2 and CANCEL 6.
 */
package com.mf.mpos.pub;

public enum ResultCode
{
    OK(0),
    TIMEOUT(2),
    CANCEL(6);

        private int m_key;
        private ResultCode(int m_key) {
            this.m_key= m_key;
        }
    public byte toByte() {
        return (byte)this.m_key;
    }
}
