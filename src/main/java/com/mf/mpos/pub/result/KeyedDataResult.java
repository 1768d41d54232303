/*
 * Result pairing a ResultCode key with a data payload and extra bytes. The constructor sets only
 * the return code, so key, data and extraData stay null.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

import com.mf.mpos.pub.ResultCode;

/**
 * 结果：KEYED_DATA
 */
public final class KeyedDataResult extends s {
    /**
     * 编码
     */
    public ResultCode key;
    /**
     * 数据
     */
    public byte[] data;
    /**
     * 扩展信息
     */
    public byte[] extraData;
	public KeyedDataResult(int returnCode){
		super(returnCode);
	}
}
