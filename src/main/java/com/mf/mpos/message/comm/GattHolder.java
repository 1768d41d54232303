/*
 * Only holds the BleComm that notifyClose passes to the client.
 */
package com.mf.mpos.message.comm;

public final class GattHolder {
	public final BleComm comm;

    public GattHolder(BleComm bleComm) {
    	comm = bleComm;
    }
}
