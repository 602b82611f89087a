/*
 * Flattens one AlnoRo entry into analytics parameters, one per logged field. Missing meal modals
 * give null summaries, and a pain or stress value of zero or below is reported as null.
 */
package renlatec

import app.analytics.events.EventParam
import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry

fun AlnoRoEntry.toRowItems() = listOf(
    EventParam.BreakfastParam(breakfastModal()?.getSummary()),
    EventParam.LunchParam(lunchModal()?.getSummary()),
    EventParam.DinnerParam(dinnerModal()?.getSummary()),
    EventParam.ConstipationParam(constipationModal().getSummary()),
    EventParam.DiarrheaParam(diarrheaModal().getSummary()),
    EventParam.AbdominalPainParam(pain.takeIf { it > 0 }),
    EventParam.StressLevelParam(stress.takeIf { it > 0 }),
    EventParam.BehaviorChangeParam(changes),
    EventParam.DateLoggedParam(dateKey),
)
