package app.widget

import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import widget.Widget

/**
 * A widget drawn with Compose: its type is -1, so [WidgetAdapter] gives it a ComposeView and calls
 * [bind] with that view instead of inflating a binding.
 */
interface ComposableWidget : Widget {
    override val layoutId: Int get() = -1

    /** Compose widgets have no binding; the adapter never calls this for them. */
    override fun bind(binding: ViewDataBinding) {}

    fun bind(composeView: ComposeView)
}
