/*
 * Turns one ResourceItem into display values for a card and reports clicks on it. bind must run
 * before navigate, since navigate reads the lateinit resourceModel and tab; bind derives the
 * title, a duration label, an image URL for videos, a drawable for audio items, and a lock-based
 * highlight and background. navigate routes the click to a Toolkit or Dashboard event on the
 * PublishSubject, and any other tab emits nothing.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import widget.Action
import app.core.livedata.asLiveData
import app.home.tabs.DashboardTab
import app.resource.ResourceItem
import app.resource.ResourceType
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import com.evratia.android.app.R
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.events.ClickEvent
import ui.toolkit.ToolkitEvent

class ResourceViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    lateinit var resourceModel: ResourceItem
    /**
     * Holds the tab the card sits on, not an Android Context; inside bind the parameter named
     * context shadows it.
     */
    lateinit var context: DashboardTab

    val events: PublishSubject<Action> = PublishSubject.create()

    private val mutableTitle = MutableLiveData<UiText?>()
    val title: LiveData<UiText?> = mutableTitle.asLiveData()

    private val mutableDuration = MutableLiveData<UiText?>()
    val duration: LiveData<UiText?> = mutableDuration.asLiveData()

    private val mutableImageUrl = MutableLiveData<String?>()
    val imageUrl: LiveData<String?> = mutableImageUrl.asLiveData()

    private val mutableIcon = MutableLiveData<Int?>()
    val icon: LiveData<Int?> = mutableIcon.asLiveData()

    private val mutableHighlighted = MutableLiveData<Boolean>()
    val highlighted: LiveData<Boolean> = mutableHighlighted.asLiveData()

    private val mutableBackgroundColor = MutableLiveData<Int>()
    val backgroundColor: LiveData<Int> = mutableBackgroundColor.asLiveData()

    fun navigate() = when (context) {
        DashboardTab.Toolkit -> events.onNext(ToolkitEvent.ToolkitClick(resourceModel))
        DashboardTab.Dashboard -> events.onNext(ClickEvent.ResourceClick(resourceModel))
        else -> {}
    }

    fun bind(resourceModel: ResourceItem, context: Context, parentContext: DashboardTab) {
        this.resourceModel = resourceModel
        this.context = parentContext

        mutableTitle.value = resourceModel.title?.let { it.rawString() }

        // A null duration counts as 0, and length / 60 is integer division, so 150 gives 2 and 59
        // gives 0; any type other than Video takes the audio string.
        val length = resourceModel.duration ?: 0
        val altText = if (resourceModel.resourceType == ResourceType.Video) {
            context.getString(R.string.resource_video_length, (length / 60))
        } else {
            context.getString(R.string.resource_audio_length, (length / 60))
        }

        mutableDuration.value = altText.rawString()

        // Only videos get an image, preferring the thumbnail and falling back to the resource URL.
        mutableImageUrl.value = if (resourceModel.resourceType == ResourceType.Video) {
            resourceModel.thumbImageUrl ?: resourceModel.url
        } else null

        val icon = if (resourceModel.resourceType == ResourceType.Audio) {
            when (resourceModel.name) {
                "developing-acceptance-audio" -> R.drawable.ic_da_background
                "guided-imagery-relaxation-audio" -> R.drawable.ic_gi_background
                else -> R.drawable.ic_audio_background
            }
        } else null

        mutableIcon.value = icon?.let { it } ?: null

        mutableHighlighted.value = resourceModel.isLocked

        val color = if (resourceModel.isLocked) {
            // These are theme attribute ids, so observers must resolve them against the theme
            // before using them as colors.
            R.attr.colorPrimarySurface
        } else R.attr.colorSurface

        mutableBackgroundColor.value = color
    }
}
