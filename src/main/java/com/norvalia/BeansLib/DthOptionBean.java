/*
 * Adds three string fields to the empty RequestBean and declares no methods.
 */
package com.norvalia.BeansLib;

public class DthOptionBean extends RequestBean {
    public String a;
    public String c;
    public String e;
}
