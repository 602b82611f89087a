package app.widget

import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import widget.Widget

/**
 * A widget drawn with Compose. Its type is -1, so [WidgetAdapter] gives it a [ComposeView] to
 * compose into instead of inflating a layout.
 */
interface ComposableWidget : Widget {
    override val layoutId: Int get() = -1

    override fun bind(binding: ViewDataBinding) {}

    fun bind(composeView: ComposeView)
}
