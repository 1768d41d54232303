/*
 * Two public, non-final static int values named for animations, read as plain ints.
 */
package com.solritra.nppmoneytransfer;

public abstract class AnimRes {
	public static int anim_about_card_show=0x7f01000e;

	public static int anim_recycler_item_show=0x7f010011;
}
