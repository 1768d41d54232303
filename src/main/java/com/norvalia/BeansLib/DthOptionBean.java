package com.norvalia.BeansLib;

public class DthOptionBean {
    public String a;
    public String c;
    public String e;
}
