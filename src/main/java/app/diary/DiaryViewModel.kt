/*
 * Turns the modal streams of AlnoRoViewModel2 into LiveData for a screen. observe subscribes to
 * the field title, which it publishes as raw UiText, and to the modal widget, which it publishes
 * as a one-element list. Each InputWidget it emits is also bound so that its throttled input is
 * written to AlnoRoStore under the widget's key. Every subscription is registered through
 * addToLifecycle(selection).
 */
package app.diary

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost as LifecycleAwareViewModelProvider
import app.core.livedata.asLiveData
import app.alnoro.AlnoRoStore
import app.alnoro.state.UiText
import java.util.concurrent.TimeUnit
import widget.InputWidget
import widget.Widget
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import alnoro.ui.AlnoRoViewModel2

class DiaryViewModel @javax.inject.Inject constructor(
  private val contentProvider: AlnoRoViewModel2,
  internal val alnoRoState: AlnoRoStore
) : BaseAppViewModel() {

  private val mutableInputState = MutableLiveData<UiText?>()
  val inputState = mutableInputState.asLiveData()

  private val mutableWidgets = MutableLiveData<List<Widget>>()
  val widgets = mutableWidgets.asLiveData()

  /**
   * throttleFirst forwards the first value and then drops the rest for 200 ms, so inputs at 0, 50
   * and 250 ms store only 0 and 250; input from a widget with a null key is logged but not stored.
   */
  private fun bindWidget(widget: InputWidget<*>) = widget
    .dataUpdates
    .throttleFirst(200, TimeUnit.MILLISECONDS)
    .subscribeObservable(
      { input ->
        widget.key?.let { alnoRoState.setOutput(it, input) }

        Log.d("Widget input:", input.toString())
      },
      { err ->
        err.printStackTrace()
      }
    )
    .addToLifecycle(selection)

  fun refresh() {
    contentProvider.refreshModal()
  }

  fun observe(lifecycleViewModelProvider: LifecycleAwareViewModelProvider) {
    contentProvider
      .modalFieldTitle
      .subscribeObservable(
        {
        mutableInputState.value = UiText.RawString(it)
      },
        {})
      .addToLifecycle(selection)

    // Binding happens in doOnNext, before the subscriber replaces the list, so each emitted
    // InputWidget gets its own input subscription.
    contentProvider
      .modalWidget(lifecycleViewModelProvider)
      .doOnNext { widget ->
        when (widget) {
          is InputWidget<*> -> bindWidget(widget)
        }
      }
      .subscribeObservable(
        {
          // Each emission replaces the list, so only the latest widget is ever shown.
          mutableWidgets.value = listOf(it)
        },
        {
          Log.i("CSDVM", it.message.toString())
        }
      )
      .addToLifecycle(selection)

  }
}
