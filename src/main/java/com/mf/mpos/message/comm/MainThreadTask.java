package com.mf.mpos.message.comm;

public class MainThreadTask {
}
