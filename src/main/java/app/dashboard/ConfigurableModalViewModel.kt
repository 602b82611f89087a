/*
 * Turns a server-supplied Component into what a configurable modal shows and reports analytics
 * about it. loadComponent stores the component, publishes its background and builds one
 * ConfigurableFieldItem per supported field through LiveData, calling parseHtml for the
 * HTML-bearing fields. The tap, dismiss and show events are keyed by the stored component's name,
 * so they do nothing until loadComponent has received a component. observeOutputs ties the outputs
 * flow and the StringStore's values flow to a host lifecycle.
 */
package app.dashboard

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.action.DefaultEvent
import app.action.ModalEvent
import app.analytics.AnalyticsTracker
import app.config.AppConfig
import app.core.StringStore
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.core.livedata.parseLinkTarget
import app.core.livedata.singleToFlowRecoveringFiltered
import app.core.result.DeepLink
import app.core.result.DeepLinkAction
import app.html.render.HtmlDisplayModel
import app.html.render.HtmlParser
import app.navigation3.TherapyCoordinator
import app.alnoro.LessonContentView
import app.typography.TypographyStyle as TextStyle
import com.evratia.android.apiservice.model.component.Component
import org.json.JSONObject
import therapy2.updateCalveLin

/**
 * Built by injection; AppConfig supplies the key passed to parseLinkTarget, and the StringStore
 * both emits the keys that runPreReqAction receives and has them removed.
 */
