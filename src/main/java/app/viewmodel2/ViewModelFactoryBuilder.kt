/*
 * Collects view-model initializers paired with their classes and turns them into an
 * InitializerViewModelFactory on build.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class ViewModelFactoryBuilder {
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    fun <T: ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (CreationExtras) -> T
    ) {
        // Adding the same class twice keeps both entries, and the factory then uses the later one.
        initializers.add(
            ViewModelInitializer(clazz.java, initializer)
        )
    }

    fun build(): ViewModelProvider.Factory {
        // toTypedArray copies the list into a new array, so initializers added after build do not
        // reach that factory.
        return InitializerViewModelFactory(*initializers.toTypedArray())
    }
}
