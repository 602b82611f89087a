/*
 * Holds an action sheet's title, body and button text as read-only LiveData and turns its
 * observation type into an action on a shared stream. setDialogContent must run first, because it
 * stores the type that emitTypeAction switches on and publishes the three texts.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import widget.Action
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.events.BehaviorInput
import app.events.UiEvent
import app.model.ObservationType
import app.alnoro.state.UiText
import io.reactivex.rxjava3.subjects.PublishSubject

class ActionSheetViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
    private val titleSource = MutableLiveData<UiText>()
    val titleData: LiveData<UiText> = titleSource.asLiveData()

    private val contentSource = MutableLiveData<UiText>()
    val contentData: LiveData<UiText> = contentSource.asLiveData()

    private val buttonTextSource = MutableLiveData<UiText>()
    val buttonTextData: LiveData<UiText> = buttonTextSource.asLiveData()

    /**
     * This is a hot stream, so only subscribers present at emission receive an action; nothing is
     * replayed.
     */
    val events = PublishSubject.create<Action>()

    private lateinit var sheetType: ObservationType

    /**
     * Only AlnoRo and Belvotia emit an action; every other type emits nothing. Calling this
     * before setDialogContent throws.
     */
    fun emitTypeAction() {
        when (sheetType) {
            ObservationType.AlnoRo -> events.onNext(BehaviorInput.NoneBehavior)
            ObservationType.Belvotia -> events.onNext(UiEvent.NoneEvent)
            else -> null
        }
    }

    fun setDialogContent(title: UiText, content: UiText, buttonText: UiText, type: ObservationType) {
        sheetType = type
        // The type is stored before the texts, so an observer reacting to a text can already call
        // emitTypeAction.
        titleSource.value = title
        contentSource.value = content
        buttonTextSource.value = buttonText
    }
}
