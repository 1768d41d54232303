/*
 * Four link kinds as plain constants with no numeric code.
 */
package com.mf.mpos.pub;

public enum ConnectType {
    BLUETOOTH,
    AUDIO,
    BLE,
    HID;

    private ConnectType() {
    }
}
