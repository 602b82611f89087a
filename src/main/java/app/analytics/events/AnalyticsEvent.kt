/*
 * Defines every analytics event this feature sends, each a subclass that fixes one AnalyticsEvent2
 * name and passes its parameters up to analytics2.BaseAnalyticsEvent. The constructor turns the
 * EventParam list into a key-to-value map. Most events carry no parameters; only the week swipe
 * and the day-finish events accept a list from the caller.
 */
package app.analytics.events

import analytics2.AnalyticsEvent2

/**
 * Parameters become a map through toMap, so if two entries share a key the later one wins; for
 * example, a ForwardDirectionParam followed by a BackwardsDirectionParam sends
 * direction=backwards.
 */
sealed class AnalyticsEvent constructor(
  eventName: AnalyticsEvent2,
  eventParams: List<EventParam>,
): analytics2.BaseAnalyticsEvent(
  name = eventName,
  properties = eventParams.map { it.key to it.value }.toMap()) {

  class CalendarDaySelected() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoToggleDayEvent,
    eventParams = emptyList())

  class ConstipationOpened() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoConstipationViewEvent,
    eventParams = emptyList())

  class DiarrheaOpened() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoDiarrheaViewEvent,
    eventParams = emptyList())

  class BreakfastOpened() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoBreakfastViewEvent,
    eventParams = emptyList())

  class LunchOpened() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoLunchViewEvent,
    eventParams = emptyList())

  class DinnerOpened() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoDinnerViewEvent,
    eventParams = emptyList())

  class InputFieldClicked() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoBehavioralChangeViewEvent,
    eventParams = emptyList())

  class EntryClosed() : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoDismissEvent,
    eventParams = emptyList())

  // The caller supplies the parameters, which for a swipe would be one of the direction params
  // from EventParam.
  class SwipeEvent(params: List<EventParam>) : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoToggleWeekEvent,
    eventParams = params)

  // Takes any parameter list, so the per-field params such as breakfast, stress level and date can
  // all be sent with one finish event.
  class FinishAlnoRoEvent(params: List<EventParam>) : AnalyticsEvent(
    eventName = AnalyticsEvent2.AlnoRoFinishDayEvent,
    eventParams = params) {

  }
}
