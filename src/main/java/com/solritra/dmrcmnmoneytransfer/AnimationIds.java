/*
 * Holds two public static int fields that are not final, so any class can reassign them at
 * runtime.
 */
package com.solritra.dmrcmnmoneytransfer;

public abstract class AnimationIds {
    public static int anim_about_card_show = 2130771982;
    public static int anim_recycler_item_show = 2130771985;
}
