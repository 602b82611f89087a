/*
 * Drives a diary screen built from an activity layout: a calendar widget followed by form widgets
 * for the fields that are currently visible, plus a modal field widget and a title. observeWidgets
 * is the entry point. Once reset emits on fetchLatestTrigger, it fetches the record set, builds
 * the calendar once and colours its days, then rebuilds the field widgets into a WidgetUpdate on
 * each day click. Day clicks, page changes and entry updates share mutable state (selectedDay,
 * movementDirection, weekChanged, calendarWidget, saveEntrySubject), which the streams read when
 * they emit. The triggers are PublishSubjects, so observeWidgets and saveEntryTrigger must be
 * subscribed before reset or a day click, or those emissions are lost.
 */
package alnoro.ui

import android.util.Log
import app.session2.AppLocale
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.repository.ActivityRepository
import app.activity.repository.ConfigurableAlnoRoEntryWrapper
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import therapy2.TherapyRepository
import app.calendar.CalendarDay
import app.calendar.DayState
import app.core.base.ViewModelHost as HasViewModel
import app.core.livedata.startOfDay as strippingTime
import app.core.livedata.toFlowRecovering
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.renbeno.Direction
import app.errors.ApiFailureException
import app.extensions.isAfterDay
import app.extensions.isBeforeDay
import app.formbinding.createFormField
import app.formbinding.createFormFields
import app.alnoro.LessonContentView
import app.alnoro.AlnoRoListener
import app.alnoro.AlnoRoStore
import app.viewmodel3.bindCalendar
import widget.Widget
import app.renlatec.ValidRecordSet
import app.layout.context.AlnoRoContent as ConfigurableAlnoRoLayoutContext
import app.layout.context.LayoutContext
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import java.util.Calendar
import rx.ext.subscribeObservable
import therapy.context.TherapyKeyProvider
import widget.CalendarItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Acts as the store's listener, so entry updates reach the calendar through updateEntry, and as
 * the key provider, whose key is the context title.
 */
