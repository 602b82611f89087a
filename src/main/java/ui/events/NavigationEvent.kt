/*
 * Navigation actions: go back, run an auth action, or open named content, a target menu, a
 * component or a URL. Most targets are nullable, and several carry optional analytics props.
 */
package ui.events

import app.auth.AuthAction
import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.evratia.android.api.model.profile.props.TargetComponentProps
import com.evratia.android.api.model.profile.props.TargetMenuProps
import widget.Action

sealed class NavigationEvent : Action {

    /**
     * These are plain classes, not data classes, so two instances compare by identity.
     */
    class BackNavigation: NavigationEvent()
    class ActionNavigation(val action: AuthAction): NavigationEvent()
    /**
     * updateContextVariable and analyticsProps default to null, so only contentName must be given.
     */
    class ContentNavigation(
        val contentName: String?,
        val updateContextVariable: ((Unit) -> Unit)? = null,
        val analyticsProps: AnalyticsProps? = null
    ) : NavigationEvent()

    class TargetMenuNavigation(val targetMenu: TargetMenuProps?, val analyticsProps: AnalyticsProps?) : NavigationEvent()
    class ComponentNavigation(val targetComponentProps: TargetComponentProps?) : NavigationEvent()
    class UrlNavigation(val title: String?, val targetUrl: String?, val analyticsProps: AnalyticsProps?) : NavigationEvent()

}
