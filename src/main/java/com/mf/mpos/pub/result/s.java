package com.mf.mpos.pub.result;

import com.mf.mpos.pub.ErrorCode;

/**
 * Base of the reader's command results: the kind of result (the number each subclass passes)
 * and how the exchange with the reader went (commResult).
 */
public abstract class s {
	public final int returnCode;
	public ErrorCode commResult;

	public s(int returnCode) {
		this.returnCode = returnCode;
	}
}