class AlnoRoViewModel2(
    private val therapyRepository: TherapyRepository,
    private val therapyStateManager: LessonContentView,
    private val alnoRoState: AlnoRoStore,
    private val activityRepository: ActivityRepository
) : AlnoRoListener,
    TherapyKeyProvider {


    private val logTag = AlnoRoViewModel2::class.simpleName

    /**
     * Built once by setupCalendar and reused across record fetches; it is set back to null when
     * the observeWidgets stream is disposed, so the next subscription builds a new calendar.
     */
    private var calendarWidget: CalendarItem? = null

    /**
     * Holds the day-click and page-selection subscriptions for the current calendar.
     */
    private var subscriptions: CompositeDisposable? = null
    /**
     * Set by a calendar page change, reported in the next WidgetUpdate, then cleared by
     * resetMovement.
     */
    private var weekChanged = false
    /**
     * The last clicked day, used to work out the direction of the next click and the state
     * reported in WidgetUpdate.
     */
    private var selectedDay: CalendarDay? = null


    data class DateChange(private val calendarDay: CalendarDay)

    data class WidgetUpdate(
        val widgets: List<Widget>,
        val state: ActivityRecordStatus?,
        val movementDirection: Direction?,
        val weekChanged: Boolean
    )

    /**
     * Only reset emits here, so nothing loads and no save is forwarded until reset has been
     * called.
     */
    private val fetchLatestTrigger: PublishSubject<Unit> = PublishSubject.create()
    private val dateChangeTrigger: PublishSubject<DateChange> = PublishSubject.create()


    /**
     * A var so reset can swap in a new subject; saveEntryTrigger reads the property inside its
     * switchMap lambda, so it picks up the replacement on the next fetchLatestTrigger emission.
     */
    private var saveEntrySubject: PublishSubject<ConfigurableAlnoRoEntryWrapper> =
        PublishSubject.create()

    /**
     * Direction of the last day click relative to the previously selected day; it is NONE before
     * the first click and again after each WidgetUpdate.
     */
    private var movementDirection: Direction = Direction.NONE


    private var contextTitle: String? = null


    override fun getKey(): String = contextTitle ?: ""

    val saveEntryTrigger: Observable<ConfigurableAlnoRoEntryWrapper> = fetchLatestTrigger.switchMap { saveEntrySubject }

    /**
     * The content request is issued when the view model is constructed. A state other than Loaded
     * is thrown as ApiFailureException, and toFlowRecovering is given a lambda that returns an
     * empty string as its recovery value.
     */
    private val titleFlow =
        activityRepository.fetchContent(
            ActivityType.AlnoRo
        )
            .toObservable()
            .map {
                (it as? StateModel.Loaded)?.data as LayoutContext?
                    ?: throw ApiFailureException("cannot fetch layout context")
            }
            .map { (it as ConfigurableAlnoRoLayoutContext).therapyContentModel.title }
            .toFlowRecovering({
                ""
            })



    /**
     * Emitted by refreshModal; modalWidget builds nothing until it fires.
     */
    private val fetchModalWidgetTrigger: PublishSubject<Unit> = PublishSubject.create()


    // Emits the fields whose visibility observables currently report true.
    private fun computeVisibility(fields: List<FormField>): Observable<List<FormField>> {

        // One visibility stream per field, kept in field order so that each combined value's index
        // matches its field.
        val indexedFieldVis =
            fields.map {
                alnoRoState
                    .observeFieldVisibility(it)
            }

        // combineLatest waits until every field has reported once. With no fields it completes
        // without emitting, and defaultIfEmpty turns that into an empty list. Non-Boolean values
        // count as hidden, and distinctUntilChanged skips rebuilds when the pattern repeats.
        // Example: fields a, b, c reporting true, false, true give [a, c].
        return Observable.combineLatest(
            indexedFieldVis
        ) { it: Array<Any?> ->
            return@combineLatest it.map { valOfField -> valOfField as? Boolean ?: false }

        }
            .defaultIfEmpty(emptyList())
            .distinctUntilChanged()
            .map { booleansOfField ->

                fields.filterIndexed { index, ff ->
                    booleansOfField[index]

                }
            }
    }

    private fun createWidgets(
        visibleFields: List<FormField>,
        lifecycleViewModelProvider: HasViewModel,
    ): List<Widget> {
        return visibleFields.createFormFields(
            alnoRoState,
            this,
            lifecycleViewModelProvider,
            false,
            true,
            null
        )

    }


    private fun disposeSubscriptions() {
        subscriptions?.dispose()
        // The calendar belonged to the closed screen; the next one builds its own and subscribes
        // to its day clicks again.
        calendarWidget = null
    }

    fun reset() {
        alnoRoState.clearOutputs()
        // A fresh subject replaces the previous one after clearing outputs. getEntries builds its
        // record fetch, and saveEntryTrigger its save requests, off fetchLatestTrigger.
        saveEntrySubject.onComplete()

        saveEntrySubject =
            PublishSubject.create()
        // The old subject was completed before being replaced, so anything still attached to it
        // sees its stream end. This emission restarts the record fetch and moves saveEntryTrigger
        // onto the new subject.
        fetchLatestTrigger.onNext(Unit)
    }


    fun refreshModal() {
        fetchModalWidgetTrigger.onNext(Unit)
    }

    /**
     * Used by both updateEntry and onEntriesLoaded, so a single entry and a whole record set
     * colour days the same way.
     */
    fun toCalendarStatus(activityRecordStatus: ActivityRecordStatus): DayState {
        return when (activityRecordStatus) {
            ActivityRecordStatus.Started -> {
                DayState.PartialEdit

            }

            ActivityRecordStatus.Done -> {
                DayState.Complete
            }
        }
    }

    /**
     * Stores the entry, then recolours its day. When no calendar has been built yet, the store is
     * still updated but nothing is drawn.
     */
    override fun updateEntry(entry: ActivityRecord) {

        alnoRoState.storeEntry(entry)
        val dayState = this.toCalendarStatus(entry.status)

        // The time is stripped so the entry lands on its calendar day whatever its time of day.
        // AppLocale.locale matches the locale used when the calendar is built.
        val calendarForEntry = Calendar.getInstance(AppLocale.locale).apply {
            time = entry.date.strippingTime()
        }
        val calendarDayEntry = CalendarDay(calendarForEntry, dayState)
        calendarWidget?.viewModel?.setDayState(
            calendarDayEntry, dayState
        )
    }


    /**
     * Each fetchLatestTrigger emission starts a new record request for the variant and drops any
     * request still running. A state other than Loaded is thrown as ApiFailureException, which
     * errors the whole observeWidgets chain through switchMap. Entries are added to the store
     * before they reach onEntriesLoaded.
     */
    private fun getEntries(variantName: String?): Observable<ValidRecordSet> {
        return fetchLatestTrigger.switchMap {
            activityRepository
                .fetchRecords(
                    ActivityType.AlnoRo, true,
                    subType = ModuleType.fromRawValue(variantName)
                )
                .toObservable()
                .map {
                    (it as? StateModel.Loaded)?.data as ConfigPayload?
                        ?: throw ApiFailureException("Cannot cast to success")
                }
                .map {
                    it as ValidRecordSet
                }
                .doOnNext {
                    alnoRoState.addEntries(it.entries)
                }

        }
    }


    /**
     * Every buildWidgets call runs this again, so each day change fetches the layout content anew.
     */
    private fun getFields(): Observable<List<FormField>> {
        return activityRepository
            .fetchContent(
                ActivityType.AlnoRo
            )
            .toObservable()
            .map {
                (it as? StateModel.Loaded)?.data as LayoutContext?
                    ?: throw ApiFailureException("Cannot cast to success")
            }
            .doOnNext {
                // This side effect is the only place contextTitle is set. getKey returns ""
                // until the fields have been fetched.
                this.contextTitle = it.context?.constants
            }
            .map {
                (it as ConfigurableAlnoRoLayoutContext).therapyContentModel.props.fields
            }
    }

    /**
     * Each fields emission replaces the visibility stream, and each visibility change produces a
     * complete new widget list on the main thread.
     */
    private fun buildWidgets(lifecycleViewModelProvider: HasViewModel): Observable<List<Widget>> {

        return this.getFields().observeOn(AndroidSchedulers.mainThread())
            .switchMap { fields ->

                this.computeVisibility(fields)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { vis ->

                        this.createWidgets(vis, lifecycleViewModelProvider)

                    }


            }
    }


    val title: kotlinx.coroutines.flow.Flow<String> get() = titleFlow

    val modalFieldTitle: Observable<String>
        get() =
            alnoRoState
                .formFields
                .map {
                    it.title.orEmpty()
                }


    /**
     * Each refreshModal emission resubscribes to the store's form fields. When createFormField
     * returns null, nothing is emitted, so subscribers only ever see built widgets.
     */
    fun modalWidget(lifecycleViewModelProvider: HasViewModel): Observable<Widget> =
        fetchModalWidgetTrigger
            .switchMap {
                alnoRoState.formFields
            }
            .flatMap {

                val w =
                    it.createFormField(
                        lifecycleViewModelProvider,
                        false,
                        false,
                        null,
                        alnoRoState,
                        this,
                        false
                    )

                if (w != null) {
                    Observable
                        .just(w)
                } else {
                    Observable
                        .empty<Widget>()

                }
            }

    /**
     * Runs when the observeWidgets subscription is disposed, ending the calendar subscriptions and
     * dropping the calendar.
     */
    private fun onCalendarDisposed(viewModel: AlnoRoViewModel2) {
        viewModel.disposeSubscriptions()
    }


    /**
     * Runs after each WidgetUpdate, so a later rebuild on the same day, such as one caused by a
     * visibility change, reports NONE and false instead of repeating the last move or page change.
     */
    private fun resetMovement(viewModel: AlnoRoViewModel2, it: WidgetUpdate) {
        viewModel.movementDirection = Direction.NONE
        viewModel.weekChanged = false

    }


    /**
     * Nothing is emitted until a day is clicked, and each click drops the build in progress. The
     * day's state is read from selectedDay, which the click handler sets before emitting.
     */
    private fun loadWidgets(
        viewModel: AlnoRoViewModel2,
        lifecycleViewModelProvider: HasViewModel,
        widget: Widget
    ): Observable<WidgetUpdate> {
        return viewModel
            .dateChangeTrigger
            .switchMap { dateChange: DateChange ->
                this.buildWidgets(lifecycleViewModelProvider)
                    .map { widgets: List<Widget> ->


                        val progressState = when (selectedDay?.state) {
                            // Example: a day shown as Complete yields Done, and a day with no
                            // known state yields null.
                            app.calendar.DayState.Complete -> ActivityRecordStatus.Done
                            app.calendar.DayState.PartialEdit -> ActivityRecordStatus.Started
                            else -> null
                        }


                        // The calendar widget always comes first, ahead of the field widgets.
                        val updatedWidgets = listOf(widget) + widgets

                        WidgetUpdate(
                            updatedWidgets,
                            progressState,
                            movementDirection,
                            weekChanged
                        )
                    }
            }
    }

    private fun onEntriesLoaded(
        viewModel: AlnoRoViewModel2,
        lifecycleViewModelProvider: HasViewModel,
        it: ValidRecordSet
    ) {
        viewModel.setupCalendar(it, lifecycleViewModelProvider)
        // Pairs each entry's date with its day state (a Done entry becomes date to Complete) and
        // applies them all to the calendar in one call.
        val updateDiary = it.entries.map { entryDate ->


            val ca = toCalendarStatus(entryDate.status)
            return@map entryDate.date to ca

        }
        calendarWidget?.viewModel?.applyDayStates(
            updateDiary
        )
    }


    private fun setupCalendar(
        it: ValidRecordSet,
        lifecycleViewModelProvider: HasViewModel?,
    ) {
        // The calendar is built only while none exists. The selected day and today both start at
        // the current time in the app locale, and the calendar's range starts at validStartDate.
        if (calendarWidget == null && lifecycleViewModelProvider != null) {
            val locale = AppLocale.locale
            val selectedCalendarDay = Calendar.getInstance(locale)
            val currentDate = Calendar.getInstance(locale).time
            val startDateStr = it.validStartDate
            calendarWidget =
                CalendarItem().bindCalendar(
                    lifecycleViewModelProvider,
                    "Symptom-Diary-Calendar",
                    selectedCalendarDay,
                    startDateStr,
                    currentDate
                )


            // Subscriptions are made only when none are live, so clicks and page changes are not
            // handled twice.
            if (subscriptions == null || subscriptions?.isDisposed == true) {
                subscriptions = CompositeDisposable()

                val disp =
                    calendarWidget
                        ?.viewModel
                        ?.dayClicks
                        ?.subscribeObservable({


                            // The entry for the day being left is saved first, before selectedDay
                            // changes. When the store returns null, no save is emitted.
                            val params = alnoRoState.createDiaryEntry()
                            if (params != null) {
                                saveEntrySubject.onNext(params)
                            }

                            //set the selected daye

                            val cHASDAY = selectedDay?.date
                            // Compares the previous day with the clicked one. An earlier previous
                            // day gives FORWARD, a later one gives BACKWARD, and the same day or
                            // no previous day gives NONE.
                            movementDirection =
                                if (cHASDAY != null && cHASDAY.isBeforeDay(it.date)) {
                                    //then the date has moved forward
                                    Direction.FORWARD
                                } else if (cHASDAY != null && cHASDAY.isAfterDay(it.date)
                                ) {
                                    Direction.BACKWARD
                                } else {
                                    Direction.NONE
                                }
                            // Must be set before dateChangeTrigger fires, because loadWidgets
                            // reads its state when it builds the update.
                            selectedDay = it
                            dateChangeTrigger.onNext(DateChange(it))
                            alnoRoState.selectDate(it.date)
                        }, {
                            Log.i(logTag, "Day Changed Error Handler")
                        })

                val weekChangeDisp =
                    calendarWidget
                        ?.viewModel
                        ?.pageSelection
                        ?.subscribeObservable({
                            weekChanged = true
                        }, {

                        })


                // listOfNotNull drops a subscription that was not made because the calendar had no
                // view model.
                subscriptions?.addAll(*listOfNotNull(disp, weekChangeDisp).toTypedArray())
            }
        }
    }

    /**
     * Registers this as the store's listener, then chains the record set, calendar setup and day
     * colouring on the main thread, the calendar widget and the updates from loadWidgets. Each new
     * record set restarts loadWidgets, which then waits for the next day click.
     */
    fun observeWidgets(
        contentName: String?,
        variantName: String?,
        lifecycleViewModelProvider: HasViewModel
    ): Observable<WidgetUpdate> {


        alnoRoState.setListener(this)
        return getEntries(variantName)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .doOnNext {

                this.onEntriesLoaded(
                    viewModel = this,
                    lifecycleViewModelProvider,
                    it
                )

            }.flatMap {
                // If there is no calendar, or it is not a Widget, nothing reaches loadWidgets for
                // this record set.
                val disp = calendarWidget as? Widget
                if (disp != null) {

                    Observable.just(disp)
                } else {
                    Observable.empty<Widget>()
                }
            }
            .switchMap {

                loadWidgets(
                    viewModel = this,
                    lifecycleViewModelProvider,
                    it
                )
            }
            .doOnNext {
                this
                    .resetMovement(
                        viewModel = this,
                        it = it

                    )
            }
            .doOnDispose {
                this.onCalendarDisposed(viewModel = this)
            }

    }
}
