/*
 * Shows an empty journal list item bound to an EmotionEmptyListViewModel. inflate creates the
 * binding under the given theme, and bind stores it and sets the lifecycle owner before the view
 * model. unbind nulls both and releases the binding. No action stream is exposed.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.WidgetContainerBinding
import app.util.findLifecycleOwner
import app.viewmodel4.EmotionEmptyListViewModel
import com.evratia.android.app.R
import widget.ItemInflater
import widget.Widget

class EmptyJournalEntryWidget : Widget, ItemInflater {
    /**
     * Must be assigned before bind, which reads it.
     */
    lateinit var viewModel: EmotionEmptyListViewModel
    private var binding: WidgetContainerBinding? = null

    override val layoutId = R.layout.item_empty_journal_entry

    override fun inflate(parent: ViewGroup, @StyleRes theme: Int): WidgetContainerBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun applyTheme(@StyleRes theme: Int) {
        super.applyTheme(theme)

    }

    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        this.binding = binding as WidgetContainerBinding
        this.binding?.lifecycleOwner = binding.findLifecycleOwner()
        this.binding?.viewModel = viewModel
    }
}
