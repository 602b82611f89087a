/*
 * Backs a form field row: bindField stores the field, shows its title and mirrors the field's
 * output value into outputText. A click emits a ModalEntryClickEvent of type FORMFIELD carrying
 * the stored field.
 */
package app.formfield

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.model.LogEntryType
import widget.Action
import app.outputs.OutputSource
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable

class FormFieldViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
  private var selectedField: FormField? = null
  val events = PublishSubject.create<Action>()
  private val fieldText = MutableLiveData<String>()
  val fieldTextLiveData: LiveData<String> = fieldText.asLiveData()
  private val outputText = MutableLiveData<String>()
  val outputTextLiveData: LiveData<String> = outputText.asLiveData()

  fun emitModalEntryClick() {
    // Before bindField runs, the event carries a null field.
    events.onNext(ModalEntryClickEvent(LogEntryType.FORMFIELD, selectedField))
  }

  fun bindField(field: FormField, outputSource: OutputSource) {
    selectedField = field
    // A field with no title shows an empty string.
    fieldText.value = field.title ?: ""
    // Each output emission is shown through toString; errors go to ErrorLogger, and the
    // subscription is added to the lifecycle of selection.
    outputSource.observeOutput(field.output?.path).subscribeObservable({ outputText.value = it.toString() }, ErrorLogger.instance).addToLifecycle(selection)
  }
}
