/*
 * Holds the state of one media-player screen in StateFlows that the setters fill and the UI reads
 * as LiveData. Two values are derived: the type flow becomes an is-audio flag, and the name flow
 * becomes an icon id. Name and category are not exposed directly; besides choosing the icon, they
 * feed the analytics event sent by trackDurationViewed, which also carries a rounded viewing
 * duration.
 */
package com.evratia.android.mediaplayer.viewmodel

import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.EventParam
import android.text.Spannable
import android.text.SpannableString
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.media.MediaType
import app.media.injection.IconIds
import app.core.livedata.toSpannable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class MediaPlayerViewModel @javax.inject.Inject constructor(private val eventRouter: AnalyticsTracker) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Each backing flow starts empty or Unknown; as a StateFlow, setting a value equal to the
     * current one causes no new emission.
     */
    private val _url = MutableStateFlow("")
    val url = _url.asLiveData()
    private val _type = MutableStateFlow(MediaType.Unknown)
    private val _transcript = MutableStateFlow<Spannable>(SpannableString(""))
    val transcript = _transcript.asLiveData()
    private val _name = MutableStateFlow("")
    /**
     * Each LiveData collects its flow only while it has active observers, and since the source is
     * a StateFlow, a new observer first gets the current value.
     */
    val isAudio = IsAudioFlow(_type).asLiveData()
    val audioCategoryId = AudioCategoryFlow(_name).asLiveData()
    private val _categoryName = MutableStateFlow("")

    fun trackDurationViewed(durationViewed: Double) {
        val name: String = this._name.value
        val categoryName: String = this._categoryName.value
        // Locale.US fixes '.' as the decimal separator so the string parses back; at most four
        // fraction digits are kept, rounded away from zero: 12.34561 gives "12.3457" and 2.0 gives
        // "2".
        val df = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US)).also { it.roundingMode = RoundingMode.UP }
        val duration = df.format(durationViewed)
        // Shadows the parameter, so the event carries the rounded value; a string that doesn't
        // parse becomes 0.0.
        val durationViewed: Double = duration.toDoubleOrNull() ?: 0.0
        eventRouter.trackEvent(
            AnalyticsEvent.MediaResourcePlayed(
                listOf(
                    EventParam.ResourceNameParam(name),
                    EventParam.CategoryNameParam(categoryName),
                    EventParam.DurationViewedParam(durationViewed)

                )
            )
        )
    }

    /**
     * Cold flow that maps every type from the source to whether it equals MediaType.Audio; it
     * keeps no state and restarts its source for each collector.
     */
    private class IsAudioFlow(
        private val typeFlow: Flow<MediaType>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            typeFlow.collect {
                collector.emit(it == MediaType.Audio)
            }
        }
    }

    /**
     * Maps each name from the source to an icon id, emitting once for every value the name flow
     * emits.
     */
    private class AudioCategoryFlow(
        private val nameFlow: Flow<String>,
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            nameFlow.collect {
                collector.emit(
                    if (it == "developing-acceptance-audio") {
                        IconIds.ICON_PLAY
                    } else if (it ==  "guided-imagery-relaxation-audio") {
                        IconIds.ICON_PAUSE
                    } else {
                        IconIds.ICON_STOP
                    }
                )

            }
        }
    }

    /**
     * Only read when trackDurationViewed builds its event; no LiveData exposes it.
     */
    fun setCategory(category: String) {
        _categoryName.value = category
    }

    fun setName(name: String) {
        _name.value = name
    }

    /**
     * The raw string is converted by MediaType.fromString, and isAudio updates from the result.
     */
    fun setType(type: String) {
        _type.value = MediaType.fromString(type)
    }

    /**
     * Set the transcript of the media
     */
    fun setTranscript(transcript: String) {
        _transcript.value = transcript.toSpannable()
    }

    /**
     * The URL of the media
     */
    fun setUrl(url: String) {
        _url.value = url
    }

    companion object
}
