/*
 * Callback pair: one method clears controls, the other reports a selected position.
 */
package com.elreto.Interfaces;

public interface clearControl {
    void onClearControl();
    void selectCall(int pos);
}
