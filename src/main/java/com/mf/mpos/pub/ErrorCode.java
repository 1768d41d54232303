package com.mf.mpos.pub;

import java.util.Locale;

public enum ErrorCode {
    NOERROR,
    CMDNOTSUPPORT,
    PARAMSERR,
    DATALENERR,
    PARSEDATAERR,
    LRCDATAERR,
    OTHERERR,
    TIMEOUT,
    STATUS,
    CONNFAIL,
    CONNDISCONNECT,// 设备没连接
    CANCEL;

    /**
     * Under an English locale returns the constant name; otherwise English text for five codes and
     * the name for the rest. PosController.locale must not be null.
     */
    public String toDisplayName()
    {
        if (PosController.locale.equals(Locale.ENGLISH)) {
            return this.name();
        }
        switch (this) {

            case CANCEL:
                return "Canceled";
            case CMDNOTSUPPORT:
                return "Command is not supported";
            case CONNDISCONNECT:
                return "Device is not connected";
            case CONNFAIL:
                return "Connection failed";
            case TIMEOUT:
                return "Receive timeout";
        }
        return this.name();
    }
}
