/*
 * Renders a single-select field as a group of radio buttons inside a ListFieldBinding, driven by
 * LiveData from SingleSelectPickerWidgetViewModel. The call order is inflate to create the
 * binding, bind to attach the view model and register observers on the binding's lifecycle owner,
 * and unbind to remove them. Each LiveData feeds one render method: options, orientation,
 * footnotes, HTML page state and header content models. When a button becomes checked, the widget
 * builds a SelectedOption from the button's tag and submits it. The view model pushes that into
 * selectionSubject, which the widget exposes as dataUpdates.
 */
package app.singleselect

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.AbstractSpannableItemBinding
import app.binding.ListFieldBinding
import app.binding.RadioButtonBinding
import app.html.render.HtmlDisplayModel
import app.res.resourceids.LayoutIds
import app.ui.metadata.MetadataView
import app.util.findLifecycleOwner
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.Orientation
import io.reactivex.rxjava3.core.Observable
import formfields.view.ResourceMediaView
import widget.InputWidget
import widget.ItemInflater
import widget.Widget

class SingleSelectPickerWidget : Widget, InputWidget<SelectedOption>, ItemInflater,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Must be assigned before bind, key, dataUpdates or isInteractive are used, or the lateinit
     * access throws.
     */
    lateinit var viewModel: SingleSelectPickerWidgetViewModel

    /**
     * Non-null only between bind and unbind; the render methods do nothing while it is null
     * because of the safe calls.
     */
    private var binding: ListFieldBinding? = null

    /**
     * Kept so that unbind can remove observers from the same owner they were registered with.
     */
    private var observerOwner: LifecycleOwner? = null

    override val layoutId: Int = LayoutIds.listField

    /**
     * Observers are tied to the owner found at bind time and stay registered until unbind or until
     * that owner is destroyed.
     */
    private fun observeViewModel(context: Context, owner: LifecycleOwner) {
        viewModel.orientation.observe(owner) { updateOrientation(it) }
        viewModel.options.observe(owner) { renderOptions(it) }
        viewModel.footnotes.observe(owner) { renderFootnotes(it) }
        viewModel.pageState.observe(owner) { renderHtmlContent(it) }
        viewModel.contentList.observe(owner) { onContentModelsChanged(context, it) }
    }

    private fun updateOrientation(it: Orientation?) {
        binding?.optionGroup?.apply {
            // Any value other than Horizontal, including null, gives a vertical layout.
            if (it == Orientation.Horizontal) {
                orientation = LinearLayout.HORIZONTAL
            } else {
                orientation = LinearLayout.VERTICAL
            }
        }
    }

    private fun renderOptions(options: List<SelectOption>) {
        // The group is rebuilt from scratch on every options emission, so old buttons and their
        // listeners are dropped.
        binding?.optionGroup?.removeAllViews()
        val context = binding?.root?.context
        val inflater = LayoutInflater.from(context)
        var selectedOptionId : Int? = null
        for (option in options) {
            val itemBinding: RadioButtonBinding =
                DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.radioButtonItem,
                    binding?.optionGroup,
                    false
                )
            itemBinding.setItem(option)
            itemBinding.setChecked(viewModel.horizontalFlag.value)
            val radioButton = itemBinding.radioButton
            // Each button gets a fresh generated id so the group's check call below can address
            // it.
            radioButton.id = View.generateViewId()
            // Buttons are disabled while the view model reports loading.
            radioButton.isEnabled = !viewModel.isLoading
            radioButton.setOnCheckedChangeListener(this)
            // The saved selection is matched by name only; if several options share a name, the
            // last one wins.
            if (option.name == viewModel.selectedOption?.name){
                selectedOptionId = radioButton.id
            }
            binding?.optionGroup?.addView(itemBinding.radioButton)
        }

        // Checking after all buttons are added lets the group find the id. It also makes
        // CompoundButton call onCheckedChanged with isChecked true for that button.
        if (selectedOptionId != null){
            binding?.optionGroup?.check(selectedOptionId)
        }
    }

    private fun renderFootnotes(footnotes: List<String>) {
        binding?.run {
            // Previous footnotes are removed first; each footnote becomes a spannable item with an
            // empty click action.
            contentLayout.removeAllViews()
            val inflater = LayoutInflater.from(root.context)
            for (footnote in footnotes) {
                val binding = AbstractSpannableItemBinding.inflate(inflater)
                    .apply {
                        setItem(
                            MetadataView(
                                SpannableString(footnote),
                                {}
                            )
                        )
                    }
                contentLayout.addView(binding.root)
            }
        }

    }

    private fun renderHtmlContent(m: HtmlDisplayModel) {
        binding?.htmlContentList?.bindForm(m)
    }

    private fun onContentModelsChanged(
        context: Context,
        models: List<TherapyContentModel>
    ) {
        renderContentModels(context, models)
    }

    private fun renderContentModels(context: Context, models: List<TherapyContentModel>) {
        // The header is cleared and refilled with one ResourceMediaView per model, each bound
        // against the view model. It is made visible even when the list is empty.
        binding?.headerBinding?.headerContainer?.removeAllViews()
        val views = mutableListOf<ResourceMediaView>()
        models.forEach { model ->
            ResourceMediaView(context).let {
                it.bind(model, viewModel)
                views.add(it)
            }
        }

        views.forEach {
            binding?.headerBinding?.headerContainer?.addView(it)
        }
        binding?.headerBinding?.headerContainer?.visibility = View.VISIBLE
    }

    val isInteractive: Boolean
        get() = viewModel.isInteractive

    /** The field's output path: TherapyContentViewModel stores the entered value under it. */
    override val key: String? get() = viewModel.outputValue
    /**
     * Backed by a BehaviorSubject, so a new subscriber immediately receives the most recent
     * selection, if there is one.
     */
    override val dataUpdates: Observable<SelectedOption>
        get() = viewModel.selectionSubject

    val outputValue: String?
        get() = viewModel.outputValue

    override fun unbind() {
        // Observers are removed only for the stored owner. Because observerOwner is nulled
        // afterwards, a second unbind is a no-op.
        observerOwner?.let {
            viewModel.orientation.removeObservers(it)
            viewModel.options.removeObservers(it)
            viewModel.footnotes.removeObservers(it)
            viewModel.pageState.removeObservers(it)
            viewModel.contentList.removeObservers(it)
        }
        observerOwner = null
        binding?.setViewModel(null)
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        // The cast throws if the binding is not a ListFieldBinding. A second bind without unbind
        // in between registers another set of observers.
        val owner = binding.findLifecycleOwner()
        this.binding = binding as ListFieldBinding
        this.binding?.setViewModel(viewModel)
        this.binding?.lifecycleOwner = owner
        val context = binding.root.context
        observerOwner = owner
        observeViewModel(context, owner)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Uncheck events are ignored. If the tag is not a SelectOption, output is null and
        // submitSelection drops it.
        if (isChecked) {
            val selectedItem = buttonView.tag as? SelectOption
            val output = selectedItem?.let { SelectedOption(it) }
            viewModel.submitSelection(output)
        }
    }

    override fun inflate(parent: ViewGroup, theme: Int): ListFieldBinding {
        val inflater = LayoutInflater.from(parent.context)
        // The theme is applied to the parent's context, and the binding is inflated without being
        // attached to the parent.
        inflater.context.setTheme(theme)
        val binding: ListFieldBinding =
            DataBindingUtil.inflate(inflater, layoutId, parent, false)
        return binding
    }
}
