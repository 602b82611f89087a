/*
 * Drives a daily goal checklist: it shares repository flows for the logged-in user, goals config,
 * day goals and categories, and turns them into LiveData and Flow values for the screen. It also
 * records the options the user ticks and saves them as a record for the selected day.
 * observeSelectedDay wires the selected-day and config LiveData to onSelectedDayChanged and
 * onRecordsChanged. A day change first saves pending options through saveRecordEntry, then
 * switches selectedDay. Saved and loaded records are merged into writtenRecords, which feeds
 * getChecklistModelFlow. selectedDay must be set through this path before saveRecordEntry can
 * submit anything.
 */
package app.beldebex.flow

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.goals.navigation.NavigationEvents
import app.activity.ActivityRecordStatus
import app.analytics.AnalyticsTracker
import app.checklist.model.ChecklistDayModel
import app.core.livedata.asLiveData
import app.core.livedata.startOfDay
import app.core.result.StateModel
import app.goals.navigation.GoalRoute
import app.belvotia.BelvotiaRepository
import app.session2.AppLocale
import authentication.AuthenticationRepository
import calendar2.CalendarViewModel
import calendar3.DayModel
import com.evratia.android.beldebex.model.layoutcontext.CombinedGoalCategory
import com.evratia.android.beldebex.model.record.GoalsEntry
import com.evratia.android.core.model.FormFieldOption
import goals.CategorizedGoals
import goals.records.ActivityRecordUpdate
import goals.records.GoalsRecord
import goals.records.RecordsPeriod
import app.activity2.ConfigPayload
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Each repository flow below is shared, so several UI subscribers reuse one upstream collection
 * instead of starting their own.
 */
