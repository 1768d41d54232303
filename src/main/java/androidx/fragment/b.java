/*
 * Declares three public static int fields and assigns each its fixed value once, in the static
 * initializer, when the class first loads.
 */
package androidx.fragment;

public abstract class b {

    public static int fragment_container_view_tag;
    public static int special_effects_controller_view_tag;
    public static int visible_removing_fragment_view_tag;

    static {
        b.fragment_container_view_tag = 0x7F0A03FC;
        b.special_effects_controller_view_tag = 0x7F0A0975;
        b.visible_removing_fragment_view_tag = 0x7F0A0D35;
    }
}
