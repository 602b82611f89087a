/*
 * Holds the intro screen's title and a progress value as LiveData, and records one analytics event
 * per option tap. The title is fixed at construction, and progress starts at 0 until the host
 * reports dimensions through DimensionListener.
 */
package app.selnoto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics4.AltAnalyticsEvent
import app.analytics4.ExtendedAnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import app.selnoto.viewmodel.DimensionListener
import com.evratia.android.app.R

class SelnoToIntroViewModel @javax.inject.Inject constructor(private val eventRouter: AnalyticsTracker) : BaseAppViewModel(), DimensionListener {

    private val progress = MutableLiveData(0)
    private val title = MutableLiveData<UiText>()

    val titleData = title.asLiveData()
    val progressData = progress.asLiveData()

    init {
        title.value = UiText.StringResource(R.string.title_thought_record) }

    /**
     * For example, 540 by 1080 gives 50, and 333 by 1000 gives 33 because toInt truncates. A
     * height of 0 makes the float division give Infinity or NaN, which toInt turns into
     * Int.MAX_VALUE or 0.
     */
    override fun onDimensionsChanged(
        width: Int,
        height: Int
    ) {
        // Progress as a percentage of width over height
        progress.value = ((width.toFloat() / height.toFloat()) * 100).toInt()
    }

    /**
     * The three handlers differ only in event type, and each passes false and
     * LaunchedFromTherapyViewer.
     */
    fun onOptionOneTapped() = eventRouter.trackEvent(AltAnalyticsEvent.AltSingleParamEvent(false, contentActionParam = ExtendedAnalyticsParam.LaunchedFromTherapyViewer))

    fun onOptionTwoTapped() = eventRouter.trackEvent(AltAnalyticsEvent.AltSingleTimestampEvent(false, contentActionParam = ExtendedAnalyticsParam.LaunchedFromTherapyViewer))

    fun onOptionThreeTapped() = eventRouter.trackEvent(AltAnalyticsEvent.AltSingleActionEvent(false, contentActionParam = ExtendedAnalyticsParam.LaunchedFromTherapyViewer))
}
