/*
 * Analytics events whose name each subclass fixes, flattening an optional EventParam list into the
 * base event's map. Only ParamsEvent and NamedParamEvent carry parameters.
 */
package events

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

sealed class ParamEvent(
    name: AnalyticsEvent2,
    params: List<EventParam> = emptyList(),
) : AnalyticsEvent(
        name,
        params.map { it.key to it.value }.toMap(),
    ) {
    class ActionEvent : ParamEvent(AnalyticsEvent2.DailyRemindersDisabledEvent)

    class DismissEvent : ParamEvent(AnalyticsEvent2.DailyRemindersEditTimeEvent)

    class ViewEvent : ParamEvent(AnalyticsEvent2.UserLogoutEvent)

    class ParamsEvent(params: List<EventParam>) : ParamEvent(AnalyticsEvent2.DailyRemindersEnabledAltEvent, params)

    class NamedParamEvent(
        name: String,
        params: List<EventParam>,
    ) : ParamEvent(AnalyticsEvent2.CustomEvent(name), params)

    class ScreenCloseEvent : ParamEvent(AnalyticsEvent2.SettingsNotificationsEvent)

    class ScreenOpenEvent : ParamEvent(AnalyticsEvent2.SettingsViewEvent)
}
