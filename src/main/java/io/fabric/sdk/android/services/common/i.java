package io.fabric.sdk.android.services.common;

public class i {
}
