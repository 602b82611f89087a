/*
 * Builds the goal-editing page for a belvotia activity each time a fetch is triggered. A trigger
 * passed to triggerFetch goes through belvotiaData, which zips the therapy session with the
 * activity fetch; loadZipData turns that pair into configuration, activity info and categories.
 * observeEditPage pairs this data with the last known custom goals, marks a newly added goal, and
 * builds widgets on the main thread. The shared state is knownCustomGoals, customGoalsLoaded, the
 * accumulated widgets list and the selected-count relay. A subscriber must be attached to
 * observeEditPage before triggerFetch is called, and dispose unbinds every widget stored so far.
 */
package app.renbeno

import app.core.livedata.jsonObjectAtPath
import app.core.livedata.toObservable
import app.core.base.ViewModelHost
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.activity.repository.ActivityRepository
import app.alnoro.LessonContentView
import app.alnoro.TherapySession
import app.alnoro.state.rawString
import app.viewmodel3.bindCategoryItems
import app.viewmodel3.bindSubtitle
import app.viewmodel4.GoalSelection
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.app.R
import com.evratia.android.common.data.therapy.models.BelvotiaConfigurationInterface
import com.evratia.android.core.model.FormFieldOption
import therapy.activities.ActivitiesConfiguration
import therapy.activities.SymptomsBelvotiaConfiguration
import widget.Widget
import input.BelvotiaInput as FetchTrigger
import widget.BelvoTiaReminderWidget
import widget.BelvoTiaSelectionWidget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Builds the edit-goals page by pairing therapy configuration with the belvotia activity, and
 * owns the widgets it binds until dispose.
 */
