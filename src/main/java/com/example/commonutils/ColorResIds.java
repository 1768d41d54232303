/*
 * Holds named int identifiers for colours as public static fields of an abstract class with no
 * methods. Field names run in ASCII order, with uppercase before underscore before lowercase, so
 * colorVerifylineview precedes colorall, and values rise with that order but have gaps between
 * runs. The fields are not final, so each read fetches the current value at run time and none can
 * be a switch case label.
 */
package com.example.commonutils;

public abstract class ColorResIds {

    public static int background_tab_pressed = 2131099698;
    public static int bgColor = 2131099699;
    public static int bg_all = 2131099700;
    public static int bg_login = 2131099701;
    public static int bkg_card = 2131099702;
    /**
     * black and black_effective are adjacent, 2131099703 and 2131099704, and btn_text then jumps
     * to 2131099751.
     */
    public static int black = 2131099703;
    public static int black_effective = 2131099704;
    public static int btn_text = 2131099751;
    public static int btn_text_shadow = 2131099752;
    public static int chat_company_reply_background_color = 2131099794;
    public static int chat_user_reply_background_color = 2131099795;
    public static int colorAccent = 2131099796;
    public static int colorAccentApp = 2131099798;
    public static int colorAccentLight = 2131099799;
    public static int colorAccentSecondApp = 2131099800;
    public static int colorBgLightRed = 2131099802;
    public static int colorDeviderSendMoney = 2131099810;
    public static int colorDialogText = 2131099811;
    public static int colorPrimary = 2131099818;
    public static int colorPrimaryApp = 2131099820;
    public static int colorPrimaryAppDark = 2131099821;
    public static int colorPrimaryDark = 2131099822;
    public static int colorPrimaryDarkLight = 2131099824;
    public static int colorPrimaryLight = 2131099825;
    public static int colorPrimaryLightZero = 2131099826;
    public static int colorTextBlack = 2131099830;
    public static int colorVerifyTextBottom = 2131099835;
    public static int colorVerifylineview = 2131099836;
    public static int colorall = 2131099847;
    /**
     * The seven default_* entries are consecutive, 2131099903 through 2131099909, while the next
     * field, dialogErrorBackgroundColor, jumps to 2131099948.
     */
    public static int default_badge_background_color = 2131099903;
    public static int default_badge_text_color = 2131099904;
    public static int default_inactive_color = 2131099905;
    public static int default_inactive_shape_color = 2131099906;
    public static int default_indicator_color_selected = 2131099907;
    public static int default_indicator_color_unselected = 2131099908;
    public static int default_shape_inactive_color = 2131099909;
    /**
     * The six dialog*BackgroundColor values run from 2131099948 to 2131099953, and
     * dialog_top_color follows at 2131099954; adjacency is the only link between them in this
     * class.
     */
    public static int dialogErrorBackgroundColor = 2131099948;
    public static int dialogInfoBackgroundColor = 2131099949;
    public static int dialogNoticeBackgroundColor = 2131099950;
    public static int dialogProgressBackgroundColor = 2131099951;
    public static int dialogSuccessBackgroundColor = 2131099952;
    public static int dialogWarningBackgroundColor = 2131099953;
    public static int dialog_top_color = 2131099954;
    public static int fall = 2131099963;
    /**
     * google_blue to google_yellow are four consecutive values, 2131099969 to 2131099972, and gray
     * follows directly at 2131099973.
     */
    public static int google_blue = 2131099969;
    public static int google_green = 2131099970;
    public static int google_red = 2131099971;
    public static int google_yellow = 2131099972;
    public static int gray = 2131099973;
    public static int gray_light = 2131099974;
    public static int gray_txt = 2131099975;
    public static int green = 2131099976;
    public static int greyed_out = 2131100004;
    public static int heading_text = 2131100006;
    public static int ic_launcher_background = 2131100010;
    public static int input_login = 2131100026;
    public static int light_gray = 2131100045;
    public static int light_gray_nav = 2131100046;
    public static int light_green = 2131100047;
    public static int lightgray = 2131100063;
    public static int lightgray02 = 2131100064;
    /**
     * nav1 to nav4 hold 2131100737 to 2131100740, a jump of 673 from lightgray02 at 2131100064.
     */
    public static int nav1 = 2131100737;
    public static int nav2 = 2131100738;
    public static int nav3 = 2131100739;
    public static int nav4 = 2131100740;
    public static int orange = 2131100748;
    public static int radio_text = 2131100874;
    public static int radio_text_primary = 2131100875;
    public static int semi_gray = 2131100939;
    public static int shadow_end = 2131100940;
    public static int shadow_start = 2131100941;
    public static int sky_blue = 2131100942;
    public static int spring = 2131100944;
    public static int statusBarColor = 2131100945;
    public static int summer = 2131100946;
    public static int textview_all = 2131100967;
    public static int today = 2131100970;
    public static int toggle_text_btn = 2131100971;
    public static int transparent = 2131100974;
    /**
     * white, winter and yellow close the list as three consecutive values, 2131100989 to
     * 2131100991.
     */
    public static int white = 2131100989;
    public static int winter = 2131100990;
    public static int yellow = 2131100991;
}
