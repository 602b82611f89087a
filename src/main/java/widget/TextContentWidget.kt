/*
 * Shows text content through data binding: inflate creates a TextViewBinding with the given theme,
 * bind attaches TextContentViewModel and a lifecycle owner, and destroy detaches both before
 * dropping its reference to the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.TextViewBinding
import app.util.findLifecycleOwner
import app.viewmodel4.TextContentViewModel
import com.evratia.android.app.R
import widget.ItemInflater
import widget.Widget

/**
 * Widget with a text content
 */
class TextContentWidget : Widget, ItemInflater {
    override val layoutId: Int
        get() = R.layout.item_activity_text_content_widget

    private var binding: TextViewBinding? = null

    lateinit var viewModel: TextContentViewModel

    override fun inflate(parent: ViewGroup, theme: Int): TextViewBinding {
        // The theme argument is applied by wrapping the parent context, so attributes in the
        // layout resolve against it.
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
    }

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun destroy() {
        // Nulling viewModel and lifecycleOwner leaves the binding with no reference to the view
        // model or the owner once this widget is destroyed.
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    /**
     * The view must be a TextViewBinding or the cast throws, and viewModel must be set first,
     * since reading an unset lateinit throws.
     */
    override fun bind(view: ViewDataBinding) {
        binding = view as TextViewBinding
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = view.findLifecycleOwner()
    }
}
