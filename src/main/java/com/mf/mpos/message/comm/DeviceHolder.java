/*
 * Only holds a BleComm reference and has no behaviour.
 */
package com.mf.mpos.message.comm;

public final class DeviceHolder {
	public final BleComm comm;

    public DeviceHolder(BleComm bleComm) {
    	comm = bleComm;
    }
}
