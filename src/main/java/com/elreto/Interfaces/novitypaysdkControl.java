/*
 * Single callback that passes a page name string to its implementer.
 */
package com.elreto.Interfaces;

public interface novitypaysdkControl {
    void onPageControl(String page);
}