class BelvotiaEditViewModel(
    private val therapyStateManager: LessonContentView,
    private val activityRepository: ActivityRepository
) {

    companion object {
        const val SPAN_COUNT = 8
    }

    /**
     * Grows with each built page and stays null until the first one; dispose unbinds the widgets
     * and resets it.
     */
    private var widgets: MutableList<Widget>? = null

    /**
     * A PublishSubject keeps no value, so triggers sent before observeEditPage is subscribed are
     * dropped.
     */
    private val fetchLatestTrigger: PublishSubject<FetchTrigger> = PublishSubject.create()
    /**
     * Seeded with an empty list so the take(1) in observeEditPage emits at once; afterwards it
     * holds the custom goals of the last page built.
     */
    private var knownCustomGoals: BehaviorSubject<List<FormFieldOption>> =
        BehaviorSubject.create<List<FormFieldOption>>().apply { onNext(emptyList()) }
    /**
     * False until onKnownGoalsLoaded has handled the first page; computeCustomGoals applies its
     * single-goal shortcut only after that.
     */
    private var customGoalsLoaded = false

    /**
     * Has no value until buildWidgets runs, then replays the latest total of checked goals to late
     * subscribers.
     */
    private val selectedCountRelay = BehaviorSubject.create<Int>()
    val selectedCount: Observable<Int> = selectedCountRelay

    private fun buildCategories(
        useCategories: Boolean,
        belvotiaConfig: BelvotiaConfigurationInterface
    ): List<RenbeNoCategory> {
        // With categories turned off the page gets no category list at all, not even the "All
        // Goals" entry.
        if (!useCategories) return emptyList()
        val digestiveIncludeAllCategory = RenbeNoCategory(rawString("All Goals"), "all", listOf(), true)

        // Each key of categoriesByIBSType becomes one category, using its raw value as identifier,
        // its goals title as title, and the names of its mapped entries as group identifiers.
        val digestiveCategories = if (belvotiaConfig is SymptomsBelvotiaConfiguration) {
            belvotiaConfig.categoriesByIBSType.map {
                val title = it.key.goalsTitle
                val identifier = it.key.rawValue
                RenbeNoCategoryDescription(
                    identifier,
                    rawString(title),
                    it.value.map { cat -> cat.name }
                )
            }
        } else {
            listOf()
        }.map { RenbeNoCategory(it.title, it.identifier, it.associatedGroupIdentifiers, false) }

        // "All Goals" always comes first; a configuration that is not
        // SymptomsBelvotiaConfiguration yields only that entry.
        return arrayListOf(digestiveIncludeAllCategory).also { it.addAll(digestiveCategories) }
    }

    private fun buildWidgets(
        configuration: BelvotiaConfigurationInterface?,
        belvotiaActivityInfo: BelvotiaActivityInfoModel,
        lifecycleViewModelProvider: ViewModelHost,
        customGoalSelectionList: List<GoalSelection>
    ): List<Widget> {
        // A null configuration yields no widgets and leaves selectedCountRelay untouched.
        if (configuration == null) return emptyList()
        var selectedCount = 0
        val builderWidgets = arrayListOf<BelvoTiaSelectionWidget>()
        // Categories with no entry in optionsByCategoryName get no widget, so sections follow
        // configuration.categories with those gaps skipped.
        configuration.categories.forEach { category ->
            configuration.optionsByCategoryName[category.name]?.let { options ->
                val sectionTitle = category.title
                val items = options.map {
                    val title = rawString(it.label)
                    // An option is checked when any tracked goal has the same name; labels are not
                    // compared.
                    GoalSelection(it.name, title, belvotiaActivityInfo.goalsToTrack.any { obj -> obj.name == it.name })
                }

                // Example: two category widgets with 1 and 2 checked options plus one checked
                // custom goal give a published count of 4.
                selectedCount += items.count { it.isChecked }
                val widget = BelvoTiaSelectionWidget().bindCategoryItems(
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    viewModelKey = sectionTitle,
                    category = category.name,
                    title = rawString(sectionTitle),
                    items = items,
                    isEnabled = false
                )

                builderWidgets.add(widget)
            }
        }

        // Custom goals count toward the total the same way as configured options.
        selectedCount += customGoalSelectionList.count { it.isChecked }
        val ownGoalsTitle = lifecycleViewModelProvider.context.getString(R.string.own_goals)

        // Only this section is built enabled; the configured category sections are built with
        // isEnabled false.
        val ownGoalsWidget = BelvoTiaSelectionWidget().bindCategoryItems(
            lifecycleViewModelProvider = lifecycleViewModelProvider,
            viewModelKey = "own-goals",
            category = "custom-goal-group",
            title = rawString(ownGoalsTitle),
            items = customGoalSelectionList,
            isEnabled = true
        )

        val reminderWidget = BelvoTiaReminderWidget().bindSubtitle(
            lifecycleViewModelProvider = lifecycleViewModelProvider,
            viewModelKey = "reminder",
            title = rawString(lifecycleViewModelProvider.context.getString(R.string.goals_reminder)),
            subtitle = rawString(lifecycleViewModelProvider.context.getString(R.string.choose_goals)),
        )

        selectedCountRelay.onNext(selectedCount)
        // Display order is the reminder first, then configured categories, then own goals last.
        return listOf(reminderWidget) + builderWidgets + listOf(ownGoalsWidget)
    }

    data class BelvotiaZipData(
        val belvotiaConfig: BelvotiaConfigurationInterface,
        val belvotiaActivityInfo: BelvotiaActivityInfoModel,
        val categories: List<RenbeNoCategory>
    )

    /**
     * Each trigger starts its own fetch, and flatMap merges all results, so overlapping triggers
     * can each emit data.
     */
    private val belvotiaData: Observable<BelvotiaZipData> = fetchLatestTrigger.flatMap { input ->
        fetchZipData(input)
    }

    /**
     * Runs before the page is built so that the next subscription's take(1) sees this page's
     * custom goals as the last known ones.
     */
    private fun onKnownGoalsLoaded(pair: Pair<BelvotiaZipData, List<GoalSelection>>) {
        val (zipData, _) = pair
        customGoalsLoaded = true
        knownCustomGoals.onNext(zipData.belvotiaActivityInfo.allCustomGoals)
    }

    private fun buildEditPage(
        pair: Pair<BelvotiaZipData, List<GoalSelection>>,
        lifecycleViewModelProvider: ViewModelHost
    ): EditBelvotiaPage {
        val (zipData, customGoalSelectionList) = pair
        val builderWidgets = buildWidgets(zipData.belvotiaConfig, zipData.belvotiaActivityInfo, lifecycleViewModelProvider, customGoalSelectionList)
        return EditBelvotiaPage(builderWidgets, zipData.categories)
    }

    private fun storeWidgets(page: EditBelvotiaPage) {
        // Widgets are appended rather than replaced, so repeated pages keep earlier widgets until
        // dispose.
        widgets = (widgets ?: mutableListOf()).apply { addAll(page.widgets) }
    }

    private fun fetchZipData(trigger: FetchTrigger): Observable<BelvotiaZipData> {
        // zip waits for one emission from each source and pairs them in order; an exception thrown
        // in loadZipData ends the stream with an error.
        val or = Observable.zip(
            therapyStateManager.observeState().toObservable(),
            activityRepository.fetchBelvotiaActivity(trigger.activityType, true).toObservable()
        ) { therapySession, belvotiaActivityState -> loadZipData(trigger, therapySession, belvotiaActivityState) }
        return or
    }

    private fun loadZipData(
        trigger: FetchTrigger,
        therapySession: TherapySession,
        belvotiaActivityState: StateModel<BelvotiaActivityInfoModel>
    ): BelvotiaZipData {

        // Parsing reads the "activities" object from the therapy constants; a null result becomes
        // an ApiFailureException.
        val activitiesConfiguration = ActivitiesConfiguration.parse(therapySession.therapyContext.constants.jsonObjectAtPath("activities"))
            ?: throw ApiFailureException("Missing configuration information")

        val belvotiaConfig = activitiesConfiguration.getBelvotiaConfiguration(trigger.activityType) ?: throw ApiFailureException("Unable to parse belvotia config")

        val categories = buildCategories(trigger.useCategories, belvotiaConfig)
        // Any state other than Loaded is reported as a missing activity rather than waited for.
        val belvotiaActivity = (belvotiaActivityState as? StateModel.Loaded)?.data ?: throw ApiFailureException("No activity found")

        return BelvotiaZipData(belvotiaConfig, belvotiaActivity, categories)
    }

    fun triggerFetch(input: FetchTrigger) {
        fetchLatestTrigger.onNext(input)
    }

    /**
     * Example: last known [A, B], new [A, B, C], tracked [A] gives [A checked, B unchecked, C
     * checked]; with last known empty, the new list is returned in its own order with only tracked
     * names checked.
     */
    fun computeCustomGoals(
        lastKnownCustomGoals: List<FormFieldOption>,
        newCustomGoals: List<FormFieldOption>,
        goalsToTrack: List<FormFieldOption>
    ): List<GoalSelection> {
        // The newly added goal is moved to the end of the list and preselected.
        val newlyAddedGoal: FormFieldOption? =
            if (customGoalsLoaded && newCustomGoals.size == 1 && !lastKnownCustomGoals.contains(newCustomGoals[0])) {
                // After the first load, a sole custom goal is treated as the added one unless it
                // was already known.
                newCustomGoals[0]
            } else if (lastKnownCustomGoals.isEmpty()) {
                // With nothing known to compare against, no goal counts as newly added on the
                // first load.
                null
            } else {
                // Only the first unknown goal is singled out; further unknown goals keep their
                // place and their tracked state.
                newCustomGoals.firstOrNull { newCustomGoal -> !lastKnownCustomGoals.contains(newCustomGoal) }
            }

        val remainingGoals =
            if (newlyAddedGoal != null) {
                // Removes by equality, so any duplicate of the added goal is dropped as well.
                newCustomGoals.filter { newCustomGoal -> newCustomGoal != newlyAddedGoal }
            } else {
                newCustomGoals
            }


        val existingGoals = remainingGoals.map {
            val selected = goalsToTrack.any { tracked -> tracked.name == it.name }
            GoalSelection(it.name, rawString(it.label), selected)
        }.toMutableList()

        newlyAddedGoal?.let {
            existingGoals.add(GoalSelection(it.name, rawString(it.label), true))
        }
        return existingGoals
    }

    /**
     * take(1) on knownCustomGoals lets zip emit at most one page per subscription, so a new page
     * needs a new subscription and a new triggerFetch; the switch to the main thread comes before
     * the steps that update shared state and bind widgets.
     */
    fun observeEditPage(lifecycleViewModelProvider: ViewModelHost): Observable<EditBelvotiaPage> =
        Observable.zip(
            knownCustomGoals.take(1),
            belvotiaData
        ) { goals, zipData ->
            zipData to computeCustomGoals(
                lastKnownCustomGoals = goals,
                newCustomGoals = zipData.belvotiaActivityInfo.allCustomGoals,
                goalsToTrack = zipData.belvotiaActivityInfo.goalsToTrack
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::onKnownGoalsLoaded)
            .map { pair -> buildEditPage(pair, lifecycleViewModelProvider) }
            .doOnNext(::storeWidgets)

    /**
     * Unbinds every widget from all pages built so far; the next stored page starts a fresh list.
     */
    fun dispose() {
        widgets?.forEach { it.unbind() }
        widgets?.clear()
        widgets = null
    }
}
