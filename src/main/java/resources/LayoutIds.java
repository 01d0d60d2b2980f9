/*
 * Int identifiers held as static final fields of an abstract class and read as LayoutIds.name,
 * with no instance needed. The named fields are compile-time constants whose values rise by one
 * per field, from 2131558638 to 2131558680. layoutIdDefault is a blank final set in the static
 * initializer instead.
 */
package resources;

abstract public class LayoutIds {

    /**
     * Because its value comes from the static block, this is not a constant expression. Each read
     * goes through the class at run time, triggering its initialization, and the field cannot be a
     * switch case label.
     */
    public static final int layoutIdDefault;

    /**
     * Compile-time constants are copied into the classes that read them, so a changed value here
     * reaches those classes only when they are recompiled. The run starts at this value:
     * mbridge_splash_portrait, 42 fields on, is 2131558638 + 42 = 2131558680.
     */
    public static final int mbridge_bt_container = 2131558638;
    public static final int mbridge_cm_alertview = 2131558639;
    public static final int mbridge_cm_feedback_notice_layout = 2131558640;
    public static final int mbridge_cm_feedbackview = 2131558641;
    public static final int mbridge_cm_loading_layout = 2131558642;
    public static final int mbridge_more_offer_activity = 2131558643;
    public static final int mbridge_nativex_fullbasescreen = 2131558644;
    public static final int mbridge_nativex_fullscreen_top = 2131558645;
    public static final int mbridge_nativex_mbmediaview = 2131558646;
    public static final int mbridge_nativex_playerview = 2131558647;
    public static final int mbridge_order_layout_item = 2131558648;
    public static final int mbridge_order_layout_list_landscape = 2131558649;
    public static final int mbridge_order_layout_list_portrait = 2131558650;
    public static final int mbridge_playercommon_player_view = 2131558651;
    public static final int mbridge_reward_activity_video_templete = 2131558652;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558653;
    public static final int mbridge_reward_clickable_cta = 2131558654;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558655;
    /**
     * The _1302 variants are separate constants one above their unsuffixed forms, for example
     * 2131558655 and then 2131558656. All are int, so using the wrong one still compiles.
     */
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558656;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558657;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558658;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558659;
    public static final int mbridge_reward_endcard_h5 = 2131558660;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558661;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558662;
    public static final int mbridge_reward_endcard_native_hor = 2131558663;
    public static final int mbridge_reward_endcard_native_land = 2131558664;
    public static final int mbridge_reward_endcard_vast = 2131558665;
    public static final int mbridge_reward_layer_floor = 2131558666;
    /**
     * mbridge_reward_layer_floor and its suffixed variants hold 2131558666 to 2131558671 in
     * declaration order. The suffixes play no part in the values.
     */
    public static final int mbridge_reward_layer_floor_302 = 2131558667;
    public static final int mbridge_reward_layer_floor_5002010 = 2131558668;
    public static final int mbridge_reward_layer_floor_802 = 2131558669;
    public static final int mbridge_reward_layer_floor_902 = 2131558670;
    public static final int mbridge_reward_layer_floor_904 = 2131558671;
    public static final int mbridge_reward_layer_floor_bottom = 2131558672;
    public static final int mbridge_reward_more_offer_view = 2131558673;
    public static final int mbridge_reward_videoend_cover = 2131558674;
    public static final int mbridge_reward_videoview_item = 2131558675;
    public static final int mbridge_reward_view_tag_item = 2131558676;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558677;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558678;
    public static final int mbridge_splash_landscape = 2131558679;
    public static final int mbridge_splash_portrait = 2131558680;

    static {
        // Java requires a blank static final to be assigned exactly once here. 2131558514 is 124
        // below the first named value, so it matches none of them.
        layoutIdDefault = 2131558514;
    }
}
