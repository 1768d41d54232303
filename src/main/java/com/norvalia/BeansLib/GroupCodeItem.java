package com.norvalia.BeansLib;

public class GroupCodeItem {
    public String group;
    public String code;
}
