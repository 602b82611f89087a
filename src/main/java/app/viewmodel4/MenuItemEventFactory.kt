/*
 * Maps the target of a MenuItemProps to a single NavigationEvent, checking the possible targets in
 * a fixed order.
 */
package app.viewmodel4

import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.evratia.android.api.model.profile.props.MenuItemProps
import ui.events.NavigationEvent

fun MenuItemProps.createClickEvent(
    resolveContentId: ((String) -> String)?,
    title: String?,
    analyticsProps: AnalyticsProps?
): NavigationEvent {
    // Local copies let the null checks below smart-cast. Component wins over content, content over
    // menu, and menu over URL. For example, with both targetComponent and targetContentName set,
    // only ComponentNavigation results.
    val componentId = targetComponent
    val contentId = targetContentName
    val targetMenu = targetMenu
    val targetUrlKey = targetUrlKey

    // When no target is set, BackNavigation is returned.
    return when {
        componentId != null -> NavigationEvent.ComponentNavigation(componentId)
        contentId != null -> NavigationEvent.ContentNavigation(contentName = contentId, analyticsProps = analyticsProps)
        targetMenu != null -> NavigationEvent.TargetMenuNavigation(targetMenu, analyticsProps)
        targetUrlKey != null -> {
            // Without a resolver, the URL event carries a null url.
            val url = resolveContentId?.invoke(targetUrlKey)
            NavigationEvent.UrlNavigation(title, url, analyticsProps)
        }
        else -> NavigationEvent.BackNavigation()
    }
}
