/*
 * The same five actions and codes 1 to 5 as AppointmentAction, under a separate type.
 */
package com.mf.mpos.pub;

public enum ListAction
{
    CLEAR(1), 
    ADD(2), 
    DELETE(3), 
    READLIST(4), 
    READAPPOINT(5);

    private ListAction(final int m_action) {
        this.m_action = m_action;
    }
    private int m_action ;

    public byte toByte() {
        return (byte)this.m_action;
    }

}
