/*
 * Builds process-emotions analytics events, each nested subclass fixing one AnalyticsEvent2 name
 * and passing AnalyticsParam values that become a key-to-value map in the BaseAnalyticsEvent
 * constructor call.
 */
package app.analytics4

import analytics2.AnalyticsEvent2
import analytics2.BaseAnalyticsEvent

/**
 * Only nested subclasses can call this constructor; a repeated key keeps its last value, so
 * LaunchedFromTherapyViewer then LaunchedFromClient records content_action as n.
 */
abstract class AnalyticsEvent private constructor(
    name: AnalyticsEvent2, params: List<AnalyticsParam> = emptyList()
) : BaseAnalyticsEvent(name, params.map {p -> p.key to p.value}.toMap()) {

    class NoParamsEvent: AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsAddEntryEvent)

    class SingleParamEvent(contentActionParam: AnalyticsParam): AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsBackEvent, listOf(contentActionParam))

    class PageListEvent(params: List<AnalyticsParam>): AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsNextEvent, params)

    class ActionListEvent(params: List<AnalyticsParam>): AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsRecordSavedEvent, params)

    class SingleActionEvent(contentActionParam: AnalyticsParam): AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsExitEvent, listOf(contentActionParam))

    class SingleTimestampEvent(contentActionParam: AnalyticsParam): AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsExitConfirmEvent, listOf(contentActionParam))

    class EmptyPageEvent: AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsEditEvent)

    class EmptyActionEvent: AnalyticsEvent(AnalyticsEvent2.ProcessEmotionsDoneEvent)
}
