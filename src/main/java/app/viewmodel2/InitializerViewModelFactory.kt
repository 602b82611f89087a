/*
 * Builds a view model by finding the initializer registered for the requested class and running it
 * with the given extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        var viewModel: T? = null
        // The loop scans every initializer without stopping, so when two share a class, the later
        // one's result is kept.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }

        // Throws IllegalArgumentException, naming the class, when no initializer produced a view
        // model for modelClass.
        requireNotNull(viewModel) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel
    }
}
