/*
 * Fetches emotion journal records and the emotion activity each time refresh pushes a trigger, and
 * turns them into list widgets and entry-count streams. One PublishSubject feeds two separate
 * fetch chains. The records chain becomes widget items on the main thread in observeItems. The
 * activity chain yields the completed-entry count for entryCountProperty, and, after a comparison
 * with the last passed count, for entriesCompletedProperty. Widgets from the latest emission are
 * kept so clear can unbind them. Chains must be subscribed before refresh, because the subject
 * does not replay triggers.
 */
package app.emotions2

import app.activity.ActivityModel
import app.core.base.ViewModelHost
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.app.R
import app.errors.ApiFailureException
import app.core.livedata.toObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import widget.Widget
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.viewmodel3.provideEmotionRecordViewModel
import app.viewmodel3.provideHighlightViewModel
import app.viewmodel3.provideEmotionEmptyListViewModel
import rx.ext.shareLatest
import app.emotions.EmotionRecordListModel
import app.activity.repository.ActivityRepository
import app.core.result.StateModel
import app.alnoro.state.UiText
import widget.EmptyJournalEntryWidget
import widget.ExampleSelnoToWidget
import widget.JournalEntryWidget

/**
 * Loads emotion journal entries, tracks entry count and maps them into widget items.
 */
class EmotionRecordsProvider @javax.inject.Inject constructor(
        private val activityRepository: ActivityRepository
) {

    /**
     * Holds the widgets from the latest observeItems emission so clear can unbind them; null
     * before the first emission and after clear.
     */
    private var emotionItems: MutableList<Widget>? = null
    /**
     * Each onNext starts one records fetch and one activity fetch. flatMap does not cancel earlier
     * inner fetches, so two quick refreshes can both emit, in the order they finish.
     */
    private val fetchLatestTrigger = PublishSubject.create<Unit>()
    private val recordsObservable = fetchLatestTrigger
            .flatMap { loadRecords(it) }
            .shareLatest()
    private val activityObservable = fetchLatestTrigger
            .flatMap { loadActivity(it) }
            .shareLatest()
    /**
     * Not shared, so each subscriber runs its own map over the shared activity stream.
     */
    private val entryCountObservable = activityObservable
            .map { it.extractEntryCount() }
    /**
     * Passes counts equal to or above the last passed count, then records that count. Starting
     * from 0, counts 2, 2, 1, 3 pass, pass, are dropped (the last passed count stays 2), then
     * pass.
     */
    private val entriesCompletedObservable = entryCountObservable
            .filter { this.isCountAdvanced(it) }
            .doOnNext { this.updateCount(it) }
            .map { this.toUnit(it) }
    private var lastEntryCount = 0

    /**
     * Clears items generated for the emotion list
     */
    fun clear() {
        // Widgets are unbound before the list is emptied and released; a second call finds null
        // and does nothing.
        emotionItems?.forEach { it.unbind() }
        emotionItems?.clear()
        emotionItems = null
    }

    /**
     * Triggers a new fetch of the records and the activity, updating the [Widget] items and the entry count.
     */
    fun refresh() {
        fetchLatestTrigger.onNext(Unit)
    }

    /**
     * Publishes the number of emotion entries the user has completed.
     * @see [entriesCompletedProperty]
     */
    val entryCountProperty: Observable<Int>
        get() = entryCountObservable

    /**
     * Publishes when the number of completed emotion entries has not decreased since the last update
     * @see [entryCountProperty]
     */
    val entriesCompletedProperty: Observable<Unit>
        get() = entriesCompletedObservable

    /**
     * Returns an observable that produces [Widget] data.
     *
     * @param lifecycleViewModelProvider - Provides a scope for the lifecycle of any [Widget] emitted to the caller.
     */
    fun observeItems(lifecycleViewModelProvider: ViewModelHost):
            Observable<List<Widget>> {
        // Each records emission builds a fresh list on the main thread and replaces the stored
        // list. An ApiFailureException or ClassCastException from loading reaches the subscriber
        // as an error, which ends this stream.
        return recordsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .map { buildItems(it.records, lifecycleViewModelProvider) }
                .doOnNext { this.storeItems(it) }
    }

    private fun buildItems(
            records: List<EmotionRecord>,
            lifecycleViewModelProvider: ViewModelHost
    ): List<Widget> {
        // The example header always comes first, so the list never has fewer than two items: 0
        // records give the header plus the empty-state widget, and 3 records give the header plus
        // 3 entries.
        val items = ArrayList<Widget>()
        items.add(
                ExampleSelnoToWidget().provideHighlightViewModel(
                        lifecycleViewModelProvider,
                        "EmotionList|Example",
                        UiText.StringResource(R.string.emotion_record_example_header),
                        UiText.StringResource(R.string.examples_highlight)
                )
        )

        if (records.isEmpty()) {
            items.add(
                    EmptyJournalEntryWidget().provideEmotionEmptyListViewModel(
                            lifecycleViewModelProvider,
                            "EmotionList|Empty"
                    )
            )

        } else {
            val recordWidgets = records.map {
                // Each entry's id is built from its record key, so a record with key abc gets
                // EmotionList|abc.
                JournalEntryWidget().provideEmotionRecordViewModel(
                        lifecycleViewModelProvider,
                        "EmotionList|${it.key}",
                        it,
                        true
                )
            }
            items.addAll(recordWidgets)
        }

        return items
    }

    private fun ConfigPayload.asRecordListModel(): EmotionRecordListModel {
        // Unchecked cast: a ConfigPayload that is not an EmotionRecordListModel throws
        // ClassCastException here.
        return this as EmotionRecordListModel
    }

    private fun ActivityModel.extractEntryCount(): Int {
        return this.numberOfEntriesCompleted
    }

    private fun loadActivity(trigger: Unit): Observable<ActivityModel> {
        return activityRepository
                .fetchActivity(ActivityType.ProcessEmotions, true)
                .toObservable()
                .map { unwrapActivity(it) }
    }

    private fun unwrapActivity(state: StateModel<*>):
            ActivityModel {
        // Any state other than Loaded, or Loaded with null data, ends in ApiFailureException;
        // non-null data of another type throws ClassCastException at the cast below.
        val loaded = state as? StateModel.Loaded<*>
        val activity = loaded?.data as ActivityModel?

        return activity
                ?: throw ApiFailureException("Unable to fetch activity")
    }

    private fun isCountAdvanced(count: Int): Boolean {
        return count >= lastEntryCount
    }

    private fun updateCount(count: Int) {
        lastEntryCount = count
    }

    /**
     * Returns Unit implicitly, turning each passing count into a bare signal.
     */
    private fun toUnit(count: Int) {}

    private fun storeItems(items: List<Widget>) {
        // Copied into a mutable list so clear can empty it.
        emotionItems = items.toMutableList()
    }

    private fun loadRecords(trigger: Unit): Observable<EmotionRecordListModel> {
        return activityRepository
                .fetchRecords(ActivityType.ProcessEmotions, true)
                .toObservable()
                .map { unwrapRecords(it) }
                .map { it.asRecordListModel() }
    }

    private fun unwrapRecords(state: StateModel<*>):
            ConfigPayload {
        // Same rule as unwrapActivity: a non-Loaded state or null data throws ApiFailureException,
        // which becomes an error on the records stream.
        val loaded = state as? StateModel.Loaded<*>
        val payload = loaded?.data as ConfigPayload?
        return payload
                ?: throw ApiFailureException("Unable to fetch records")
    }
}
