/*
 * Ten slot indexes whose codes 0 to 9 equal both the number in the name and the ordinal.
 */
package com.mf.mpos.pub;

public enum KeyIndex {
    INDEX0(0),
    INDEX1(1),
    INDEX2(2),
    INDEX3(3),
    INDEX4(4),
    INDEX5(5),
    INDEX6(6),
    INDEX7(7),
    INDEX8(8),
    INDEX9(9);

    private KeyIndex(final int m_key) {
        this.m_key = m_key;
    }
    private int m_key;

    public byte toByte() {
        return (byte)this.m_key;
    }
}
