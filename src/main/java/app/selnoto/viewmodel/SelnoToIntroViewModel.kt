/*
 * Drives the intro screen. It publishes a title set once at creation and a progress value derived
 * from the reported dimensions. Each of the three option taps sends one analytics event through
 * the injected tracker, with useAltThought false and LaunchedFromClient as the source; the taps
 * differ only in the event subtype.
 */
package app.selnoto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics4.AltAnalyticsEvent
import app.analytics4.ExtendedAnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import com.evratia.android.app.R

class SelnoToIntroViewModel @javax.inject.Inject constructor(
    private val eventRouter: AnalyticsTracker
) : BaseAppViewModel(), DimensionListener {

    private val mutableProgress: MutableLiveData<Int> = MutableLiveData(0)
    val progress: LiveData<Int> = mutableProgress.asLiveData()

    private val mutableTitle: MutableLiveData<UiText> = MutableLiveData()
    val title: LiveData<UiText> = mutableTitle.asLiveData()

    init {
        // Set in init so the title LiveData holds a value before any observer attaches.
        mutableTitle.value = UiText.StringResource(R.string.title_thought_record)
    }

    override fun onDimensionsChanged(width: Int, height: Int) {
        // Progress is the width-to-height ratio as a truncated percentage: width 300 and height
        // 400 give 0.75 * 100 = 75. A view wider than tall goes above 100. Under float division, a
        // zero height gives Int.MAX_VALUE for a positive width and 0 when both are zero.
        mutableProgress.value = ((width.toFloat() / height) * 100).toInt()
    }

    fun onOptionOneTapped() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltSingleParamEvent(
                useAltThought = false,
                contentActionParam = ExtendedAnalyticsParam.LaunchedFromClient
            )
        )
    }

    fun onOptionTwoTapped() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltSingleTimestampEvent(
                useAltThought = false,
                contentActionParam = ExtendedAnalyticsParam.LaunchedFromClient
            )
        )
    }

    fun onOptionThreeTapped() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltSingleActionEvent(
                useAltThought = false,
                contentActionParam = ExtendedAnalyticsParam.LaunchedFromClient
            )
        )
    }

}
