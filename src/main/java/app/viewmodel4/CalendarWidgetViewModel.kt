/*
 * Turns a date range into seven-day weeks and shows one week at a time through seven day cells,
 * tracking the selected day and week index. initialize must run first; after it, shiftWeek pages
 * between weeks and selectDayAt picks a cell. The stored weeks and the cells share the same
 * CalendarDay objects, so state changes mutate them in place. Changes sent through setDayState
 * reach the cells only once subscribeDayChanges has subscribed the debounced stream.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import widget.Action
import app.calendar.CalendarDay
import app.calendar.DayState
import app.calendar.isSameWeekDay
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.livedata.cloneCalendar
import app.core.livedata.startOfDay
import app.datetime.DateStyle
import app.events.UiEvent
import app.session2.AppLocale
import app.util.startOfWeek
import app.util.weekDays
import io.reactivex.rxjava3.core.Observable
import com.evratia.rx_utilities.viewmodel.LifecycleDisposer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class CalendarWidgetViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {
    private val dayCells = MutableList(7) { MutableLiveData<CalendarDay>() }

    val dayCellsData: List<LiveData<CalendarDay>> = dayCells.map { it.asLiveData() }

    private val dayTitleSource = MutableLiveData<String>()
    val dayTitleData: LiveData<String> = dayTitleSource.asLiveData()

    private val canMovePreviousSource = MutableLiveData<Boolean>()
    val canMovePreviousData: LiveData<Boolean> = canMovePreviousSource.asLiveData()

    private val canMoveNextSource = MutableLiveData<Boolean>()
    val canMoveNextData: LiveData<Boolean> = canMoveNextSource.asLiveData()

    private val selectedDaySource = MutableLiveData<CalendarDay>()
    val selectedDayData: LiveData<CalendarDay> = selectedDaySource.asLiveData()

    val events = PublishSubject.create<Action>()
    /**
     * Behavior subjects replay the latest selected day and the latest paging direction to new
     * subscribers.
     */
    val dayClicks = BehaviorSubject.create<CalendarDay>()
    val pageSelection = BehaviorSubject.create<Int>()

    private val calendarStateChangeSubject = PublishSubject.create<CalendarDay>()

    // Re-emits each state change after 250 ms; a newer change replaces a pending one.
    private val debouncedDayChanges = calendarStateChangeSubject.switchMap { dayChange ->
        Observable.timer(250L, TimeUnit.MILLISECONDS)
            .take(1)
            .map { dayChange }
    }

    /**
     * allWeeks is read by most methods below, so initialize must run before them.
     * selectedWeekIndex stays null until then, which makes shiftWeek and updateNavigationState do
     * nothing.
     */
    private lateinit var allWeeks: List<CalendarWeek>
    private var selectedWeekIndex: Int? = null

    private fun buildWeeks(startDate: Date, endDate: Date): List<CalendarWeek> {
        val locale = AppLocale.locale
        val startCalendar = Calendar.getInstance(locale).apply { time = startDate.startOfDay() }
        val endCalendar = Calendar.getInstance(locale).apply { time = endDate.startOfDay() }
        var weekStart = startCalendar.startOfWeek().cloneCalendar()
        val lastWeekStart = endCalendar.startOfWeek()
        val weeks = mutableListOf<CalendarWeek>()

        // The loop steps one week at a time from the week holding startDate to the week holding
        // endDate, so a range inside one week gives exactly one entry.
        while (!weekStart.time.after(lastWeekStart.time)) {
            val week = weekStart.weekDays().map { dayCal ->
                val state = if (dayCal.time.after(endDate) || dayCal.time.before(startDate.startOfDay())) {
                    DayState.OutOfBounds
                } else {
                    DayState.Empty
                }
                CalendarDay(dayCal, state)
            }
            weeks += CalendarWeek(
                startDate = week.first().date.time,
                endDate = week.last().date.time,
                days = week,
            )
            weekStart.add(Calendar.DAY_OF_WEEK, 7)
        }
        return weeks
    }

    private fun showWeek(week: CalendarWeek, direction: Int = 0) {
        week.days.forEachIndexed { index, day -> dayCells[index].value = day }
        pageSelection.onNext(direction)

        // The same weekday stays selected across pages. If that weekday is out of bounds, the
        // nearest in-bounds day is chosen instead; if the week has none, the selection is left
        // unchanged.
        selectedDayData.value?.let { selected ->
            val selectedDay = week.days.find { day -> day.isSameWeekDay(selected) }
            if (selectedDay != null) {
                val dayToSelect = if (selectedDay.state == DayState.OutOfBounds) {
                    findNearestInBoundsDay(week, direction)
                } else {
                    selectedDay
                }
                dayToSelect?.let { publishSelectedDay(it) }
            }
        }

        updateNavigationState()
    }

    private fun findNearestInBoundsDay(week: CalendarWeek, direction: Int): CalendarDay? {
        // Moving back scans from the first day and picks the earliest in-bounds day; any other
        // direction picks the latest. Example: going back into a first week whose range starts
        // Thursday selects Thursday.
        val orderedDays = if (direction < 0) week.days else week.days.reversed()
        return orderedDays.firstOrNull { it.state != DayState.OutOfBounds }
    }

    private fun selectDay(selectedDay: Calendar) {
        // A date outside every week falls back to the last week, and showWeek then matches its
        // weekday there.
        val weekIndex = allWeeks.indexOfFirst { it.containsDate(selectedDay.time) }
            .takeIf { it != -1 } ?: allWeeks.lastIndex
        selectedWeekIndex = weekIndex

        // The day is published before showWeek so that showWeek finds a selection and replaces it
        // with the week's own matching day object.
        publishSelectedDay(CalendarDay(date = selectedDay, state = DayState.Empty))
        showWeek(allWeeks[weekIndex])
    }

    private fun updateNavigationState() {
        selectedWeekIndex?.let { weekIndex ->
            canMovePreviousSource.value = weekIndex - 1 >= 0
            canMoveNextSource.value = allWeeks.size - 1 >= weekIndex + 1
        }
    }

    private fun publishSelectedDay(day: CalendarDay) {
        selectedDaySource.value = day
        dayClicks.onNext(day)
        dayTitleSource.value = DateStyle.MonthAndDay.format(day.date.time)
    }

    fun initialize(selectedDay: Calendar, startDate: Date, endDate: Date) {
        allWeeks = buildWeeks(startDate, endDate)
        selectDay(selectedDay)
    }

    fun selectDayAt(index: Int) {
        dayCells[index].value?.let { selected ->
            if (selected.state != DayState.OutOfBounds) {
                events.onNext(UiEvent.CalendarDayEvent(selected))
                publishSelectedDay(selected)
            }
        }
    }

    fun shiftWeek(offset: Int) {
        selectedWeekIndex?.let { currentIndex ->
            val targetIndex = currentIndex + offset
            selectedWeekIndex = targetIndex
            // The offset doubles as the paging direction, which decides the fallback day in
            // findNearestInBoundsDay.
            showWeek(allWeeks[targetIndex], offset)
        }
    }

    fun setDayState(day: CalendarDay, state: DayState) {
        // The day changes at once; the debounced copy later syncs the stored week and the visible
        // cell.
        day.state = state
        calendarStateChangeSubject.onNext(day)
    }

    fun applyDayStates(stateData: List<Pair<Date, DayState>>) {
        stateData.forEach { (date, state) ->
            val week = allWeeks.find { it.containsDate(date) }
            week?.findDay(date)?.state = state
        }
    }

    fun subscribeDayChanges(disposer: LifecycleDisposer?) {
        // Until this is called, debounced state changes are never applied. The subscription lives
        // as long as the given disposer's lifecycle.
        debouncedDayChanges.subscribeObservable({ updateDayState(it) }, ErrorLogger).addToLifecycle(disposer)
    }

    private fun updateDayState(day: CalendarDay) {
        val targetWeek = allWeeks.find { it.containsDate(day.date.time) }
        val targetDay = targetWeek?.findDay(day.date.time)
        if (targetDay != null) {
            targetDay.state = day.state
        }

        val targetDate = day.date.time.startOfDay()
        // Cells are matched by start of day, so differences in time of day don't prevent a match.
        val targetCalendarDay = dayCells.find { it.value?.date?.time?.startOfDay() == targetDate }

        if (targetCalendarDay != null) {
            targetCalendarDay.value?.let {
                it.state = day.state
                // Reassigning the same object notifies observers of the in-place state change.
                targetCalendarDay.value = targetCalendarDay.value
            }
        }
    }

    companion object
}
