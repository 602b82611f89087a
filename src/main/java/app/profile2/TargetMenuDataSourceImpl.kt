/*
 * Builds the widget list for a target menu screen from the current therapy session state and the
 * repository's target menu props. Each emission of fetchTrigger subscribes to the session state
 * stream, pairs every state with the latest menu props and feeds the pair to observeItems and
 * observeProfileId. Items come either from static MenuItem entries filtered by prerequisites or,
 * when there are none, from a list data source whose entries are read from consecutive indexed
 * session keys. The last built widget list is kept so refresh can unbind it.
 */
package app.profile2

import app.core.base.ViewModelHost
import app.core.livedata.toObservable
import app.datetime.DateStyle
import app.datetime.TimestampFormat
import app.profile.ProfileRepository
import app.scheduler.android.MainThreadSchedulers
import app.alnoro.LessonContentView
import app.alnoro.TherapySession
import app.alnoro.state.rawString
import app.viewmodel3.provideTextViewModel
import app.viewmodel3.provideTrackedMenuItemViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.api.model.profile.MenuItem
import com.evratia.android.api.model.profile.ProfileItem
import com.evratia.android.api.model.profile.props.ListDataSourceProps
import com.evratia.android.api.model.profile.props.TargetMenuProps
import io.reactivex.rxjava3.core.Observable
import widget.Widget
import rx.ext.shareLatest
import therapy.state.MenuTherapyPair
import widget.ProfileContentItem
import widget.TextContentWidget

