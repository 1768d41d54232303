package com.dorvafen.usbhid;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import com.example.commonutils.DeviceEventReceiver;

import java.util.ArrayList;

/**
 * Stand-in for the USB HID card reader (a device; not rebuilt): the readers attached to the
 * phone as USB HID devices, each with its connection and endpoints. Opening claims the first
 * interface and reports the outcome to the waiting communicator (UsbConnectTask 0 or 1) through
 * handler. Where no reader is attached (as under Robolectric) findDevices lists none.
 */
public class UsbHidDevice {
    public final UsbManager usbManager;
    public final UsbDevice usbDevice;
    public UsbDeviceConnection usbConnection;
    public UsbEndpoint endpoint;
    public UsbEndpoint outEndpoint;
    public Handler handler;
    public com.google.android.play.core.integrity.k listener;
    /** Told of the user's answer to the USB permission request. */
    public final DeviceEventReceiver permissionReceiver;

    public UsbHidDevice(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
        this.permissionReceiver = new DeviceEventReceiver(this, 3);
    }

    /**
     * The attached devices whose first interface is HID class.
     */
    public static UsbHidDevice[] findDevices(Context context) {
        ArrayList<UsbHidDevice> found = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager != null && manager.getDeviceList() != null) {
            for (UsbDevice device : manager.getDeviceList().values()) {
                if (device.getInterfaceCount() > 0
                        && device.getInterface(0).getInterfaceClass() == UsbConstants.USB_CLASS_HID) {
                    found.add(new UsbHidDevice(manager, device));
                }
            }
        }
        return found.toArray(new UsbHidDevice[0]);
    }

    /**
     * Opens the device and takes its IN and OUT endpoints; posts UsbConnectTask 0 when it is
     * open, 1 when it can't be opened.
     */
    public void openDevice() {
        UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
        if (connection == null || usbDevice.getInterfaceCount() == 0) {
            handler.post(new UsbConnectTask(this, 1));
            return;
        }
        UsbInterface usbInterface = usbDevice.getInterface(0);
        connection.claimInterface(usbInterface, true);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint ep = usbInterface.getEndpoint(i);
            if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                endpoint = ep;
            } else {
                outEndpoint = ep;
            }
        }
        usbConnection = connection;
        handler.post(new UsbConnectTask(this, 0));
    }
}
