/*
 * Declares a final class with no fields or methods.
 */
package com.selbetix.ubercms_bc_sdk.cmsdata;

public final class EmptyModel {
}
