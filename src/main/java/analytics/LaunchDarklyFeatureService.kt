/*
 * Connects the LaunchDarkly Android SDK to the app's analytics tracker and to its feature-flag
 * stream. The client is created lazily in one of two ways. setAnalyticsEnabled starts
 * initialization, and when it completes, onClientReady stores the client, identifies the context
 * and replays pending attributes. clientFlow starts it instead when flags are requested first.
 * Flag requests pass the client through FlagsFlow, which converts SDK flags into a cached map, and
 * then ResultFlow, which turns failures into an empty map. The client, the flag cache and the
 * pending attributes are mutable fields shared by these paths.
 */
package analytics

import android.app.Application
import android.util.Log
import androidx.lifecycle.asLiveData
import app.config.AppConfig
import app.core.result.FormResult
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.LDValueType
import com.launchdarkly.sdk.android.Components
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

class LaunchDarklyFeatureService(
    private val userKey: UserKey,
    private val application: Application,
    private val appConfiguration: AppConfig
) : AnalyticsTracker {

    /**
     * Falls back to an anonymous context when no user key is known; setUserProperties later
     * rebuilds its context from this base.
     */
    private val launchDarklyContext: LDContext = if (userKey.userKey != null) {
        LDContext.fromUser(LDUser.Builder(userKey.userKey).build())
    } else {
        LDContext.builder("unknown_context_key").anonymous(true).build()
    }

    private val clientConfig: LDConfig = LDConfig.Builder()
        .dataSource(
            Components
                .streamingDataSource()
                .backgroundPollIntervalMillis(60000)
        )
        .events(
            Components
                .sendEvents()
                .flushIntervalMillis(2000)
        )
        .mobileKey(appConfiguration.appVersion)
        .build()

    /**
     * Stays null until initialization completes; while it is null, logEvent drops events and
     * setUserProperties defers its attributes.
     */
    private var client: LDClient? = null
    /**
     * Filled by convertFlags; while it is non-empty, getEventStream serves it instead of asking
     * the SDK.
     */
    private var cachedFlags: Map<String, Any> = mapOf()
    // Attributes received before the client was ready; applied once it initializes.
    private var pendingAttributes: Map<String, Any>? = null

    companion object {
        private const val userKeyAttribute = "evratia_id"
        val tag: String = LaunchDarklyFeatureService::class.java.simpleName
    }

    /**
     * Evaluated on each access: it reuses the stored client, or else starts a new LDClient.init
     * whose result is stored once the future completes.
     */
    private val clientFlow: Flowable<LDClient>
        get() = client.run {
            if (this != null) Flowable.just(this)
            else {
                Flowable.fromFuture(
                    LDClient.init(
                        application,
                        clientConfig,
                        launchDarklyContext
                    )
                ).doOnNext { client = it }
            }
        }

    override fun logEvent(event: String, properties: JSONObject) {
        // The properties are sent as a single string value holding the JSON text.
        client?.track(event, LDValue.of(properties.toString()))
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        Log.v(tag, "identifying on login")
        // The user context is used only when analytics is enabled and a key exists; otherwise the
        // base context is identified.
        val context = if (enabled && userKey.userKey != null) {
            LDContext.fromUser(LDUser.Builder(userKey.userKey).build())
        } else {
            launchDarklyContext
        }

        Flowable.fromFuture(
            LDClient.init(
                application,
                clientConfig,
                launchDarklyContext
            )
        ).asFlow()
            .catch { Log.v(tag, "caught error on client flow") }
            .asLiveData()
            .observeForever { onClientReady(context, it) }
    }

    override fun setUserProperties(attributes: Map<String, Any>) {
        client?.run {
            try {
                val contextBuilder = LDContext.builderFromContext(launchDarklyContext)
                attributes.forEach {
                    // The evratia_id attribute replaces the context key and must be a String, or
                    // the cast throws and is logged; every other value is stored as its toString
                    // text.
                    if (it.key == userKeyAttribute) contextBuilder.key(it.value as String)
                    else contextBuilder.set(it.key, it.value.toString())
                }
                contextBuilder.build().let(this::identify)
            } catch (e: Exception) {
                Log.e(tag, "Error setting user attributes ${e.message}")
            }
        } ?: run {
            // Only the latest map is kept; onClientReady replays it once the client is set.
            pendingAttributes = attributes
        }
    }

    override fun getEventStream(): Flow<Map<String, Any>?> {
        return clientFlow.asFlow().run {
            // The cache is checked when the flow is built, not when it is collected.
            if (cachedFlags.isEmpty()) {
                Log.v(tag, "fetching features from SDK")
                // Errors are emitted as InputErrors, which ResultFlow then maps to an empty map.
                FlagsFlow(this).catch {
                    emit(FormResult.InputErrors(listOf(it.message ?: "Caught Error in LD Provider")))
                }.let {
                    ResultFlow(it)
                }
            } else {
                Log.v(tag, "returning existing features")
                flowOf(cachedFlags)
            }
        }
    }

    private suspend fun getFlags(client: LDClient): Map<String, Any> =
        withContext(Dispatchers.IO) {
            convertFlags(client)
        }

    private fun convertFlags(client: LDClient): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            val flagsFromSDK = client.allFlags()
            Log.d(tag, "flags from sdk -> $flagsFromSDK")
            // Only boolean and string flags are kept, each read again through its variation call
            // with the current value as the default; for example, {a=true, b=3} yields {a=true}.
            this.putAll(flagsFromSDK.mapNotNull( fun(element: Map.Entry<String, LDValue>): Pair<String,Any>? {
                return when (element.value.type) {
                    LDValueType.BOOLEAN -> {

                        val flag = client.boolVariation(element.key, element.value.booleanValue())
                        Log.d(tag, "Found flag ${element.key}, $flag")
                        element.key to flag
                    }
                    LDValueType.STRING -> {
                        val flag = client.stringVariation(element.key, element.value.stringValue())
                        Log.d(tag, "Found flag ${element.key}, $flag")
                        element.key to flag
                    }
                    else -> {
                        Log.i(tag, "Unknown Feature Flag Type ${element.key}")
                        null
                    }
                }
            }))
            // An empty result leaves the cache empty, so the next request asks the SDK again.
            cachedFlags = this
        }
    }

    private fun onClientReady(context: LDContext, client: LDClient) {
        Log.v(tag, "client initialized")
        this.client = client
        // The client is stored before pending attributes are replayed, so setUserProperties takes
        // its client branch instead of deferring again.
        this.client?.identify(context)
        pendingAttributes?.let {
            setUserProperties(it)
            pendingAttributes = null
        }
        Log.v(tag, "client and user successfully setup for new user")
    }

    class ResultFlow(private val source: Flow<FormResult<Map<String, Any>>>) :
        Flow<Map<String, Any>?> {
        override suspend fun collect(collector: FlowCollector<Map<String, Any>?>) {
            source.collect {
                // Any non-Success result, such as InputErrors, is emitted as an empty map rather
                // than failing the collector.
                collector.emit((it as? FormResult.Success)?.data ?: emptyMap())
            }
        }
    }

    private inner class FlagsFlow constructor(private val source: Flow<LDClient>) :
        Flow<FormResult<Map<String, Any>>> {
        override suspend fun collect(collector: FlowCollector<FormResult<Map<String, Any>>>) {
            source.collect {
                // Flags are fetched on the IO dispatcher once for each client the source emits.
                getFlags(it).apply { Log.d(tag,"FetchFlags-Apiresponse -> ${size}") }.let { s -> collector.emit(FormResult.Success(s)) }
            }
        }
    }
}
