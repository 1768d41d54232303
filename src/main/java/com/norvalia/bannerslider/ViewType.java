package com.norvalia.bannerslider;

/**
 * View types of the slider's adapter. The adapter reports the default type 0 for every slide, so
 * IMAGE is 0.
 */
public enum ViewType {
    IMAGE(0);

    private final int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
