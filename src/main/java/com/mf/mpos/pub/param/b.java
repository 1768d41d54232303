package com.mf.mpos.pub.param;

public class b {
}
