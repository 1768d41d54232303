/*
 * Public, non-final static int values named for themes and dialog styles. The class is abstract,
 * so the fields are read statically.
 */
package com.solritra.nppmoneytransfer;

public abstract class StyleRes {
	public static int AppTheme=2132082702;

	public static int AppTheme_NoActionBar=2132082704;

	public static int DialogAnimation=2132083036;

	public static int DialogSlideAnim=2132083037;

	public static int DrawerArrowStyle=2132083042;

	public static int FullScreenDialog=2132083051;

	public static int RoundedBottomSheet=2132083162;

	public static int RoundedBottomSheetDialog=2132083163;
}
