/*
 * Defines the fixed set of analytics events: each subclass pairs one AnalyticsEvent2 name with the
 * EventParam list it needs. The shared constructor turns that list into the key-value map passed
 * to BaseAnalyticsEvent.
 */
package app.analytics2

import analytics2.AnalyticsEvent2
import analytics2.BaseAnalyticsEvent

sealed class AnalyticsEvent(
    eventName: AnalyticsEvent2,
    params: List<EventParam> = listOf(),
) : BaseAnalyticsEvent(
    eventName,
    params.map {
        /**
         * Pairs are collected with toMap, so if two params share a key, such as two practice_type
         * params, only the last one in the list is kept.
         */
        it.key to it.value
    }.toMap()
)
{
    class NoParamEventOne : AnalyticsEvent(AnalyticsEvent2.AppLaunchEvent)

    class NoParamEventTwo : AnalyticsEvent(AnalyticsEvent2.AppForegroundEvent)

    class NoParamEventThree : AnalyticsEvent(AnalyticsEvent2.AppBackgroundEvent)

    // The timestamp param is created here, so it records the moment this event object is
    // constructed, placed after the given practice type.
    class PracticeWithTimestampEvent(
        practiceType: EventParam
    ) : AnalyticsEvent(
        AnalyticsEvent2.PracticeLaunchEvent,
        listOf(
            practiceType,
            EventParam.TimestampParam()
        )
    )

    class MediaResourcePlayed(params: List<EventParam>) : AnalyticsEvent(
        AnalyticsEvent2.MediaResourcePlayedEvent,
        params
    )

    class NavBarItemSelected(params: List<EventParam>) : AnalyticsEvent(
        AnalyticsEvent2.NavBarItemSelectedEvent,
        params
    )

    class NavMenuItemSelected(params: List<EventParam>) : AnalyticsEvent(
        AnalyticsEvent2.NavMenuItemSelectedEvent,
        params
    )

    // Wraps the raw message text in a single log_message param.
    class ErrorMessageEvent(msg: String) : AnalyticsEvent(
        AnalyticsEvent2.ClientErrorEvent,
        listOf(
            EventParam.LogMessageParam(msg)
        )
    )
}
