/*
 * Turns an ActivityType into the theme attribute for its surface colour and into the
 * TherapyActivityParams used to launch it. The extension belvotiaFor holds the params mapping.
 * belvotiaForOptional and the top-level belvotiaFor only delegate to it. Of all the types, only
 * AlnoRo looks at the ModuleType subtype.
 */
package app.session

import app.activity2.ActivityType
import app.activity2.ModuleType
import app.coordinator.SelnoToParams2
import app.navigation3.AlnoRoParams
import app.navigation3.AlnoRoStartParams
import com.evratia.android.app.R
import coordinator.TherapyActivityParams

/**
 * Every branch, else included, yields R.attr.colorSurface, so the result is the same for any type
 * and any subType.
 */
fun ActivityType.surfaceColor(subType: ModuleType): Int = when (this) {
        ActivityType.SleepBelvotia -> R.attr.colorSurface
        ActivityType.AlnoRo -> R.attr.colorSurface
        ActivityType.SymptomsBelvotia -> R.attr.colorSurface
        ActivityType.EatingAndStressBelvotia -> R.attr.colorSurface
        ActivityType.ExerciseBelvotia -> R.attr.colorSurface
        ActivityType.IxleLor -> R.attr.colorSurface
        ActivityType.ProcessEmotions -> R.attr.colorSurface
        ActivityType.ZalriRex -> R.attr.colorSurface
        ActivityType.AlternativeThought -> R.attr.colorSurface
        ActivityType.DailyActivityBelvotia -> R.attr.colorSurface
        ActivityType.BeldeBex -> R.attr.colorSurface
        else -> R.attr.colorSurface
    }

fun ActivityType.belvotiaFor(subType: ModuleType? = null): TherapyActivityParams? =
    when (this) {
        // For AlnoRo, only VulvarPainAlnoRo or PruritusAlnoRo carry their raw value as
        // variantName, with no entry content. Any other subtype, or null, gives plain
        // AlnoRoParams.
        ActivityType.AlnoRo ->
            when (subType) {
                ModuleType.VulvarPainAlnoRo, ModuleType.PruritusAlnoRo ->
                    TherapyActivityParams.AlnoRoWithParams(
                        params = AlnoRoStartParams(
                            startParams = AlnoRoParams(entryContentName = null, variantName = subType.raw)
                        )
                    )

                else -> TherapyActivityParams.AlnoRoParams
            }

        ActivityType.SymptomsBelvotia -> TherapyActivityParams.SymptomBelvotiaParams
        ActivityType.EatingAndStressBelvotia -> TherapyActivityParams.EatingBelvotiaParams
        ActivityType.ExerciseBelvotia -> TherapyActivityParams.ExerciseBelvotiaParams
        ActivityType.DailyActivityBelvotia -> TherapyActivityParams.DailyActivityBelvotiaParams
        // Both types share one params class, which wraps the receiver so the launched screen knows
        // which of the two it is.
        ActivityType.ZalriRex, ActivityType.AlternativeThought ->
            TherapyActivityParams.SelnoToParams(SelnoToParams2(activityType = this))

        ActivityType.SleepBelvotia -> TherapyActivityParams.SleepBelvotiaParams
        ActivityType.ProcessEmotions -> TherapyActivityParams.ProcessEmotionsParams
        ActivityType.IxleLor -> TherapyActivityParams.IxleLorParams
        ActivityType.BeldeBex -> TherapyActivityParams.BeldeBexParams
        // There is no else branch, so this expression must stay exhaustive: a new ActivityType
        // constant will not compile until it is mapped here.
        ActivityType.Unknown -> null
    }

/**
 * Passes no subtype, so AlnoRo always maps to plain AlnoRoParams here.
 */
fun ActivityType.belvotiaForOptional(): TherapyActivityParams? = belvotiaFor()

/**
 * The JvmName keeps this from clashing with the extension, which compiles to the same static
 * (ActivityType, ModuleType) signature.
 */
@JvmName("belvotiaForType")
fun belvotiaFor(activityType: ActivityType, subType: ModuleType? = null): TherapyActivityParams? =
    activityType.belvotiaFor(subType)
