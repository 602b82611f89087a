/*
 * Drives a week-by-week calendar pager: initialize splits a date range into weeks, selects the
 * week containing the chosen day and attaches externally supplied record statuses. The current
 * week index is held in weekPosition. weekFlow turns that index into a loaded week or a failure,
 * and is shared so weekState, selectedDayState and the record mapping all read one emission.
 * selectedDayState pairs the chosen weekday with the last move direction. initialize must run
 * before getRecordsForSelectedWeek, because writtenRecords is only assigned there.
 */
package calendar2

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.activity.ActivityRecordStatus
import app.core.livedata.cloneCalendar
import app.core.livedata.startOfDay
import app.core.result.StateModel
import app.session2.AppLocale
import app.util.startOfWeek
import app.util.weekDays
import calendar3.CalendarWeek
import calendar3.DayModel
import calendar3.DayState
import calendar3.SwipeDirection
import calendar3.WeekDay
import calendar3.WeekPosition
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

class CalendarViewModel @javax.inject.Inject constructor() : ViewModel() {

    /**
     * Filled once by initialize; a non-empty list is what makes later initialize calls return
     * early.
     */
    private var weeks: List<CalendarWeek> = emptyList()
    private val weekPosition = MutableLiveData<WeekPosition>()
    /**
     * Starts as Backward, so before any move an out-of-range selection falls back to the earliest
     * in-range day of the week.
     */
    private val moveDirection = MutableLiveData(SwipeDirection.Backward)
    private val selectedDayOfWeek = MutableLiveData<WeekDay>()
    private val visibleWindow = 3

