package com.selbetix.ubercms_bc_sdk.cmsdata;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.UnhandledKeyState;
import androidx.core.view.X;
import androidx.core.view.KeyEventDispatcher;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * {@code BinaryUtils} combines collection of methods to perform operations on a binary representation of data.
 * <br> For eg. converting byte array to int, bytes to hex string and back etc.
 */
public abstract class BinaryUtils {

    public static View findChildViewById(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }


    public abstract void reset();
    public abstract boolean isReady();

    /**
     * Convert bytes to int
     * 
     * @param byteArray one to four bytes, most significant byte first
     * @return the big-endian integer value of the bytes
     */
    public static int bytesToInt(byte[] byteArray) {
        if(byteArray == null) {
            throw new IllegalArgumentException("Parameter 'byteArray' cannot be null");
        }
        int length = byteArray.length;
        if (length <= 0 || length > 4) {
            throw new IllegalArgumentException("Length must be between 1 and 4. Length = " + length);
        }
        if (byteArray.length < length) {
            throw new IllegalArgumentException("Length or startPos not valid");
        }
        int ret = 0;
        for (int i = 0; i < length; i++) {
            // Shifting each byte left places the first byte highest, so {0x01, 0x02} gives 258.
            // Four bytes starting at 0x80 or above give a negative int, and {0xFF, 0xFF, 0xFF,
            // 0xFF} gives -1.
            int j = (byteArray[i] & 0xFF) << ((length - i - 1) * 8);
            ret += j;
        }
        return ret;
    }

    /**
     * Returns the 0 based index of the highest set bit. Example if the highest set bit is 9 th bit it returns 8.
     * <br>Or simply Math.floor(Math.log2(value)) where value is greater than 0
     * 
     * @param value the value to inspect
     * @return 0 based index of the highest set bit or -1 if no bit is set i.e. value = 0.
     */
    public static int highestSetBitIndex(int value) {
        int ret = -1;
        while (value != 0) {
            ++ret;
            // The unsigned shift makes negative inputs end the loop too. They return 31, and 512
            // returns 9.
            value >>>= 1;
        }
        return ret;
    }

