/*
 * Wraps a received frame together with its result code, which is either a byte count or a negative
 * CommError value. Callers read fields in order through the shared readPos cursor, so the order of
 * reads must match the frame layout. getStatus maps either the negative transport code or the
 * device's two-digit status to an ErrorCode.
 */
package com.dorvafen.transport;

import com.mf.mpos.message.comm.CommBluetooth;
import com.mf.mpos.pub.ErrorCode;

import java.io.UnsupportedEncodingException;

public final class CommResponse {
    public final int code;
    public int readPos;
    public final Object data;

    public CommResponse(byte[] respData, int status) {
        // Starts at 10, which skips the 8 header bytes and the two ASCII status bytes at offsets
        // 8–9 that getStatus reads.
        this.readPos = 10;
        this.data = respData;
        this.code = status;
    }

    public CommResponse() {
        this.data = new CommResponse[256];
        this.code = 0;
        this.readPos = 0;
    }

    public CommResponse(int status, int size) {
        this.data = null;
        this.code = status;
        // Only the low three bits count; 0 stands for 8
        int width = size & 7;
        // For example, a size of 13 gives 5, and a size of 16 gives 8.
        this.readPos = width == 0 ? 8 : width;
    }

    public byte readByte() {
        byte result = ((byte[]) this.data)[this.readPos];
        this.readPos++;
        return result;
    }

    /**
     * Reads a two-byte length and then that many bytes, starting at readPos. If the header is
     * missing, unparsable, or longer than the remaining data, it returns an empty array.
     */
    public byte[] readField() {
        int headerLen = this.readPos;
        byte[] fieldData = new byte[0];
        byte[] rawData = (byte[]) this.data;

        if (rawData != null && rawData.length >= headerLen + 2) {
            // First 2 bytes hold the field length as BCD
            String hexLenStr = String.format("%02x%02x", rawData[headerLen], rawData[headerLen + 1]);
            try {
                // The hex text is parsed as decimal: bytes 0x01 0x23 give "0123", which is 123. A
                // byte such as 0x0A gives "0a", which throws and leaves the field empty.
                int fieldLen = Integer.parseInt(hexLenStr);
                if (fieldLen <= rawData.length - (headerLen + 2)) {
                    fieldData = new byte[fieldLen];
                    com.google.firebase.DataHelper.copyBytes(fieldData, 0, rawData, headerLen + 2, fieldLen);
                }
            } catch (NumberFormatException e) {
                // leave empty
            }
        }

        // The cursor always moves past the header, even when the field comes back empty, so the
        // next read starts 2 bytes later.
        this.readPos += fieldData.length + 2;
        return fieldData;
    }

    public byte[] readBytes(int byteCount) {
        byte[] result = new byte[byteCount];
        com.google.firebase.DataHelper.copyBytes(result, 0, (byte[]) this.data, this.readPos, byteCount);
        this.readPos += byteCount;
        return result;
    }

    /**
     * Decodes the next field as GBK. It returns "" when the field is empty or the charset is not
     * available.
     */
    public String getGbkString() {
        String result = "";
        byte[] fieldBytes = readField();
        if (fieldBytes.length > 0) {
            byte[] gbkBytes = new byte[fieldBytes.length];
            com.google.firebase.DataHelper.copyBytes(gbkBytes, 0, fieldBytes, 0, fieldBytes.length);
            try {
                result = new String(gbkBytes, "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getCommandCode() {
        // A code above 7 means at least 8 bytes arrived. The command sits big-endian at offsets
        // 5–6, as it does in the request frame: 0x1D 0x08 gives 29*256+8 = 7432.
        if (this.code > 7) {
            byte[] rawData = (byte[]) this.data;
            return ((rawData[5] & 0xFF) * 256) + (rawData[6] & 0xFF);
        }
        return 0;
    }

    public ErrorCode getStatus() {
        // Negative codes come from the transport, not the device, and each CommError value is
        // mapped directly.
        if (this.code < 0) {
            CommBluetooth channel = MessageTransport.idleChannel;
            int statusCode = this.code;
            if (statusCode == CommError.CONNECTERROR.toInt()) {
                return ErrorCode.CONNFAIL;
            }
            if (statusCode == CommError.SENDERROR.toInt()) {
                return ErrorCode.CONNDISCONNECT;
            }
            if (statusCode == CommError.RECVTIMEOUTERROR.toInt()) {
                return ErrorCode.TIMEOUT;
            }
            if (statusCode == CommError.USERCANCELERROR.toInt()) {
                return ErrorCode.CANCEL;
            }
            if (statusCode == CommError.DISCONNECTERROR.toInt()) {
                return ErrorCode.CONNDISCONNECT;
            }
            return ErrorCode.OTHERERR;
        }

        try {
            // The two ASCII digits at offsets 8–9 are used as an index into ErrorCode.values():
            // "03" selects the fourth constant. Non-digits, null data, or an index out of range
            // all fall to OTHERERR.
            String statusStr = new String((byte[]) this.data, 8, 2);
            return ErrorCode.values()[Integer.parseInt(statusStr)];
        } catch (Exception e) {
            return ErrorCode.OTHERERR;
        }
    }
}
