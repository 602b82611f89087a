package icons

import app.activity2.ActivityType
import app.activity2.ModuleType

/**
 * This `when` has no else branch, so adding an ActivityType value breaks the build until it is
 * mapped. Only IxleLor uses subType; the other branches ignore it. DailyActivityBelvotia
 * and BeldeBex share one icon. Unknown yields null, so callers must handle having no icon.
 */
internal fun ActivityType.diaryIconFor(subType: ModuleType) =
    when (this) {
        ActivityType.AlnoRo -> R.drawable.emotion_digram
        ActivityType.SymptomsBelvotia -> R.drawable.goal_sheet
        ActivityType.EatingAndStressBelvotia -> R.drawable.eating_stress_goal_sheet
        ActivityType.ExerciseBelvotia -> R.drawable.happy_goal_sheet
        ActivityType.DailyActivityBelvotia,
        ActivityType.BeldeBex -> R.drawable.combined_goal_sheet
        ActivityType.ZalriRex -> R.drawable.rubik_no_drift
        ActivityType.AlternativeThought -> R.drawable.alternative_thought
        ActivityType.ProcessEmotions -> R.drawable.emotions_ball_red_yellow
        ActivityType.SleepBelvotia -> R.drawable.sleep_goal_sheet
        ActivityType.IxleLor -> subType.subtypeIconFor()
        ActivityType.Unknown -> null
    }


/**
 * This is also exhaustive. Default and both symptom-diary module types have no icon and return
 * null.
 */
internal fun ModuleType.subtypeIconFor(): Int? =
    when (this) {
        ModuleType.PainManagement -> R.drawable.ic_pain_manage
        ModuleType.Relaxation -> R.drawable.ic_relaxation
        ModuleType.SexualFunctioning -> R.drawable.ic_sexual_func
        ModuleType.First -> R.drawable.ic_paw_built
        ModuleType.Second -> R.drawable.ic_paw_built_2
        ModuleType.Third -> R.drawable.ic_paw_built_3
        ModuleType.Approach -> R.drawable.practice_module
        ModuleType.Default,
        ModuleType.PruritusAlnoRo,
        ModuleType.VulvarPainAlnoRo -> null
    }
