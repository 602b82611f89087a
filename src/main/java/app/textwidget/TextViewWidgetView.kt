/*
 * Renders a list form field widget. inflate creates the data binding from the layout under the
 * given theme; bind then attaches the view model and lifecycle owner and starts observing the view
 * model's lists. Each list observer clears its own container and rebuilds one child view per item,
 * so a new emission replaces the old items instead of appending to them. More-info clicks go back
 * to the view model, source links open in a custom tab, and observeChanges exposes the view
 * model's navigation flow. viewModel must be set before bind or observeChanges, and unbind removes
 * the observers and drops the references.
 */
package app.textwidget

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.AbstractActionItemBinding
import app.binding.AbstractClickableItemBinding
import app.binding.AbstractSpannableItemBinding
import app.binding.ListFormFieldBinding
import app.coordinator2.ChangeSource
import app.coordinator2.Toggleable
import layouts.LayoutIds
import app.ui.metadata.MetadataView
import app.util.findLifecycleOwner
import app.util.openUrlInCustomTab
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import com.evratia.android.therapycontext.model.hydrate.formfield.SourceLinkModel
import formfields.view.ResourceMediaView
import kotlinx.coroutines.flow.Flow
import widget.ItemInflater
import widget.Widget

class TextViewWidgetView : Widget, ItemInflater, ChangeSource {

    /**
     * Null outside bind/unbind; every add method uses safe calls, so an emission while unbound
     * changes nothing.
     */
    private var binding: ListFormFieldBinding? = null

    private var moreInfoContainer: LinearLayout? = null

    /**
     * Must be assigned before bind, unbind or observeChanges; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TextViewWidgetViewModel

    @LayoutRes override val layoutId = LayoutIds.listFormField

    /**
     * Read only when pageState emits, so a change takes effect on the next emission.
     */
    private var highlighted = false


    override fun bind(binding: ViewDataBinding) {
        // The owner is looked up before the cast; the cast throws ClassCastException if the
        // binding is not a ListFormFieldBinding.
        val lifecycleOwner = binding.findLifecycleOwner()
        this.binding = binding as ListFormFieldBinding
        this.binding?.viewModel = viewModel
        this.binding?.lifecycleOwner = lifecycleOwner
        moreInfoContainer = this.binding?.optionsContainer
        // Runs after the binding fields are set, because LiveData delivers its current value as
        // soon as the owner is active, and those callbacks write into the binding's containers.
        observeViewModel(binding.root.context, lifecycleOwner)
    }

    /**
     * Removes the observers that bind added on the owner and drops the view and view-model
     * references, so a later bind observes once.
     */
    override fun unbind() {
        // This list must match the one observed in observeViewModel; a LiveData left out would
        // keep its observer, and after a later bind it would rebuild its container twice per
        // emission.
        binding?.lifecycleOwner?.let { owner ->
            with(viewModel) { listOf(getMoreInfo(), getSourceLinks(), contentList, getPlainTexts(), pageState).forEach { it.removeObservers(owner) } }
        }
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
        moreInfoContainer = null
    }

    private fun observeViewModel(context: Context, owner: LifecycleOwner) {
        with(this.viewModel) {
            getMoreInfo().observe(owner) {
                addMoreInfoLinks(context, it)
            }
            getSourceLinks().observe(owner) {
                addSourceLinks(context, it)
            }
            contentList.observe(owner) {
                addContentItems(context, it)
            }
            getPlainTexts().observe(owner) {
                addPlainTexts(context, it)
            }
            pageState.observe(owner) {
                // Binds the form state into the content list together with the current highlight
                // flag.
                binding?.contentList?.bindForm(it, highlighted)
            }
        }
    }

    private fun addPlainTexts(context: Context, texts: List<String>) {
        binding?.questionContainer?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        texts.forEach { text ->
            val spannable = SpannableString(text)
            val itemBinding = AbstractSpannableItemBinding.inflate(inflater)
            itemBinding.setItem(MetadataView(
                spannable, EmptyCallback
            ))
            binding?.questionContainer?.addView(itemBinding.root)
        }
    }

    private fun addMoreInfoLinks(context: Context, moreInfo: List<MoreInfoModel>) {
        binding?.optionsContainer?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        moreInfo.forEach { moreInfoItem ->
            val linkTextValue: String = moreInfoItem.linkText ?: moreInfoItem.title
            val spannable = SpannableString(linkTextValue)
            // The underline covers the whole string, e.g. "Read more" gets a span from 0 to 9.
            spannable.setSpan(UnderlineSpan(), 0, linkTextValue.length, 0)
            val itemBinding = AbstractClickableItemBinding.inflate(inflater)
            itemBinding.setItem(MetadataView(
                spannable, { viewModel.loadMoreInfoLink(moreInfoItem) }
            ))
            binding?.optionsContainer?.addView(itemBinding.root)
        }
    }

    private fun addSourceLinks(context: Context, sourceLinks: List<SourceLinkModel>) {
        // If the layout has no hint container, no source-link views are built.
        binding?.hintContainer?.let {
            it.removeAllViews()
            val inflater = LayoutInflater.from(context)
            sourceLinks.forEach { sourceLinkItem ->
                val spannable = SpannableString(sourceLinkItem.title)
                spannable.setSpan(UnderlineSpan(), 0, sourceLinkItem.title.length, 0)
                val itemBinding = AbstractActionItemBinding.inflate(inflater)
                itemBinding.setItem(MetadataView(
                    spannable, { context.openUrlInCustomTab(sourceLinkItem.url) }
                ))
                it.addView(itemBinding.root)
            }
        }
    }

    private fun addContentItems(context: Context, content: List<TherapyContentModel>) {
        binding?.headerBinding?.headerContainer?.removeAllViews()
        // Builds and binds all media views first and adds them afterwards; the view model is
        // passed in so each media view can call back into it.
        val contentViews = mutableListOf<ResourceMediaView>()
        content.forEach { contentModel ->
            val contentView = ResourceMediaView(context)
            contentView.bind(contentModel, viewModel)
            contentViews.add(contentView)
        }
        contentViews.forEach {
            binding?.headerBinding?.headerContainer?.addView(it)
        }
    }

    override fun inflate(parent: ViewGroup, theme: Int): ListFormFieldBinding {
        // Wrapping the parent context in the theme makes the inflated views resolve their
        // attributes from that theme rather than the parent's.
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        val local = inflater.context
        local.setTheme(theme)
        // attachToRoot is false: the caller adds the root, and parent only supplies layout params.
        val bindingView = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, layoutId, parent, false
        ) as ListFormFieldBinding
        return bindingView
    }

    override fun observeChanges(): Flow<Toggleable> {
        return viewModel.navEventFlow
    }

    /**
     * Only code 17 is handled; every other code is ignored.
     */
    fun onEventCode(event: Int) {
        when (event) {
            // event code 17 turns on highlighting for the content list
            17 -> {
                highlighted = true
            }
        }
    }
}
