/*
 * Result that carries only the return code, which is passed straight to the superclass.
 */
package com.mf.mpos.pub.result;

import androidx.core.app.s;

/** 结果：BASE */
public final class BaseResult extends s {
	public BaseResult(int returnCode){
		super(returnCode);
	}
}
