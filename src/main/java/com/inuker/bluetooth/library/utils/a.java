package com.inuker.bluetooth.library.utils;

public class a {
}
