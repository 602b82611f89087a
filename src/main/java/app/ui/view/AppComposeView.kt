package app.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.databinding.DataBindingUtil
import app.binding.ComposeContainerBinding
import com.evratia.android.app.R

/**
 * Custom view for embedding Compose content and providing a setContent function.
 *
 * Encapsulates a ComposeView and provides a setContent method that hosts the given content.
 */
class AppComposeView(context: Context) : FrameLayout(context) {

    /**
     * Inflater used to create the binding.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Generated data binding and container for components using Compose.
     */
    private var binding: ComposeContainerBinding? = DataBindingUtil.inflate(inflater, R.layout.compose_container, this, true)

    /**
     * Sets the content of the view.
     *
     * @param content The composable content.
     */
    fun setContent(content: @Composable () -> Unit) {
        // If binding is null, the content is dropped without any error.
        binding?.composeView?.apply {
            // Calling setContent again replaces the content previously set on the same
            // ComposeView.
            setContent {
                content()
            }
            // Treats the view as a single unit in activity transitions
            setTransitionGroup(true)
        }
    }
}