class ConfigurableModalViewModel @javax.inject.Inject constructor(
    private val dashboardCoordinator: TherapyCoordinator,
    private val eventRouter: AnalyticsTracker,
    private val therapyStateManager: LessonContentView,
    private val preReqActionProvider: StringStore,
    private val appConfiguration: AppConfig
) : BaseAppViewModel() {

    /**
     * Set only by loadComponent with a non-null argument; while null, the name-keyed events and
     * the outputs part of observeOutputs are skipped.
     */
    private var component: Component? = null
    private val backgroundData = MutableLiveData<Background>()
    /**
     * Emits only when a loaded component's properties carry a background, so observers may never
     * receive a value.
     */
    val background: LiveData<Background> = backgroundData.asLiveData()
    private val fieldsData = MutableLiveData<List<ConfigurableFieldItem>>()
    /**
     * Replaced as one whole list on each load that has properties.
     */
    val fields: LiveData<List<ConfigurableFieldItem>> = fieldsData.asLiveData()

    companion object {
        private val TAG = ConfigurableModalViewModel::class.java.simpleName
    }

    enum class Background(val rawValue: String) {
        Default("default"),
        Secondary("secondary"),
        Clear("clear");

        companion object {
            /**
             * Exact, case-sensitive match on rawValue; any other string, such as "Secondary" or
             * "", falls back to Default.
             */
            fun fromRawValue(value: String): Background {
                return values().firstOrNull { it.rawValue == value } ?: Default
            }
        }
    }

    /**
     * Sends nothing when there is no component or its name is null.
     */
    fun sendPrimaryAction() {
        component?.name?.let {
            eventRouter.trackEvent(ModalEvent.ModalTapEvent(it))
        }
    }

    /**
     * Only a custom link whose action is GetFullAccess is handled: the banner event is tracked
     * first, then the callback runs; every other link is logged and dropped.
     */
    fun handleDeepLink(url: String, navToTelehealthModal: () -> Unit) {
        val deepLink = url.parseLinkTarget(appConfiguration.analyticsKey)
        if (deepLink is DeepLink.CustomLink && deepLink.deepLink == DeepLinkAction.GetFullAccess) {
            eventRouter.trackEvent(DefaultEvent.BannerEvent())
            navToTelehealthModal()
        } else {
            Log.v(TAG, "unsupported deep link click")
        }
    }

    fun sendSecondaryAction() {
        component?.name?.let {
            eventRouter.trackEvent(ModalEvent.ModalDismissEvent(it))
        }
    }

    /**
     * Called from loadComponent after the background is set, before any field is built.
     */
    private fun dispatchComponentId() {
        component?.name?.let {
            eventRouter.trackEvent(ModalEvent.ModalShowEvent(it))
        }
    }

    /**
     * Each call attaches new observers to the host's lifecycle owner, so calling it again adds
     * more observers.
     */
    fun observeOutputs(host: ViewModelHost?) {
        host ?: return
        // The chain stops silently if the name is null or updateCalveLin returns null. On error
        // the flow yields an empty JSONObject; the errorFilter predicate is true only for objects
        // with at least one key, so that empty object fails it.
        component?.name?.let { name ->
            name.updateCalveLin(therapyStateManager)?.singleToFlowRecoveringFiltered(onError = { Log.e(ConfigurableModalViewModel::class.java.simpleName, "error updating outputs"); JSONObject() }, errorFilter = { it.names()?.length() ?: 0 > 0 })?.asLiveData()?.observe(host.lifecycleOwner) {
                logOutputsUpdated(it)
            }
        }
        // Registered whether or not a component is loaded; every emitted value goes to
        // runPreReqAction.
        preReqActionProvider.valuesFlow().asLiveData().observe(host.lifecycleOwner, this::runPreReqAction)
    }

    private fun logOutputsUpdated(output: JSONObject) {
        Log.i(ConfigurableModalViewModel::class.java.simpleName, "updated outputs")
    }

    /**
     * Removes the key from the same store whose flow delivered it.
     */
    private fun runPreReqAction(actionKey: String) {
        preReqActionProvider.remove(actionKey)
    }

    /**
     * A null parse result becomes an empty model; hydrate runs on the model before it is returned.
     */
    fun parseHtml(html: String): HtmlDisplayModel {
        return (HtmlParser().parse(html, emptyList()) ?: HtmlDisplayModel(emptyList(), emptyMap())).apply { hydrate(emptyList()) }
    }

    /**
     * A null argument keeps all earlier state. A component with null properties is still stored,
     * but nothing is published and no show event fires.
     */
    fun loadComponent(component: Component?) {
        component ?: return
        this.component = component
        with(component.properties ?: return) {
            // With no background the earlier value stays in place.
            background?.let { backgroundData.value = Background.fromRawValue(it) }
            // Fires a view event on every successful load, before any field is built.
            dispatchComponentId()
            val fields = mutableListOf<ConfigurableFieldItem>()
            // A null configurableFields publishes an empty list. A field whose fieldType is null,
            // or maps to null, is skipped.
            configurableFields?.forEach { componentField ->
                val type = componentField.fieldType?.let { Component.ComponentType.fromValue(it) } ?: return@forEach
                val background = Background.fromRawValue(componentField.background)
                val bottomPadding = componentField.bottomPadding
                // Each type reads only its own info block; a missing block yields defaults, e.g.
                // an Image with null imageInfo gives url "", fullWidth false, width 0, height 0.
                val item = when (type) {
                    Component.ComponentType.Text ->
                        ConfigurableFieldItem(type, background, bottomPadding, body = parseHtml(componentField.textInfo?.displayContent ?: ""), style = TextStyle.fromRawValue(componentField.textInfo?.style ?: ""), alignment = Component.Alignment.fromValue(componentField.textInfo?.alignment ?: ""), actionType = Component.ButtonActionType.Dismiss, url = "", fullWidth = false, width = 0, height = 0)
                    // The label and action type come from buttonInfo, and a missing actionType is
                    // passed to fromValue as "".
                    Component.ComponentType.PrimaryButton ->
                        ConfigurableFieldItem(type, background, bottomPadding, buttonText = componentField.buttonInfo?.title ?: "", style = TextStyle.Body, alignment = Component.Alignment.Natural, actionType = Component.ButtonActionType.fromValue(componentField.buttonInfo?.actionType ?: ""), url = componentField.buttonInfo?.url ?: "", fullWidth = false, width = 0, height = 0)
                    // The url carries the card's background image, and this is the only type that
                    // sets fullWidth to true unconditionally.
                    Component.ComponentType.InterstitialCard ->
                        ConfigurableFieldItem(type, background, bottomPadding, body = parseHtml(componentField.interstitialCardInfo?.body ?: ""), title = parseHtml(componentField.interstitialCardInfo?.title ?: ""), style = TextStyle.Body, alignment = Component.Alignment.Natural, actionType = Component.ButtonActionType.Dismiss, url = componentField.interstitialCardInfo?.backgroundImageUrl ?: "", fullWidth = true, width = 0, height = 0)
                    Component.ComponentType.CheckmarkBulletText ->
                        ConfigurableFieldItem(type, background, bottomPadding, body = parseHtml(componentField.checkmarkBulletTextInfo?.body ?: ""), title = parseHtml(componentField.checkmarkBulletTextInfo?.title ?: ""), style = TextStyle.Body, alignment = Component.Alignment.Natural, actionType = Component.ButtonActionType.Dismiss, url = "", fullWidth = false, width = 0, height = 0)
                    Component.ComponentType.FinePrintFooter ->
                        ConfigurableFieldItem(type, background, bottomPadding, body = parseHtml(componentField.finePrintFooterInfo?.body ?: ""), title = parseHtml(componentField.finePrintFooterInfo?.title ?: ""), style = TextStyle.Body, alignment = Component.Alignment.Natural, actionType = Component.ButtonActionType.Dismiss, url = "", fullWidth = false, width = 0, height = 0)
                    // The only type whose width, height and fullWidth come from the data.
                    Component.ComponentType.Image ->
                        ConfigurableFieldItem(type, background, bottomPadding, style = TextStyle.Body, alignment = Component.Alignment.Natural, actionType = Component.ButtonActionType.Dismiss, url = componentField.imageInfo?.url ?: "", fullWidth = componentField.imageInfo?.fullWidth ?: false, width = componentField.imageInfo?.width ?: 0, height = componentField.imageInfo?.height ?: 0)
                    Component.ComponentType.None -> {
                        Log.v("ConfigurableModalViewModel", "ignoring none")
                        null
                    }
                    else -> null
                }
                // Null items from None and unlisted types are dropped here.
                item?.let { fields.add(it) }
            }
            // Set once after the loop, so observers see the finished list, empty or not.
            fieldsData.value = fields
        }
    }

    /**
     * One rendered row; body and title default to empty models and buttonText to "".
     */
    data class ConfigurableFieldItem(
        val type: Component.ComponentType,
        val background: Background,
        val bottomPadding: Int,
        val body: HtmlDisplayModel = HtmlDisplayModel(emptyList(), emptyMap()),
        val title: HtmlDisplayModel = HtmlDisplayModel(emptyList(), emptyMap()),
        val buttonText: String = "",
        val style: TextStyle,
        val alignment: Component.Alignment,
        val actionType: Component.ButtonActionType,
        val url: String,
        val fullWidth: Boolean,
        val width: Int,
        val height: Int
    )
}
