/*
 * Empty listener interface for slider events, with no callbacks declared.
 */
package com.norvalia.bannerslider.event;

public interface SliderEventListener {
}
