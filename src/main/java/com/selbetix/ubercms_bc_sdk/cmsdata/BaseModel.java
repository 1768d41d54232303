/*
 * Abstract serializable base that requires each subclass to supply its own toString.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.io.Serializable;

public abstract class BaseModel implements Serializable {
    @Override
    public abstract String toString();
}
