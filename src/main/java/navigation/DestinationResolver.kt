/*
 * Turns each Destination into a NavigationAction that pairs a navigation target id with an
 * argument Bundle. Day view and journey map pass every optional parameter through toBundle. The
 * web view and component modal read only the one key each needs from the map. The full-access
 * modal ignores the map entirely.
 */
package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.coordinator2.Destination
import app.coordinator2.Navigator
import app.navigation.NavigationAction
import app.alnoro.state.UiText
import com.evratia.android.apiservice.model.component.Component
import com.evratia.android.app.R
import com.evratia.android.app.ui.dashboard.ConfigurableModalFragment
import com.evratia.android.webactivity.WebviewActivity

class DestinationResolver : Navigator {
    /**
     * Only Int, Boolean and String values are copied into the bundle. Nulls and values of any
     * other type, such as a Long or a nested object, are skipped without error, so they never
     * reach the destination.
     */
    private fun toBundle(params: List<Pair<String, Any?>>): Bundle {
        val bundle = Bundle()
        params.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is String -> bundle.putString(key, value)
            }
        }
        return bundle
    }

    override fun navigate(destination: Destination, optParams: Map<String, Any>?): NavigationAction =
        when(destination) {
            Destination.DayView -> {
                NavigationAction(R.id.dayViewFragment, toBundle(optParams.orEmpty().map { it.key to it.value }))
            }
            Destination.JourneyMap -> {
                NavigationAction(R.id.journeyMapFragment, toBundle(optParams.orEmpty().map { it.key to it.value }))
            }
            Destination.Webview -> {
                // If the url key is missing or its value is not a String, the default is used
                // instead of throwing.
                val url = optParams?.get("url") as? String ?: ""
                NavigationAction(R.id.webviewActivity, WebviewActivity.createArguments(UiText.RawString(""), url))
            }

            Destination.GetFullAccessModal -> NavigationAction(R.id.getFullAccessModalFragment, Bundle())

            Destination.ComponentModal -> {
                // If the component key is absent or its value is not a Component, the modal still
                // opens, but with an empty bundle instead of the arguments newInstance would
                // build.
                val component = optParams?.get("component") as? Component
                val bundle = component?.let { ConfigurableModalFragment.newInstance(it) } ?: bundleOf()
                NavigationAction(R.id.configurableModalFragment, bundle)
            }
        }

}
