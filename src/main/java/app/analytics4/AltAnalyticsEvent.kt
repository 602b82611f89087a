/*
 * Builds analytics events whose name comes from one fixed pair per nested subclass, switched by
 * useAltThought, and whose parameters are ExtendedAnalyticsParam values. The list is folded into a
 * key-to-value map inside the BaseAnalyticsEvent constructor call, so every parameter value is
 * read once, when the event is created.
 */
package app.analytics4

import analytics2.AnalyticsEvent2
import analytics2.BaseAnalyticsEvent

/**
 * Private, so only the nested classes can extend it; with no params the map is empty, and where
 * two params share a key toMap keeps the later one, so PageOne then PageTwo records page as 2.
 */
abstract class AltAnalyticsEvent private constructor(
    name: AnalyticsEvent2, params: List<ExtendedAnalyticsParam> = emptyList()
) : BaseAnalyticsEvent(name, params.map {p -> p.key to p.value}.toMap()) {

    // Every subclass picks the Alt-prefixed event name when useAltThought is true, and otherwise
    // the matching SelnoTo name.
    class AltNoParamsEvent(useAltThought: Boolean): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToAddEntryEvent else AnalyticsEvent2.SelnoToAddEntryEvent)

    class AltPageListEvent(useAltThought: Boolean, params: List<ExtendedAnalyticsParam>): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToNextEvent else AnalyticsEvent2.SelnoToNextEvent, params)

    class AltSingleParamEvent(useAltThought: Boolean, contentActionParam: ExtendedAnalyticsParam): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToBackEvent else AnalyticsEvent2.SelnoToBackEvent, listOf(contentActionParam))

    class AltActionListEvent(useAltThought: Boolean, params: List<ExtendedAnalyticsParam>): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToSavedEvent else AnalyticsEvent2.SelnoToSavedEvent, params)

    class AltSingleActionEvent(useAltThought: Boolean, contentActionParam: ExtendedAnalyticsParam): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToExitEvent else AnalyticsEvent2.SelnoToExitEvent, listOf(contentActionParam))
    // Passing Timestamp stores the time formatted at construction, not the time the event is later
    // sent.
    class AltSingleTimestampEvent(useAltThought: Boolean, contentActionParam: ExtendedAnalyticsParam): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToExitConfirmEvent else AnalyticsEvent2.SelnoToExitConfirmEvent, listOf(contentActionParam))

    class AltEmptyPageEvent(useAltThought: Boolean): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToEditEvent else AnalyticsEvent2.SelnoToEditEvent)

    class AltEmptyActionEvent(useAltThought: Boolean): AltAnalyticsEvent(if(useAltThought) AnalyticsEvent2.AltSelnoToDoneEvent else AnalyticsEvent2.SelnoToDoneEvent)
}
