/*
 * Declares named int constants that all share the high part 0x7f05, and nothing else. Values
 * strictly increase down the table while the names follow string order, so no two names share a
 * number.
 */
package unnamed;

/**
 * Every field is a static final int set from a literal, so the compiler copies its value into each
 * class that reads it. Changing a number here means rebuilding those classes too, and the fields
 * can serve as switch case labels.
 */
public final class ColorRes
{

    /**
     * Names ending in _dark and _light come in adjacent pairs here, and in each pair the _light
     * value is the _dark value plus one, as in 0x7f050000 and 0x7f050001.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050002;
    public static final int abc_btn_colored_text_material = 0x7f050003;
    public static final int abc_color_highlight_material = 0x7f050004;
    public static final int abc_hint_foreground_material_dark = 0x7f050005;
    public static final int abc_hint_foreground_material_light = 0x7f050006;
    public static final int abc_input_method_navigation_guard = 0x7f050007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050009;
    public static final int abc_primary_text_material_dark = 0x7f05000a;
    public static final int abc_primary_text_material_light = 0x7f05000b;
    public static final int abc_search_url_text = 0x7f05000c;
    public static final int abc_search_url_text_normal = 0x7f05000d;
    public static final int abc_search_url_text_pressed = 0x7f05000e;
    public static final int abc_search_url_text_selected = 0x7f05000f;
    public static final int abc_secondary_text_material_dark = 0x7f050010;
    public static final int abc_secondary_text_material_light = 0x7f050011;
    public static final int abc_tint_btn_checkable = 0x7f050012;
    public static final int abc_tint_default = 0x7f050013;
    public static final int abc_tint_edittext = 0x7f050014;
    public static final int abc_tint_seek_thumb = 0x7f050015;
    public static final int abc_tint_spinner = 0x7f050016;
    public static final int abc_tint_switch_track = 0x7f050017;
    /**
     * The abc_ names end at 0x7f050017, and the names that follow carry on from the next value
     * with no gap.
     */
    public static final int accent_material_dark = 0x7f050018;
    public static final int accent_material_light = 0x7f050019;
    public static final int background_floating_material_dark = 0x7f05001a;
    public static final int background_floating_material_light = 0x7f05001b;
    /**
     * The numbering is not contiguous: 0x7f05001c belongs to no name in this class, so code must
     * not step from one constant to the next by adding one.
     */
    public static final int background_material_dark = 0x7f05001d;
    public static final int background_material_light = 0x7f05001e;
    public static final int bright_foreground_disabled_material_dark = 0x7f05001f;
    public static final int bright_foreground_disabled_material_light = 0x7f050020;
    public static final int bright_foreground_inverse_material_dark = 0x7f050021;
    public static final int bright_foreground_inverse_material_light = 0x7f050022;
    public static final int bright_foreground_material_dark = 0x7f050023;
    public static final int bright_foreground_material_light = 0x7f050024;
    public static final int button_material_dark = 0x7f050025;
    public static final int button_material_light = 0x7f050026;
    /**
     * A wider gap sits here, from 0x7f050027 through 0x7f050038; a lookup by any value in that
     * range finds no name.
     */
    public static final int dim_foreground_disabled_material_dark = 0x7f050039;
    public static final int dim_foreground_disabled_material_light = 0x7f05003a;
    public static final int dim_foreground_material_dark = 0x7f05003b;
    public static final int dim_foreground_material_light = 0x7f05003c;
    /**
     * error_color_material has no _dark or _light partner, and the value 0x7f05003e after it is
     * unassigned.
     */
    public static final int error_color_material = 0x7f05003d;
    public static final int foreground_material_dark = 0x7f05003f;
    public static final int foreground_material_light = 0x7f050040;
    public static final int highlighted_text_material_dark = 0x7f050041;
    public static final int highlighted_text_material_light = 0x7f050042;
    /**
     * 0x7f050043 and 0x7f050044 are skipped before the material_ group begins.
     */
    public static final int material_blue_grey_800 = 0x7f050045;
    public static final int material_blue_grey_900 = 0x7f050046;
    public static final int material_blue_grey_950 = 0x7f050047;
    public static final int material_deep_teal_200 = 0x7f050048;
    public static final int material_deep_teal_500 = 0x7f050049;
    public static final int material_grey_100 = 0x7f05004a;
    public static final int material_grey_300 = 0x7f05004b;
    /**
     * String order puts material_grey_50 after material_grey_300, since '5' sorts after '3', so
     * its value 0x7f05004c also falls between theirs.
     */
    public static final int material_grey_50 = 0x7f05004c;
    public static final int material_grey_600 = 0x7f05004d;
    public static final int material_grey_800 = 0x7f05004e;
    public static final int material_grey_850 = 0x7f05004f;
    public static final int material_grey_900 = 0x7f050050;
    /**
     * The three notification_ entries take the consecutive values 0x7f050051 to 0x7f050053.
     */
    public static final int notification_action_color_filter = 0x7f050051;
    public static final int notification_icon_bg_color = 0x7f050052;
    public static final int notification_material_background_media_default_color = 0x7f050053;
    public static final int primary_dark_material_dark = 0x7f050054;
    public static final int primary_dark_material_light = 0x7f050055;
    public static final int primary_material_dark = 0x7f050056;
    public static final int primary_material_light = 0x7f050057;
    public static final int primary_text_default_material_dark = 0x7f050058;
    public static final int primary_text_default_material_light = 0x7f050059;
    public static final int primary_text_disabled_material_dark = 0x7f05005a;
    public static final int primary_text_disabled_material_light = 0x7f05005b;
    /**
     * 0x7f05005c is unassigned and separates the primary_ group from ripple_material_dark.
     */
    public static final int ripple_material_dark = 0x7f05005d;
    public static final int ripple_material_light = 0x7f05005e;
    public static final int secondary_text_default_material_dark = 0x7f05005f;
    public static final int secondary_text_default_material_light = 0x7f050060;
    public static final int secondary_text_disabled_material_dark = 0x7f050061;
    public static final int secondary_text_disabled_material_light = 0x7f050062;
    public static final int switch_thumb_disabled_material_dark = 0x7f050063;
    public static final int switch_thumb_disabled_material_light = 0x7f050064;
    public static final int switch_thumb_material_dark = 0x7f050065;
    public static final int switch_thumb_material_light = 0x7f050066;
    public static final int switch_thumb_normal_material_dark = 0x7f050067;
    public static final int switch_thumb_normal_material_light = 0x7f050068;
    /**
     * Values 0x7f050069 through 0x7f05006b are skipped, so the last pair starts at 0x7f05006c.
     */
    public static final int tooltip_background_dark = 0x7f05006c;
    /**
     * The largest value here, 0x7f05006d, stays below every DimenRes value, which begin at
     * 0x7f060000, so the two tables never collide.
     */
    public static final int tooltip_background_light = 0x7f05006d;

}
