/*
 * Connection-status listener bound to a BleComm. b reads objs[0] as the MAC string and objs[1] as
 * an Integer status. Status 32 registers this BleComm's listener again for the current address,
 * and every other status is only logged; a throws.
 */
package com.mf.mpos.message.comm;

import android.util.Log;

public final class ConnectStatusListener extends com.inuker.bluetooth.library.receiver.listener.a {

	public final BleComm comm;

    public ConnectStatusListener(BleComm messageCommBlE) {
    	comm = messageCommBlE;
    }

    @Override
	public final void a(Object... objs) {
		throw new UnsupportedOperationException();
	}

    @Override
	public final void b(Object... objs) {
		String mac = (String) objs[0];
		int status = (Integer) objs[1];
		BleComm blecomm = comm;
		Log.d("CommBlE", "###BleImpl->onConnectStatusChanged mac:" + mac);
		Log.w("CommBlE", "###BleImpl->onConnectStatusChanged status:" + status);
		switch (status) {
		case 16 : {
			break;
		}
		case 32 : {
			BleComm.getClient().c(BleComm.address, blecomm.listener);
			break;
		}
		default : {
			break;
		}
		}
	}
}
