/*
 * Runs a request/response exchange with a device over whichever channel currentChannel holds.
 * sendAndReceive joins a CommRequest's chunks and frames them with a header, a BCD length, the
 * command, a sequence byte, ETX and an XOR check byte. It then sends the frame in chunks under a
 * class-wide lock. receive polls receiveQueue until a packet carrying the next sequence number
 * arrives, and the result is wrapped in a CommResponse. All state is static and shared: the
 * channel objects, the cancel flag, the queue, and CommRequest.sequence.
 */
package com.dorvafen.transport;

import android.util.Log;

import androidx.emoji2.text.o;

import com.fingpay.microatmsdk.DeviceConnectActivity;
import com.mf.mpos.audio.AudioDecodeHelper;
import com.mf.mpos.message.comm.AudioComm;
import com.mf.mpos.message.comm.BleComm;
import com.mf.mpos.message.comm.CommBluetooth;
import com.mf.mpos.message.comm.CommDevice;
import com.mf.mpos.message.comm.UsbHidCommunicator;
import com.mf.mpos.pub.ConnectType;
import com.mf.mpos.pub.ErrorCode;
import com.mf.mpos.pub.PosController;
import com.selbetix.ubercms_bc_sdk.cmsdata.DurationHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class MessageTransport {

    /**
     * Default channel before any other is selected. It is built with cleared fields and connected
     * set to true.
     */
    public static final CommBluetooth     idleChannel;

    static {
        CommBluetooth bluetooth = new CommBluetooth();
        bluetooth.socket = null;
        bluetooth.device = null;
        bluetooth.timeout = 0L;
        bluetooth.nameToMacCache = new HashMap<>();
        bluetooth.receiver = null;
        bluetooth.connected = true;
        idleChannel = bluetooth;
    }

    public static final AudioComm audioChannel  = new AudioComm();
    public static final BleComm   bleChannel    = new BleComm();
    public static final UsbHidCommunicator    hidChannel;

    static {
        UsbHidCommunicator hid = new UsbHidCommunicator();
        hid.connected = false;
        hidChannel = hid;
    }

    /**
     * Every send, receive and connection check goes through this reference, so changing it
     * switches the link for all callers.
     */
    public static       CommDevice         currentChannel = idleChannel;

    public static boolean                     connected      = false;
    public static DeviceConnectActivity       connectActivity = null;

    // ------------------------------------------------------------------
    // Threading / queues
    // ------------------------------------------------------------------

    public static Thread workerThread            = null;
    /**
     * Set by destroy before it joins workerThread.
     */
    public static boolean destroying           = false;
    public static final o workPool = new o(5);

    // The receive loop runs from the first use of the link until destroy().
    static {
        workerThread = new Thread(workPool, "MessageTransport");
        // As a daemon, this thread does not keep the process alive on its own.
        workerThread.setDaemon(true);
        workerThread.start();
    }

    /** Packets received from the device, consumed by {@link #receive(int, byte[])}. */
    public static final ConcurrentLinkedQueue receiveQueue = new ConcurrentLinkedQueue();

    // ------------------------------------------------------------------
    // Flags
    // ------------------------------------------------------------------

    public static volatile boolean isCancel = false;

    // ------------------------------------------------------------------
    // Low-level: waiting for a response
    // ------------------------------------------------------------------

    /**
     * Polls the receive queue for the matching response.
     *
     * @param timeoutMs  maximum wait time in milliseconds
     * @param payload    output buffer for the received packet
     * @return bytes received, or a negative {@link CommError} code on failure
     */
    public static int receive(int timeoutMs, byte[] payload) {
        long startTime = System.currentTimeMillis();

        // Re-checks time, cancel and connection every pass, and sleeps 10 ms between passes when
        // no matching packet has arrived.
        while (System.currentTimeMillis() - startTime < timeoutMs && !isCancel && currentChannel.isConnected()) {

            if (!receiveQueue.isEmpty()) {
                PacketBuffer pktBuf = (PacketBuffer) receiveQueue.poll();
                // A reply must carry the request's sequence plus one: after sending 5, only a
                // packet with byte 6 at offset 7 is accepted. Packets that do not match are
                // consumed and dropped.
                boolean sequenceMatch = (CommRequest.sequence + 1 == pktBuf.data[7]);
                com.google.firebase.DataHelper.copyBytes(payload, 0, pktBuf.data, 0, pktBuf.length);

                // A byte cannot hold 128, so after sequence 127 a reply byte of 0 counts as the
                // match.
                if (CommRequest.sequence == 127 && pktBuf.data[7] == 0) {
                    sequenceMatch = true;
                }

                if (sequenceMatch) {
                    return pktBuf.length;
                }
            }

            com.google.firebase.DataHelper.sleep(10L);
        }

        Log.d("MessageComm", "ReceiveData_wait isCancel:" + isCancel);

        // If several exit conditions hold at once, cancel wins over disconnect, and disconnect
        // wins over timeout.
        if (isCancel) {
            return CommError.USERCANCELERROR.toInt();
        } else if (!currentChannel.isConnected()) {
            return CommError.DISCONNECTERROR.toInt();
        }
        return CommError.RECVTIMEOUTERROR.toInt();
    }

    // ------------------------------------------------------------------
    // Channel type helper
    // ------------------------------------------------------------------

    /**
     * Returns the enum value for the channel in use.
     */
    public static ConnectType channelType() {
        // Subclasses are tested first. Any other channel, including idleChannel, reports
        // BLUETOOTH.
        if (currentChannel instanceof BleComm) {
            return ConnectType.BLE;
        }
        if (currentChannel instanceof AudioComm) {
            return ConnectType.AUDIO;
        }
        if (currentChannel instanceof UsbHidCommunicator) {
            return ConnectType.HID;
        }
        return ConnectType.BLUETOOTH;
    }

    // ------------------------------------------------------------------
    // Send + receive (protocol framing + I/O)
    // ------------------------------------------------------------------

    /**
     * Builds a framed {@link CommRequest}, sends it over the current channel,
     * then waits for and returns the response.
     *
     * @param request          the command to send
     * @param responseTimeoutMs timeout for the response in ms
     * @return a {@link CommResponse} with status and data
     */
    public static CommResponse sendAndReceive(CommRequest request, int responseTimeoutMs) {
        androidx.browser.trusted.StringBuildHelper.logNumber(responseTimeoutMs, "blue_comm_prc timeout:", "MessageComm");

        byte[] rawPayload = null;
        // This fails early with SENDERROR, which getStatus maps to CONNDISCONNECT, without
        // touching the sequence counter.
        if (!currentChannel.isConnected()) {
            return new CommResponse(null, CommError.SENDERROR.toInt());
        }

        byte[] packetBuffer = new byte[4096];
        byte[] recvBuffer = new byte[4096];

        ArrayList commandSteps = request.chunks;

        // Concatenate all write buffers into a single byte array
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();

        try {
            for (Object obj : commandSteps) {
                // Chunks are written in list order, so their order in the payload matches the
                // order of the add calls.
                outputBuffer.write((byte[]) obj);
            }
            outputBuffer.flush();
            rawPayload = outputBuffer.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputBuffer.close();
            } catch (IOException e2) {
                // swallow
            }
        }

        // Build the frame: [0x4D, 0x46, len_hi, len_lo, 0x2F, cmd_hi, cmd_lo, seq, payload..., 0x02, xor]
        int payloadLen = rawPayload.length;
        packetBuffer[0] = 0x4D;
        packetBuffer[1] = 0x46;
        // The 4 counts the bytes 0x2F, cmd_hi, cmd_lo and seq. With a 120-byte payload, 124 is
        // split into 1 and 24, and each part is passed through toBcd.
        int frameBodyLen = payloadLen + 4;
        packetBuffer[2] = DurationHelper.toBcd((frameBodyLen / 100) & 0xFF);
        packetBuffer[3] = DurationHelper.toBcd((frameBodyLen % 100) & 0xFF);
        packetBuffer[4] = 0x2F;
        packetBuffer[5] = (byte) ((request.command / 256) & 0xFF);
        packetBuffer[6] = (byte) ((request.command % 256) & 0xFF);

        // The first exchange starts from a random value from 0 to 127. It is then advanced below,
        // so the byte actually sent is always from 1 to 127.
        if (CommRequest.sequence == -1) {
            CommRequest.sequence = new Random().nextInt() & 0x7F;
        }
        // This wraps 127 back to 1, which means 0 is never sent as a sequence. receive relies on
        // that when it accepts 0 as the reply to 127.
        if (CommRequest.sequence == 127) {
            CommRequest.sequence = 1;
        } else {
            CommRequest.sequence++;
        }
        packetBuffer[7] = (byte) CommRequest.sequence;

        int pos = 8;
        for (int i = 0; i < payloadLen; i++) {
            packetBuffer[pos++] = rawPayload[i];
        }
        packetBuffer[pos++] = 2; // ETX

        // The check covers everything from the length bytes through ETX, leaving out the two
        // leading header bytes. With a 10-byte payload, pos is 19, so 17 bytes are XORed.
        byte[] xorDataArray = new byte[pos - 2];
        int xorDataLen = 0;
        for (int j = 2; j < pos; j++) {
            xorDataArray[xorDataLen++] = packetBuffer[j];
        }
        byte xorSum = 0;
        for (int k = 0; k < xorDataLen; k++) {
            xorSum ^= xorDataArray[k];
        }
        packetBuffer[pos++] = xorSum;

        int totalFrameLen = pos;

        // Send
        Log.d("MessageComm", "blue_comm_prc sendandrecv start");
        int commRet;
        // The lock keeps each send and its matching receive together, so two callers cannot
        // interleave frames or take each other's replies.
        synchronized (MessageTransport.class) {
            // Resetting the flag here stops a cancel left over from an earlier exchange from
            // aborting this one.
            isCancel = false;
            try {
                // Clearing the buffer first discards leftover input before the new frame goes out.
                currentChannel.clearBuffer();

                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                long sendStartTime = System.currentTimeMillis();
                int sentBytes = 0;
                long sendDeadline = System.currentTimeMillis();

                // A send that returns 0 just repeats the loop. The timer starts before the first
                // chunk, so the whole frame gets 10 s in total, not 10 s per chunk.
                while (sentBytes < totalFrameLen && System.currentTimeMillis() - sendDeadline < 10000L) {
                    int remaining = totalFrameLen - sentBytes;
                    // Frames over 256 bytes go out 256 bytes at a time with a 100 ms pause between
                    // chunks. The last chunk, of 256 bytes or fewer, is sent without a pause.
                    if (remaining > 256) {
                        int chunkSent = currentChannel.send(sentBytes, 256, packetBuffer);
                        sentBytes += chunkSent;
                        com.google.firebase.DataHelper.sleep(100L);
                    } else {
                        sentBytes += currentChannel.send(sentBytes, remaining, packetBuffer);
                    }
                }

                // A partial send never waits for a reply. It reports SENDERROR instead.
                if (sentBytes == totalFrameLen) {
                    if (PosController.debugEnabled) {
                        String label = "MFM60SEND(" + dateFormat.format(new Date()) + "):";
                        com.google.firebase.DataHelper.logBytes(totalFrameLen, label, packetBuffer);
                    }
                    commRet = receive(responseTimeoutMs, recvBuffer);
                    if (commRet > 0 && PosController.debugEnabled) {
                        String label = "MFM60RECV(" + dateFormat.format(new Date()) + "):";
                        com.google.firebase.DataHelper.logBytes(commRet, label, recvBuffer);
                    }
                    long elapsed = System.currentTimeMillis() - sendStartTime;
                    // This gives bytes per second for both directions together: 100 sent plus 50
                    // received in 300 ms gives 500.
                    long throughputBps = (elapsed > 0)
                            ? (totalFrameLen + commRet) * 1000 / elapsed
                            : 0;
                    Log.w("MessageComm", String.format(
                            "t=%d sendlen=%d recvlen=%d  d= %d ",
                            elapsed, totalFrameLen, commRet, throughputBps)
                            + " mRecvHeaderData=" + AudioDecodeHelper.decodeFinished);
                } else {
                    commRet = CommError.SENDERROR.toInt();
                }
            } catch (Exception e) {
                e.printStackTrace();
                commRet = CommError.OTHERERROR.toInt();
            }
        }

        androidx.browser.trusted.StringBuildHelper.logNumber(commRet, "sendandrecv len:", "MessageComm");

        // A disconnect seen while waiting makes the channel itself disconnect before the response
        // is built.
        if (commRet == CommError.DISCONNECTERROR.toInt()) {
            Log.w("MessageComm", "TRANSERROR.DISCONNECTERROR disconnectPos");
            Locale locale = PosController.locale;
            Log.d("Controler", ">>>>>>disconnectPos");
            currentChannel.disconnect2();
        }

        Log.d("MessageComm", "blue_comm_prc sendandrecv end");
        // The response is always built from recvBuffer, even on failure. The negative code is what
        // tells callers not to read from it.
        CommResponse ret = new CommResponse(recvBuffer, commRet);
        Log.d("MessageComm", "MessageRecv ret.getCommRet():" + ret.getStatus());
        Log.d("MessageComm", "blue_comm_prc MessageRecv end");

        // A cancelled exchange is followed by command 7432 with an empty payload and a 5 s
        // timeout. The caller still receives the original cancelled response.
        if (ret.getStatus() == ErrorCode.CANCEL) {
            Locale locale = PosController.locale;
            // The nested call clears isCancel first, so it only counts as cancelled if the flag is
            // set again while it waits.
            CommResponse cancelResp = sendAndReceive(new CommRequest(7432), 5000);
            if (cancelResp.getStatus() == ErrorCode.NOERROR) {
                // On success, this reads one byte past the status at offset 10 and ignores its
                // value.
                cancelResp.readByte();
            }
        }

        return ret;
    }

    // ------------------------------------------------------------------
    // Teardown
    // ------------------------------------------------------------------

    /**
     * Waits for the worker thread to finish and releases the current channel.
     */
    public static void destroy() {
        Log.w("MessageComm", "destory " + channelType().name());
        try {
            destroying = true;
            if (workerThread != null) {
                // join blocks the caller until the worker thread ends. The thread reference is
                // only cleared once it has finished.
                workerThread.join();
                workerThread = null;
            }
            currentChannel.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when join or channel teardown throws, so the flag always ends up false.
        connected = false;
    }
}
