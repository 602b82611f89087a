/*
 * Exposes the fields of one ToolkitLockedElement as observable LiveData for a view. bind copies
 * derived values into private MutableLiveData sources, and observers read them through the public
 * asLiveData fields. Because bind sets value directly, it must run on the main thread.
 */
package app.toolkit2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity2.ActivityType
import app.core.livedata.asLiveData
import app.toolkit2.elements.ToolkitLockedElement
import icons.diaryIconFor

class ToolkitLockedViewModel @javax.inject.Inject constructor() : ViewModel() {

  private val titleSource = MutableLiveData<String>()
  val title = titleSource.asLiveData()
  private val indexSource = MutableLiveData<Int>()
  val index = indexSource.asLiveData()
  private val subtitleSource = MutableLiveData<Int?>()
  val subtitle = subtitleSource.asLiveData()
  private val progressSource = MutableLiveData<Int>()
  val progress = progressSource.asLiveData()
  private val labelSource = MutableLiveData<String>()
  val label = labelSource.asLiveData()
  private val lockedSource = MutableLiveData<Boolean>()
  val locked = lockedSource.asLiveData()
  private val iconSource = MutableLiveData<String?>()
  val icon = iconSource.asLiveData()

  fun bind(toolkitLockedElement: ToolkitLockedElement) {
    // Title and label change only when non-null, so a later bind with null keeps the earlier
    // value, while subtitle and icon are overwritten even with null.
    toolkitLockedElement.title?.let {
      titleSource.value = it
    }
    subtitleSource.value = toolkitLockedElement.subtitle
    // The displayed index is 1-based, so element index 0 shows as 1.
    indexSource.value = toolkitLockedElement.index + 1
    val diaryIcon = toolkitLockedElement.activityType.diaryIconFor(toolkitLockedElement.subtype)
    // When diaryIconFor returns null, IconDefaults.DEFAULT_ICON is used instead.
    progressSource.value = diaryIcon ?: IconDefaults.DEFAULT_ICON
    // Any activity type other than Unknown sets locked to true.
    lockedSource.value = toolkitLockedElement.activityType != ActivityType.Unknown
    iconSource.value = toolkitLockedElement.icon
    toolkitLockedElement.label?.let {
      labelSource.value = it
    }
  }
}
