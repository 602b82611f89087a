/*
 * Lets UI hosts create or fetch scoped BaseAppViewModel instances, exposing the store owner,
 * context and lifecycle owner needed for that.
 */
package app.core.base

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

interface ViewModelHost {
    val viewModelStoreOwner: ViewModelStoreOwner
    val context: Context
    val lifecycleOwner: LifecycleOwner
    fun <T: BaseAppViewModel> getViewModel(clazz: KClass<T>, scopedUniqueId: String, setup: (T) -> Unit): T

    /**
     * Adapts a receiver-style setup block to getViewModel's plain-argument callback.
     */
    fun <T: BaseAppViewModel> provideViewModel(clazz: KClass<T>, scopedUniqueId: String, setup: T.() -> Unit): T =
        getViewModel(clazz, scopedUniqueId) { it.setup() }
}
