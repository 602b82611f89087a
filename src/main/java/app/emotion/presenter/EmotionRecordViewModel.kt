/*
 * Holds the title and the progress percentage for the emotion-record screen as live data. It turns
 * dimension changes into a progress value and records one analytics event for each of three
 * actions, all tagged with the same launch source.
 */
package app.emotion.presenter

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import app.selnoto.viewmodel.DimensionListener
import com.evratia.android.app.R

class EmotionRecordViewModel @javax.inject.Inject constructor(
    private val eventRouter: AnalyticsTracker
) : BaseAppViewModel(), DimensionListener {

    private val progressData = MutableLiveData<Int>(0)
    val progress = progressData.asLiveData()

    private val launchSource: AnalyticsParam = AnalyticsParam.LaunchedFromTherapyViewer
    private val titleData = MutableLiveData<UiText>()
    val title = titleData.asLiveData()

    init {
        titleData.setValue(UiText.StringResource(R.string.title_emotions_record))
    }

    override fun onDimensionsChanged(currentIndex: Int, total: Int) {
        // Float division gives a whole percentage, e.g. index 2 of 8 gives 25. When total is 0, an
        // index of 0 gives NaN and so 0, while a positive index gives Infinity and so
        // Int.MAX_VALUE.
        progressData.setValue(((currentIndex * 1f) / total * 100).toInt())
    }

    /**
     * The three actions differ only in the event type they send.
     */
    fun onPrimaryAction() {
        eventRouter.trackEvent(AnalyticsEvent.SingleParamEvent(launchSource))
    }

    fun onSecondaryAction() {
        eventRouter.trackEvent(AnalyticsEvent.SingleTimestampEvent(launchSource))
    }

    fun onTertiaryAction() {
        eventRouter.trackEvent(AnalyticsEvent.SingleActionEvent(launchSource))
    }
}
