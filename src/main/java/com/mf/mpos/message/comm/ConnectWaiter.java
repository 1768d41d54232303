/*
 * Pairs a BleComm with the one-count latch that connect blocks on.
 */
package com.mf.mpos.message.comm;

import java.util.concurrent.CountDownLatch;

public final class ConnectWaiter {
	public final BleComm comm;
	public final CountDownLatch latch;

    public ConnectWaiter(BleComm bleComm, CountDownLatch countDownLatch) {
    	comm = bleComm;
        latch = countDownLatch;
    }
}
