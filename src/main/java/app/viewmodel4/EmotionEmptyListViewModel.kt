/*
 * Holds the title and description of an empty-list screen as string-resource UiText.
 * showEmotionEmptyList and showThoughtEmptyList each replace both values together, so after either
 * call the two LiveData hold the same variant. Until one of them is called, neither LiveData has a
 * value.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import com.evratia.android.app.R

class EmotionEmptyListViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
    private val emotionTitleSource = MutableLiveData<UiText>()
    val emotionTitle: LiveData<UiText> = emotionTitleSource.asLiveData()
    private val emotionDescriptionSource = MutableLiveData<UiText>()
    val emotionDescription: LiveData<UiText> = emotionDescriptionSource.asLiveData()

    fun showEmotionEmptyList() {
        emotionTitleSource.value = R.string.emotion_record_empty_list_title.stringResource()
        emotionDescriptionSource.value = R.string.emotion_record_empty_list_description.stringResource()
    }

    fun showThoughtEmptyList() {
        emotionTitleSource.value = R.string.thought_record_empty_list_title.stringResource()
        emotionDescriptionSource.value = R.string.thought_record_empty_list_description.stringResource()
    }
}
