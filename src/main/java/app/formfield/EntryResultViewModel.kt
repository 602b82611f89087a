/*
 * Holds the display state for one log entry result and sends its click events. bindResult stores
 * the entry type, decides whether the field is visible and publishes the result's detail text and
 * lookup. events carries clicks to the widget host, and detailsEvents feeds FormFieldBinder's
 * dataUpdates.
 */
package app.formfield

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.model.LogEntryType
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import app.renlatec.AlnoRoModal
import widget.Action
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

class EntryResultViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
  /**
   * Exposed to FormFieldBinder through actions(), so clicks reach the widget host.
   */
  val events = PublishSubject.create<Action>()
  /**
   * Set by bindResult. Calling onCardClick before that throws.
   */
  lateinit var type: LogEntryType
  private val fieldVisible = MutableLiveData<Boolean>()
  /**
   * Nothing shown here assigns this, so click events carry null for the field.
   */
  private var field: FormField? = null
  val fieldVisibleLiveData: LiveData<Boolean> = fieldVisible.asLiveData()
  private val contentTextMutable = MutableLiveData<UiText>()
  val contentTextLiveData: LiveData<UiText> = contentTextMutable.asLiveData()
  private val _contentLiveData = MutableLiveData<UiText>()
  val contentLiveData: LiveData<UiText> = _contentLiveData.asLiveData()
  private val resultVisible = MutableLiveData(false)
  val resultVisibleLiveData: LiveData<Boolean> = resultVisible.asLiveData()
  var result: AlnoRoModal? = null
    private set
  /**
   * As a BehaviorSubject it replays the latest lookup, so a subscriber that arrives after
   * bindResult still gets the current result.
   */
  val detailsEvents = BehaviorSubject.create<ResultFieldLookup>()

  fun onCardClick() {
    events.onNext(ModalEntryClickEvent(type, field))
  }

  fun bindResult(type: LogEntryType, content: UiText, result: AlnoRoModal?) {
    this.type = type
    // True only for a ConfigurableModal whose input is non-null; any other modal, or null, hides
    // the field.
    fieldVisible.value = result is AlnoRoModal.ConfigurableModal && result.input != null
    contentTextMutable.value = content
    this.result = result
    // A null result leaves contentLiveData and detailsEvents holding whatever an earlier call
    // published.
    if (result != null) {
      publishResult(result)
    }
  }

  /**
   * Called from bindResult but public, so a caller can push a new result without changing the type
   * or content text.
   */
  fun publishResult(result: AlnoRoModal) {
    _contentLiveData.value = result.getDetail().rawString()
    detailsEvents.onNext(ResultFieldLookup(result))
  }
}
