/*
 * Three encryption schemes with codes 0, 1 and 2, sent as one byte through toByte.
 */
package com.mf.mpos.pub;

public enum EncryptType
{
    MKSK(0),
    DUKPT(1),// DUKPT加密方式
    DUKPTANDKSN(2);

    private EncryptType(final int m_encrypt) {
        this.m_encrypt = m_encrypt;
    }

    private int m_encrypt;

    public byte toByte() {
        return (byte)this.m_encrypt;
    }
}
