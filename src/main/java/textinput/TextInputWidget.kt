/*
 * Binds an editable text field to TextInputWidgetViewModel. bind attaches a text watcher that
 * pushes every edit into the view model, whose actions subject is exposed as dataUpdates. It also
 * registers LiveData observers that rebuild the more-info links, the header media views and the
 * form content. inflate produces the EditFormFieldBinding that bind later casts to, and viewModel
 * must be assigned before bind, unbind or any property that reads it. unbind removes the watcher
 * and observers through the lifecycle owner stored on the binding, so it should run before a
 * binding is bound again.
 */
package textinput

import app.res.resourceids.LayoutIds2
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.AbstractClickableItemBinding
import app.binding.EditFormFieldBinding
import app.coordinator2.ChangeSource
import app.coordinator2.Toggleable
import formfields.R
import app.ui.metadata.MetadataView
import app.util.findLifecycleOwner
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import formfields.view.ResourceMediaView
import widget.InputWidget
import widget.ItemInflater
import widget.Widget

class TextInputWidget : Widget, InputWidget<WidgetDataText>, ItemInflater, ChangeSource {

    override val layoutId: Int
        get() = LayoutIds2.ft_text_input

    /**
     * Set only between bind and unbind. Every view access below goes through safe calls, so after
     * unbind they do nothing.
     */
    private var binding: EditFormFieldBinding? = null
    /**
     * Kept so unbind can remove exactly the listener that bind added.
     */
    private var textWatcher: TextWatcher? = null

    fun isValid(): Boolean {
        return viewModel.isInteractive
    }

    /** The field's output path: TherapyContentViewModel stores the entered value under it. */
    override val key: String? get() = viewModel.outputValue
    override val dataUpdates: Observable<WidgetDataText> get() {
        return viewModel.actions
    }

    /**
     * Reads the text from the view, not from the view model, and returns null when no binding is
     * attached.
     */
    fun currentValue(): String? {
        return binding?.editText?.text?.toString()
    }

    override fun unbind() {
        textWatcher?.let { binding?.editText?.removeTextChangedListener(it) }
        textWatcher = null
        // Observers are removed through the owner still held by the binding, so this has to run
        // before lifecycleOwner is cleared below.
        binding?.lifecycleOwner?.let { owner ->
            viewModel.moreInfo.removeObservers(owner)
            viewModel.pageState.removeObservers(owner)
            viewModel.contentList.removeObservers(owner)
        }
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        val lifecycleOwner = binding.findLifecycleOwner()
        // The cast throws ClassCastException for any other binding type; inflate returns this
        // type.
        this.binding = binding as EditFormFieldBinding

        binding.viewModel = viewModel
        this.binding?.lifecycleOwner = lifecycleOwner
        val watcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Bind selection to text immediately
                this@TextInputWidget.binding?.editText?.isSelected = !s.isNullOrEmpty()
                // Each change creates a new value: typing "b" after "a" sends
                // WidgetDataText("ab"), which the view model emits on actions and mirrors into its
                // text LiveData.
                viewModel.setWidgetData(WidgetDataText(s.toString()))
            }

        }
        textWatcher = watcher
        // Nothing removes an earlier watcher here, so bind is expected to be paired with unbind;
        // otherwise each edit would be emitted once per registered watcher.
        binding.editText?.addTextChangedListener(watcher)
        // Observers are tied to the binding's lifecycle owner and are removed on unbind.
        observeViewModel(binding.root.context, lifecycleOwner)
    }

    override fun inflate(parent: ViewGroup, theme: Int): EditFormFieldBinding {
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // The theme is applied to a wrapper of the parent's context before inflating, so the layout resolves
        // attributes against it. attachToRoot is false, so the caller adds the view.
        return DataBindingUtil.inflate(layoutInflater, layoutId, parent, false)
    }

    private fun showMoreInfoLinks(context: Context, moreInfoLinks: List<MoreInfoModel>) {
        // Clears the old links first, so each emission replaces the list instead of appending to
        // it.
        binding?.container?.removeAllViews()

        val layoutInflater = LayoutInflater.from(context)

        moreInfoLinks.forEach { moreInfoModel ->

            val displayText = moreInfoModel.linkText ?: moreInfoModel.title

            val itemBinding = AbstractClickableItemBinding.inflate(layoutInflater)
            // The underline spans the whole display text, from index 0 to its length; linkText
            // falls back to title when it is null.
            val spannable = SpannableString(displayText)
            spannable.setSpan(UnderlineSpan(), 0, displayText.length, 0)

            // Each click hands its own model to the view model, which publishes the dialog data
            // and then emits an idle event.
            itemBinding.setItem(MetadataView(
                spannable,
                onClick = {
                    viewModel.onMoreInfo(moreInfoModel)
                }
            ))

            binding?.container?.addView(itemBinding.root)
        }

    }

    private fun observeViewModel(context: Context, lifecycleOwner: LifecycleOwner) {
        viewModel.moreInfo.observe(lifecycleOwner) { moreInfo -> showMoreInfoLinks(context, moreInfo) }
        // Each pageState value is passed straight to the content list's bindForm.
        viewModel.pageState.observe(lifecycleOwner) { contentList -> binding?.contentList?.bindForm(contentList) }
        viewModel.contentList.observe(lifecycleOwner) { content -> addContentViews(context, content) }
    }

    private fun addContentViews(context: Context, therapies: List<TherapyContentModel>) {
        // Rebuilds the header: it clears the container and adds one ResourceMediaView per model,
        // in list order, each bound with the view model as its callback.
        binding?.headerBinding?.headerContainer?.removeAllViews()
        val views = therapies.map {
            ResourceMediaView(context).apply { bind(it, viewModel) }
        }
        views.forEach {
            binding?.headerBinding?.headerContainer?.addView(it)
        }
    }

    /**
     * The view model's navigation events, from media playback and more-info clicks, are exposed as
     * this widget's change stream.
     */
    override fun observeChanges(): Flow<Toggleable> = viewModel.navEventFlow

    /**
     * Must be set before bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TextInputWidgetViewModel
}
