/*
 * Pairs a button action type, kept private, with an optional URL.
 */
package app.clickevent

import com.evratia.android.apiservice.model.component.Component

data class ClickEventData (
    private val action: Component.ButtonActionType,
    val url: String?,
)
