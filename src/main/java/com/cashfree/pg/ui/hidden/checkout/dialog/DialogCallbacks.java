/*
 * Declares an empty interface; implementers gain no methods or constants.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

public interface DialogCallbacks {
}
