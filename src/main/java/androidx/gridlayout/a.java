/*
 * Holds public static int constants that the static initializer sets when the class first loads
 * and that other code reads directly. The fields are not final, so any code can overwrite one, and
 * every later reader then sees the new value instead of the one assigned here.
 */
package androidx.gridlayout;

public abstract class a {

    /**
     * The fields are declared in alphabetical order, which differs from the order of assignment
     * below; each assignment stands alone, so that order has no effect on any value.
     */
    public static int compat_button_inset_horizontal_material;
    public static int compat_button_inset_vertical_material;
    public static int compat_button_padding_horizontal_material;
    public static int compat_button_padding_vertical_material;
    public static int compat_control_corner_material;
    public static int compat_notification_large_icon_max_height;
    public static int compat_notification_large_icon_max_width;
    public static int default_gap;
    public static int notification_action_icon_size;
    public static int notification_action_text_size;
    public static int notification_big_circle_margin;
    public static int notification_content_margin_start;
    public static int notification_large_icon_height;
    public static int notification_large_icon_width;
    public static int notification_main_column_padding_top;
    public static int notification_media_narrow_margin;
    public static int notification_right_icon_size;
    public static int notification_right_side_padding_top;
    public static int notification_small_icon_background_padding;
    public static int notification_small_icon_size_as_large;
    public static int notification_subtext_size;
    public static int notification_top_pad;
    public static int notification_top_pad_large_text;

    static {
        // The first seven values are consecutive, each one greater than the last, and the
        // notification entries after them form a second consecutive run of fifteen.
        a.compat_button_inset_horizontal_material = 0x7F070331;
        a.compat_button_inset_vertical_material = 0x7F070332;
        a.compat_button_padding_horizontal_material = 0x7F070333;
        a.compat_button_padding_vertical_material = 0x7F070334;
        a.compat_control_corner_material = 0x7F070335;
        a.compat_notification_large_icon_max_height = 0x7F070336;
        a.compat_notification_large_icon_max_width = 0x7F070337;
        a.notification_action_icon_size = 0x7F07062C;
        a.notification_action_text_size = 0x7F07062D;
        a.notification_big_circle_margin = 0x7F07062E;
        a.notification_content_margin_start = 0x7F07062F;
        a.notification_large_icon_height = 0x7F070630;
        a.notification_large_icon_width = 0x7F070631;
        a.notification_main_column_padding_top = 0x7F070632;
        a.notification_media_narrow_margin = 0x7F070633;
        a.notification_right_icon_size = 0x7F070634;
        a.notification_right_side_padding_top = 0x7F070635;
        a.notification_small_icon_background_padding = 0x7F070636;
        a.notification_small_icon_size_as_large = 0x7F070637;
        a.notification_subtext_size = 0x7F070638;
        a.notification_top_pad = 0x7F070639;
        a.notification_top_pad_large_text = 0x7F07063A;
        // default_gap is assigned last and belongs to neither run; its value sits six above the
        // end of the first run and below the start of the second.
        a.default_gap = 0x7F07033D;
    }
}
