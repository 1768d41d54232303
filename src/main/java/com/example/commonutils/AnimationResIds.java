/*
 * Holds named int identifiers for animations as public static fields of an abstract class with no
 * methods, read as AnimationResIds.name. Values rise with the ASCII order of the names but leave
 * gaps, so no value can be derived from a neighbour.
 */
package com.example.commonutils;

public abstract class AnimationResIds {

    public static int alpha = 2130771980;
    public static int alpha2 = 2130771981;
    public static int anim_fade_in = 2130771983;
    public static int anim_fade_out = 2130771984;
    public static int blink = 2130771990;
    public static int downup = 2130772009;
    public static int grow_from_bottom = 2130772011;
    public static int grow_from_top = 2130772012;
    public static int pop_win_content_fade_in = 2130772052;
    public static int pop_win_content_fade_out = 2130772053;
    public static int pull_in_left = 2130772054;
    public static int pull_in_right = 2130772055;
    public static int push_out_left = 2130772056;
    public static int push_out_right = 2130772057;
    public static int rubber_band = 2130772058;
    /**
     * scal and scale are separate entries, 2130772059 and 2130772060, so the exact name decides
     * which one a caller gets.
     */
    public static int scal = 2130772059;
    public static int scale = 2130772060;
    public static int scale_from_start = 2130772061;
    public static int slide_out_down = 2130772066;
    public static int slide_up_dialog = 2130772068;
    public static int sliderout = 2130772071;
    public static int textanimation = 2130772072;
    public static int translate = 2130772073;
    public static int updown = 2130772076;
}
