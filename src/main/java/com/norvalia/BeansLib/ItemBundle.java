/*
 * Named, coded group of untyped items with a type, value and remark.
 */
package com.norvalia.BeansLib;

import java.util.ArrayList;

public final class ItemBundle {
    public String name;
    public String code;
    public String type;
    public ArrayList items;
    public String value;
    public String remark;
}
