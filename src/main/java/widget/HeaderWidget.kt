/*
 * Renders a header in Compose from TextInputViewModel: bind sets content that reads flag and text
 * as observed state, plus hint and style, and passes all four to Header through HeaderParams.
 */
package widget

import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import app.reminder.HeaderParams
import app.reminder2.Header
import app.viewmodel4.TextInputViewModel
import app.widget.ComposableWidget

class HeaderWidget : ComposableWidget {
    lateinit var viewModel: TextInputViewModel

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun bind(view: ComposeView) {
        view.setContent {
            // observeAsState recomposes when the LiveData changes; its value is null until the
            // LiveData holds one, so HeaderParams can receive a null flag or text.
            val flag = viewModel.flag.observeAsState()
            val text = viewModel.text.observeAsState()
            val hint = viewModel.hint
            val style = viewModel.style
            Header(HeaderParams(flag.value, text.value, hint, style))
        }
    }

    override fun destroy() {
        super.destroy()
    }

    override fun bind(view: ViewDataBinding) {
        super.bind(view)
    }
}
