/*
 * Holds a title and subtitle as UiText that is stored unresolved, so each observer resolves it
 * with its own Context.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText

class TitleSubtitleViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val titleSource = MutableLiveData<UiText>()
    val title: LiveData<UiText> = titleSource.asLiveData()

    private val subtitleSource = MutableLiveData<UiText>()
    val subtitle: LiveData<UiText> = subtitleSource.asLiveData()

    /**
     * The title is set before the subtitle, so title observers are notified first.
     */
    fun setTexts(title: UiText, subtitleText: UiText) {
        this.titleSource.value = title
        this.subtitleSource.value = subtitleText
    }
}
