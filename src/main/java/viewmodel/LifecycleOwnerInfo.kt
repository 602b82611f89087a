/*
 * Carries a store owner, factory, context and lifecycle owner so that view models scoped to them
 * can be created through ViewModelHost.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.util.getLifecycleViewModel
import kotlin.reflect.KClass

/**
 * Data class storing info about a lifecycle owner, used to create view models scoped to it
 */
data class LifecycleOwnerInfo constructor(
    override val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelFactory: ViewModelProvider.Factory,
    override val context: Context,
    private val lifecycle: Lifecycle,
    override val lifecycleOwner: LifecycleOwner,
) : ViewModelHost {

    override fun <T : BaseAppViewModel> getViewModel(
        clazz: KClass<T>,
        scopedUniqueId: String,
        setup: (T.() -> Unit),
    ): T {
        // Passes the store owner, the lifecycle owner's lifecycle, the Java class and
        // scopedUniqueId to getLifecycleViewModel to get the instance.
        val viewModel = viewModelFactory.getLifecycleViewModel(
            viewModelStoreOwner,
            lifecycleOwner.lifecycle,
            clazz.java,
            scopedUniqueId,
        )
        // setup runs on every call, before the view model reaches the caller.
        viewModel.setup()
        return viewModel
    }
}
