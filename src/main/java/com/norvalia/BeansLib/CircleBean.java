/*
 * Holds a name and a circle name, both as plain strings.
 */
package com.norvalia.BeansLib;

public class CircleBean {
    public String name;
    public String circleName;
}
