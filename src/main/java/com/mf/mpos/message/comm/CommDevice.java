/*
 * Contract for a byte-stream link to a device: connect by address, then send, receive, poll
 * available bytes, and bind to an activity.
 */
package com.mf.mpos.message.comm;

import com.fingpay.microatmsdk.DeviceConnectActivity;

public interface CommDevice {
    int available();

    void destroy();

    boolean isConnected();

    boolean connect(String address);

    int send(int offset, int length, byte[] buffer);

    void clearBuffer();

    int receive(int offset, int length, byte[] buffer);

    void init(DeviceConnectActivity activity);

    void disconnect2();
}
