/*
 * Builds the three configurable-modal analytics events: show, dismiss and tap. Each one tags the
 * event with the modal's name under the key "name" through a single ModalNameParam.
 */
package app.action

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2 as AnalyticsEventName
import app.action.NameValueParam.ModalNameParam

/**
 * Unlike DefaultEvent, params has no default, so each subclass must pass its own list. The list
 * becomes a map in which later duplicate keys override earlier ones.
 */
sealed class ModalEvent private constructor(
    name: AnalyticsEventName,
    params: List<NameValueParam>
) : AnalyticsEvent(name, params.map { it.key to it.value }.toMap()) {
    class ModalShowEvent(modalName: String) : ModalEvent(
        AnalyticsEventName.ConfigurableModalViewEvent,
        listOf(ModalNameParam(modalName))
    )

    class ModalDismissEvent(modalName: String) : ModalEvent(
        AnalyticsEventName.ConfigurableModalDismissEvent,
        listOf(ModalNameParam(modalName))
    )

    class ModalTapEvent(modalName: String) : ModalEvent(
        AnalyticsEventName.ConfigurableModalCtaTappedEvent,
        listOf(ModalNameParam(modalName))
    )
}
