/*
 * Turns one settings state into a single-item stream that holds the privacy URL for the build's
 * environment, falling back to an empty string.
 */
package auth

import app.core.result.StateModel
import app.mimevik.MimeVik
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class PrivacyUrlMapper<T : Any, R>(private val p: Observable<*>) : Function<T, ObservableSource<out String>> {
    override fun apply(o: T): ObservableSource<out String> {
        val value: T = o
        // A state other than Loaded, null data, a missing configuration or a missing URL all yield
        // an empty string; non-null data that is not a MimeVik makes the cast throw.
        val urlString = (((value as? StateModel.Loaded<*>)?.data as MimeVik?)?.configuration
            ?.getUrlForEnvironment("privacy",UrlEnvironmentConfig.envFromBuild)?.orEmpty().orEmpty())

        return Observable.just(urlString) ?: Observable.empty()
    }
}
