/*
 * Adds box-type and connection-type names to RequestBean; ActivationOption extends this class.
 */
package com.norvalia.BeansLib;

public class DthTypeBean extends RequestBean {
    public String boxTypeName;
    public String connectionTypeName;
}
