/*
 * Loads the IxleLor content layout and its records together, then turns them into list rows and a
 * header model. Each refresh pushes a trigger, and switchMap swaps to a new combined flow of
 * layout and records that passes through only when both are Loaded. shareLatest lets items and
 * headerModelObservable share that one upstream. For the goal button, the header also waits for
 * one assigned-therapy fetch per emission. A tap analytics event is logged once per provider
 * instance, on the first emission that passes the filter.
 */
package app.ixlelor

import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.analytics.AnalyticsTracker
import android.util.Log
import authentication.AuthenticationRepository
import com.evratia.android.core.model.AssignedTherapy
import app.core.livedata.isNotNullOrEmpty
import app.core.livedata.toObservable
import icons.diaryIconFor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.combine
import app.layout.context.LayoutContext
import app.layout.context.IxleLorLayoutContext
import practice.RecordListModel
import rx.ext.shareLatest
import app.activity.repository.ActivityRepository
import app.core.result.StateModel
import app.practice.PracticeDefinition
import app.practice.PracticeParam

class IxleLorProvider(
    private val activityRepository: ActivityRepository,
    private val authRepository: AuthenticationRepository,
    private val eventRouter: AnalyticsTracker) :
    IxleLorSource {
    private val fetchLatestTrigger = PublishSubject.create<Unit>()
    /**
     * Set on the first emission so the tap event is logged at most once per instance, even across
     * refreshes.
     */
    private var tapEventLogged = false
    /**
     * Nothing is fetched until refresh is first called, because the trigger is a PublishSubject
     * with no initial value.
     */
    private val sourceObservable = fetchLatestTrigger
        .switchMap { observeReminderData(it) }.shareLatest()

    data class ReminderDataContext(
        val layoutContext: IxleLorLayoutContext,
        val listModel: RecordListModel)
    private val items: Observable<List<RowItemModel>> =
        sourceObservable.map { data -> toItemModels(data) }

    override fun refresh() {
        fetchLatestTrigger.onNext(Unit)
    }

    companion object {
        private val TAG = IxleLorProvider::class.simpleName
    }

    val headerModelObservable: Observable<IxleLorHeaderModel> =
        sourceObservable.flatMap { combineWithTherapy(it) }.map { toHeaderModel(it) }

    override fun getItems() = items

    override fun getHeaderModel() = headerModelObservable

    private fun combineWithTherapy(data: ReminderDataContext) =
        authRepository.fetchAssignedTherapyOnce().map { pairWithTherapy(data, it) }

    private fun pairWithTherapy(data: ReminderDataContext, therapy: AssignedTherapy) = data to therapy

    private fun toHeaderModel(pair: Pair<ReminderDataContext, AssignedTherapy>): IxleLorHeaderModel {
        val data = pair.first
        val layoutContext = data.layoutContext
        val moduleType = ModuleType.fromRawValue(layoutContext.name)
        // The icon depends on two things: the activity type derived from the layout's
        // configuration type, and the layout name read as a module type.
        val iconRes = ActivityType.fromConfigurationType(data.layoutContext.type).diaryIconFor(moduleType)
        val title = layoutContext.title
        val subTitle = layoutContext.description.orEmpty()
        val showMyGoalButtonCandidate = data.layoutContext.myGoalsContentName
        // The button shows only when the goals content name is non-empty and the therapy is not a
        // PruritisTherapy. For example, a non-empty name with a PruritisTherapy gives false, and
        // an empty name gives false for any therapy.
        val showMyGoalButton = showMyGoalButtonCandidate != null &&
            showMyGoalButtonCandidate.isNotNullOrEmpty() &&
            pair.second !is AssignedTherapy.PruritisTherapy
        return IxleLorHeaderModel(title, subTitle, iconRes, showMyGoalButton)
    }

    /**
     * Rows come from the record list's records, each mapped to a row by its label.
     */
    private fun toItemModels(data: ReminderDataContext) = data.listModel.records.map {
        IxleLorItemMapper().toListItem(it)
    }

    /**
     * combine re-emits whenever either flow emits, pairing the latest content state with the
     * latest records state.
     */
    private fun observeReminderData(unit: Unit) =
        combine(
            activityRepository
                .fetchContent(ActivityType.IxleLor),
            activityRepository
                .fetchRecords(ActivityType.IxleLor,
                    forceNetwork = false)) { content, records -> content to records }
            .toObservable()
            .filter { it.first is StateModel.Loaded<*> && it.second is StateModel.Loaded<*> }
            .map { toReminderDataContext(it) }
            .doOnNext {
                // Check and set together: every later emission, including those after a refresh,
                // skips logging.
                if (!tapEventLogged) {
                    tapEventLogged = true
                    logTapEvent(it)
                }
            }

    private fun toReminderDataContext(pair: Pair<StateModel<LayoutContext>, StateModel<ConfigPayload>>):
        ReminderDataContext {
        // States other than Loaded are filtered out before this point; Loaded data of an
        // unexpected type throws.
        val contextLoaded = ((pair.first as? StateModel.Loaded<*>)?.data as? IxleLorLayoutContext)
            ?: throw Throwable("IxleLorLayoutContext is null")
        // A Loaded records state holding anything other than a RecordListModel throws here and
        // errors the stream.
        val listModel = ((pair.second as? StateModel.Loaded<*>)?.data as? RecordListModel)
            ?: throw Throwable("IxleLorListModel is null")
        return ReminderDataContext(contextLoaded, listModel)
    }

    private fun logTapEvent(data: ReminderDataContext) {
        // Matches the layout name against three practice parameter values. For example, a name
        // equal to RelaxationParam's value tracks a RelaxationPractice, while any unmatched name
        // is only logged as an error and nothing is tracked.
        val tapEvent: PracticeDefinition? = when (data.layoutContext.name) {
            PracticeParam.PainManagementParam().value ->
                PracticeDefinition.PainManagementPractice()
            PracticeParam.SexualFunctioningParam().value ->
                PracticeDefinition.SexualFunctioningPractice()
            PracticeParam.RelaxationParam().value ->
                PracticeDefinition.RelaxationPractice()
            else -> {
                Log.e(TAG, "practice reminder tapped event not logged" + data.layoutContext.name)
                null
            }
        }
        if (tapEvent != null) {
            eventRouter.trackEvent(tapEvent)
        }
    }
}
