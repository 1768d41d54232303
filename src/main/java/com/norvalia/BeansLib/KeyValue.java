/*
 * Mutable pair of key and value strings with public fields.
 */
package com.norvalia.BeansLib;

public final class KeyValue {
    public String key;
    public String value;
}
