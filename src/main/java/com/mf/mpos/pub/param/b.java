package com.mf.mpos.pub.param;

/**
 * Parameters of the current card-reader transaction (kept by SdkHelper).
 */
public class b {
}
