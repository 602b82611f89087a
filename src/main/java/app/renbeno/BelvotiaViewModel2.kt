/*
 * Builds a per-day goal checklist for an activity calendar from two server fetches. refresh pushes
 * a BelvotiaType into a subject that starts both an activity info fetch and a record list fetch.
 * The completed and remaining counts come from the activity info alone. observeState combines the
 * latest of both, maps every day from the bundle's start date to today onto its record, builds one
 * page of text and toggle widgets per day, and stores those widgets so clearSubscriptions can
 * unbind them. Callers subscribe through observeState and the count getters, then call refresh to
 * load.
 */
package app.renbeno

import app.activity.ActivityModel
import app.activity.ActivityRecordStatus
import app.activity.repository.ActivityRepository
import app.core.base.ViewModelHost
import app.core.livedata.startOfDay
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.activity2.ConfigPayload
import app.datetime.TimestampFormat
import app.session2.AppLocale
import app.viewmodel3.bindFormField
import app.viewmodel3.bindLabel
import app.viewmodel3.provideTextViewModel
import calendar.ActivityCalendarPageModel
import calendar.CalendarWidgetPage
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import belvotia.BelvotiaBundle
import belvotia.BelvotiaType
import widget.Widget
import rx.ext.shareLatest
import viewbinding.ToggleItem
import widget.DividerWidget
import widget.TextContentWidget
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar
import java.util.Date

/**
 * ViewModel for the Belvotia entries.
 */
