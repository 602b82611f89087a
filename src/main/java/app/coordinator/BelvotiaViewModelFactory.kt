package app.coordinator

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.evratia.android.app.ui.activities.belvotia.BelvotiaViewModel

/**
 * A view model creation factory that creates a [BelvotiaViewModel]
 */
interface BelvotiaViewModelFactory {
    /**
     * Builds a BelvotiaViewModel from the given store owner and factory, tied to the owner's
     * lifecycle.
     */
    fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner
    ): BelvotiaViewModel
}
