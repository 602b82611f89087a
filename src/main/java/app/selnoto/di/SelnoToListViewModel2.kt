/*
 * Turns one fetch signal into two shared streams. The first loads ZalriRex records and turns them
 * into a widget list. The second loads a single activity and exposes its entry count; the
 * coordinator's flag picks whether that activity is AlternativeThought or ZalriRex. triggerFetch
 * drives both streams, but a PublishSubject drops any signal sent while nothing is subscribed, so
 * subscribe to observeWidgets or numberOfEntries before calling it. The widget list from each
 * emission is stored so that clearWidgets can unbind it later.
 */
package app.selnoto.di

import app.activity.ActivityModel
import app.activity.repository.ActivityRepository
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.coordinator.SelnoToCoordinator2
import app.core.base.ViewModelHost
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.errors.ApiFailureException
import rx.ext.shareLatest
import app.alnoro.state.stringResource
import app.calvetix.SelnoToListModel
import app.viewmodel3.provideHighlightViewModel
import app.viewmodel3.provideLessonSpacerViewModel
import app.viewmodel3.provideSelnoToViewModel
import widget.Widget
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import widget.EmptyJournalEntryWidget
import widget.ExampleSelnoToWidget
import widget.JournalEntryWidget

class SelnoToListViewModel2 @javax.inject.Inject constructor(
	activityRepository: ActivityRepository,
	selnoToCoordinator: SelnoToCoordinator2
) {

	private val fetchTrigger: PublishSubject<Unit> = PublishSubject.create()

	/**
	 * Any failure inside loadZalriRex, including a failed cast, ends only that inner stream and
	 * leaves it empty. One bad fetch therefore does not end this stream, and later triggers still
	 * load.
	 */
	private val sourceObservable: Observable<SelnoToListModel> = fetchTrigger
		.flatMap { loadZalriRex(activityRepository, it) }
		.shareLatest()

	private val sourceEntriesObservable: Observable<ActivityModel> = fetchTrigger
		.flatMap { loadAlternativeOrPatterns(selnoToCoordinator, activityRepository, it) }
		.shareLatest()

	val numberOfEntries: Observable<Int> = sourceEntriesObservable
		.map { it.numberOfEntries }

	/**
	 * Holds the most recently built list. It is null until observeWidgets emits and again after
	 * clearWidgets.
	 */
	private var widgets: MutableList<Widget>? = null

	/**
	 * Highest count passed so far, starting at 0. For example, counts 2, 1, 3 let 2 and 3 through,
	 * and this field ends at 3.
	 */
	private var entryCount = 0

	// Emits only when the entry count has not dropped below the last seen count
	val numberEntriesCompleted = numberOfEntries
		.filter { it >= entryCount }
		.doOnNext { entryCount = it }
		.map { Unit }

	/**
	 * The alternativeThought flag is read each time a fetch signal arrives, so a change to it
	 * takes effect from the next triggerFetch. Either branch completes empty on failure, so
	 * numberOfEntries simply does not emit for that fetch.
	 */
	private fun loadAlternativeOrPatterns(
		selnoToCoordinator: SelnoToCoordinator2,
		activityRepository: ActivityRepository,
		unit: Unit
	): Observable<ActivityModel> =
		if (selnoToCoordinator.alternativeThought) {
			// Any state other than Loaded, or null data, throws ApiFailureException, and that fetch
			// emits nothing.
			activityRepository.fetchActivity(ActivityType.AlternativeThought, true)
				.toObservable()
				.map { (it as? StateModel.Loaded<*>)?.data as ActivityModel? ?: throw ApiFailureException("Unable to cast to success") }
				.onErrorResumeNext { Observable.empty<ActivityModel>() }
		} else {
			activityRepository.fetchActivity(ActivityType.ZalriRex, true)
				.toObservable()
				.map { (it as? StateModel.Loaded<*>)?.data as ActivityModel? ?: throw ApiFailureException("Unable to cast to success") }
				.onErrorResumeNext { Observable.empty<ActivityModel>() }
		}

	/**
	 * Reads ZalriRex records as a ConfigPayload and casts them to SelnoToListModel. Three cases
	 * make this fetch emit nothing, so observers get no update: a state other than Loaded, null
	 * data, or a payload that is not a SelnoToListModel.
	 */
	private fun loadZalriRex(
		activityRepository: ActivityRepository,
		unit: Unit
	): Observable<SelnoToListModel> =
		activityRepository.fetchRecords(ActivityType.ZalriRex, true)
			.toObservable()
			.map { (it as? StateModel.Loaded<*>)?.data as ConfigPayload? ?: throw ApiFailureException("Unable to cast to success") }
			.map { it as SelnoToListModel }
			.onErrorResumeNext { Observable.empty<SelnoToListModel>() }

	/**
	 * The list always starts with the example highlight widget. After it comes either one
	 * empty-state spacer or one JournalEntryWidget per record, keyed by the record's key. For
	 * example, three records give four widgets, and no records give two.
	 */
	private fun buildWidgets(
		lifecycleViewModelProvider: ViewModelHost,
		thoughtRecords: List<SelnoToActivityRecord>
	): List<Widget> {
		val widgets = mutableListOf<Widget>()

		widgets.add(
			ExampleSelnoToWidget().provideHighlightViewModel(
				lifecycleViewModelProvider,
				"Example", R.string.thought_record_example_header.stringResource(), R.string.examples_highlight.stringResource()
			)
		)
		if (thoughtRecords.isEmpty()) {
			widgets.add(
				EmptyJournalEntryWidget().provideLessonSpacerViewModel(
					lifecycleViewModelProvider,
					"EmptySelnoToWidget"
				)
			)
		} else {
			thoughtRecords.mapTo(widgets) { JournalEntryWidget().provideSelnoToViewModel(lifecycleViewModelProvider, it.key, it, true) }
		}
		return widgets
	}

	/**
	 * Unbinds every stored widget and then forgets the list. Both steps are null-guarded, so the
	 * call does nothing when no list is stored.
	 */
	fun clearWidgets() {
		widgets?.forEach { it.unbind() }
		widgets?.clear()
		widgets = null
	}

	fun triggerFetch() {
		fetchTrigger.onNext(Unit)
	}

	/**
	 * Widgets are built on the main thread. Each emission replaces the stored list, and only
	 * clearWidgets unbinds widgets. Every subscriber to the returned stream builds its own widgets
	 * from the shared records.
	 */
	fun observeWidgets(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> =
		sourceObservable
			.observeOn(AndroidSchedulers.mainThread())
			.map { buildWidgets(lifecycleViewModelProvider, it.records) }
			.doOnNext { widgets = it.toMutableList() }
}
