/*
 * Serializable base type whose subclasses must each supply their own toString.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.io.Serializable;

public abstract class AbstractModel implements Serializable {
    @Override
    public abstract String toString();


}
