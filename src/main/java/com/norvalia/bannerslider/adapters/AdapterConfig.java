/*
 * Holds a slider's item binder and looping flag; the adapter field is left unset by the
 * constructor.
 */
package com.norvalia.bannerslider.adapters;

public final class AdapterConfig {
    public final ItemBinder binder;

    public AdapterConfig(ItemBinder binder, boolean infinite) {
        this.binder = binder;
        this.infinite = infinite;
    }

    public SliderAdapter adapter;

    public boolean infinite;
}
