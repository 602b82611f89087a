/*
 * Loads the help layout from the repository, exposes its items as LiveData, and turns item clicks
 * into analytics events and navigation. The refresh trigger starts the repository flow, only
 * loaded states with data pass through, and each one is cached so click handling can resolve URLs.
 * The navigator must be set through setNavigator before clicks can navigate; until then clicks are
 * only tracked.
 */
package app.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.analytics.AnalyticsTracker
import app.core.result.StateModel
import app.help2.HelpRepository
import app.layout.context.HelpLayoutContext
import app.alnoro.listener.TargetMenuListener
import com.evratia.android.api.model.profile.ProfileItem
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import events.EventParam
import events.ParamEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class HelpViewModel @javax.inject.Inject constructor(
    private val helpRepository: HelpRepository,
    private val eventRouter: AnalyticsTracker,

    ) : ViewModel() {

    private var navigator: TargetMenuListener? = null
    fun setNavigator(nav: TargetMenuListener?) {
        navigator = nav
    }

    /**
     * Starts at 0 so the flow emits once when it is collected; because of flatMapLatest, any new
     * value would cancel the running repository request.
     */
    private val refreshTrigger = MutableLiveData(0)

    private val stateFlow: Flow<StateModel<HelpLayoutContext>> =
        refreshTrigger.asFlow().flatMapLatest { helpRepository.getHelpLayoutContext() }


    /**
     * Set as a side effect of collection, so it stays null until itemsLiveData has an active
     * observer and a loaded state arrives.
     */
    private var currentState: HelpLayoutContext? = null

    private val uiStateFlow: Flow<HelpLayoutContext> = stateFlow
        .mapNotNull { it as? StateModel.Loaded }
        .mapNotNull { itModel -> itModel.data }
        .onEach { uiState ->
            currentState = uiState
        }


    val itemsLiveData: LiveData<List<ProfileItem>> =
        uiStateFlow.map { uiState ->
            uiState.helpConfig.items
        }.asLiveData()

    fun handleClick(clickEvent: ClickEvent) {
        // Analytics are tracked before navigation, with each entry of the props map becoming one
        // key-value parameter.
        clickEvent.analyticsProps?.let { analyticsProps ->
            eventRouter.trackEvent(
                ParamEvent.NamedParamEvent(analyticsProps.eventName,
                    analyticsProps.propsMap.toList().map { (key, value) ->
                        EventParam.KeyValueParam(
                            key, value
                        )
                    })
            )
        }

        when (clickEvent) {
            is ClickEvent.MenuItemClickEvent -> {
                // Resolve the target URL for the current environment
                val envConfig = UrlEnvironmentConfig.envFromBuild

                // If no layout has loaded yet, the URL is null and that null is still passed to
                // the navigator.
                val url = currentState?.getUrlForEnvironment(clickEvent.targetUrlKey, envConfig)

                navigator?.onLink(clickEvent.title, url)
            }

            is ClickEvent.TextLinkItemClickEvent -> {
                // Navigate directly to the text link
                navigator?.onLink(clickEvent.title, clickEvent.url)
            }

        }
    }

}
