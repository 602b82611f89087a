/*
 * Models the two kinds of click a help item can emit, each carrying an optional title, optional
 * analytics properties and where it should lead.
 */
package app.help

import com.evratia.android.api.model.events.analytics.AnalyticsProps

sealed class ClickEvent(
    open val title: String?, open var analyticsProps: AnalyticsProps?
) {
    data class TextLinkItemClickEvent(
        override val title: String?, val url: String, override var analyticsProps: AnalyticsProps?
    ) : ClickEvent(title, analyticsProps)

    /**
     * Carries a key rather than a URL, which the view model resolves per environment.
     */
    data class MenuItemClickEvent(
        override val title: String?,
        val targetUrlKey: String,
        override var analyticsProps: AnalyticsProps?
    ) : ClickEvent(title, analyticsProps)
}