class GoalChecklistViewModel @javax.inject.Inject constructor(
    authRepository: AuthenticationRepository,
    private val navigator: NavigationEvents,
    private val beldeBexRepository: BelvotiaRepository,
    private val eventRouter: AnalyticsTracker
) : ViewModel() {

    // Replay counts of the shared flows below
    private val userFlowKey = 1
    private val goalsConfigFlowKey = 2
    /**
     * With a replay of four, a collector that starts late, such as the one in saveRecordEntry,
     * first receives up to four cached day-goal states.
     */
    private val dayGoalsFlowKey = 4
    private val categoriesFlowKey = 1

    /**
     * WhileSubscribed() with no timeout stops the upstream as soon as the last subscriber leaves;
     * the replay cache is kept for the next subscriber.
     */
    private val loggedInUserFlow = authRepository.loggedInUser.shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        userFlowKey
    )

    private val goalsConfigFlow = beldeBexRepository.fetchGoalsheets(true).shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        goalsConfigFlowKey
    )

    private val dayGoalsFlow = beldeBexRepository.observeGoalsheets().shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        dayGoalsFlowKey
    )

    private val categoriesFlow = beldeBexRepository.getBelvotiaSummary().shareIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        categoriesFlowKey
    )

    /**
     * Each access builds a new Flow. Any state that is not Loaded becomes an empty
     * CategorizedGoals, so combine in getChecklistModelFlow still gets a value while loading or
     * after a failure.
     */
    private val dayGoalsStateFlow: Flow<CategorizedGoals>
        get() = dayGoalsFlow.distinctUntilChanged().map { modelRequest ->
            when (modelRequest) {
                is StateModel.Loaded -> {
                    modelRequest.data.goalsToTrack
                }

                else -> {
                    CategorizedGoals(emptyMap(), null)
                }
            }
        }

    private fun sendDayChanged(date: Date, completedGoalsCount: Int) {
        val event = ChecklistEvent.DayChanged(completedGoalsCount, date)
        eventRouter.trackEvent(event)
    }

    /**
     * observing and observedOwner together decide whether the selected-day observer must be
     * attached again; the WeakReference does not keep the owner alive.
     */
    private var observing = false
    private var observedOwner: WeakReference<LifecycleOwner>? = null
    private var selectedDay: DayModel? = null
    /**
     * Options ticked since the last save or day switch; saveSelectedDay clears them.
     */
    private val selectedOptions = mutableListOf<FormFieldOption>()
    /**
     * Has no initial value, so its asFlow emits nothing until onRecordsChanged or
     * upsertWrittenRecord first sets it.
     */
    private val writtenRecords = MutableLiveData<List<GoalsRecord>>()

    private val categoryOptions: Flow<List<FormFieldOption>>
        get() = categoriesFlow.map { requestState ->
            when (requestState) {
                is StateModel.Loaded -> requestState.data.content.categories.map {
                    FormFieldOption(it.name, it.title)
                }

                else -> emptyList()
            }
        }

    /**
     * Each access creates a new LiveData, so callers should keep the returned instance. It is an
     * empty string until the day goals are Loaded.
     */
    val activityTitle: LiveData<String>
        get() = dayGoalsFlow.map {
            (it as? StateModel.Loaded)?.data?.title ?: ""
        }.asLiveData()

    fun getWrittenRecords(): LiveData<List<GoalsRecord>> = writtenRecords.asLiveData()

    /**
     * combine emits only after all four sources have emitted at least once. Until writtenRecords
     * gets its first value, no ChecklistDayModel is produced.
     */
    fun getChecklistModelFlow(calendarViewModel: CalendarViewModel): Flow<ChecklistDayModel> = combine(
        calendarViewModel.moveEvents,
        calendarViewModel.selectedDayState.asFlow(),
        writtenRecords.asFlow(),
        dayGoalsStateFlow
    ) { swipeDirection, loadedDay, records, config ->
        val loadedDayData = if (loadedDay is StateModel.Loaded) {
            loadedDay.data
        } else null

        ChecklistDayModel(loadedDayData, swipeDirection, records, config)
    }

    val startDate: LiveData<Date>
        get() = loggedInUserFlow.map {
            // Falls back to the current time when there is no registration date, then truncates to
            // midnight in AppLocale's calendar, e.g. 14:35:20.123 becomes 00:00:00.000 of the same
            // day.
            val startDate: Date = it.resolvedRegisteredAtDate ?: Date()
            val calendar = Calendar.getInstance(AppLocale.locale)
            calendar.time = startDate
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.time
        }.asLiveData()

    /**
     * Gives (previousGoalCount, number of tracked goals), or (0, 0) while the day goals are not
     * Loaded.
     */
    val goalCountPair: LiveData<Pair<Int, Int>>
        get() = dayGoalsFlow.distinctUntilChanged().map {
            when (it) {
                is StateModel.Loaded -> Pair(
                    it.data.previousGoalCount,
                    it.data.goalsToTrack.countGoals()
                )

                else -> Pair(0, 0)
            }
        }.asLiveData()

    /**
     * Suspends until categoriesFlow emits once. If that emission is not Loaded, or no category has
     * this name, the result is an empty string.
     */
    suspend fun getCategoryDisplayName(key: String): String = categoryOptions.map { categories ->
        val category = categories.firstOrNull { it.name == key }
        category?.label ?: ""
    }.first()

    /**
     * Like getCategoryDisplayName, this uses only the first emission, so a loading state yields an
     * empty list.
     */
    suspend fun getAllCategoryNames(): List<CombinedGoalCategory> = categoriesFlow.map {
        when (it) {
            is StateModel.Loaded -> {
                it.data.content.categories
            }

            else -> { emptyList()
            }
        }
    }.first()

    fun observeSelectedDay(
        lifecyleOwner: LifecycleOwner,
        selectedDayData: LiveData<StateModel<DayModel>>
    ) {
        val goalsConfig = goalsConfigFlow.asLiveData()

        // Attaches the selected-day observer at most once per lifecycle owner.
        if (!observing || observedOwner?.get() !== lifecyleOwner) {
            observing = true
            observedOwner = WeakReference(lifecyleOwner)
            selectedDayData.observe(lifecyleOwner) {
                onSelectedDayChanged(it)
            }
        }

        if (!goalsConfig.hasObservers()) {
            goalsConfig.observe(lifecyleOwner) {
                onRecordsChanged(it)
            }
        }
    }

    /**
     * A save starts only for Loaded data whose recordKey differs from the current day.
     * saveRecordEntry still reads the old selectedDay, so options ticked on day A are saved to A
     * before selectedDay becomes B.
     */
    private fun onSelectedDayChanged(requestState: StateModel<DayModel>) {
        when (requestState) {
            is StateModel.Loaded -> {
                val newData = requestState.data
                if (newData != null) {
                    if (selectedDay?.recordKey != newData.recordKey) {
                        saveSelectedDay(newData) { }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Records whose key is already present keep their existing version; only new keys are
     * appended. For example, old [k1, k2] and incoming [k2, k3] give [k1, k2 (old), k3]. A
     * non-Loaded or non-RecordsPeriod state adds nothing but still reassigns the value, which
     * notifies observers.
     */
    private fun onRecordsChanged(requestState: StateModel<ConfigPayload>) {
        val loadedRequest = requestState as? StateModel.Loaded
        val records = (loadedRequest?.data as? RecordsPeriod)?.records ?: emptyList()
        val oldRecords: MutableList<GoalsRecord> =
            writtenRecords.value?.toMutableList() ?: mutableListOf()
        for (newRecord in records) {
            val exists = oldRecords.any { it.key == newRecord.key }
            if (!exists) oldRecords.add(newRecord)
        }
        writtenRecords.value = oldRecords
    }

    /**
     * add does not check for duplicates, while removeIf drops every entry with the same name.
     * Ticking an option twice therefore adds it twice, and one untick removes both.
     */
    fun setOptionSelected(option: FormFieldOption, selected: Boolean) {
        if (selected) {
            selectedOptions.add(option)
        } else {
            selectedOptions.removeIf { it.name == option.name }
        }
    }

    /**
     * With pending options, the day switch and onSaveComplete wait for the asynchronous save to
     * succeed. Without them, both happen at once and no record is written. A null day keeps the
     * current selectedDay.
     */
    fun saveSelectedDay(day: DayModel?, onSaveComplete: () -> Unit) {
        if (selectedOptions.isNotEmpty()) {
            saveRecordEntry { loadedRecord ->
                if (day != null) {
                    selectedDay = day
                }
                selectedOptions.clear()
                onSaveComplete()
            }
        } else {
            if (day != null) {
                selectedDay = day
            }
            selectedOptions.clear()
            onSaveComplete()
        }
    }

    fun openCategorySelect() {
        eventRouter.trackEvent(ChecklistEvent.OpenCategorySelect())
        navigator.navigate(GoalRoute.CategorySelect)
    }

    fun saveRecordEntry(onRecordSaved: (GoalsRecord) -> Unit) {
        viewModelScope.launch {
            // dayGoalsFlow is a shared flow, so this collection stays active until a record has
            // been saved. Each new emission before then rebuilds and submits the record again, and
            // flatMapLatest cancels any submission still running for the previous emission.
            dayGoalsFlow.flatMapLatest { loadedRequest ->
                val configValue = when (loadedRequest) {
                    is StateModel.Loaded -> loadedRequest.data
                    else -> null
                }
                if (configValue == null) {
                    return@flatMapLatest flowOf(
                        StateModel.Failure(listOf("Could not retrieve the available goals config"))
                    )
                }
                val day = selectedDay ?: return@flatMapLatest flowOf(
                    StateModel.Failure(listOf("selected day is null"))
                )

                val goalsFile = configValue.toJson().toString()
                // Picking the "no-goal-option" entry discards every other ticked option and saves
                // an empty goal list with the flag set.
                val noGoalOptionSelected = selectedOptions.any {
                    (it.name == "no-goal-option")
                }
                val goalsList = if (!noGoalOptionSelected) {
                    selectedOptions.map { option -> option.name }
                } else {
                    emptyList()
                }

                val goalsEntry = GoalsEntry(goalsFile, goalsList, noGoalOptionSelected)

                // The record date is the selected day truncated to its start, so each record is
                // tied to a day rather than an exact moment.
                val startOfDay = day.day.time.startOfDay()

                val record = GoalsRecord(
                    day.recordKey,
                    startOfDay,
                    goalsEntry.toJsonObject(),
                    ActivityRecordStatus.Done
                )

                // The analytics event is sent on every submission attempt, before the repository
                // reports whether the save worked.
                sendDayChanged(record.date, goalsEntry.completedGoals.size)

                beldeBexRepository.submitEntry(record)
            }.first {
                // Failure and loading states give null, which upsertWrittenRecord ignores and
                // which skips the callback and keeps collecting.
                val loadedRecord = (it as? StateModel.Loaded)?.data
                Log.v(GoalChecklistViewModel::class.simpleName, "Record Saved = ${loadedRecord != null}")
                upsertWrittenRecord(loadedRecord)

                loadedRecord?.record?.run(onRecordSaved)
                loadedRecord != null
            }
        }
    }

    /**
     * Unlike onRecordsChanged, this replaces any record with the same key and moves it to the end.
     * For example, [k1, k2] updated with k1' gives [k2, k1'].
     */
    private fun upsertWrittenRecord(record: ActivityRecordUpdate?) {
        if (record == null) { return }
        val oldWrittenRecords = writtenRecords.value?.toMutableList() ?: mutableListOf()
        oldWrittenRecords.removeIf { it.key == record.record.key }

        oldWrittenRecords.add(record.record)
        writtenRecords.value = oldWrittenRecords
    }

    companion object
}
