/*
 * Adapts EntryResultViewModel to the widget interfaces. The widget system inflates the form field
 * layout, binds it to the view model, reads clicks through actions() and reads result lookups
 * through dataUpdates. viewModel must be assigned before any of these is used.
 */
package app.formfield

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.AbstractTripleTextBinding
import app.res.resourceids.LayoutIds2
import widget.Action
import widget.InputWidget
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import app.util.findLifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.Subject

class FormFieldBinder : Widget, ItemFlowSource, InputWidget<ResultFieldLookup>, ItemInflater {
  lateinit var viewModel: EntryResultViewModel
  override val layoutId: Int get() = LayoutIds2.formFieldLayout
  /**
   * Shares the view model's subject, so clicks sent through onCardClick appear here.
   */
  override fun actions(): Subject<Action> = viewModel.events
  override fun inflate(parent: ViewGroup, theme: Int): ViewDataBinding {
    val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
    // The inflater's context wraps the parent's context, so this theme applies only to this
    // item.
    inflater.context.setTheme(theme)
    // attachToRoot is false, so the caller adds the returned view to the parent.
    return DataBindingUtil.inflate(inflater, layoutId, parent, false)
  }

  /**
   * Subscribers get the latest ResultFieldLookup at once because the view model uses a
   * BehaviorSubject.
   */
  override val dataUpdates: Observable<ResultFieldLookup> get() = viewModel.detailsEvents
  private var binding: AbstractTripleTextBinding? = null
  override fun unbind() {
    // Clearing the model and lifecycle owner stops the binding from holding the view model and
    // from observing its LiveData after unbind.
    super<Widget>.unbind()
    binding?.model = null
    binding?.lifecycleOwner = null
    binding = null
  }
  override fun bind(binding: ViewDataBinding) {
    // The layout must produce an AbstractTripleTextBinding; any other binding type throws
    // ClassCastException here.
    val b = binding as AbstractTripleTextBinding
    this.binding = b
    this.binding?.model = viewModel
    this.binding?.lifecycleOwner = binding.findLifecycleOwner()
  }
}
