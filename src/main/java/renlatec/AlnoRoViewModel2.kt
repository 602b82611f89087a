/*
 * Builds a day-by-day symptom diary from two repository fetches that each triggerFetch call
 * starts: one for the diary records and one for the activity summary. Records become a map with
 * one slot per day from the valid start date to today, and each slot becomes a CalendarWidgetPage
 * of sliders, selectors and a text field. The summary feeds the completed and remaining counts.
 * The widgets built for the latest pages are kept in sections until the next emission or
 * clearSections unbinds them.
 */
package renlatec

import app.activity.ActivityModel
import app.activity.ActivityRecordStatus
import app.activity.repository.ActivityRepository
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.content.ContentRangeTable as TokenRange
import app.core.base.ViewModelHost
import app.core.livedata.addDays
import app.core.livedata.startOfDay
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.datetime.TimestampFormat
import app.errors.ApiFailureException
import app.formfield.FormFieldBinder
import app.session2.AppLocale
import app.alnoro.model.LogEntryType
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import app.viewmodel.provideViewModel as provideSelectViewModel
import app.viewmodel3.provideContentViewModel
import app.viewmodel3.provideContextViewModel
import app.viewmodel3.provideSpacerViewModel
import app.viewmodel3.provideTitledInputViewModel
import app.viewmodel4.EntryViewModel
import calendar.CalendarWidgetPage
import calendar.WidgetStatus
import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry
import app.renlatec.ValidRecordSet
import com.evratia.android.app.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.ext.shareLatest
import viewbinding.ButtonItem2
import viewbinding.SeekBarItem
import viewbinding.SpacerItemContent
import viewbinding.provideViewModel
import widget.ActivitySubheaderWidget
import widget.HeaderWidget
import widget.InputFieldWidget
import widget.Widget
import java.util.Calendar
import java.util.Date
import kotlin.math.max

