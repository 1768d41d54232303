/*
 * Carries the CommDevice byte stream over Bluetooth LE through one shared library client held in
 * static bleClient, which is created on first use from the activity that init stored. connect
 * records the address, registers ConnectStatusListener, and blocks on a latch held by
 * ConnectWaiter when the device is not already connected. isConnected asks the system
 * BluetoothManager for the GATT state. send writes 20-byte chunks to the writeUuid characteristic,
 * and receive drains the pending queue. address, context and bleClient are static, so every
 * instance targets the same device.
 */
package com.mf.mpos.message.comm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fingpay.microatmsdk.DeviceConnectActivity;

import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

public final class BleComm implements CommDevice {


	/**
	 * Holds the result of the most recent isConnected call.
	 */
	public static boolean connected = false;
	public static final UUID serviceUuid = UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455");
	public static final UUID notifyUuid = UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616"); 
	public static final UUID writeUuid = UUID.fromString("49535343-8841-43F4-A8D4-ECBE34729BB3");
	public static com.inuker.bluetooth.library.a bleClient;
	public static String address;
	public static DeviceConnectActivity context;
	/**
	 * Queue that receive reads from and that clearBuffer and notifyClose empty.
	 */
	public final ConcurrentLinkedQueue<Byte> pending;
	public final ConnectStatusListener listener;
	/**
	 * Counts the bytes written so far by the current send.
	 */
	public int writeOffset = 0;


	public BleComm(){
		pending = new ConcurrentLinkedQueue<Byte>();
		listener = new ConnectStatusListener(this);
	}


	/**
	 * Double-checked creation under the class lock. It throws NullPointerException when init has
	 * not stored a context, and the same client is then returned until destroy clears it.
	 */
	public static com.inuker.bluetooth.library.a getClient() {
		if (bleClient == null) {
			synchronized (BleComm.class) {
				if (bleClient == null) {
					DeviceConnectActivity con = BleComm.context;
					com.inuker.bluetooth.library.a result = new com.inuker.bluetooth.library.a();
					if (con == null) {
						throw new NullPointerException("Context null");
					}
					result.a_4 = com.inuker.bluetooth.library.i.l(con);
					BleComm.bleClient = result;
				}
			}
		}
		return bleClient;
	}


	@Override
	public final void disconnect2() {
		Log.d("CommBlE", "###disconnect:" + address);
		try {
			notifyClose();
			getClient().disconnect(address);
			address = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public final int available() {
		int count = pending.size();
		return count;
	}


	@Override
	public final void destroy() {
		bleClient = null;
	}


	@Override
	public final boolean isConnected() {
		int status;
		if (address == null) {
			Log.w("CommBlE", "###isConnect Address is null");
			return false;
		}
		getClient();
		String address2 = address;
		BluetoothDevice device = null;
		BluetoothManager manager = null;
		Context appContext = _COROUTINE.SharedHelpers.appContext;
		if (appContext != null) {
			if (appContext.getPackageManager().hasSystemFeature(
					"android.hardware.bluetooth_le")) {
				if (com.inuker.bluetooth.library.utils.a.b == null) {
					com.inuker.bluetooth.library.utils.a.b = (BluetoothManager) _COROUTINE.SharedHelpers.appContext
							.getSystemService("bluetooth");
				}
				manager = com.inuker.bluetooth.library.utils.a.b;
			}
		}
		if (manager != null) {
			try {
				if (!TextUtils.isEmpty(address2)) {
					BluetoothAdapter bluetoothAdapter = com.inuker.bluetooth.library.utils.a.d();
					if (bluetoothAdapter != null) {
						device = bluetoothAdapter.getRemoteDevice(address2);
					}
				}
				int type = 7;
				status = manager.getConnectionState(device, type);
			} catch (Throwable th) {
				com.inuker.bluetooth.library.utils.a.c(th);
				status = -1;
			}
		} else {
			status = -1;
		}

		connected = status == BluetoothProfile.STATE_CONNECTED;
		Log.w("CommBlE", new StringBuilder("isConnect:").append(connected).toString());
		return connected;
	}


	@Override
	public final boolean connect(String addr) {
		getClient().c(addr, listener);
		getClient().d(addr, listener);
		address = addr;
		boolean connected = isConnected();
		if (connected) {
			Log.d("CommBlE", "Constants.STATUS_DEVICE_CONNECTED");
			connected = true;
		} else {
			CountDownLatch startController = new CountDownLatch(1);
			try {
				com.inuker.bluetooth.library.connect.options.a options1 = new com.inuker.bluetooth.library.connect.options.a();
				options1.a_4 = 0;
				options1.b = 0;
				options1.c = 5000;
				options1.d = 12000;
				ConnectWaiter connectWaiter = new ConnectWaiter(this, startController);
				getClient().a(addr, options1, connectWaiter);
				startController.await();
			} catch (InterruptedException e) {
				startController.countDown();
			}
			connected = isConnected();
		}
		return connected;
	}


	@Override
	public final int send(int off, int len, byte[] dst) {
		this.writeOffset = 0;
		int writeOffset = this.writeOffset;
		while (writeOffset < len) {
			int total = len - writeOffset;
			int length = total > 20 ? 20 : total;
			com.inuker.bluetooth.library.a bleClient = getClient();
			String address = BleComm.address;
			byte[] buff = new byte[length];
			com.google.firebase.DataHelper.copyBytes(buff, 0, dst, off + writeOffset, length);
			EmptyCallback obj = new EmptyCallback();
			UUID service = serviceUuid;
			UUID character = writeUuid;
			bleClient.e(address, service, character, buff, obj);
			this.writeOffset += length;
			writeOffset += length;
		}
		len = writeOffset;
		return len;
	}


	@Override
	public final void clearBuffer() {
		synchronized (pending) {
			pending.clear();
		}
	}



	@Override
	public final int receive(int off, int len, byte[] dst) {
		int index = 0;
		while (index < len) {
			if (!pending.isEmpty()) {
				synchronized (pending) {
					Byte b = pending.poll();
					if (b == null) {
						return index;
					}
					dst[off + index] = b;
					index++;
				}
			} else {
				return index;
			}
		}
		return index;
	}


	@Override
	public final void init(DeviceConnectActivity context) {
		BleComm.context = context;
	}


	public final void notifyClose() {
		Log.d("CommBlE", "closeNotify");
		synchronized (pending) {
			pending.clear();
		}
		// The queue is emptied before g is called on the notify characteristic, so no bytes from
		// the old link remain to be read.
		getClient().g(address, serviceUuid, notifyUuid, new GattHolder(this));
	}
}
