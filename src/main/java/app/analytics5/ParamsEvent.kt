/*
 * Wraps lists of EventParam into analytics events. The base class turns the list into a
 * key-to-value map and passes it, with an AnalyticsEvent2 name, to the BaseAnalyticsEvent
 * constructor. Each subclass fixes exactly one AnalyticsEvent2 value. That value, not the class
 * name, decides which event is reported. Most subclasses take their params from the caller. The
 * four IBS-SSS and PSS start and end classes build their own list holding only a timestamp.
 */
package app.analytics5

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

    /**
     * toMap keeps the last value for a repeated key. If a caller passes two StartParam entries,
     * true then false, only "start" to "n" is sent.
     */
    sealed class ParamsEvent(
        eventName: AnalyticsEvent2,
        params: List<EventParam>
    ) : AnalyticsEvent(eventName,params.map{ it.key to it.value}.toMap()) {


        // Every subclass from here to ActivityEndEvent forwards the caller's list unchanged. Which
        // params are present is left to the caller.
        class ScreenViewEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.TherapySessionStartEvent,
            params = params
        )

        class ButtonClickEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.TherapySessionEndEvent,
            params = params
        )

        class SessionStartEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.TherapyLessonLaunchEvent,
            params = params
        )

        class SessionEndEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.TherapyLessonNextEvent,
            params = params
        )

        class LessonCompleted(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.TherapyLessonEndEvent,
            params = params
        )

        class SearchEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.TherapyLessonDismissEvent,
            params = params
        )

        class ShareEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.SoftGatingModalShownEvent,
            params = params
        )

        class LessonStartEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.SoftGatingComeBackEvent,
            params = params
        )

        class LessonEndEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.SoftGatingKeepGoingEvent,
            params = params
        )

        class ActivityEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.HardGatingModalShownEvent,
            params = params
        )

        class ActivityStartEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.HardGatingOkayEvent,
            params = params
        )

        class ActivityEndEvent(params: List<EventParam>) : ParamsEvent(
            eventName = AnalyticsEvent2.HardGatingLaunchActivityEvent,
            params = params
        )
        // These four take no arguments. Each new instance creates a fresh TimeStampParam, so the
        // timestamp is the moment the event object is built.
        class IbsSssStart: ParamsEvent(
            eventName = AnalyticsEvent2.IbsSssStartEvent,
            params = listOf(EventParam.TimeStampParam())
        )
        class IbsSssEnd: ParamsEvent(
            eventName = AnalyticsEvent2.IbsSssEndEvent,
            params = listOf(EventParam.TimeStampParam())
        )
        class PssStart: ParamsEvent(
            eventName =AnalyticsEvent2.PssStartEvent,
            params = listOf(EventParam.TimeStampParam())
        )
        class PssEnd: ParamsEvent(
            eventName = AnalyticsEvent2.PssEndEvent,
            params = listOf(EventParam.TimeStampParam())
        )
    }
