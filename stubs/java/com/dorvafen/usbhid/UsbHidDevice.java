package com.dorvafen.usbhid;

public class UsbHidDevice {
}
