/*
 * A single broadcast receiver handles several unrelated device and app events. It picks its
 * handler by the kind fixed at construction and casts target to the type that handler needs.
 * Location provider changes start or stop a LocationTracker's updates, Bluetooth discovery and
 * disconnect broadcasts go as SearchResults or bookkeeping to the targets of kinds 1, 2, 5 and the
 * default, and a USB permission answer either opens a UsbHidDevice or posts a task to its handler.
 * Kind 4 fetches a Firebase Messaging token and kind 6 logs the member out from the drawer menu.
 * The reader handlers share static state in PosController, MessageTransport.currentChannel and
 * SdkHelper.currentToken/currentSecret. Registration is left to the creator, and the USB and kind
 * 5 handlers unregister themselves once done.
 */
package com.example.commonutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.elreto.BaseActivity;
import com.norvalia.location.LocationResultHandler;
import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.fingpay.microatmsdk.TransactionTask;
import com.fingpay.microatmsdk.utils.FingpayUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.search.SearchResult;
import com.mf.mpos.message.comm.CommBluetooth;
import com.mf.mpos.pub.PosController;
import com.mf.mpos.pub.result.TwoStringResult;
import com.dorvafen.transport.MessageTransport;
import com.dorvafen.usbhid.UsbConnectTask;
import com.dorvafen.usbhid.UsbHidDevice;
import com.selbetix.ubercms_bc_sdk.data.SdkHelper;

import java.util.Locale;

