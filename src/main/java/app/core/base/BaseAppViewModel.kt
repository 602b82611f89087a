/*
 * Provides a shared ViewModel base with an injected app configuration and a disposer slot that is
 * cleared when the ViewModel is destroyed.
 */
package app.core.base

import androidx.lifecycle.ViewModel
import app.config.AppConfig
import javax.inject.Inject
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer as Selection

open class BaseAppViewModel: ViewModel() {
    @Inject
    lateinit var appConfig: AppConfig

    var selection: Selection? = null

    override fun onCleared() {
        super.onCleared()
        // Drops the reference so the disposer is not kept past the ViewModel's lifetime.
        selection = null
    }
}
