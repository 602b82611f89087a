/*
 * Ties each activity kind to a string label, a default title, an unlock index, an API enum value
 * in app.model2 and a deep-link screen, with conversions both ways. The API enum mapping is
 * one-to-one, but the reverse direction throws ApiFailureException on null and UNKNOWN__. So
 * Unknown can be sent out but never comes back from the API. The screen mapping loses information,
 * since only three kinds have their own screen. Labels are found by exact string match, either
 * returning null or throwing.
 */
package app.activity2

import app.deeplink.DeepLinkScreen
import app.errors.ApiFailureException

/**
 * Identifies the kind of an activity and maps it to the API and configuration types.
 */
enum class ActivityType(private val label: String, private val defaultTitle: String, private val unlockInSessionIndex: Int) {
    /**
     * The first argument is the label that findByLabel and requireByLabel match against, and it
     * can differ from the constant name, as for AlternativeThought and SleepBelvotia below.
     */
    AlnoRo("alnoRo", "Daily Symptom Diary", 0),
    SymptomsBelvotia("symptomsBelvotia", "IBS Symptom Goals", 1),
    EatingAndStressBelvotia("eatingAndStressBelvotia", "Eating Routine Goals", 2),
    ExerciseBelvotia("exerciseBelvotia", "Exercise Goals", 3),
    DailyActivityBelvotia("dailyActivityBelvotia", "Daily Activity Goals", 4),
    ZalriRex("zalriRex", "Thought Record", 5),
    AlternativeThought("alternativeThoughts", "Alternative Thought Record", 9),
    SleepBelvotia("sleepGoals", "Sleep Goals", 6),
    ProcessEmotions("processEmotions", "Emotions Record", 9),
    IxleLor("ixleLor", "Practice Reminder", 10),
    BeldeBex("beldeBex", "Goal Tracker", 11),
    Unknown("", "", -1);

    /**
     * The when is exhaustive, so a new constant won't compile until it is mapped here; Unknown
     * maps to UNKNOWN__, which fromActivityTypeEnum refuses with an exception.
     */
    fun toActivityTypeEnum(): app.model2.ActivityType {
        return when (this) {
            AlnoRo -> app.model2.ActivityType.SYMPTOM_DIARY
            SymptomsBelvotia -> app.model2.ActivityType.SYMPTOMS_BELVOTIA
            EatingAndStressBelvotia -> app.model2.ActivityType.EATING_AND_STRESS_BELVOTIA
            ExerciseBelvotia -> app.model2.ActivityType.EXERCISE_BELVOTIA
            DailyActivityBelvotia -> app.model2.ActivityType.DAILY_ACTIVITY_BELVOTIA
            ZalriRex -> app.model2.ActivityType.THOUGHT_PATTERNS
            AlternativeThought -> app.model2.ActivityType.ALTERNATIVE_THOUGHTS
            SleepBelvotia -> app.model2.ActivityType.SLEEP_GOALS
            ProcessEmotions -> app.model2.ActivityType.PROCESS_EMOTIONS
            IxleLor -> app.model2.ActivityType.PRACTICE_REMINDER
            BeldeBex -> app.model2.ActivityType.COMBINED_GOALS
            Unknown -> app.model2.ActivityType.UNKNOWN__
        }
    }

    /**
     * Only AlnoRo, IxleLor and BeldeBex have their own screen; the rest map to
     * Unknown and come back as Unknown through fromConfigurationType.
     */
    fun toConfigurationType(): DeepLinkScreen {
        return when (this) {
            AlnoRo -> DeepLinkScreen.AlnoRo
            SymptomsBelvotia -> DeepLinkScreen.Unknown
            EatingAndStressBelvotia -> DeepLinkScreen.Unknown
            ExerciseBelvotia -> DeepLinkScreen.Unknown
            DailyActivityBelvotia -> DeepLinkScreen.Unknown
            ZalriRex -> DeepLinkScreen.Unknown
            AlternativeThought -> DeepLinkScreen.Unknown
            SleepBelvotia -> DeepLinkScreen.Unknown
            ProcessEmotions -> DeepLinkScreen.Unknown
            IxleLor -> DeepLinkScreen.IxleLor
            BeldeBex -> DeepLinkScreen.BeldeBex
            Unknown -> DeepLinkScreen.Unknown
        }
    }

