package app.di2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class DaggerViewModelFactory @Inject constructor(
	private val viewModelMap: @JvmSuppressWildcards Map<Class<out ViewModel>,
		javax.inject.Provider<ViewModel>>
) :
    ViewModelProvider.Factory {

	@Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// Without an exact match, use the first provider registered for a subclass of the requested class
        val provider = viewModelMap[modelClass] ?: viewModelMap.entries.firstOrNull { (key, value) ->
            modelClass.isAssignableFrom(key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        // The cast is unchecked, so each map key must pair with a provider of that class.
        // Otherwise a ClassCastException surfaces where the caller uses the result.
        return provider.get() as T
    }
}