public final class DeviceEventReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver handles and how target is interpreted
    public final int kind;
    /**
     * Its runtime type must match kind, because each case casts it without checking. A mismatch
     * throws ClassCastException, which the catch blocks of cases 2, 5 and the default swallow and
     * which the other cases let escape onReceive.
     */
    public final Object target;

    /**
     * Expected targets: kind 0 a LocationTracker, 1 a
     * com.inuker.bluetooth.library.search.classic.b, 2 a CommBluetooth, 3 a UsbHidDevice, 5 an
     * androidx.gridlayout.widget.g, 6 a BaseActivity (the home page, "drawer_menu"), and any other
     * value except 4 a DeviceConnectActivity. Kind 4 never reads target.
     */
    public DeviceEventReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.kind) {
            case 0: {
                // The null check has to come first because calling matches on a null action would
                // throw; matches requires the whole action to fit the pattern.
                if (intent.getAction() != null &&
                        intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                    LocationTracker locationTracker =
                            (LocationTracker) this.target;
                    LocationManager locationManager =
                            locationTracker.locationManager;
                    // Updates continue if either provider is on: with gps off but network on, the
                    // stop branch is skipped and startLocationUpdates is reached, and only both
                    // off stops them.
                    boolean gpsEnabled = locationManager.isProviderEnabled("gps");
                    if (!gpsEnabled) {
                        boolean networkEnabled = locationManager.isProviderEnabled("network");
                        if (!networkEnabled) {
                            // No provider left: stop the running updates
                            if (locationTracker.isUpdating) {
                                LocationResultHandler locationCallback = locationTracker.locationCallback;
                                FusedLocationProviderClient locationClient = locationTracker.locationClient;
                                locationClient.removeLocationUpdates(locationCallback);
                                // Clearing the flag keeps a second all-off broadcast from calling
                                // removeLocationUpdates again.
                                locationTracker.isUpdating = false;
                            }

                            return;
                        }
                    }

                    // Called on every provider change while a provider is on, even when isUpdating
                    // is already true; startLocationUpdates repeats its own permission and
                    // provider checks.
                    locationTracker.startLocationUpdates();
                    return;
                }

                return;
            }

            case 1: {
                if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
                    BluetoothDevice foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Short.MIN_VALUE (-32768) is the default RSSI when the broadcast carries no
                    // RSSI extra, and the result gets no scan record.
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -32768);
                    SearchResult searchResult = new SearchResult(foundDevice, rssi, (byte[]) null);
                    com.inuker.bluetooth.library.search.classic.b searcher =
                            (com.inuker.bluetooth.library.search.classic.b) this.target;
                    com.google.android.play.core.integrity.k response =
                            (com.google.android.play.core.integrity.k) searcher.b;
                    // The result is handed on only while searcher.b is non-null; otherwise the
                    // found device is dropped silently.
                    if (response != null) {
                        response.i(searchResult);
                    }
                }

                return;
            }

            case 2: {
                try {
                    // Everything in this case runs inside the try, so a null device in a
                    // disconnect broadcast or a failing cache update is printed and ignored rather
                    // than crashing the receiver.
                    boolean isFound = BluetoothDevice.ACTION_FOUND.equals(intent.getAction());
                    CommBluetooth commBluetooth = (CommBluetooth) this.target;
                    String connectedAddress;
                    if (isFound) {
                        Log.v("CommBlue", "### BT BluetoothDevice.ACTION_FOUND ##");
                        BluetoothDevice foundDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (foundDevice != null) {
                            Log.v("CommBlue", "Name : " + foundDevice.getName() + " Address: " + foundDevice.getAddress());
                            // Every found device with a non-null extra is recorded by name and
                            // address before the match test, whether or not it is the current
                            // device.
                            commBluetooth.nameToMacCache.put(foundDevice.getName(), foundDevice.getAddress());
                            // With the empty string as the default, having no current device makes
                            // the address comparison below fail, and nothing is logged.
                            connectedAddress = "";
                            BluetoothDevice currentDevice = commBluetooth.device;
                            if (currentDevice != null) {
                                connectedAddress = currentDevice.getAddress();
                            }

                            if (foundDevice.getAddress().equals(connectedAddress)) {
                                com.google.firebase.heartbeatinfo.e listener = PosController.lock;
                                String address = foundDevice.getAddress();
                                // The getClass() result is discarded; the call only throws
                                // NullPointerException when PosController.lock is null, and the
                                // catch then absorbs it.
                                listener.getClass();
                                Log.i("Controler", "listener device_Plugin " + address);
                            }

                            Locale locale = PosController.locale;
                        }
                    } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
                        Log.d("CommBlue", ">>>BluetoothDevice.ACTION_ACL_DISCONNECTED");
                        BluetoothDevice disconnectedDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        connectedAddress = "";
                        BluetoothDevice currentDevice = commBluetooth.device;
                        if (currentDevice != null) {
                            connectedAddress = currentDevice.getAddress();
                        }

                        Log.d("CommBlue", "btDevice.getAddress():" + disconnectedDevice.getAddress());
                        Log.d("CommBlue", "addrs:" + connectedAddress);
                        if (disconnectedDevice.getAddress().equals(connectedAddress)) {
                            // isClosing is set only when the device that dropped is the one
                            // commBluetooth holds; disconnects of other devices leave it
                            // untouched.
                            commBluetooth.isClosing = true;
                            com.google.firebase.heartbeatinfo.e listener = PosController.lock;
                            String address = disconnectedDevice.getAddress();
                            listener.getClass();
                            Log.i("Controler", "listener device_Plugout " + address);
                        }
                    }

                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }

            case 3: {
                String action = intent.getAction();
                if ("com.android.example.USB_PERMISSION".equals(action)) {
                    // Because it unregisters first, this receiver handles a single permission
                    // answer, and a later request needs a fresh registration.
                    context.unregisterReceiver(this);
                    synchronized (this) {
                        UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                        boolean permission = intent.getBooleanExtra("permission", false);
                        // The device is opened only when permission is granted and a device extra
                        // is present; a denial or a missing device posts UsbConnectTask with 1 to
                        // the device's handler instead.
                        if (permission && usbDevice != null) {
                            ((UsbHidDevice) this.target).openDevice();
                        } else {
                            UsbHidDevice usbHidDevice = (UsbHidDevice) this.target;
                            usbHidDevice.handler.post(new UsbConnectTask(usbHidDevice, 1));
                        }
                    }
                }

                return;
            }

            // The token arrives asynchronously: onReceive returns at once, and the completion
            // listener built with this receiver, the context, the intent and 22 does the remaining
            // work.
            case 4: {
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                Task task = messaging.getToken();
                com.cashfree.pg.image_caching.b completeListener =
                        new com.cashfree.pg.image_caching.b(this, context, intent, 22, false);
                task.addOnCompleteListener(completeListener);
                return;
            }

            case 5: {
                try {
                    Gson gson = FingpayUtils.gson;
                    boolean isFound = BluetoothDevice.ACTION_FOUND.equals(intent.getAction());
                    androidx.gridlayout.widget.g connection = (androidx.gridlayout.widget.g) this.target;
                    if (isFound) {
                        BluetoothDevice.ACTION_FOUND.equals(intent.getAction());
                        BluetoothDevice foundDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (foundDevice != null) {
                            // Without BLUETOOTH_CONNECT the case returns before unregistering, so
                            // the receiver keeps listening.
                            int permissionState = ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT");
                            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }

                            foundDevice.getAddress();
                            foundDevice.getName();
                            // For a matching address, discovery is cancelled on the adapter in
                            // connection.d before connectPos runs, so the first matching device
                            // found ends the search.
                            String address = foundDevice.getAddress();
                            // Only devices with this address prefix are connected
                            if (address.startsWith("04:23")) {
                                ((BluetoothAdapter) connection.d).cancelDiscovery();
                                // On a successful connect, the reader's two strings become
                                // SdkHelper.currentToken and currentSecret before
                                // androidx.gridlayout.widget.g.a is called. A failed connect skips
                                // this but still falls through to unregistering, so no retry
                                // follows.
                                if (PosController.connectPos(foundDevice.getAddress()).flag) {
                                    TwoStringResult posInfo = PosController.readPosInfo();
                                    SdkHelper.currentToken = posInfo.first;
                                    SdkHelper.currentSecret = posInfo.second;
                                    androidx.gridlayout.widget.g.a(connection);
                                }
                            } else {
                                // Other devices keep the receiver registered for later discoveries
                                return;
                            }
                        }
                    }

                    // Reached for every broadcast except the permission return and a found device
                    // outside the prefix. Clearing c_3 prevents a second unregisterReceiver, which would throw
                    // IllegalArgumentException.
                    DeviceEventReceiver receiver = (DeviceEventReceiver) connection.c_3;
                    if (receiver != null) {
                        context.unregisterReceiver(receiver);
                        connection.c_3 = null;
                    }

                    return;
                } catch (Exception exception) {
                    String message = exception.toString();
                    Gson gson = FingpayUtils.gson;
                    return;
                }
            }

            case 6: {
                // "drawer_menu" (Chat_main_Activity, AEPSRpt): menu_name names the menu entry; the
                // logout label signs the member out.
                BaseActivity page = (BaseActivity) this.target;
                // getString resolves the localized logout label; a missing menu_name extra gives
                // null, for which equals returns false, so nothing happens.
                if (page.getString(StringIds.btn_logout).equals(intent.getStringExtra("menu_name"))) {
                    BaseActivity.logout(page);
                }
                return;
            }

            default: {
                try {
                    Gson gson = FingpayUtils.gson;
                    DeviceConnectActivity activity = (DeviceConnectActivity) this.target;
                    // This status text is set on every broadcast before the connection checks, and
                    // the branches below may overwrite it.
                    activity.statusText.setText("Detecting and Pairing Device....");
                    Locale locale = PosController.locale;
                    boolean connected = MessageTransport.currentChannel.isConnected();
                    int connectionCount = activity.connectionCount;
                    // connectionCount picks the branch. Connected with a count below 1 reads the
                    // device info and may call onDeviceReady, and connected with 2 or more only
                    // refreshes the info. Connected with exactly 1, or any disconnected state,
                    // falls through to the discovery check.
                    if (connected && connectionCount < 1) {
                        activity.statusText.setText("Device Connected");
                        TwoStringResult posInfo = PosController.readPosInfo();
                        activity.showDeviceInfo(posInfo);
                        SdkHelper.currentToken = posInfo.first;
                        String token = posInfo.first;
                        SdkHelper.currentSecret = posInfo.second;
                        // onDeviceReady runs only when FingpayUtils.isValid accepts the token just
                        // read; otherwise the info is shown and stored but nothing more starts.
                        boolean tokenValid = FingpayUtils.isValid(token);
                        if (tokenValid) {
                            activity.onDeviceReady();
                        }
                    } else {
                        boolean stillConnected = MessageTransport.currentChannel.isConnected();
                        int currentCount = activity.connectionCount;
                        // Unlike the first branch, this one never calls onDeviceReady.
                        if (stillConnected && currentCount > 1) {
                            activity.statusText.setText("Device Connected");
                            TwoStringResult posInfo = PosController.readPosInfo();
                            activity.showDeviceInfo(posInfo);
                            SdkHelper.currentToken = posInfo.first;
                            SdkHelper.currentSecret = posInfo.second;
                        } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                            BluetoothDevice.ACTION_FOUND.equals(intent.getAction());
                            BluetoothDevice foundDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            String deviceJson = (new Gson()).toJson(foundDevice);
                            if (foundDevice != null) {
                                foundDevice.getAddress();
                                foundDevice.getName();
                                String address = foundDevice.getAddress();
                                // Only devices with this address prefix are paired
                                if (address.startsWith("04:23")) {
                                    // A matching device goes to a TransactionTask built with this
                                    // receiver and 22, and the case returns; this kind never
                                    // unregisters itself.
                                    TransactionTask transactionTask = new TransactionTask(this, 22);
                                    transactionTask.execute(new BluetoothDevice[]{foundDevice});
                                    return;
                                }
                            }
                        }
                    }

                    return;
                } catch (Exception exception) {
                    // Any exception, including a wrong target type, ends the broadcast quietly.
                    String message = exception.toString();
                    Gson gson = FingpayUtils.gson;
                }
            }
        }
    }
}
