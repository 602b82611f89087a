/*
 * Collects string and raw resource ids as int constants, so callers reach them through one class.
 * Some fields hold R.string ids and others hold R.raw ids. Both kinds are plain ints, so only the
 * assignment shows which kind a field is. Each one must be read with the matching call: getString
 * for strings, openRawResource for raw files. Fields are sorted by name in character order,
 * uppercase first. That is why related entries, such as the weekdays, are scattered.
 */
package support;

import com.evratia.android.app.R;

/**
 * String resources, and the raw texts and layout JSON that the label and layout resolvers read.
 */
public final class StringIds {
    /**
     * An R.string entry; the uppercase name puts it first in the sort.
     */
    public static final int NO_DATE_SELECTED = R.string.NO_DATE_SELECTED;
    /**
     * This is a raw resource, not a string. The field differs from prescription_not_filled_banner
     * only in letter case.
     */
    public static final int Prescription_Not_Filled_Banner = R.raw.prescription_not_filled_banner;
    public static final int assessmentSummary = R.string.assessmentSummary;
    /**
     * A raw file, so it is read as a stream and not through getString.
     */
    public static final int daily_practice_info_title = R.raw.daily_practice_info_title;
    public static final int dayNumberTitle = R.string.dayNumberTitle;
    /**
     * All seven dp_config_module_key_* fields are raw resources and keep the resource names.
     */
    public static final int dp_config_module_key_approach = R.raw.dp_config_module_key_approach;
    public static final int dp_config_module_key_first = R.raw.dp_config_module_key_first;
    public static final int dp_config_module_key_pain = R.raw.dp_config_module_key_pain;
    public static final int dp_config_module_key_relaxation = R.raw.dp_config_module_key_relaxation;
    public static final int dp_config_module_key_second = R.raw.dp_config_module_key_second;
    public static final int dp_config_module_key_sexual = R.raw.dp_config_module_key_sexual;
    public static final int dp_config_module_key_third = R.raw.dp_config_module_key_third;
    /**
     * A string resource, unlike the raw entries around it.
     */
    public static final int durationMinFormat = R.string.durationMinFormat;
    public static final int endOfAssessment = R.string.endOfAssessment;
    /**
     * Both form_check titles are raw resources.
     */
    public static final int form_check_ibs_em_title = R.raw.form_check_ibs_em_title;
    public static final int form_check_ibs_title = R.raw.form_check_ibs_title;
    /**
     * Weekday names are R.string entries. Their order here is alphabetical, not the order of the
     * week.
     */
    public static final int friday = R.string.friday;
    public static final int item_page_count = R.string.item_page_count;
    public static final int lessonEnd = R.string.lessonEnd;
    public static final int monday = R.string.monday;
    public static final int next = R.string.next;
    public static final int nextDayDescription = R.string.nextDayDescription;
    public static final int onboarding_image_description = R.string.onboarding_image_description;
    public static final int phaseLockMessage = R.string.phaseLockMessage;
    public static final int previousDayDescription = R.string.previousDayDescription;
    public static final int product_expired_on = R.string.product_expired_on;
    public static final int product_expires_on = R.string.product_expires_on;
    /**
     * A raw resource.
     */
    public static final int pruritus_questionnaire_title = R.raw.pruritus_questionnaire_title;
    public static final int saturday = R.string.saturday;
    public static final int sessionLockMessage = R.string.sessionLockMessage;
    /**
     * The settings_para_* fields and settings_title_help_center are all raw resources. Their name
     * suffixes repeat the resource names exactly.
     */
    public static final int settings_para_generic_us = R.raw.settings_para_generic_us;
    public static final int settings_para_ibs_de = R.raw.settings_para_ibs_de;
    public static final int settings_para_ibs_uk = R.raw.settings_para_ibs_uk;
    public static final int settings_para_ibs_us = R.raw.settings_para_ibs_us;
    public static final int settings_title_help_center = R.raw.settings_title_help_center;
    /**
     * A raw resource.
     */
    public static final int stage1_assessment_therapy_card_ibs = R.raw.stage1_assessment_therapy_card_ibs;
    public static final int startAssessment = R.string.startAssessment;
    public static final int sunday = R.string.sunday;
    public static final int thursday = R.string.thursday;
    /**
     * Every toc_* field is a raw resource, named exactly as its file.
     */
    public static final int toc_pruritis_card_subtitle = R.raw.toc_pruritis_card_subtitle;
    public static final int toc_therapy_card_subtitle_vpain = R.raw.toc_therapy_card_subtitle_vpain;
    public static final int toc_therapy_card_title = R.raw.toc_therapy_card_title;
    public static final int toc_therapy_card_title_tinnitus = R.raw.toc_therapy_card_title_tinnitus;
    public static final int toc_therapy_card_title_vpain = R.raw.toc_therapy_card_title_vpain;
    public static final int toc_therapy_ibsem_card_subtitle = R.raw.toc_therapy_ibsem_card_subtitle;
    public static final int toc_tinnitus_card_subtitle = R.raw.toc_tinnitus_card_subtitle;
    public static final int today = R.string.today;
    public static final int todayTitle = R.string.todayTitle;
    public static final int tuesday = R.string.tuesday;
    public static final int ux_reminder_see_all = R.string.ux_reminder_see_all;
    public static final int ux_your_reminders = R.string.ux_your_reminders;
    /**
     * A raw resource.
     */
    public static final int vpain_edit_dialog_title = R.raw.vpain_edit_dialog_title;
    public static final int wednesday = R.string.wednesday;

    /**
     * A private constructor keeps the class to constants only.
     */
    private StringIds() {
    }
}
