/*
 * Runnable that manages CommBluetooth's broadcast receiver. Mode 0 calls unregisterReceiver and
 * then registers a new DeviceEventReceiver on the owner's activity for ACL-disconnect and
 * device-found intents. Any other mode only unregisters.
 */
package com.mf.mpos.message.comm;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.util.Log;

import com.example.commonutils.DeviceEventReceiver;

public final class ReceiverTask implements Runnable {
	public final int mode;
	public final CommBluetooth owner;
	
	public ReceiverTask(CommBluetooth commBluetooth, int i) {
		mode = i;
		owner = commBluetooth;
	}
	
	@Override
	public final void run() {
		switch (mode)
		{
		case 0:
			owner.unregisterReceiver();
			try {
				CommBluetooth commBluetooth = owner;
				Log.w("CommBlue", "registerReceiver: ");
				commBluetooth.receiver = new DeviceEventReceiver(owner, 2);
				IntentFilter aclDisconnectedFilter = new IntentFilter();
				aclDisconnectedFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				aclDisconnectedFilter.addAction(BluetoothDevice.ACTION_FOUND);
				DeviceEventReceiver deerDispatchEvent = commBluetooth.receiver;
				commBluetooth.activity.registerReceiver(deerDispatchEvent, aclDisconnectedFilter);
			} catch (Exception e) {
				String msgAt = e.getMessage();
				Log.w("CommBlue", msgAt);
			}
			break;
		default:
			owner.unregisterReceiver();
			break;
		}
	}
}
