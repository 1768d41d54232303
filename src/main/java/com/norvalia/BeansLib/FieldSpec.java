/*
 * Public-field description of one input field: texts, position and an enabled flag.
 */
package com.norvalia.BeansLib;

public final class FieldSpec {
    public String label;
    public String detail;
    public String hint;
    public int position;
    public boolean enabled;
}
