package com.mf.mpos.pub;

public class ConfigParser {
}
