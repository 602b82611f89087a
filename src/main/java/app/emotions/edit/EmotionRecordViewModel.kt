/*
 * Holds the progress percentage and the title for the emotion-record screen. It sends an analytics
 * event for back, continue and close taps, each tagged with LaunchedFromClient. Progress arrives
 * through onDimensionsChanged, the DimensionListener callback, and is exposed read-only as
 * LiveData.
 */
package app.emotions.edit

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import app.selnoto.viewmodel.DimensionListener
import com.evratia.android.app.R

class EmotionRecordViewModel @javax.inject.Inject constructor(private val eventRouter: AnalyticsTracker) : BaseAppViewModel(),
    DimensionListener {

    private val progressData = MutableLiveData<Int>(0)
    val progress = progressData.asLiveData()

    private val titleData = MutableLiveData<UiText>()
    val title = titleData.asLiveData()

    private val launchSource = AnalyticsParam.LaunchedFromClient

    init {
        titleData.value = UiText.StringResource(R.string.title_emotions_record)
    }

    override fun onDimensionsChanged(current: Int, total: Int) {
        // Float division keeps the fraction before scaling: 2 of 3 gives 0.666, times 100 is
        // 66.66, which truncates to 66. A total of 0 gives NaN or Infinity, which toInt turns into
        // 0 or Int.MAX_VALUE.
        progressData.value = ((current.toFloat() / total) * 100).toInt()
    }

    fun onBackTapped() {
        eventRouter.trackEvent(AnalyticsEvent.SingleParamEvent(launchSource))
    }

    fun onContinueTapped() {
        eventRouter.trackEvent(AnalyticsEvent.SingleTimestampEvent(launchSource))
    }

    fun onCloseTapped() {
        eventRouter.trackEvent(AnalyticsEvent.SingleActionEvent(launchSource))
    }

}
