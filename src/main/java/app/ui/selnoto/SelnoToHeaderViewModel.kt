/*
 * Header state for the flow: a title set once at creation, a progress percentage updated from
 * dimension changes, and analytics events for exit, info and save requests, each tagged
 * LaunchedFromClient.
 */
package app.ui.selnoto

import javax.inject.Inject
import androidx.lifecycle.MutableLiveData

import com.evratia.android.app.R

import app.analytics.AnalyticsTracker
import app.analytics4.AltAnalyticsEvent
import app.analytics4.ExtendedAnalyticsParam
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.alnoro.state.UiText
import app.selnoto.viewmodel.DimensionListener

class SelnoToHeaderViewModel @Inject constructor(private val eventRouter: AnalyticsTracker) :
    BaseAppViewModel(), DimensionListener {

    /**
     * Starts at 0 so progress has a value before any dimension callback.
     */
    private val progressSource = MutableLiveData(0)

    val progress = progressSource.asLiveData()

    private val titleSource = MutableLiveData<UiText>()
    val title = titleSource.asLiveData()

    init {
        titleSource.setValue(UiText.StringResource(R.string.title_thought_record))
    }

    override fun onDimensionsChanged(current: Int, total: Int) {
        // Truncated integer percent: current 2 of total 3 gives 66.67, stored as 66. With total 0
        // the float division gives NaN, stored as 0, or infinity, stored as Int.MAX_VALUE.
        progressSource.setValue((current.toFloat() / total.toFloat() * 100).toInt())
    }

    fun onExitRequested() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltSingleParamEvent(
                true,
                ExtendedAnalyticsParam.LaunchedFromClient
            )
        )
    }

    fun onInfoRequested() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltSingleTimestampEvent(
                true,
                ExtendedAnalyticsParam.LaunchedFromClient
            )
        )    }

    fun onSaveRequested() {
        eventRouter.trackEvent(
            AltAnalyticsEvent.AltSingleActionEvent(
                true,
                ExtendedAnalyticsParam.LaunchedFromClient
            )
        )
    }
}
