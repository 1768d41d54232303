/*
 * Empty Serializable base type; subclasses inherit only the Serializable marker.
 */
package com.selbetix.ubercms_bc_sdk.data;

import java.io.Serializable;

public abstract class BaseSerializableModel implements Serializable {
}
