/*
 * Extracts the exception from a Kotlin Result failure box, or returns null for any other value.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.io.Serializable;

public abstract class ResultHelper implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof kotlin.Result.Failure) {
            return ((kotlin.Result.Failure) obj).exception;
        }
        return null;
    }
}
