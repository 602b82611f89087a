/*
 * Holds the title and progress shown around the alternative-thought pages and sends their
 * analytics events. Progress is recalculated from the width-to-height ratio each time the
 * dimension listener fires, and the title stays fixed from construction. The three launch methods
 * each send a single event with the alternative-thought flag and the therapy-viewer parameter.
 */
package selnoto.alternative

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

class SelnoToProgressViewModel @javax.inject.Inject constructor(
    private val eventRouter: AnalyticsTracker
) : BaseAppViewModel(), DimensionListener {

    /**
     * Starts at 0 until the first onDimensionsChanged call.
     */
    private val progress = MutableLiveData(0)
    val progressLiveData: LiveData<Int> = progress.asLiveData()

    private val title = MutableLiveData<UiText>()
    val titleLiveData = title.asLiveData()

    init {
        title.value = UiText.StringResource(R.string.title_thought_record)
    }

    /**
     * Width over height, scaled by 100 and truncated: 3 by 4 gives 75. If h is 0, the float
     * division gives NaN when w is also 0 (stored as 0) and infinity otherwise (stored as
     * Int.MAX_VALUE).
     */
    override fun onDimensionsChanged(w: Int, h: Int) {
        (w.toFloat() / h.toFloat() * 100).toInt().also { progress.value = it }
    }

    /**
     * The three launch methods differ only in the event class they send.
     */
    fun launchAlternative() {
        val parsed = AltAnalyticsEvent.AltSingleParamEvent(
            useAltThought = true,
            contentActionParam = ExtendedAnalyticsParam.LaunchedFromTherapyViewer
        )
        eventRouter.trackEvent(parsed)
    }

    fun launchPrompt() {
        val parsed = AltAnalyticsEvent.AltSingleTimestampEvent(
            useAltThought = true,
            contentActionParam = ExtendedAnalyticsParam.LaunchedFromTherapyViewer
        )
        eventRouter.trackEvent(parsed)
    }

    fun launchSummary() {
        val parsed = AltAnalyticsEvent.AltSingleActionEvent(
            useAltThought = true,
            contentActionParam = ExtendedAnalyticsParam.LaunchedFromTherapyViewer
        )
        eventRouter.trackEvent(parsed)
    }
}
