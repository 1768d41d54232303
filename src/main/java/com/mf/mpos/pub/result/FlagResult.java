/*
 * Holds a single flag and, unlike the other result types, carries no return code.
 */
package com.mf.mpos.pub.result;

/**
 * 结果：FLAG
 */
public final class FlagResult {
    public boolean flag;
}
