/*
 * Abstract Serializable base with only a public no-argument constructor.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {

    public SerializableBase() {
    }
}
