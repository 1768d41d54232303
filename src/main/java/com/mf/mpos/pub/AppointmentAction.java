/*
 * Five appointment actions with codes 1 to 5; toByte narrows the code to one byte.
 */
package com.mf.mpos.pub;

public enum AppointmentAction
{
    CLEAR(1), 
    ADD(2), 
    DELETE(3), 
    READLIST(4), 
    READAPPOINT(5);

    private AppointmentAction(final int m_action) {
        this.m_action = m_action;
    }
   private int m_action ;

    public byte toByte() {
        return (byte)this.m_action;
    }
}
