/*
 * Result holding two strings, both null until set, plus the forwarded return code.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

/**
 * 结果：TWO_STRING
 */
public final class TwoStringResult extends s {
    public String first;
    public String second;
	
	public TwoStringResult(int returnCode){
		super(returnCode);
	}
}
