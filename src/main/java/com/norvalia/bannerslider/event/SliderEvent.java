/*
 * Empty marker interface for slider events; it declares no methods.
 */
package com.norvalia.bannerslider.event;

public interface SliderEvent {
}