class BelvotiaViewModel2(
    private val activityRepository: ActivityRepository
) {
    /**
     * Observable used to trigger fetching the activity information and recent entries.
     */
    private val fetchLatestTrigger = PublishSubject.create<BelvotiaType>()
    /**
     * Both fetch streams hang off the same trigger, so each refresh starts one activity fetch and
     * one record fetch. flatMap lets earlier fetches keep emitting alongside newer ones.
     */
    private val activitySourceObservable = fetchLatestTrigger.flatMap { fetchActivityInfo(it) }.shareLatest()
    private val recordListObservable = fetchLatestTrigger.flatMap { fetchRecordList(it) }.shareLatest()
    /**
     * Both counts map activitySourceObservable, the same stream that observeState combines, so
     * they follow the same fetched models.
     */
    private val completedTries = activitySourceObservable.map { mapCompletedCount(it) }
    private val remainingTries = activitySourceObservable.map { mapRemainingCount(it) }
    /**
     * Holds every widget built for the last emitted page so clearSubscriptions can unbind them. It
     * is null until the first page is stored and again after clearing.
     */
    private var subscriptions: MutableList<Widget>? = null

    /**
     * Unbinds each held widget before dropping the list; when nothing is held it does nothing.
     */
    fun clearSubscriptions() {
        this.subscriptions?.forEach {
            it.unbind()
        }
        subscriptions?.clear()
        subscriptions = null
    }

    /**
     * Triggers a fetch request from the server.
     */
    fun refresh(type: BelvotiaType) {
        // A PublishSubject replays nothing, so a type pushed before anything downstream has
        // subscribed to it is lost.
        this.fetchLatestTrigger.onNext(type)
    }

    private fun createEmptySection(key: String): CalendarWidgetPage = CalendarWidgetPage(
        key = key,
        widgets = emptyList()
    )

    private fun createSection(
        childViewModelProvider: ViewModelHost,
        belvotiaActivityInfoModel: BelvotiaActivityInfoModel,
        key: String,
        record: BelvotiaActivityRecord?
    ): CalendarWidgetPage {
        // A record with status Done keeps the goals it was saved with. Any other status, or no
        // record for the day, falls back to the goals in the activity info.
        val goals = record
            ?.let { rec ->
                if (rec.status == ActivityRecordStatus.Done) {
                    rec.goalsToTrack
                } else {
                    belvotiaActivityInfoModel.goalsToTrack
                }
            }
            ?: belvotiaActivityInfoModel.goalsToTrack
        // No goals gives a page with just the day key and no widgets, not even the no-goals
        // option.
        if (goals.isEmpty()) {
            return createEmptySection(key = key)
        }
        // Each view model key ends in the day key, so the same goal on two days gets separate
        // child view models; for example, a goal named X on day K uses the key "XK".
        val availableGoalsHeaderWidget = TextContentWidget().provideTextViewModel(
            childViewModelProvider,
            viewModelKey = "BelvotiaAvailableGoalsHeader$key",
            text = app.alnoro.state.UiText.StringResource(com.evratia.android.app.R.string.belvotia_check_goals_header),
            false,
            style = com.evratia.android.app.R.font.proxima_nova_reg_italic
        )
        val goalWidgets = goals.map { goal ->
            ToggleItem().bindFormField(
                childViewModelProvider,
                viewModelKey = "${goal.name}$key",
                formFieldOption = goal,
                activity = record
            )
        }
        val noGoalsHeaderWidget = TextContentWidget().provideTextViewModel(
            childViewModelProvider,
            viewModelKey = "BelvotiaNoPracticeHeader$key",
            text = app.alnoro.state.UiText.StringResource(com.evratia.android.app.R.string.belvotia_no_goals_header),
            false,
            style = com.evratia.android.app.R.font.proxima_nova_reg_italic
        )
        val noGoalsCheckboxWidget = ToggleItem().bindLabel(
            childViewModelProvider,
            viewModelKey = "no-goals-completed-for-today_$key",
            label = app.alnoro.state.UiText.StringResource(com.evratia.android.app.R.string.belvotia_no_goals_option),
            activity = record
        )
        // Page order is the goals header, one toggle per goal, a divider, the no-goals header, the
        // no-goals toggle, and a closing divider.
        val widgets = ArrayList<Widget>()
        widgets.add(availableGoalsHeaderWidget)
        widgets.addAll(goalWidgets)
        widgets.add(DividerWidget())
        widgets.add(noGoalsHeaderWidget)
        widgets.add(noGoalsCheckboxWidget)
        widgets.add(DividerWidget())

        return CalendarWidgetPage(
            key = key,
            widgets = widgets
        )
    }

    /**
     * Fetches the activity info from the server.
     */
    private fun fetchActivityInfo(type: BelvotiaType): Observable<BelvotiaActivityInfoModel> = activityRepository
        .fetchActivity(type.toActivityType(), forceNetwork = true)
        .toObservable()
        .flatMap {
            // Anything other than a loaded state yields no model and never emits
            val model = BelvotiaActivityInfoModel.fromActivityInfo(
                activityInfo = (it as? StateModel.Loaded<ActivityModel>)?.data
            )
            // Because never does not complete, a loading or failed state adds nothing to
            // activitySourceObservable, and observeState keeps its last combined result.
            model
                ?.let { model -> Observable.just(model) }
                ?: Observable.never()
        }

    /**
     * Fetches the list of goal sheet records from the server.
     */
    private fun fetchRecordList(type: BelvotiaType): Observable<BelvotiaBundle> = activityRepository
        .fetchRecords(type.toActivityType(), forceNetwork = true)
        .toObservable()
        .filter { it is StateModel.Loaded<*> }
        .map {
            // Non-Loaded states are skipped like the activity info, but Loaded with null data
            // throws here rather than being skipped.
            when (it) {
                is StateModel.Loaded<ConfigPayload> -> it.data ?: throw ApiFailureException("No success emitted")
                else -> throw ApiFailureException("No success emitted")
            }
        }
        .map { it as BelvotiaBundle }

    private fun mapCompletedCount(model: BelvotiaActivityInfoModel): Int = model.numberOfEntriesCompleted

    /**
     * Clamped at zero: 5 assigned and 3 completed gives 2, while 5 assigned and 7 completed gives
     * 0, not -2.
     */
    private fun mapRemainingCount(model: BelvotiaActivityInfoModel): Int = maxOf(
        0,
        (model.numberOfEntriesAssigned - model.numberOfEntriesCompleted)
    )

    fun getCompletedCount(): Observable<Int> = this.completedTries

    fun getRemainingCount(): Observable<Int> = this.remainingTries

    /**
     * combineLatest emits only once both fetch streams have emitted, then again on each new value
     * from either, rebuilding every page each time. After observeOn, building and storing run on
     * the Android main thread.
     */
    fun observeState(
        lifecycleViewModelProvider: ViewModelHost,
    ) = Observable.combineLatest(activitySourceObservable, recordListObservable) { activityData, belvotiaEntryData ->
        combineSources(
            activityInfoModel = activityData,
            listModel = belvotiaEntryData
        )
    }.map {
        toDataMap(it)
    }
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            buildViewState(
                viewModel = this,
                provider = lifecycleViewModelProvider,
                data = it
            )
        }
        .doOnNext {
            storeSections(
                viewModel = this,
                page = it
            )
        }

    private fun toDataMap(source: BelvotiaSourceData): BelvotiaDataMap {
        // Both ends are cut to the start of the day so the loop below steps and compares whole
        // days.
        val today = Date().startOfDay()
        val activityInfo = source.activityInfoModel
        val belvotiaBundle = source.listModel
        val calendar = Calendar.getInstance(AppLocale.timeZone).apply {
            time = belvotiaBundle.validStartDate.startOfDay()
        }
        val keyRecordMap = HashMap<String, BelvotiaActivityRecord?>()
        // Adds one null-valued key per day from the start date to today inclusive; a start three
        // days before today gives four keys.
        while (!calendar.time.after(today)) {
            keyRecordMap[TimestampFormat.RecordKey.format(calendar.time)] = null
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // Fetched records then replace the null for their day, and a record whose key lies outside
        // that range is added as an extra entry.
        belvotiaBundle.belvotiaList.forEach {
            keyRecordMap[it.key] = it
        }
        return BelvotiaDataMap(
            startDate = belvotiaBundle.validStartDate,
            activityInfo = activityInfo,
            keyRecordsMap = keyRecordMap
        )
    }

    private fun combineSources(
        activityInfoModel: BelvotiaActivityInfoModel,
        listModel: BelvotiaBundle
    ) = BelvotiaSourceData(
        activityInfoModel = activityInfoModel,
        listModel = listModel
    )

    private fun buildViewState(
        viewModel: BelvotiaViewModel2,
        provider: ViewModelHost,
        data: BelvotiaDataMap
    ): ActivityCalendarPageModel {
        val sections = viewModel.buildSections(
            childViewModelProvider = provider,
            activityInfoModel = data.activityInfo,
            keyRecordsMap = data.keyRecordsMap
        )
        return ActivityCalendarPageModel(
            validStartDate = data.startDate,
            pageList = sections
        )
    }

    private fun buildSections(
        childViewModelProvider: ViewModelHost,
        activityInfoModel: BelvotiaActivityInfoModel,
        keyRecordsMap: HashMap<String, BelvotiaActivityRecord?>
    ): List<CalendarWidgetPage> {
        // Makes one page per map entry, in the HashMap's iteration order, with days without goals
        // included as empty pages.
        val sections = ArrayList<CalendarWidgetPage>(keyRecordsMap.size)
        keyRecordsMap.entries.forEach { entry ->
            val section = createSection(
                childViewModelProvider = childViewModelProvider,
                belvotiaActivityInfoModel = activityInfoModel,
                key = entry.key,
                record = entry.value
            )
            sections.add(section)
        }
        return sections.toList()
    }

    private fun storeSections(
        viewModel: BelvotiaViewModel2,
        page: ActivityCalendarPageModel
    ) {
        // Flattens the widgets of all pages into one list before it replaces the held list.
        val sections = page.pageList
        val widgets = ArrayList<Widget>()
        sections.forEach { section ->
            widgets.addAll(section.widgets)
        }
        // Keeps every widget of every day so clearSubscriptions can reach them. Each emission
        // unbinds and replaces the previous list.
        viewModel.clearSubscriptions()
        viewModel.subscriptions = widgets.toMutableList()
    }

    /**
     * Pairs the latest activity info with the latest record bundle as combineLatest delivers them.
     */
    private class BelvotiaSourceData(
        val activityInfoModel: BelvotiaActivityInfoModel,
        val listModel: BelvotiaBundle
    )

    /**
     * Carries the start date, the activity info and the day-key map from toDataMap, which
     * buildViewState turns into pages.
     */
    private data class BelvotiaDataMap(
        val startDate: Date,
        val activityInfo: BelvotiaActivityInfoModel,
        val keyRecordsMap: HashMap<String, BelvotiaActivityRecord?>
    )
}
