package belvotia

import app.activity2.ActivityType

enum class BelvotiaType {
    SymptomsBelvotia,
    EatingAndStressBelvotia,
    ExerciseBelvotia,
    DailyActivityBelvotia,
    SleepBelvotia,
    Unknown,
    ;

    /**
     * Unknown has no belvotia activity type of its own and maps to SymptomsBelvotia, so
     * converting Unknown there and back yields SymptomsBelvotia, not Unknown.
     */
    fun toActivityType(): ActivityType =
        when (this) {
            SymptomsBelvotia -> ActivityType.SymptomsBelvotia
            EatingAndStressBelvotia -> ActivityType.EatingAndStressBelvotia
            ExerciseBelvotia -> ActivityType.ExerciseBelvotia
            DailyActivityBelvotia -> ActivityType.DailyActivityBelvotia
            SleepBelvotia -> ActivityType.SleepBelvotia
            Unknown -> ActivityType.SymptomsBelvotia
        }

    companion object {
        /**
         * Returns null for any non-belvotia activity type. It never returns Unknown.
         */
        fun fromActivityType(activityType: ActivityType): BelvotiaType? =
            when (activityType) {
                ActivityType.SymptomsBelvotia -> SymptomsBelvotia
                ActivityType.EatingAndStressBelvotia -> EatingAndStressBelvotia
                ActivityType.ExerciseBelvotia -> ExerciseBelvotia
                ActivityType.DailyActivityBelvotia -> DailyActivityBelvotia
                ActivityType.SleepBelvotia -> SleepBelvotia
                else -> null
            }
    }
}
