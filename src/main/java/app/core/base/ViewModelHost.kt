package app.core.base

import android.content.Context
import androidx.lifecycle.z_2
import kotlin.reflect.KClass

interface ViewModelHost {
    fun getViewModelStoreOwner(): z_2
    fun getContext(): Context
    /**
     * Only BaseAppViewModel subclasses can be requested through this method.
     */
    fun <T: BaseAppViewModel> getViewModel(clazz: KClass<T>, scopedUniqueId: String, setup: (T) -> Unit): T
}
