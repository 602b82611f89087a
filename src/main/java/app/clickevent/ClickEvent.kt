/*
 * Models click events as a sealed hierarchy whose subtypes each build their ClickEventData; a link
 * click always carries the ExternalLink action type.
 */
package app.clickevent

import com.evratia.android.apiservice.model.component.Component

sealed class ClickEvent(
    val eventData: ClickEventData
) {
    data class CallToActionClicked(
        val action: Component.ButtonActionType,
        val url: String?
    ): ClickEvent(ClickEventData(action, url))

    data class LinkClicked(val url: String?): ClickEvent(ClickEventData(Component.ButtonActionType.ExternalLink, url))
}
