/*
 * Result pairing a validity flag with a byte payload. The constructor forwards only the return
 * code, so success stays false and data stays null.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

/**
 * 结果：BOOL_DATA
 */
public final class BooleanDataResult extends s {
    /**
     * 数据有效标识
     */
    public boolean success;
    /**
     * 数据
     */
    public byte[] data;
	public  	BooleanDataResult(int returnCode){
		super(returnCode);
	}
}
