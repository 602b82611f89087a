package featureprovider

import analytics.AnalyticsTracker
import app.core.result.FormResult
import app.feature.FeatureProvider
import app.features.FeatureFlag
import com.evratia.android.featureflags.models.LaunchDarklyFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * The flags of the tracker's flag stream (the LaunchDarkly service), one result per fetch. They come
 * before the built-in entries.
 */
class AnalyticsFeatureProvider(private val featureService: AnalyticsTracker) : FeatureProvider() {

    override val priority: Int get() = 0

    override fun fetchFeatures(isLoggedIn: Boolean): Flow<FormResult<List<FeatureFlag>>> =
        featureService.getEventStream().take(1).map { flags ->
            FormResult.Success(flags.orEmpty().map { (name, value) -> LaunchDarklyFlag(name, value) })
        }
}
