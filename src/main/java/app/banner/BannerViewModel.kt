/*
 * Turns repository components for a viewer tab into a single banner state for the UI, and routes
 * banner clicks and dismissals to analytics and navigation. showComponent pushes an (index, tab)
 * pair that restarts the component query. Each component list is combined with the visibility
 * flag, and only the first banner-type component is checked against the repository's shown flag
 * before being built into Banner.Show. Each shown banner replaces clickAction, which tracks the
 * URL and publishes the parsed link through components. Dismissals go through dismissEvents, are
 * paired with the current banner name, and are handled by an observer registered in init and
 * removed in onCleared.
 */
package app.banner

import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.action.DefaultEvent
import app.action.Param
import app.action.TrackedEvent
import app.analytics.AnalyticsTracker
import app.banner2.BannerRepository
import app.config.AppConfig
import app.core.livedata.asLiveData
import app.core.livedata.isNotNullOrEmpty
import app.core.livedata.parseLinkTarget
import app.core.result.DeepLink
import app.html.render.DisplayContent2
import app.html.render.HtmlParser
import widget.Action
import app.therapy.model.TriggerType
import app.therapy5.ViewerTab
import com.evratia.android.apiservice.model.component.Component
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BannerViewModel @javax.inject.Inject constructor(
    private val bannerRepository: BannerRepository,
    private val eventRouter: AnalyticsTracker,
    private val appConfiguration: AppConfig
) : ViewModel() {

    /**
     * Starts true, so a banner can appear before setVisible is ever called.
     */
    private val visibleState = MutableStateFlow(true)
    private val dismissEvents = MutableLiveData<DismissibleItem>()
    /**
     * The first value is the index plus one. Only the tab is read downstream, but every new value
     * restarts the component query.
     */
    private val componentIndexEvents = MutableLiveData<Pair<Int, ViewerTab>>()

    private val mutableComponents = MutableLiveData<DeepLink?>()
    val components: LiveData<DeepLink?> = mutableComponents.asLiveData()

    /**
     * flatMapLatest cancels the query for an older tab as soon as a new pair arrives. Only
     * components whose type is Banner pass the filter.
     */
    private val bannerComponents: Flow<List<Component>> = componentIndexEvents
        .asFlow()
        .flatMapLatest { (_, componentContext) ->
            bannerRepository
                .componentsForContext(componentContext)
                .map { it.filter { it.type == TriggerType.Banner } }
        }

    /**
     * Re-maps the latest component list on every visibility change, so hiding or showing takes
     * effect without a new repository query.
     */
    private val bannerStates: Flow<Banner> = bannerComponents
        .flatMapLatest { components ->
            visibleState.map { isVisible ->
                isVisible to components
            }
        }
        .flatMapLatest { (isVisible, components) ->
            val firstComponent = components.firstOrNull()
            // An empty filtered list yields a one-item flow of Hidden.
            if (firstComponent == null) {
                listOf(Banner.Hidden).asFlow()
            } else {
                bannerRepository
                    .isBannerShown(firstComponent.name, firstComponent.uid)
                    .map { isShown ->
                        if (isShown || !isVisible) {
                            // A banner is hidden if the repository already marks it as shown, or
                            // if the view model is not visible.
                            Banner.Hidden
                        } else {
                            buildBannerState(firstComponent)
                        }
                    }
                    .onEach { updatedBanner ->
                        if (updatedBanner is Banner.Show) {
                            // Replaced on each Show emission, while a Hidden emission leaves the
                            // previous action in place. The action does nothing when actionUrl is
                            // null.
                            clickAction = {
                                updatedBanner.actionUrl?.also {
                                    eventRouter.trackEvent(
                                        TrackedEvent.NamedUrlEvent(
                                            nameParam = Param.NameParam(updatedBanner.name),
                                            urlParam = Param.UrlParam(it)
                                        )
                                    )

                                    // The parsed target is what observers of components receive.
                                    // clearComponents resets it to null.
                                    mutableComponents.value = it.parseLinkTarget(
                                        appScheme = appConfiguration.analyticsKey
                                    )
                                }
                            }
                        }
                    }
            }
        }

    val bannerLiveData: LiveData<Banner> = bannerStates.asLiveData()

    /**
     * isDismissed is mutable so the same instance can be marked as handled. The filters in
     * dismissedBanners then drop items already marked.
     */
    sealed class DismissibleItem : Action {
        var isDismissed = false

        class PendingBanner : DismissibleItem()
    }

    // Pairs a pending dismissal with the name of the banner being shown, once its data was loaded.
    private val dismissedBanners = dismissEvents
        .asFlow()
        .filter { !it.isDismissed && it is DismissibleItem.PendingBanner }
        .flatMapLatest { pendingBanner ->
            bannerStates
                .filter { !pendingBanner.isDismissed }
                .map { pendingBanner to (it as? Banner.Show)?.name.orEmpty() }
        }
        .flatMapConcat { (pendingBanner, name) ->
            bannerRepository
                .getBannerData(name)
                .map { pendingBanner to name }
        }
        .asLiveData()

    /**
     * Marks both the given item and the latest dismissEvents value, then re-emits the stored pair
     * through showComponent. The stored index already has one added, so showComponent adds one
     * more: a stored 1 becomes 2.
     */
    private fun handleBannerDismissed(bannerDismissed: Pair<DismissibleItem, String>) {
        val (dismissItem, name) = bannerDismissed
        dismissItem.isDismissed = true
        dismissEvents.value?.isDismissed = true
        eventRouter.trackEvent(TrackedEvent.NamedEvent(Param.NameParam(name)))
        componentIndexEvents.value?.also {
            val (index, componentContext) = it
            showComponent(componentContext, index)
        }
    }

    /**
     * Kept in a field so onCleared can remove exactly the observer that init registered.
     */
    private val dismissObserver = Observer<Pair<DismissibleItem, String>> { handleBannerDismissed(it) }

    init {
        // observeForever keeps the private dismissal chain running with no lifecycle owner.
        dismissedBanners.observeForever(dismissObserver)
    }

    override fun onCleared() {
        dismissedBanners.removeObserver(dismissObserver)
        super.onCleared()
    }

    private fun buildBannerState(banner: Component): Banner {
        // A null body is parsed as an empty string. If parse returns null, the message stays
        // empty.
        val htmlModel = HtmlParser()
            .parse(html = banner.properties?.body ?: "", hydratedTokenList = emptyList())
            ?.also { it.hydrate(emptyList()) }

        // Only the first display content is used, and only if it is text.
        val textContent = htmlModel?.displayContents?.firstOrNull() as? DisplayContent2.TextContent
        val formattedMessage = textContent?.value ?: SpannableString("")
        // context comes from the componentContext property, not from the tab passed to
        // showComponent. A missing bannerType is handed to BannerStyle.parse as an empty string.
        return Banner.Show(
            uid = banner.uid,
            name = banner.name,
            title = banner.properties?.title ?: "",
            message = formattedMessage,
            iconIsVisible = banner.isStyleValid(),
            dismissIsVisible = banner.properties?.dismissable ?: false,
            context = componentContext,
            actionUrl = banner.properties?.url,
            imageUrl = banner.properties?.style?.imageUrl,
            bannerStyle = Banner.BannerStyle.Companion.parse(
                banner.properties?.style?.bannerType ?: ""
            ),
            buttonInfo = banner.properties?.button
        )
    }

    /**
     * The icon shows only when the style has a non-empty image URL.
     */
    private fun Component.isStyleValid(): Boolean {
        return properties?.style?.imageUrl.isNotNullOrEmpty()
    }

    /**
     * Read by buildBannerState and setVisible, and defaults to Unknown.
     */
    var componentContext: ViewerTab = ViewerTab.Unknown

    fun dismissBanner() {
        // Each call creates a new item, so its isDismissed flag is independent of earlier
        // dismissals.
        dismissEvents.value = DismissibleItem.PendingBanner()
    }

    var clickAction: (() -> Unit)? = null

    fun trackBannerView() {
        eventRouter.trackEvent(DefaultEvent.BannerEvent())
    }

    fun showComponent(componentContext: ViewerTab, index: Int = 0) {
        // An index of 0 is stored as 1.
        componentIndexEvents.value = index + 1 to componentContext
    }

    /**
     * Also restarts the component query for componentContext with the default index 0, which is
     * stored as 1.
     */
    fun setVisible(visible: Boolean) {
        visibleState.value = visible
        showComponent(componentContext)
    }

    fun clearComponents() {
        mutableComponents.value = null
    }

    companion object {
        @Suppress("unused")
        private val TAG = BannerViewModel::class.simpleName
    }
}
