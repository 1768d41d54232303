/*
 * Spinner choice whose status defaults to "0".
 */
package com.norvalia.BeansLib;

public final class SpinnerItem {
    public String status = "0";
    public String id;
    public String label;
    public String parentId;
    public String code;
    public String group;

    /**
     * ArrayAdapter displays items through toString, so the label is what appears.
     */
    @Override
    public final String toString() {
        return this.label;
    }
}
