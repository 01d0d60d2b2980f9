/*
 * Int identifiers held as static fields of an abstract class. stringIdOne to stringIdNineteen are
 * blank finals set in the static initializer, so reading one initializes the class and fetches its
 * value at run time. The twenty-six named fields are compile-time constants copied into callers
 * when those compile.
 */
package resources;

abstract public class StringIds {

    /**
     * Values ascend with the numbered names but with uneven gaps, such as 2131951617 to 2131951821
     * between stringIdTwo and stringIdThree. No value can be worked out from a field's position.
     */
    public static final int stringIdOne;
    public static final int stringIdTwo;
    public static final int stringIdThree;
    public static final int stringIdFour;
    public static final int stringIdFive;
    public static final int stringIdSix;
    public static final int stringIdSeven;
    public static final int stringIdEight;
    public static final int stringIdNine;
    public static final int stringIdTen;
    public static final int stringIdEleven;
    public static final int stringIdTwelve;
    public static final int stringIdThirteen;
    public static final int stringIdFourteen;
    public static final int stringIdFifteen;
    public static final int stringIdSixteen;
    public static final int stringIdSeventeen;
    public static final int stringIdEighteen;
    public static final int stringIdNineteen;


    /**
     * Consecutive from here, each value one above the last, so
     * mbridge_splash_count_time_can_skip_s, 25 fields on, is 2131952203. The whole run lies
     * between stringIdFour and stringIdFive.
     */
    public static final int mbridge_cm_feedback_btn_text = 2131952178;
    public static final int mbridge_cm_feedback_dialog_close_close = 2131952179;
    public static final int mbridge_cm_feedback_dialog_close_submit = 2131952180;
    public static final int mbridge_cm_feedback_dialog_content_fraud = 2131952181;
    public static final int mbridge_cm_feedback_dialog_content_misleading = 2131952182;
    public static final int mbridge_cm_feedback_dialog_content_not_play = 2131952183;
    public static final int mbridge_cm_feedback_dialog_content_other = 2131952184;
    public static final int mbridge_cm_feedback_dialog_content_por_violence = 2131952185;
    public static final int mbridge_cm_feedback_dialog_content_sound_problems = 2131952186;
    public static final int mbridge_cm_feedback_dialog_privacy_des = 2131952187;
    public static final int mbridge_cm_feedback_dialog_submit_notice = 2131952188;
    public static final int mbridge_cm_feedback_dialog_title = 2131952189;
    public static final int mbridge_reward_appdesc = 2131952190;
    public static final int mbridge_reward_apptitle = 2131952191;
    public static final int mbridge_reward_clickable_cta_btntext = 2131952192;
    public static final int mbridge_reward_endcard_ad = 2131952193;
    public static final int mbridge_reward_endcard_vast_notice = 2131952194;
    public static final int mbridge_reward_heat_count_unit = 2131952195;
    public static final int mbridge_reward_install = 2131952196;
    public static final int mbridge_reward_video_view_reward_time_complete = 2131952197;
    /**
     * These three names differ only by suffix and hold 2131952197 to 2131952199. Since all are
     * int, mixing them up compiles without complaint.
     */
    public static final int mbridge_reward_video_view_reward_time_left = 2131952198;
    public static final int mbridge_reward_video_view_reward_time_left_skip_time = 2131952199;
    public static final int mbridge_reward_viewed_text_str = 2131952200;
    public static final int mbridge_splash_count_time_can_skip = 2131952201;
    public static final int mbridge_splash_count_time_can_skip_not = 2131952202;
    public static final int mbridge_splash_count_time_can_skip_s = 2131952203;

    static {
        // Each blank final must be assigned exactly once in this block, or compilation fails. The
        // assignments run in order on first initialization.
        stringIdOne = 2131951616;
        stringIdTwo = 2131951617;
        stringIdThree = 2131951821;
        stringIdFour = 2131952074;
        stringIdFive = 2131952293;
        stringIdSix = 2131952519;
        stringIdSeven = 2131952520;
        stringIdEight = 2131952524;
        stringIdNine = 2131952529;
        stringIdTen = 2131952540;
        stringIdEleven = 2131952541;
        stringIdTwelve = 2131952546;
        stringIdThirteen = 2131952554;
        stringIdFourteen = 2131952560;
        stringIdFifteen = 2131952561;
        stringIdSixteen = 2131952562;
        stringIdSeventeen = 2131952564;
        // stringIdEighteen and stringIdNineteen sit 714 and 975 above the top of the named run,
        // 2131952203.
        stringIdEighteen = 2131952917;
        stringIdNineteen = 2131953178;
    }
}
