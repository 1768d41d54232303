/*
 * Holds only a circle code, kept as a string value.
 */
package com.norvalia.BeansLib;

public class CircleItem {
    public String circleCode;
}
