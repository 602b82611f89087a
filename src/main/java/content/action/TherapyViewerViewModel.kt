package content.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alnoro.CloseState
import app.alnoro.LessonContentView
import app.analytics.AnalyticsTracker
import app.core.base.BaseAppViewModel
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.therapy4.TherapyRepository
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import tree.Direction
import tree.TreeNode
import viewmodel.LoadingViewUpdater
import contenttree.TreeNode as ContentTreeNode

/**
 * The therapy viewer activity's view model, built by ContentViewModelFactory: the toolbar (titles,
 * progress, the next-lesson button), the close state, and the navigation to content pages. The
 * content reference set here is the one the next TherapyContentFragment loads.
 */
class TherapyViewerViewModel @javax.inject.Inject constructor(
    private val therapyRepository: TherapyRepository,
    private val therapyStateManager: LessonContentView,
    private val loadingViewManager: LoadingViewManager,
    private val contentTherapyRepository: therapy2.TherapyRepository,
    private val eventRouter: AnalyticsTracker,
    directionLiveData: MutableLiveData<Direction>
) : BaseAppViewModel(), LoadingViewUpdater {

    private val disposables = CompositeDisposable()

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle
    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle
    private val mutableDialogState = MutableLiveData<CloseState>(CloseState.Idle())
    val dialogState: LiveData<CloseState> = mutableDialogState
    val transitionDirection: LiveData<Direction> = directionLiveData

    private val mutableStep = MutableLiveData(0)
    val step: LiveData<Int> = mutableStep
    /** The next button's text, a string resource id (ButtonBindings' textData). */
    private val mutableDuration = MutableLiveData(com.evratia.android.app.R.string.next)
    val duration: LiveData<Int> = mutableDuration
    private val mutableEnabled = MutableLiveData(true)
    val enabled: LiveData<Boolean> = mutableEnabled
    private val mutableLoadState = MutableLiveData<LoadingState>()
    val loadState: LiveData<LoadingState> = mutableLoadState

    /** The initial None is filtered out, so observers only see real events. */
    private val navEventChannel = MutableStateFlow<NavEvent>(NavEvent.None())
    val navEvents: Flow<NavEvent> = navEventChannel.filter { it !is NavEvent.None }

    /** The reference of the content page shown next; contentReference is the same value. */
    var currentReference: ContentReference? = null
    val contentReference: ContentReference?
        get() = currentReference

    fun setContentReference(reference: ContentReference?) {
        currentReference = reference
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    override fun setLoadingState(state: LoadingState) {
        mutableLoadState.value = state
    }

    init {
        initUpdates(viewModelScope)
    }

    /**
     * Shows the therapy's title, follows the lesson progress and the enabled flag, and opens the
     * lesson that the day view or dashboard published, at its resume point.
     */
    fun startTherapy() {
        therapyStateManager.getTherapyContext()?.let {
            mutableTitle.value = it.title
            mutableSubtitle.value = it.productName
        }
        disposables.add(therapyStateManager.observeProgress().subscribe({ mutableStep.postValue(it) }, { it.printStackTrace() }))
        disposables.add(therapyStateManager.observeBusy().subscribe({ mutableEnabled.postValue(it) }, { it.printStackTrace() }))
        viewModelScope.launch {
            val lesson = contentTherapyRepository.observeState().first()
            disposables.add(
                // The session goes into the progress history first, so that the lesson's steps are counted.
                therapyRepository.observeContentList()
                    .flatMapObservable { therapyRepository.startContent(lesson.name, lesson.resumeContentName, lesson.progress) }
                    // Without a resume point the lesson starts at its first content.
                    .subscribe({ navigateTo(it.resumeNode ?: therapyRepository.observeStatus()) }, { it.printStackTrace() })
            )
        }
    }

    /**
     * The toolbar's next button: the shown content page (TherapyContentViewModel) takes the
     * placeholder action as its next step, which pages on and, past the last page, finishes the lesson.
     */
    fun goToNextLesson() {
        therapyStateManager.showPlaceholder()
    }

    /** The close button: the activity finishes on a requested Closing state. */
    fun closeTherapy() {
        mutableDialogState.value = CloseState.Closing(closeRequested = true)
    }

    /**
     * Back in the toolbar: the first press is counted, a second one closes the viewer.
     */
    fun scheduleDismissCheck() {
        val count = (mutableDialogState.value?.count ?: 0) + 1
        mutableDialogState.value = if (count > 1) CloseState.Closing(closeRequested = true) else CloseState.Counted(count, closeRequested = false)
    }

    private fun navigateTo(node: TreeNode<ContentTreeNode>?) {
        navEventChannel.value = node?.let { NavEvent.Navigate(it) } ?: NavEvent.Finish()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
