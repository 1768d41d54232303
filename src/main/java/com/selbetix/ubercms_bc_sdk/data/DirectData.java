/*
 * Empty abstract type used as a field type in deserialized response models.
 */
package com.selbetix.ubercms_bc_sdk.data;

public abstract class DirectData {
}
