package com.google.mlkit.vision.text.internal;

public class d {
}
