package auth

import app.core.result.StateModel
import app.mimevik.MimeVik
import com.evratia.android.api.model.profile.UrlEnvironmentConfig
import et.k_2
import et.n_2
import ht.i_2

class PrivacyUrlMapper<T, R>(private val p: k_2<*>) : i_2<T, n_2<out String>> {
    override fun apply(o: T): n_2<out String> {
        val value: T = o
        // Non-Loaded states, a missing configuration or no privacy URL give an empty string, not
        // null. Loaded data of another type throws ClassCastException.
        val urlString = (((value as? StateModel.Loaded<*>)?.data as MimeVik?)?.configuration
            ?.getUrlForEnvironment("privacy",UrlEnvironmentConfig.envFromBuild)?.orEmpty().orEmpty())

        return k_2.U(urlString) ?: k_2.X()
    }
}
