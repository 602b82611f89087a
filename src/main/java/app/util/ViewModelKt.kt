/*
 * Helpers that get a ViewModel from a store owner through a given factory. The lifecycle variants
 * also create a LifecycleDisposer bound to the passed lifecycle and store it in the view model's
 * selection. The remaining functions only reorder the arguments or take the class from a reified
 * type, and each one ends in getViewModel or getLifecycleViewModel.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.core.base.BaseAppViewModel
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer

fun <T : ViewModel> ViewModelProvider.Factory.getViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModelClass: Class<T>
): T = ViewModelProvider(viewModelStoreOwner, this).get(viewModelClass)

fun <T : BaseAppViewModel> ViewModelProvider.Factory.getLifecycleViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycle: Lifecycle,
    viewModelClass: Class<T>,
    key: String? = null
): T = (
        if(key != null) {
            // A key lets one owner hold several instances of the same class; without a key, the
            // provider's default key for the class is used.
            ViewModelProvider(viewModelStoreOwner, this).get(key, viewModelClass)
        } else {
            ViewModelProvider(viewModelStoreOwner, this).get(viewModelClass)
        }
        ).apply {
    // A new disposer is created and assigned on every call, even when the provider returns an
    // instance that already exists.
    val disposer = LifecycleDisposer()
    disposer.bind(lifecycle)
    selection = disposer
}

/** The same lookup with the factory passed first, as the fragments call it. */
@JvmName("getViewModelWith")
fun <T : ViewModel> getViewModel(
    factory: ViewModelProvider.Factory,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewModelClass: Class<T>
): T = factory.getViewModel(viewModelStoreOwner, viewModelClass)

/**
 * Passes no key, so the default instance for the class is returned.
 */
@JvmName("getLifecycleViewModelWith")
fun <T : BaseAppViewModel> getLifecycleViewModel(
    factory: ViewModelProvider.Factory,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycle: Lifecycle,
    viewModelClass: Class<T>
): T = factory.getLifecycleViewModel(viewModelStoreOwner, lifecycle, viewModelClass)

/** The class is taken from the type argument. */
inline fun <reified T : BaseAppViewModel> getLifecycleViewModel(
    factory: ViewModelProvider.Factory,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycle: Lifecycle
): T = factory.getLifecycleViewModel(viewModelStoreOwner, lifecycle, T::class.java)

/**
 * Receiver form: the owner itself is the store, and the class is taken from T.
 */
inline fun <reified T : BaseAppViewModel> ViewModelStoreOwner.getLifecycleViewModel(
    factory: ViewModelProvider.Factory,
    lifecycle: Lifecycle
): T = factory.getLifecycleViewModel(this, lifecycle, T::class.java)
