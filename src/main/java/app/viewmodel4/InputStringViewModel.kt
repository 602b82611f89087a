/*
 * Resolves two UiText values against a Context. The input string feeds the title LiveData, and the
 * highlight string is kept as a plain String read through highlight. onEmptyClick emits a
 * NewRecord request on inputSubject.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import widget.Action
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.events.RecordEditEvent

class InputStringViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val titleSourceLazy by lazy { MutableLiveData<String>() }
    private val titleSource get() = titleSourceLazy
    /**
     * Reading titleSource here forces the lazy holder to be created during construction.
     */
    val title: LiveData<String> = titleSource.asLiveData()

    /**
     * Stays empty until setText runs.
     */
    private var highlightText = ""
    val highlight get() = highlightText

    val inputSubject = PublishSubject.create<Action>()

    fun setText(context: Context, inputString: UiText, highlightString: UiText) {
        highlightText = highlightString.resolve(context)
        titleSource.value = inputString.resolve(context)
    }

    fun onEmptyClick() {
        inputSubject.onNext(RecordEditEvent.NewRecord)
    }
}
