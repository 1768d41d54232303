/*
 * Result with a single confirmation flag, false until set; the return code goes to the superclass.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

/**
 * 结果：BOOL
 */
public final class BooleanResult extends s {
    /**
     * 确认标识，false - 确认否
     */
    public boolean confirmed;
	
	public BooleanResult(int returnCode){
		super(returnCode);
	}
}
