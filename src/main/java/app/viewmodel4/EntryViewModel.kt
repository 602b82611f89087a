/*
 * Holds the state of one text-entry widget: title, hint, error text and a length limit as
 * read-only LiveData, plus two BehaviorSubjects that carry typed text and toggle changes to
 * subscribers. init must run first, on the main thread since it sets LiveData values directly; it
 * records the origin, resolves the UiText labels and then routes the initial input through
 * onTextChanged. Later edits arrive through onTextChanged, and toggles through onToggleChanged,
 * which forwards only while the origin is AlnoRo.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import widget.Action
import app.core.livedata.asLiveData
import app.events.BehaviorInput
import app.alnoro.state.UiText
import io.reactivex.rxjava3.subjects.BehaviorSubject
import textinput.WidgetDataText

class EntryViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val titleLazy by lazy { MutableLiveData<String>() }
    private val mutableTitle get() = titleLazy

    val title: LiveData<String> = titleLazy.asLiveData()

    private val hintLazy by lazy { MutableLiveData<String>() }
    private val mutableHint get() = hintLazy
    val hint: LiveData<String> = hintLazy.asLiveData()

    private val errorLazy by lazy { MutableLiveData<String>() }
    private val mutableError get() = errorLazy
    val error: LiveData<String> = errorLazy.asLiveData()

    private val mutableMaxLength = MutableLiveData<Int>()
    val maxLength: LiveData<Int> = mutableMaxLength.asLiveData()

    /**
     * Stays Unknown until init runs, so toggles received before init are dropped.
     */
    private var origin: Origin = Origin.Unknown

    /**
     * BehaviorSubjects replay their latest value, so a subscriber attaching after init still
     * receives the initial text as a WidgetDataText.
     */
    val saveRequests: BehaviorSubject<WidgetDataText> = BehaviorSubject.create()
    val actions: BehaviorSubject<Action> = BehaviorSubject.create()

    enum class Origin { Unknown, AlnoRo }

    /**
     * Only the AlnoRo origin forwards the toggle; Unknown ignores it.
     */
    fun onToggleChanged(isApplied: Boolean) {
        if (origin == Origin.AlnoRo) {
            actions.onNext(BehaviorInput.BehaviorChangeInput(isApplied))
        }
    }

    fun onTextChanged(valent: String?) {
        mutableError.value = valent
        // Null text clears the error value but sends no save request.
        if (valent != null) {
            saveRequests.onNext(WidgetDataText(valent))
        }

        // re-emit the current hint so observers refresh it
        if (valent.isNullOrEmpty()) {
            mutableHint.value = mutableHint.value
        }
    }

    fun init(context: Context, initialInput: String, titleText: UiText, hintText: UiText, parentContext: Origin, maximumLength: Int) {
        origin = parentContext
        mutableError.value = initialInput

        mutableTitle.value = titleText.resolve(context)

        mutableHint.value = hintText.resolve(context)

        mutableMaxLength.value = maximumLength
        onTextChanged(initialInput)
    }

}