class TargetMenuDataSourceImpl(profileRepository: ProfileRepository, private val therapyStateManager: LessonContentView) :
    ProfileContentProvider {

    /**
     * Holds the widgets from the latest observeItems emission, so refresh can unbind them; null
     * before the first build and after refresh.
     */
    private var items: MutableList<Widget>? = null
    private val fetchTrigger = PublishSubject.create<Unit>()
    /**
     * Nothing flows until fetchTrigger emits; each trigger starts a new state-plus-props
     * subscription through flatMap.
     */
    private val sourceObservable = fetchTrigger
        .flatMap { fetchMenuData(profileRepository, it) }
        .shareLatest()

    override fun observeItems(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> {
        // Widgets are built on the main thread and then stored, so items always reflects the list
        // last handed to subscribers.
        return sourceObservable
            .observeOn(MainThreadSchedulers.mainThread())
            .map { menuData -> mapMenuData(lifecycleViewModelProvider, menuData) }
            .doOnNext { storedItems -> storeItems(storedItems) }
    }

    override fun observeProfileId(): Observable<String> {
        // Emits the menu heading for every state-and-props pair, or an empty string when the props
        // have no heading.
        return sourceObservable.map { menuData -> headingText(menuData) }
    }

    inner class Entry(
        val label: String,
        val index: Int,
        val targetContentName: String,
        computeSelectedItemContext: (Int) -> Unit
    ) {
        // Selecting the entry stores the context of this entry's index.
        val onSelected: (Unit) -> Unit = { computeSelectedItemContext(index) }
    }

    private fun headingText(menuData: MenuTherapyPair): String =
        menuData.menuProps.heading ?: ""

    private fun mapMenuData(lifecycleViewModelProvider: ViewModelHost, menuData: MenuTherapyPair): List<Widget> {
        return buildItems(lifecycleViewModelProvider, menuData)
    }

    /**
     * Static items take priority: the list data source is used only when items is null or empty,
     * and with neither the result is an empty list.
     */
    private fun buildItems(lifecycleViewModelProvider: ViewModelHost, menuData: MenuTherapyPair): List<Widget> {
        val props = menuData.menuProps
        val items = props.items ?: emptyList()

        return if (items.isEmpty()) {
            val dataSource = props.listDataSource ?: return emptyList()
            buildListItems(lifecycleViewModelProvider, dataSource, props.description, menuData.therapyState)
        } else {
            buildMenuItems(lifecycleViewModelProvider, items, props.description, menuData.therapyState)
        }
    }

    private fun storeItems(storedItems: List<Widget>) {
        items = storedItems.toMutableList()
    }

    /**
     * Unbinds every stored widget before dropping the list; a later emission from observeItems
     * stores a fresh one.
     */
    override fun refresh() {
        items?.forEach { it.unbind() }
        items?.clear()
        items = null
    }

    override fun dispose() {
        fetchTrigger.onNext(Unit)
    }

    private fun fetchMenuData(profileRepository: ProfileRepository, trigger: Unit): Observable<MenuTherapyPair> {
        // withLatestFrom emits only when the session state emits, and only after the props stream
        // has produced at least one value; props changes alone do not rebuild the menu.
        return therapyStateManager.observeState()
            .toObservable()
            .withLatestFrom(profileRepository.observeTargetMenuProps())
            { therapyState, menuProps -> createMenuData(therapyState, menuProps) }
    }

    private fun createMenuData(
        therapyState: TherapySession,
        menuProps: TargetMenuProps
    ): MenuTherapyPair = MenuTherapyPair(therapyState, menuProps)

    fun buildMenuItems(
        lifecycleViewModelProvider: ViewModelHost,
        items: List<ProfileItem>,
        description: String?,
        therapyState: TherapySession
    ): List<Widget> {
        // Only MenuItem entries whose prerequisites (none counts as an empty list) pass
        // checkRequirements for the current session are kept.
        val menuItems = items.filterIsInstance<MenuItem>().filter { item ->
            val prerequisites = item.props?.prerequisites ?: emptyList()
            therapyState.checkRequirements(prerequisites)
        }
        return buildList {
            description?.let {
                add(
                    TextContentWidget().provideTextViewModel(
                        lifecycleOwnerProvider = lifecycleViewModelProvider,
                        viewModelKey = "target-menu-description",
                        text = it.rawString()
                    )
                )
            }
            // The index is the position in the filtered list, so an item dropped for a missing
            // props, title or target content name still uses up its index and key.
            addAll(
                menuItems.mapIndexedNotNull { index, item ->
                    if (item !is MenuItem) return@mapIndexedNotNull null
                    val props = item.props ?: return@mapIndexedNotNull null
                    val title = props.title ?: return@mapIndexedNotNull null
                    val targetContentName = props.targetContentName ?: return@mapIndexedNotNull null
                    ProfileContentItem().provideTrackedMenuItemViewModel(
                        lifecycleViewModelProvider = lifecycleViewModelProvider,
                        viewModelKey = "target-menu-item-$index",
                        label = title,
                        targetContentName = targetContentName,
                        isFirst = index == 0,
                        onClick = null,
                        analyticsProps = item.props?.analyticsProps
                    )
                }
            )
        }
    }

    fun buildListItems(
        lifecycleViewModelProvider: ViewModelHost,
        listDataSourceProps: ListDataSourceProps,
        description: String?,
        therapyState: TherapySession
    ): List<Widget> {
        // The title format is compared by name, and only the "assessmentResult" name produces a
        // numbered suffix.
        val itemTitleFormat = listDataSourceProps.itemTitleFormat?.name

        fun isAssessmentResult(): Boolean = itemTitleFormat == "assessmentResult"

        fun appendMaybeDash(string: String): String = if (string.isNotEmpty()) "- " else ""

        // With the assessment format, index 2 and date D yields " #2 Results - D", and an empty
        // date yields " #2 Results " with no dash; any other format yields "".
        fun displayNameSuffix(index: Int, date: String): String =
            "$index Results ".run {
                when {
                    isAssessmentResult() -> appendMaybeDash(date).let { dash -> " #$this$dash$date" }
                    else -> ""
                }
            }

        // The title prefix from the format params, or an empty string, comes before the suffix.
        fun buildDisplayString(index: Int, date: String) = listDataSourceProps.itemTitleFormat?.params?.titlePrefix.orEmpty() +
            displayNameSuffix(index, date)

        // All three list-source fields are required; if any is missing the menu is empty, not even
        // showing the description.
        val itemsPath = listDataSourceProps.itemsPath ?: return emptyList()
        val targetContentName = listDataSourceProps.itemContentName ?: return emptyList()
        val selectedItemContext = listDataSourceProps.selectedItemContext ?: return emptyList()

        fun entryDisplayString(index: Int, date: String) = buildDisplayString(index, date)

        // With itemsPath "results", index 0 reads key "results[0]" and its date from
        // "results[0].date".
        fun userOutputKey(index: Int) = "$itemsPath[$index]"

        fun userOutputDate(index: Int) = "$itemsPath[$index].date"

        // Copies the stored value at the selected index into the selectedItemContext key, so the
        // opened target content can read which entry was chosen.
        fun computeSelectedItemContext(index: Int) {
            therapyState.getValue("$itemsPath[$index]").let { value ->
                therapyState.putValue(selectedItemContext, value)
            }
        }

        val entries = buildEntries(
            ::entryDisplayString,
            ::userOutputKey,
            ::userOutputDate,
            targetContentName,
            ::computeSelectedItemContext
        )
        return buildList {
            description?.let {
                add(
                    TextContentWidget().provideTextViewModel(
                        lifecycleOwnerProvider = lifecycleViewModelProvider,
                        viewModelKey = "target-menu-description",
                        text = it.rawString()
                    )
                )
            }
            // Keys use the entry's own zero-based index, and the first entry is flagged as first;
            // selecting an entry runs its onSelected before navigation.
            addAll(
                entries.mapIndexed { index, entry ->
                    ProfileContentItem().provideTrackedMenuItemViewModel(
                        lifecycleViewModelProvider = lifecycleViewModelProvider,
                        viewModelKey = "target-menu-item-${entry.index}",
                        label = entry.label,
                        targetContentName = entry.targetContentName,
                        isFirst = index == 0,
                        onClick = entry.onSelected,
                        analyticsProps = null
                    )
                }
            )
        }
    }

    fun buildEntries(
        entryDisplayString: (Int, String) -> String,
        userOutputKey: (Int) -> String,
        userOutputDate: (Int) -> String,
        targetContentName: String,
        computeSelectedItemContext: (Int) -> Unit
    ): List<Entry> {
        // An entry exists only when a value resolves at its indexed key; the label gets the
        // one-based number, so index 0 is shown as 1.
        fun entry(index: Int): Entry? {
            val value = therapyStateManager.resolve(userOutputKey(index))
            val rawDate = therapyStateManager.resolve(userOutputDate(index)) as? String
            // A missing, empty or unparsable date becomes an empty string; otherwise the parsed
            // timestamp is shown in the long date style.
            val date = rawDate?.takeIf { it.isNotEmpty() }?.let {
                TimestampFormat.TimestampDefault.parse(it)?.let { parsed -> DateStyle.Long.format(parsed) }
            } ?: ""
            return value?.let {
                Entry(
                    entryDisplayString(index + 1, date),
                    index,
                    targetContentName,
                    computeSelectedItemContext
                )
            }
        }
        // Reads consecutive indices until the first one without a stored value.
        return buildList {
            var index = 0
            var hasValue = true
            // The loop stops at the first index with no value, so any stored entries after a gap
            // are never listed; with no value at index 0 the list is empty.
            while (hasValue) {
                val current = entry(index)
                if (current != null) {
                    add(current)
                }
                hasValue = current != null
                index++
            }
        }
    }
}
