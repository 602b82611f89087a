/*
 * Binds a multi-select picker view model to an inflated HTML list layout and feeds user choices
 * back to it. inflate creates the themed binding; bind then stores it, attaches the model and
 * lifecycle owner, and starts three LiveData observers. Those observers rebuild the more-info link
 * row, replace the option adapter, and render the page HTML. Checkbox changes and row taps go back
 * through onOptionToggled as (option, checked) pairs. unbind detaches the model and drops the
 * binding, after which the view-updating callbacks do nothing.
 */
package app.picker

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AbstractClickableItemBinding
import app.binding.AbstractHtmlListBinding
import app.coordinator2.ChangeSource
import app.coordinator2.Toggleable
import app.html.render.HtmlDisplayModel
import app.res.resourceids.LayoutIds2
import app.ui.metadata.MetadataView
import app.util.findLifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import kotlinx.coroutines.flow.Flow
import widget.InputWidget
import widget.ItemInflater
import widget.Widget
import widget.WidgetInput

class ContentItemHolder
    :Widget
    ,InputWidget<SelectedItems>
    ,ItemInflater
    ,CompoundButton.OnCheckedChangeListener
    ,ChangeSource
{
    @LayoutRes override val layoutId = LayoutIds2.htmlList
    // Must be assigned before bind or any of the properties below are read, or reading it throws.
    lateinit var viewModel: MultiSelectPickerWidgetViewModel
    private val selectionSubject = PublishSubject.create<WidgetInput>()
    // Null until bind and again after unbind; every view update goes through it with a safe call.
    private var binding: AbstractHtmlListBinding? = null

    fun getTitleText()=viewModel.outputValue
    fun isCheckable()=viewModel.isInteractive
    /** The field's output path: TherapyContentViewModel stores the entered value under it. */
    override val key: String? get() = viewModel.outputValue
    override val dataUpdates: Observable<SelectedItems> get() = viewModel.stateSubject
    override fun observeChanges(): Flow<Toggleable> = viewModel.navEventFlow

    override fun unbind() {
        // Clearing the model and lifecycle owner stops the binding from observing the view model
        // once the holder lets go of it.
        binding?.setModel(null)
        binding?.setLifecycleOwner(null)
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        // The owner is found before the cast; a binding that is not an AbstractHtmlListBinding
        // makes the cast throw.
        val lifecycleOwner = binding.findLifecycleOwner()

        this.binding = binding as AbstractHtmlListBinding
        (binding as? AbstractHtmlListBinding)?.apply {
            setModel(viewModel)
            setLifecycleOwner(lifecycleOwner)
            list?.layoutManager = LinearLayoutManager(root.context)
        }
        (binding as? AbstractHtmlListBinding)?.list?.itemAnimator = null
        val context = binding.root.context
        observeViewModel(context, lifecycleOwner)
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        (button?.tag as? MultiSelectPickerWidgetViewModel.ChoiceOption)?.let {
            viewModel.onOptionToggled(it to isChecked)
        }
    }

    override fun inflate(
        parent: ViewGroup,
        theme: Int
    ): AbstractHtmlListBinding {
        return LayoutInflater.from(ContextThemeWrapper(parent.context, theme)).let {
            // The theme is set on a wrapper of the parent's context before inflation, so the
            // inflated views resolve attributes against it.
            DataBindingUtil.inflate<ViewDataBinding>(it, layoutId, parent, false)
        } as AbstractHtmlListBinding
    }

    private fun observeViewModel(context: Context, owner: LifecycleOwner) {
        viewModel.moreInfoLiveData.observe(owner) { showMoreInfo(context, it) }
        viewModel.listLiveData.observe(owner) { bindAdapter(it) }
        viewModel.pageState.observe(owner) { showContentHtml(it) }
    }

    private fun showContentHtml(display: HtmlDisplayModel?) {
        binding?.apply {
            htmlView?.bindForm(display)
        }
    }

    private fun bindAdapter(items:List<PickerItem>) {
        (binding?.list)?.adapter = OptionAdapter(items,
            { index, checked -> onItemChecked(items, index, checked) },
            { index -> onItemClick(items, index) }
        )
    }

    private fun onItemClick(
        list:List<PickerItem>,
        index:Int
    ) {
        val item = list[index]
        // Only user option rows react to a tap, and they resend their current selected state
        // unchanged.
        if(item is PickerItem.OptionItem.UserOptionItem) {
            viewModel.onOptionToggled(item.option to item.isSelected)
        }
    }

    private fun onItemChecked(
        list:List<PickerItem>,
        index:Int,
        checked:Boolean
    ) {
        val item = list[index]
        if(item is PickerItem.OptionItem) {
            // Limits apply only when checking; unchecking always goes through. If the item is not
            // selected and multi-select has no room left, the check is dropped. If the item is
            // already selected, or the picker is single-select, everything is cleared first. For
            // example, in single-select with A chosen, checking B clears A and then marks B.
            if(checked) {
                val adapter = (binding?.list?.adapter) as? OptionAdapter
                if(!viewModel.isSelectedItem(item) && !viewModel.hasSingleSelection()) {
                    if(!viewModel.hasRoom()) {
                        return
                    }
                } else {
                    viewModel.clearSelections()
                    adapter?.clearSelections()
                }
            }
            item.isSelected = checked
            // The refresh is posted so it runs after the current checkbox callback has returned.
            binding?.list?.apply { post { adapter?.notifyItemChanged(index) } }
            viewModel.onOptionToggled(item.option to checked)
        }
    }

    private fun showMoreInfo(context: Context, list: List<MoreInfoModel>) {
        // The row is emptied first so each emission replaces the links rather than adding to them.
        binding?.rowOne?.removeAllViews()
        val inflater = LayoutInflater.from(context)
        list.forEach {
            // Link text falls back to the title; the whole text is underlined, and tapping it asks
            // the view model to load the link.
            val text = it.linkText ?: it.title
            val itemBinding = AbstractClickableItemBinding.inflate(inflater).apply {
                setItem(MetadataView(SpannableString(text).apply {
                    setSpan(UnderlineSpan(), 0, text.length, 0)
                }) {
                    viewModel.loadMoreInfoLink(it)
                })
            }
            binding?.rowOne?.addView(itemBinding.root)
        }
    }
}
