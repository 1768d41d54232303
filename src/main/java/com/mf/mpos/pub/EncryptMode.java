/*
 * Eight key-loading modes with codes 0 to 7, each code equal to its ordinal and returned as one
 * byte.
 */
package com.mf.mpos.pub;

public enum EncryptMode
{
    KEK(0),
    MAINKEY(1),
    PLAINTEXT(2),
    KEK_SN(3),
    KEK_FIXED(4),
    KEK_DXY_TEST(5),// 测试
    KEK_DXY_PRODUCE(6),// 生产
    KEK_SM(7);

    private EncryptMode(final int m_encrypt) {
        this.m_encrypt = m_encrypt;
    }
    private int m_encrypt ;

    public byte toByte() {
        return (byte)this.m_encrypt;
    }
}
