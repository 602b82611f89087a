/*
 * Lets Compose content read a ViewModelStoreOwner. The owner is either one supplied explicitly
 * through provide or, failing that, the owner attached to the hosting view tree.
 */
package viewmodel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object LocalViewModelStore {
    /**
     * With a default of null, reading this local outside any provider returns null and triggers
     * the view-tree fallback in current.
     */
    private val compositionLocal = compositionLocalOf<ViewModelStoreOwner?> { null }

    // Falls back to the owner attached to the current view tree when none was provided.
    val current: ViewModelStoreOwner?
        @Composable
        get() = compositionLocal.current ?: LocalView.current.findViewTreeViewModelStoreOwner()

    /**
     * The returned ProvidedValue is meant for CompositionLocalProvider, and it overrides the owner
     * only for content nested inside that provider.
     */
    infix fun provide(
        viewModelStoreOwner: ViewModelStoreOwner
    ): ProvidedValue<ViewModelStoreOwner?> {
        return compositionLocal provides viewModelStoreOwner
    }

}
