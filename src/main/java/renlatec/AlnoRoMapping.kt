package renlatec

import app.analytics.events.EventParam
import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry

/**
 * A pain or stress level of 0 is sent as null, the same as a missing meal.
 */
fun AlnoRoEntry.toRowItems() = listOf(
    EventParam.BreakfastParam(breakfast?.label),
    EventParam.LunchParam(lunch?.label),
    EventParam.DinnerParam(dinner?.label),
    EventParam.ConstipationParam(constipation.label),
    EventParam.DiarrheaParam(diarrhea.label),
    EventParam.AbdominalPainParam(abdominalPain.takeIf { it > 0 }),
    EventParam.StressLevelParam(stressLevel.takeIf { it > 0 }),
    EventParam.BehaviorChangeParam(behaviorChange),
    EventParam.DateLoggedParam(dateLogged),
)
