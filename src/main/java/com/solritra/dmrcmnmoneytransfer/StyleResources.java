/*
 * Mirrors style resource ids from com.example.dmrservice under local names.
 * AddRecipientClickListener passes DialogSlideAnim when it builds its account-number dialog. Like
 * StringResources, the fields are static but not final.
 */
package com.solritra.dmrcmnmoneytransfer;

public abstract class StyleResources {
  public static int AppTheme= com.example.dmrservice.R.style.AppTheme;
  public static int AppTheme_NoActionBar=com.example.dmrservice.R.style.AppTheme_NoActionBar;
  public static int DrawerArrowStyle=com.example.dmrservice.R.style.DrawerArrowStyle;
  public static int RoundedBottomSheet=com.example.dmrservice.R.style.RoundedBottomSheet;
  public static int RoundedBottomSheetDialog=com.example.dmrservice.R.style.RoundedBottomSheetDialog;
  public static int DialogAnimation=com.example.dmrservice.R.style.DialogAnimation;
  public static int DialogSlideAnim=com.example.dmrservice.R.style.DialogSlideAnim;
}