    /**
     * Shared flow of the week at the current position.
     * Uses [SharingStarted.WhileSubscribed] and replays the latest value to new subscribers.
     */
    private val weekFlow: SharedFlow<StateModel<CalendarWeek>> = weekPosition
        .asFlow()
        .map { position ->
            if (position.index <= weeks.lastIndex) {
                // weeks is read at emission time, so the list built by initialize is what gets
                // indexed.
                StateModel.Loaded(weeks[position.index])
            } else {
                // An index past the last week yields a Failure state instead of throwing.
                StateModel.Failure(listOf("Requested index is out of range"))
            }
        }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 1
        )

    val weekState: LiveData<StateModel<CalendarWeek>> = weekFlow.asLiveData()

    /**
     * With weeks empty, lastIndex is -1, so this is false for every position.
     */
    val hasNext = weekPosition.asFlow().map { it.index < (weeks.lastIndex) }.asLiveData()
    val hasPrevious = weekPosition.asFlow().map { it.index > 0 }.asLiveData()

    /**
     * flatMapLatest restarts the combine for each new week, so the selected weekday is always
     * resolved against the week currently emitted. combine waits for both sources; moveDirection
     * has an initial value, and selectedDayOfWeek is set by selectDayInWeek.
     */
    val selectedDayState: LiveData<StateModel<DayModel>> = weekFlow.flatMapLatest { wk ->
        val currentWeek = (wk as? StateModel.Loaded)?.data
        combine(selectedDayOfWeek.asFlow(), moveDirection.asFlow()) { wd, direction ->
            wd to direction
        }.map { (wd, direction) ->
            val matchedDay = currentWeek?.findDayByLabel(wd)
            when {
                currentWeek == null || matchedDay == null ->
                    StateModel.Failure(listOf("null returned from getDayByDayOfWeek"))

                // For example, the first week of a range starting on a Wednesday has Monday out of
                // bounds. With Forward, the search runs from the week's end; with Backward, it
                // runs from its start.
                matchedDay.state == DayState.OutOfBounds -> {
                    val alt = findAvailableDay(currentWeek, direction)
                    if (alt != null) StateModel.Loaded(alt)
                    else StateModel.Failure(listOf("null returned from findAvailableDay"))
                }

                else -> StateModel.Loaded(matchedDay)
            }
        }
    }.asLiveData()
    lateinit var writtenRecords: LiveData<List<Pair<String, ActivityRecordStatus>>>

    val moveEvents: Flow<SwipeDirection> = moveDirection.asFlow()

    /**
     * Builds all weeks covering the given date range.
     */
    private fun buildWeeks(startDate: Date, endDate: Date): List<CalendarWeek> {
        val locale = AppLocale.locale
        val startCal = Calendar.getInstance(locale).apply { time = startDate.startOfDay() }
        val endCal = Calendar.getInstance(locale).apply { time = endDate.startOfDay() }

        // Both ends snap to their week starts, so the loop covers whole weeks from the week of
        // startDate through the week of endDate.
        val rangeStart = startCal.startOfWeek()
        val rangeEnd = endCal.startOfWeek()

        val result = mutableListOf<CalendarWeek>()
        val cursor = rangeStart.cloneCalendar()

        while (!cursor.time.after(rangeEnd.time)) {
            val dayModels = cursor.weekDays().map { day ->
                val state = if (day.time.after(endDate) || day.time.before(startCal.time)) {
                    DayState.OutOfBounds
                } else {
                    DayState.Empty
                }
                DayModel(day = day, state = state)
            }
            val weekStartInstant = dayModels.first().day.time
            val weekEndInstant = dayModels.last().day.time
            result += CalendarWeek(
                startDate = weekStartInstant,
                endDate = weekEndInstant,
                days = dayModels
            )
            // Adding 7 to DAY_OF_WEEK advances the cursor by one full week.
            cursor.add(Calendar.DAY_OF_WEEK, 7)
        }
        return result.toList()
    }

    private fun selectDayInWeek(week: CalendarWeek, weekIndex: Int, selectedDay: Calendar) {
        weekPosition.value = WeekPosition(weekIndex)
        // The weekday is only updated when the date is found in the week; otherwise the previous
        // selection stays.
        week.findDay(selectedDay.time)?.weekDay?.also { selectedDayOfWeek.value = it }
    }

    // Returns the first day inside the allowed range, searching from the start or the end of the week.
    private fun findAvailableDay(week: CalendarWeek, direction: SwipeDirection): DayModel? {
        val days = if (direction == SwipeDirection.Backward) week.days else week.days.reversed()
        return days.firstOrNull { it.state != DayState.OutOfBounds }
    }

    private fun selectWeekContaining(date: Calendar) {
        // A date outside every week falls back to the last week.
        val index = weeks.indexOfFirst { it.containsDate(date.time) }.let { foundIndex ->
            if (foundIndex == -1) weeks.lastIndex else foundIndex
        }
        selectDayInWeek(weeks[index], index, date)
    }

    private fun logDayStatesUpdated(days: List<DayModel>) {
        Log.v("CalendarViewModel", "day states updated")
    }

    private fun updateMoveDirection(previous: WeekDay?, newDay: DayModel) {
        // With no previous weekday, -1 makes any real weekday compare as a forward move.
        val previousDayOfWeek = previous?.let { it.calendarDay } ?: -1

        // For example, Tuesday to Friday gives Forward and Friday to Tuesday gives Backward.
        // Sunday always counts as Forward. NoMove leaves the stored direction unchanged.
        val direction = if (newDay.weekDay != previous) {
            when {
                newDay.weekDay == WeekDay.Unknown -> SwipeDirection.NoMove
                newDay.weekDay.calendarDay == Calendar.SUNDAY -> SwipeDirection.Forward
                newDay.weekDay.calendarDay > previousDayOfWeek -> SwipeDirection.Forward
                newDay.weekDay == WeekDay.Today -> SwipeDirection.Forward
                else -> SwipeDirection.Backward
            }
        } else {
            SwipeDirection.NoMove
        }

        if (direction != SwipeDirection.NoMove) {
            moveDirection.value = direction
        }
    }

    fun getRecordsForSelectedWeek(): LiveData<List<DayModel>> = (
        combine(
            writtenRecords.asFlow(),
            weekFlow
        ) { recordData, weekState -> weekState to recordData }
            .map { (weekState, records) ->
                val currentWeek = (weekState as? StateModel.Loaded)?.data
                // Day models are changed in place; days with no record whose key matches keep
                // their current state.
                currentWeek?.days?.forEach { dayModel ->
                    val record = records.firstOrNull { it.first == dayModel.recordKey }
                    if (record != null) {
                        dayModel.state = DayState.fromActivityStatus(record.second)
                    }
                }
                currentWeek?.days.orEmpty()
            }
    ).distinctUntilChanged().asLiveData()

    fun movePrevious() {
        // Does nothing until initialize has set a position.
        weekPosition.value?.let {
            // The direction is set before the position, so the new week emitted through
            // selectedDayState is resolved with the new direction.
            moveDirection.value = SwipeDirection.Backward
            weekPosition.value = WeekPosition(it.index - 1)
        }
    }

    fun moveNext() {
        weekPosition.value?.let {
            moveDirection.value = SwipeDirection.Forward
            weekPosition.value = WeekPosition(it.index + 1)
        }
    }

    fun initialize(
        selectedDay: Calendar,
        startDate: Date,
        endDate: Date,
        writtenRecords: LiveData<List<Pair<String, ActivityRecordStatus>>>,
        lifecycleOwner: LifecycleOwner,
    ) {
        // One-shot: later calls keep the existing weeks, selection and records source.
        if (weeks.isNotEmpty()) return
        weeks = buildWeeks(startDate, endDate)
        selectWeekContaining(selectedDay)
        this.writtenRecords = writtenRecords
        // Observing with the owner keeps the record mapping active, and that mapping writes
        // statuses into the day models.
        getRecordsForSelectedWeek().observe(lifecycleOwner, ::logDayStatesUpdated)
    }

    fun updateDayState(selectedDay: Calendar, state: DayState) {
        val week = weeks.firstOrNull { it.containsDate(selectedDay.time) } ?: return
        val day = week.findDay(selectedDay.time) ?: return
        // Runs before selectedDayOfWeek changes, so the direction compares the new day with the
        // previously selected one.
        updateMoveDirection(selectedDayOfWeek.value, day)
        day.state = state
        selectedDayOfWeek.value = day.weekDay
        // Setting the same index again re-emits the current week, so observers re-read the changed
        // day states.
        weekPosition.value?.let {
            weekPosition.value = WeekPosition(it.index)
        }
    }
}
