package com.mf.mpos.pub;

public class PosConfig {
}
