package com.norvalia.BeansLib;

public class DthTypeBean {
    public String boxTypeName;
    public String connectionTypeName;
}
