package com.google.mlkit.common.sdkinternal;

public class h {
}
