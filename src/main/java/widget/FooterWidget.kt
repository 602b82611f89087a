/*
 * Renders a fixed blank gap as a Compose Spacer inside a ComposeView, with no view model or state.
 */
package widget

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.databinding.ViewDataBinding
import app.widget.ComposableWidget

class FooterWidget : ComposableWidget {
    // Bottom space, in dp
    private val spacerHeight = 80

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun bind(view: ComposeView) {
        view.setContent {
            // With only a height modifier the spacer has zero width and just adds 80 dp of
            // vertical space.
            Spacer(Modifier.height(spacerHeight.dp))
        }
    }

    override fun destroy() {
        super.destroy()
    }

    override fun bind(view: ViewDataBinding) {
        super.bind(view)
    }
}
