package com.inuker.bluetooth.library;

public class i {
}