    /**
     * Handles an unhandled key event below API 28 using the key captures stored in the
     * view's unhandled key event manager tag.
     *
     * @param view  the view holding the manager tag
     * @param event the key event
     * @return true if a view had captured the key
     */
    public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent event) {
        // Reading the static fields makes sure X and UnhandledKeyState are initialized
        WeakHashMap viewMap = X.a;
        // From API 28 on this method never handles the event and always returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        }
        ArrayList viewsWithListeners = UnhandledKeyState.d;
        // The UnhandledKeyState instance is created on first use and kept under the view tag, so later events
        // reuse its state.
        UnhandledKeyState manager = (UnhandledKeyState) view.getTag(androidx.core.R.id.tag_unhandled_key_event_manager);
        if (manager == null) {
            manager = new UnhandledKeyState();
            manager.a = null;
            manager.b = null;
            manager.lastEvent = null;
            view.setTag(androidx.core.R.id.tag_unhandled_key_event_manager, manager);
        }
        Reference reference = manager.lastEvent;
        // The same event object, compared by identity, is handled only once. A repeat of it falls
        // through and returns false.
        if (reference == null || reference.get() != event) {
            manager.lastEvent = new WeakReference(event);
            Reference capturedReference = null;
            SparseArray sparseArray = manager.b;
            if (sparseArray == null) {
                manager.b = new SparseArray();
                sparseArray = manager.b;
            }
            // On key up (action 1) the captured entry is removed, so later events for that key are
            // no longer routed to the view.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int indexOfKey = sparseArray.indexOfKey(event.getKeyCode());
                if (indexOfKey >= 0) {
                    capturedReference = (WeakReference) sparseArray.valueAt(indexOfKey);
                    sparseArray.removeAt(indexOfKey);
                }
            }
            if (capturedReference == null) {
                capturedReference = (WeakReference) sparseArray.get(event.getKeyCode());
            }
            if (capturedReference != null) {
                View capturedView = (View) capturedReference.get();
                if (capturedView != null && capturedView.isAttachedToWindow()) {
                    ArrayList listeners = (ArrayList) capturedView.getTag(androidx.core.R.id.tag_unhandled_key_listeners);
                    if (listeners != null) {
                        int last = listeners.size() - 1;
                        if (last >= 0) {
                            // No listener type is available to cast to, so a registered entry fails the cast
                            listeners.get(last).getClass();
                            throw new ClassCastException();
                        }
                    }
                }
                // A capture found here returns true even when the captured view has been collected
                // or detached.
                return true;
            }
        }
        return false;
    }

    // Lazily resolved ActionBar#onMenuKeyEvent and Dialog#mOnKeyListener
    public static Method onMenuKeyEventMethod;
    /**
     * A flag is set after the first lookup even if it fails, so reflection is tried at most once.
     * The fields are static and not synchronized.
     */
    public static boolean actionBarMethodResolved = false;
    public static Field dialogOnKeyListenerField;
    public static boolean dialogListenerResolved = false;

    /**
     * Dispatches a key event to the given component, activity or dialog.
     *
     * @param component the component to dispatch to
     * @param view      the view used when the callback is neither an activity nor a dialog
     * @param callback  the window callback
     * @param keyEvent  the key event
     * @return true if the event was handled
     */
    public static boolean dispatchKeyEventCompat(KeyEventDispatcher.Component component, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (component == null) return false;

        // From API 28 on the component handles the event directly, and the reflection paths are
        // never reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return component.superDispatchKeyEvent(keyEvent);

        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    if (!actionBarMethodResolved) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass()
                                    .getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                            // no-op
                        }
                        actionBarMethodResolved = true;
                    }
                    boolean handled = false;
                    if (onMenuKeyEventMethod != null) {
                        try {
                            Object ret = onMenuKeyEventMethod.invoke(actionBar, keyEvent);
                            // A null result counts as not handled, and the event moves on to the
                            // window.
                            if (ret != null) handled = (Boolean) ret;
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            // no-op
                        }
                    }
                    if (handled) return true;
                }
            }
            // The order is the window first, then X.c on the decor view, then KeyEvent.dispatch. A
            // true at any step stops the rest.
            if (window.superDispatchKeyEvent(keyEvent)) return true;
            View decorView = window.getDecorView();
            return  X.c(decorView, keyEvent) || keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
        } else if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            if (!dialogListenerResolved) {
                try {
                    dialogOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    dialogOnKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    // no-op
                }
                dialogListenerResolved = true;
            }
            DialogInterface.OnKeyListener listener = null;
            if (dialogOnKeyListenerField != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) dialogOnKeyListenerField.get(dialog);
                } catch (IllegalAccessException e) {
                    // no-op
                }
            }

            // When the dialog's own key listener consumes the event, the window never sees it and
            // true is returned.
            if (listener == null || !listener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                Window window = dialog.getWindow();
                if (window.superDispatchKeyEvent(keyEvent)) return true;
                View decorView = window.getDecorView();
                return X.c(decorView, keyEvent) || keyEvent.dispatch(dialog, (decorView != null) ? decorView.getKeyDispatcherState() : null, dialog);
            }
            return true;
        } else {
            // && binds tighter than ||, so the component gets the event whenever view is null or
            // X.c returns false.
            return view != null && X.c(view, keyEvent) || component.superDispatchKeyEvent(keyEvent);
        }
    }


    /**
     * Only the children of view are searched, each with its own findViewById, and the view itself
     * is not matched. The first child in index order wins, and a view that is not a ViewGroup
     * gives null.
     */
    public static View findViewByIdDeep(int id,View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }

        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }

        return null;
    }

    /**
     * {@code toHexString} converts byte array to human readable hex string
     * 
     * @param pByte to convert
     * @param pSpaceBetweenValues whether the hex values are separated by a space
     * @return the hex string
     */
    public static String toHexString(byte[] pByte, boolean pSpaceBetweenValues) {
        // Null or empty input returns an empty string rather than throwing.
        if (pByte == null || pByte.length <= 0) {
            return "";
        }
        // Each byte takes two hex digits plus an optional space. The trailing space is trimmed at
        // the end, so {0x0A, 0xFF} gives "0A FF" or "0AFF".
        int multiplier = pSpaceBetweenValues ? 3 : 2;

        var charArray = new char[pByte.length * multiplier];
        var c = 0;
        for (int i = 0; i < pByte.length; i++) {
            int nibble = pByte[i];
            nibble = (byte) ((nibble & 0xF0) >> 4);
            // Adding 55 maps 10 to 15 onto 'A' to 'F', and adding 48 maps 0 to 9 onto '0' to '9',
            // so the output is upper case.
            charArray[c++] = (char) ((nibble > 9) ? (nibble + 55) : (nibble + 48));

            nibble = (byte) (pByte[i] & 0x0F);
            charArray[c++] = (char) ((nibble > 9) ? (nibble + 55) : (nibble + 48));

            if (pSpaceBetweenValues) {
                charArray[c++] = ' ';
            }
        }

        return pSpaceBetweenValues ? new String(charArray, 0, charArray.length - 1) : new String(charArray);
    }


    /**
     * Convert hex string to byte array
     * 
     * @param pBinary hex string, whitespace is ignored
     * @return byte array
     */
    public static byte[] fromHexString(String pBinary) {
        if (pBinary == null) {
            throw new IllegalArgumentException("Argument can't be null");
        }
        // Whitespace is removed in place, so "0a ff" becomes "0aff" before the length check.
        var buff = new StringBuilder(pBinary);
        var pos = 0;
        for (var ii = 0; ii < buff.length(); ii++) {
            if (!Character.isWhitespace(buff.charAt(ii))) {
                buff.setCharAt(pos++, buff.charAt(ii));
            }
        }
        buff.delete(pos, buff.length());
        // The length is checked after whitespace removal, and an empty or whitespace-only string
        // gives an empty array.
        if (buff.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex binary needs to be even-length :" + pBinary);
        }
        var len = buff.length() / 2;
        var ret = new byte[len];
        var curLen = 0;
        int i = 0;
        while (i < buff.length()) {
            final int d1 = Character.digit(buff.charAt(i), 16);
            int v2 = Character.digit(buff.charAt(i + 1), 16);
            if (d1 < 0 || v2 < 0) {
                throw new IllegalArgumentException("Hex binary contains a non-hex character :" + pBinary);
            }
            final int v1 = d1 << 4;
            ret[curLen++] = (byte) (v1 + v2);
            i += 2;
        }

        return ret;
    }

    /**
     * Reduces {@code dividend} modulo {@code divisor}, both taken as polynomials over GF(2).
     *
     * @param dividend polynomial to reduce
     * @param divisor  reducing polynomial
     * @return the remainder, or 0 if divisor is 0
     */
    public static int gfPolyMod(int dividend, int divisor) {
        // A zero divisor prints an error and returns 0 instead of throwing.
        if (divisor == 0) {
            System.err.println("Error: to be divided by 0");
            return 0;
        }
        int remainder = dividend;
        // Each step clears the remainder's top bit, and 0 gives -1 here, so the loop always ends.
        // For example, 0b1011 mod 0b11 = 1.
        while (BinaryUtils.highestSetBitIndex(remainder) >= BinaryUtils.highestSetBitIndex(divisor)) {
            int shift = BinaryUtils.highestSetBitIndex(remainder) - BinaryUtils.highestSetBitIndex(divisor);
            remainder ^= (divisor << shift);
        }
        return remainder;
    }

    /**
     * Multiplies two polynomials over GF(2) modulo {@code reducedPolynomial}.
     **/
    public static int gfMultiply(int value, int multiplier, int reducedPolynomial) {
        // Both operands are reduced first so that multiplier starts below the leading term. With
        // 0x11B, 0x57 times 0x83 gives 0xC1.
        value = gfPolyMod(value, reducedPolynomial);
        multiplier = gfPolyMod(multiplier, reducedPolynomial);
        int residue = 0;
        if (multiplier == 0) return residue;
        int highestBitMask = 1 << BinaryUtils.highestSetBitIndex(reducedPolynomial);

        while (value != 0) {
            if (((byte) (value & 1)) == 1) {
                residue ^= multiplier;
            }
            value = value >>> 1;
            multiplier <<= 1;
            // Shifting can reach the leading-term bit, so XOR with the polynomial brings
            // multiplier back below highestBitMask.
            if (multiplier >= highestBitMask) {
                multiplier ^= reducedPolynomial;
            }
        }
        return residue;
    }

    public static byte setBit(byte pTargetByte, int pBitIndex, boolean pSetBit) {
        if (pBitIndex < 0 || pBitIndex > 7) {
            throw new IllegalArgumentException("parameter 'pBitIndex' must be between 0 and 7. pBitIndex=" + pBitIndex);
        }
        // Only the chosen bit changes, so setBit(0x00, 3, true) gives 0x08 and clearing bit 3 of
        // 0xFF gives 0xF7.
        pTargetByte = (byte) (pSetBit ? pTargetByte | (1 << pBitIndex) : pTargetByte & ~(1 << pBitIndex));
        return pTargetByte;
    }

    public static final void sendEventToBridge(String result,String msg){

        // A null msg is sent as an empty string, so the response entry is never null.
        Map<String, ? extends Object> data = MapsKt.mapOf(
                new Pair<>("result", result),
                new Pair<>("response", Objects.isNull(msg) ? "" : msg)
        );
        try {
            krrvc.a bridge = (krrvc.a) jmjou.h.c().e(krrvc.a.class);
            rmqfk.o request = bridge.b("BRIDGE_INVOKE_APP_INTENT_RESPONSE_RETURNED");
            for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
                String eachkey = entry.getKey();
                Object eachvalue = entry.getValue();
                request.c(eachvalue,eachkey);
            }
            bridge.a(request);

        } catch (Exception e) {
            CmsConfig.logError("EventDebug", "error in send event", e);
        }
    }


    }
