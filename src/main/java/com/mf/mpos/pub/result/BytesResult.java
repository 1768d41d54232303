/*
 * Result holding a raw byte array, null until assigned, plus the forwarded return code.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

/**
 * 结果：BYTES
 */
public final class BytesResult extends s  {
    /**
     * 数据
     */
    public byte[] bytes;
    public BytesResult(int returnCode){
        super(returnCode);
    }

}