class AlnoRoViewModel2(
    activityRepository: ActivityRepository,
) {
    /**
     * Each onNext starts one fetch per stream. flatMap does not cancel earlier fetches, so rapid
     * repeated triggers can produce overlapping results.
     */
    private val fetchTrigger = PublishSubject.create<Unit>()

    /**
     * Failures are swallowed in fetchDiaryRecords, so a failed records fetch emits nothing and
     * this stream keeps working for later triggers.
     */
    private val sourceObservable: Observable<ValidRecordSet> = fetchTrigger
        .flatMap { fetchDiaryRecords(activityRepository, it) }.shareLatest()
    /**
     * Unlike the records fetch, a non-Loaded summary throws and is not caught here. The error
     * therefore reaches the count observers and ends this stream.
     */
    private val entriesSourceObservable: Observable<ActivityModel> = fetchTrigger
        .flatMap { fetchActivitySummary(activityRepository, it) }
        .shareLatest()

    /**
     * Completed and remaining counts both map the same summary emission, so they always come from
     * the same fetch.
     */
    val entriesCount: Observable<Int> = entriesSourceObservable.map { extractCompletedCount(it) }

    val remainingCount: Observable<Int> = entriesSourceObservable.map { extractRemainingCount(it) }

    /**
     * Emits the start date once for each successful records fetch.
     */
    val validStartDate = sourceObservable.map { extractValidStartDate(it) }

    /**
     * Widgets of the most recently built pages, kept so they can be unbound. Null before the first
     * build and after clearSections.
     */
    private var sections: MutableList<Widget>? = null

    /**
     * Any state other than Loaded throws, which ends that records fetch with an error.
     */
    private fun requireRecords(state: StateModel<ConfigPayload>): ConfigPayload =
        (state as? StateModel.Loaded)?.data ?: throw ApiFailureException("Unable to case Records")

    /**
     * This is an unchecked cast. A Loaded payload of another type throws ClassCastException, which
     * fetchDiaryRecords turns into an empty result.
     */
    private fun castToDiaryListModel(payload: ConfigPayload): ValidRecordSet =
        payload as ValidRecordSet

    private fun extractValidStartDate(diaryListModel: ValidRecordSet): Date {
        return diaryListModel.validStartDate
    }

    /**
     * Keys are day strings from TimestampFormat.RecordKey, kept in a hash map, so they come out in
     * no date order; each page carries its key. For example, a start date two days ago gives three
     * keys (two days ago, yesterday and today), each null unless an entry fills it. A start date
     * after today gives no empty slots.
     */
    private fun buildEntryMap(diaryListModel: ValidRecordSet): Map<String, AlnoRoEntry?> {
        val recordCalendar = Calendar.getInstance(AppLocale.timeZone)
        // Both ends are cut to the start of the day so the loop counts whole days. Otherwise a
        // start time of, say, 15:00 would step to 15:00 today, which is after today's midnight,
        // and today's slot would be lost.
        recordCalendar.time = diaryListModel.validStartDate.startOfDay()
        val todayCalendar = Date().startOfDay()
        val allItems = hashMapOf<String, AlnoRoEntry?>()
        // One empty slot per day from the start date up to today
        while (!recordCalendar.time.after(todayCalendar)) {
            allItems[TimestampFormat.RecordKey.format(recordCalendar.time)] = null
            recordCalendar.addDays(1)
        }
        // Records that fromActivityRecord cannot turn into an entry are dropped.
        val entries = diaryListModel.entries.mapNotNull{a -> AlnoRoEntry.fromActivityRecord(a)}
        entries.forEach {
            // Entries without a dateKey are skipped. An entry dated outside the start-to-today
            // range adds a new key, and when two entries share a key, the later one wins.
            it.dateKey?.apply { allItems[it.dateKey!!] = it }
        }
        return allItems
    }

    private fun extractCompletedCount(activity: ActivityModel): Int = activity.numberOfEntriesCompleted

    /**
     * Clamped at zero, so 5 assigned and 7 completed reports 0 rather than -2.
     */
    private fun extractRemainingCount(activity: ActivityModel): Int =
        max(0, activity.numberOfEntriesAssigned - activity.numberOfEntriesCompleted)


    private fun fetchActivitySummary(activityRepository: ActivityRepository, unit: Unit): Observable<ActivityModel> =
        activityRepository.fetchActivity(ActivityType.AlnoRo, true).toObservable().map { unwrapActivity(it) }

    private fun unwrapActivity(state: StateModel<ActivityModel>): ActivityModel =
        (state as? StateModel.Loaded)?.data ?: throw ApiFailureException("cannot fetch activity")

    /**
     * Builds one page per map entry, in the map's iteration order.
     */
    private fun buildSectionList(
        provider: ViewModelHost,
        map: Map<String, AlnoRoEntry?>,
    ): List<CalendarWidgetPage> = map.map { createSection(provider, it.value, it.key) }

    /**
     * Widgets are kept so clearSections can unbind them. Each new emission unbinds and replaces the
     * stored list.
     */
    private fun storeSections(list: List<CalendarWidgetPage>) {
        // Old widgets must be unbound before the field is reassigned, because after the assignment
        // nothing else can reach them.
        clearSections()
        sections = list.flatMap { it.widgets }.toMutableList()
    }

    private fun mapDiaryToEntries(diaryListModel: ValidRecordSet): Map<String, AlnoRoEntry?> =
        buildEntryMap(diaryListModel)

    /**
     * Builds the same widget sequence for every day: pain and stress sliders, constipation and
     * diarrhea selectors, three meal selectors, then a behavior prompt with free-text input and a
     * closing spacer, with a header before each group. Every view model key ends with the day key,
     * so each day gets its own view models from the provider, and rebuilding the same day asks for
     * the same keys. A null record gives the same widgets with nothing preselected.
     */
    private fun createSection(
        childViewModelProvider: ViewModelHost,
        record: AlnoRoEntry?,
        key: String
    ): CalendarWidgetPage {
        val widgets = mutableListOf<Widget>()

        // Sliders
        HeaderWidget().provideContentViewModel(
            childViewModelProvider,
            "AlnoRo-header-pain$key",
            UiText.StringResource(R.string.symptom_diary_pain_stress),
            true
        )
            .apply {
                widgets.add(this)
            }
        // The slider runs from 0 to 10. selectedAmount is null when the day has no record, so the
        // slider starts without a chosen value.
        SeekBarItem().apply {
            this.viewModel = (
                provideViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoSliderPainSlider$key",
                    key = "AlnoRo_Pain",
                    range = 0..10,
                    title = UiText.StringResource(R.string.symptom_diary_pain_title),
                    subTitle = UiText.StringResource(R.string.symptom_diary_pain_subtitle),
                    categoryRanges = TokenRange.tokenRanges,
                    selectedAmount = record?.pain
                )
            )
            widgets.add(this)
        }

        SeekBarItem().apply {
            this.viewModel = (
                provideViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoSliderStressSlider$key",
                    key = "AlnoRo_Stress",
                    range = 0..10,
                    title = UiText.StringResource(R.string.stress),
                    subTitle = UiText.StringResource(R.string.symptom_diary_stress_subtitle),
                    categoryRanges = TokenRange.tokenRanges,
                    selectedAmount = record?.stress
                )
            )
            widgets.add(this)
        }

        // Bathroom
        HeaderWidget().provideContentViewModel(
            childViewModelProvider,
            "AlnoRo-header-bathroom$key",
            UiText.StringResource(R.string.symptom_diary_bathroom_usage),
            true
        ).apply {
            widgets.add(this)
        }
        FormFieldBinder().apply {
            this.viewModel = (
                provideSelectViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoConstipationSelect$key",
                    type = LogEntryType.CONSTIPATION,
                    content = UiText.StringResource(R.string.constipation),
                    modal = record?.constipationModal()
                )
            )
            widgets.add(this)
        }
        FormFieldBinder().apply {
            this.viewModel = (
                provideSelectViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoDiarrheaSelect$key",
                    type = LogEntryType.DIARRHEA,
                    content = UiText.StringResource(R.string.diarrhea),
                    modal = record?.diarrheaModal()
                )
            )
            widgets.add(this)
        }

        // Meals
        HeaderWidget().provideContentViewModel(
            childViewModelProvider,
            "AlnoRo-header-meals$key",
            UiText.StringResource(R.string.symptom_diary_daily_meals),
            true
        ).apply {
            widgets.add(this)
        }
        FormFieldBinder().apply {
            this.viewModel = (
                provideSelectViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoBreakfastSelect$key",
                    type = LogEntryType.BREAKFAST,
                    content = UiText.StringResource(R.string.breakfast),
                    modal = record?.breakfastModal()
                )
            )
            widgets.add(this)
        }
        FormFieldBinder().apply {
            this.viewModel = (
                provideSelectViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoLunchSelect$key",
                    type = LogEntryType.LUNCH,
                    content = UiText.StringResource(R.string.lunch),
                    modal = record?.lunchModal()
                )
            )
            widgets.add(this)
        }
        FormFieldBinder().apply {
            this.viewModel = (
                provideSelectViewModel(
                    childViewModelProvider,
                    viewModelKey = "AlnoRoDinnerSelect$key",
                    type = LogEntryType.DINNER,
                    content = UiText.StringResource(R.string.dinner),
                    modal = record?.dinnerModal()
                )
            )
            widgets.add(this)
        }

        // Behavior
        HeaderWidget().provideContentViewModel(
            childViewModelProvider,
            "AlnoRo-header-behavior$key",
            UiText.StringResource(R.string.symptom_diary_behavior_changes),
            true
        ).apply {
            widgets.add(this)
        }
        ActivitySubheaderWidget().provideContextViewModel(
            childViewModelProvider,
            "AlnoRoBehaviorEntry$key",
            content = UiText.StringResource(R.string.symptom_diary_behavior_input_description)
        )
            .apply {
                widgets.add(this)
            }

        // With no record, or no changes text, the field starts blank.
        InputFieldWidget().provideTitledInputViewModel(
            childViewModelProvider,
            viewModelKey = "AlnoRoBehaviorEntry$key",
            initialInput = record?.changes.orEmpty(),
            titleText = stringResource(R.string.symptom_diary_behavior_input_title),
            hintText = stringResource(R.string.symptom_diary_behavior_input_hint),
            parentContext = EntryViewModel.Origin.AlnoRo,
            gravity = 48
        )
            .apply { widgets.add(this) }

        ButtonItem2().provideSpacerViewModel(
            childViewModelProvider,
            "Spacer$key",
            spacerType = SpacerItemContent.Dimension(R.dimen.symptom_diary_button_padding)
        ).apply { widgets.add(this) }

        // Only Started and Done get their own status. Any other record status, or no record at
        // all, shows as Empty.
        val widgetStatus = when(record?.status) {
            ActivityRecordStatus.Started -> WidgetStatus.Started
            ActivityRecordStatus.Done -> WidgetStatus.Done
            else -> WidgetStatus.Empty
        }
        return CalendarWidgetPage(
            key = key,
            widgets = widgets,
            status = widgetStatus
        )
    }

    /**
     * A failed, non-Loaded or wrongly typed result completes empty instead of erroring. This keeps
     * the shared records stream alive for later triggers, and observeSections simply receives no
     * page list for that fetch.
     */
    private fun fetchDiaryRecords(activityRepository: ActivityRepository, unit: Unit): Observable<ValidRecordSet> =
        activityRepository.fetchRecords(ActivityType.AlnoRo, true).toObservable().map { requireRecords(it) }
            .map { castToDiaryListModel(it) }
            .onErrorResumeNext { Observable.empty() }

    /**
     * Also runs at the start of every storeSections call. A repeated call does nothing, since
     * sections is already null.
     */
    fun clearSections() {
        sections?.forEach { it.unbind() }
        sections?.clear()
        sections = null
    }

    /**
     * Each call starts a new fetch of both the records and the summary.
     */
    fun triggerFetch() {
        fetchTrigger.onNext(Unit)
    }

    /**
     * Entries are mapped on whatever thread the fetch emits on. observeOn then moves page building
     * and storeSections onto the Android main thread, so widgets are created and unbound there.
     * Every emission replaces the stored sections, so with two subscribers, the second one's pages
     * would unbind the first one's widgets.
     */
    fun observeSections(lifecycleViewModelProvider: ViewModelHost): Observable<List<CalendarWidgetPage>> {
        return sourceObservable
            .map { mapDiaryToEntries(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { buildSectionList(lifecycleViewModelProvider, it) }
            .doOnNext { storeSections(it) }
    }

    companion object

}
