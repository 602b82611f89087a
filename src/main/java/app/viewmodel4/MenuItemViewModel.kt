/*
 * Backs one menu row. A bind method sets the click event and fills the title, locked, visible and
 * badge LiveData, and onClick later forwards that event on clickSubject unless the row is locked.
 * bindMenuItem derives everything from MenuItemProps, with locking decided by the caller's
 * computeIsUnlocked on the prerequisites. bindCustomItem takes the values directly and always
 * targets content navigation.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.evratia.android.api.model.profile.props.MenuItemProps
import widget.Action
import ui.events.NavigationEvent

/**
 * View model for a single content menu item.
 */
class MenuItemViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    /**
     * Assigned by either bind method. onClick reads it only when locked is false, which requires a
     * bind first.
     */
    private lateinit var clickEvent: NavigationEvent

    private val titleLive = MutableLiveData<String>()
    val title: LiveData<String> = titleLive.asLiveData()
    private val lockedLive = MutableLiveData<Boolean>()
    val locked: LiveData<Boolean> = lockedLive.asLiveData()
    val clickSubject = PublishSubject.create<Action>()
    private val visibleLive = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> = visibleLive.asLiveData()
    private val badgeLive = MutableLiveData<Boolean>()
    val badge: LiveData<Boolean> = badgeLive.asLiveData()

    fun onClick() {
        // An unbound row has no locked value and counts as locked, so the lateinit event is never
        // read before it is set.
        val locked = lockedLive.value ?: true
        if (!locked) {
            clickSubject.onNext(clickEvent)
        }
    }

    fun bindMenuItem(menuItemProps: MenuItemProps, resolveContentId: ((String) -> String)?,
                     computeIsUnlocked: (List<String>) -> Boolean) {
        clickEvent = menuItemProps.createClickEvent(resolveContentId, menuItemProps.title, menuItemProps.analyticsProps)
        titleLive.value = menuItemProps.title
        // Null prerequisites become an empty list before computeIsUnlocked runs.
        lockedLive.value = !computeIsUnlocked(menuItemProps.prerequisites.orEmpty())
        visibleLive.value = menuItemProps.separatorAbove
        badgeLive.value = menuItemProps.separatorBelow
    }

    fun bindCustomItem(label: String, destinationContent: String, isUnlocked: Boolean, isVisible: Boolean,
                             updateContextVariable: ((Unit) -> Unit)?, analyticsProps: AnalyticsProps?) {
        clickEvent = NavigationEvent.ContentNavigation(destinationContent, updateContextVariable, analyticsProps)
        titleLive.value = label
        lockedLive.value = !isUnlocked
        visibleLive.value = isVisible
        // Custom items always show the badge.
        badgeLive.value = true
    }
}
