/*
 * A single mutable text field, null until assigned.
 */
package com.norvalia.BeansLib;

public final class TextHolder {
    public String text;
}
