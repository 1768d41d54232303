/*
 * Provides a fixed table of named int constants, one public static field per name, read by other
 * code through the class name. The class has no methods and no instance state, and every value is
 * set in its declaration.
 */
package com.valdano.intent.sdk;

/**
 * Declared abstract and given only static fields, so code reads the values as StringResources.name
 * and never builds an instance.
 */
public abstract class StringResources {
  /**
   * The fields are static but not final, so each read fetches the current value at run time
   * instead of a value copied in at compile time, and any code with access can assign a new one.
   */
  public static int abc_action_bar_home_description = 2132017181;
  
  public static int abc_action_bar_up_description = 2132017182;
  
  public static int abc_action_menu_overflow_description = 2132017183;
  
  public static int abc_action_mode_done = 2132017184;
  
  public static int abc_activity_chooser_view_see_all = 2132017185;
  
  public static int abc_activitychooserview_choose_application = 2132017186;
  
  public static int abc_capital_off = 2132017187;
  
  public static int abc_capital_on = 2132017188;
  
  public static int abc_menu_alt_shortcut_label = 2132017189;
  
  public static int abc_menu_ctrl_shortcut_label = 2132017190;
  
  public static int abc_menu_delete_shortcut_label = 2132017191;
  
  public static int abc_menu_enter_shortcut_label = 2132017192;
  
  public static int abc_menu_function_shortcut_label = 2132017193;
  
  public static int abc_menu_meta_shortcut_label = 2132017194;
  
  public static int abc_menu_shift_shortcut_label = 2132017195;
  
  public static int abc_menu_space_shortcut_label = 2132017196;
  
  public static int abc_menu_sym_shortcut_label = 2132017197;
  
  public static int abc_prepend_shortcut_label = 2132017198;
  
  public static int abc_search_hint = 2132017199;
  
  public static int abc_searchview_description_clear = 2132017200;
  
  public static int abc_searchview_description_query = 2132017201;
  
  public static int abc_searchview_description_search = 2132017202;
  
  public static int abc_searchview_description_submit = 2132017203;
  
  public static int abc_searchview_description_voice = 2132017204;
  
  public static int abc_shareactionprovider_share_with = 2132017205;
  
  public static int abc_shareactionprovider_share_with_application = 2132017206;
  
  public static int abc_toolbar_collapse_description = 2132017207;
  
  /**
   * Values rise in declaration order but leave gaps, as between the previous field and this one,
   * so no id can be worked out from another by adding an offset.
   */
  public static int back_button_warning = 2132017298;
  
  public static int cancel = 2132017374;
  
  public static int cancel_confirmation = 2132017376;
  
  public static int error_message = 2132017805;
  
  public static int getting_apps = 2132017843;
  
  public static int intent_sdk_name = 2132017909;
  
  public static int load_again = 2132018011;
  
  public static int no_upi_app_found_error = 2132018209;
  
  public static int ok = 2132018232;
  
  public static int pay_via = 2132018297;
  
  public static int pay_with = 2132018298;
  
  public static int ph_merchantLogoUrl = 2132018754;
  
  public static int ph_merchantName = 2132018755;
  
  public static int phonepe_app_package = 2132018757;
  
  public static int phonepe_app_package_preprod = 2132018758;
  
  public static int progress = 2132018851;
  
  public static int retry = 2132018941;
  
  public static int search_menu_title = 2132018968;
  
  public static int status_bar_notification_info_overflow = 2132019052;
}
