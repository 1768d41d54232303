package com.norvalia.BeansLib;

/**
 * One amount option of a bill (its name and value), shown as a check-box row.
 */
public class AmountEntry {
    public String name;
    public String value;
}