    /**
     * Returns the label string that findByLabel and requireByLabel compare against.
     */
    fun getLabel(): String {
        return label
    }

    /**
     * Returns the title given in the constructor, e.g. "Goal Tracker" for BeldeBex.
     */
    fun getDefaultTitle(): String {
        return defaultTitle
    }

    companion object {
        /**
         * Settings and Help have no activity kind, so they give Unknown just as the Unknown screen
         * does; the when is exhaustive over DeepLinkScreen, so any new screen must be handled
         * here.
         */
        fun fromConfigurationType(configurationType: DeepLinkScreen): ActivityType {
            return when (configurationType) {
                DeepLinkScreen.IxleLor -> ActivityType.IxleLor
                DeepLinkScreen.AlnoRo -> ActivityType.AlnoRo
                DeepLinkScreen.BeldeBex -> ActivityType.BeldeBex
                DeepLinkScreen.Settings -> ActivityType.Unknown // We don't have an app.activity2.ActivityType for settings
                DeepLinkScreen.Help -> ActivityType.Unknown // We don't have an app.activity2.ActivityType for help
                DeepLinkScreen.Unknown -> ActivityType.Unknown
            }
        }

        /**
         * Both null and UNKNOWN__ throw ApiFailureException rather than returning Unknown, so a
         * caller only ever gets a known kind, e.g. PRACTICE_REMINDER gives IxleLor and
         * SYMPTOM_DIARY gives AlnoRo.
         */
        fun fromActivityTypeEnum(apolloTypeEnum: app.model2.ActivityType?): ActivityType {
            if (apolloTypeEnum == null) {
                throw ApiFailureException("Unable to parse ActivityTypeEnum")
            }
            return when (apolloTypeEnum) {
                app.model2.ActivityType.EATING_AND_STRESS_BELVOTIA -> ActivityType.EatingAndStressBelvotia
                app.model2.ActivityType.EXERCISE_BELVOTIA -> ActivityType.ExerciseBelvotia
                app.model2.ActivityType.SYMPTOM_DIARY -> ActivityType.AlnoRo
                app.model2.ActivityType.SYMPTOMS_BELVOTIA -> ActivityType.SymptomsBelvotia
                app.model2.ActivityType.THOUGHT_PATTERNS -> ActivityType.ZalriRex
                app.model2.ActivityType.DAILY_ACTIVITY_BELVOTIA -> ActivityType.DailyActivityBelvotia
                app.model2.ActivityType.PROCESS_EMOTIONS -> ActivityType.ProcessEmotions
                app.model2.ActivityType.SLEEP_GOALS -> ActivityType.SleepBelvotia
                app.model2.ActivityType.ALTERNATIVE_THOUGHTS -> ActivityType.AlternativeThought
                app.model2.ActivityType.PRACTICE_REMINDER -> ActivityType.IxleLor
                app.model2.ActivityType.COMBINED_GOALS -> ActivityType.BeldeBex
                app.model2.ActivityType.UNKNOWN__ -> throw ApiFailureException("Unable to parse ActivityTypeEnum")
            }
        }

        /**
         * Matches the label, not the enum name, e.g. "sleepGoals" gives SleepBelvotia; returns
         * null on no match, where requireByLabel throws.
         */
        fun findByLabel(string: String): ActivityType? {
            return ActivityType.values().find { it.label == string }
        }

        /**
         * Uses the same exact label match as findByLabel but throws ApiFailureException when
         * nothing matches; every label is distinct, so at most one constant can match.
         */
        fun requireByLabel(rawValue: String): ActivityType {
            return ActivityType.values().firstOrNull { it.label == rawValue }
                    ?: throw ApiFailureException("Cannot find a matching ActivityType for provided string")
        }
    }
}
