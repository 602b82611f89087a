/*
 * Maps a ContentAction to a ContentActionResult by first parsing it into a SnorkelAction and then
 * branching on the parsed case. Practice cases hand a flow coordinator plus its start params to an
 * ActionCoordinator result. The rating-prompt and unlock cases wrap deferred work in a Single, and
 * the two launch cases yield an ActivityLaunchAction. Unlock requests go through
 * ActivityRepository.unlockActivity, and the private extension pairs at the bottom turn a Loaded
 * state into true and anything else into an ApiFailureException error. resolve returns null when
 * parsing fails or the unlock type is Unknown, so callers must handle that.
 */
package app.action2

import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import arguments.ActivityArguments
import activity.ActivityState
import app.activity.repository.ActivityRepository
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.AlternativeThoughtItem
import app.activity2.BeldeBexItem
import app.activity2.ModuleType
import app.activity2.IxleLorItem
import app.activity2.ProcessEmotionsItem
import app.activity2.AlnoRoItem
import app.activity2.ZalriRexItem
import app.core.StringStore
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.recordflow.AssignedEntriesAndInput
import app.recordflow.EmotionsFlow
import app.recordflow.EmotionsFlowParams
import app.recordflow.SelnoToFlow
import app.recordflow.SelnoToFlowCoordinator
import app.recordflow.SelnoToFlowParams
import app.recordflow.SelnoToParams
import app.session.belvotiaFor
import app.alnoro.LessonContentView
import com.evratia.android.core.activities.model.UnlockBelvotiaModel
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import content.action.ContentActionResolver
import content.action.ContentActionResult
import coordinator.TherapyActivityOrchestrator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import navigation2.DialogHost as Coordinator
import navigation2.DialogParams as CoordinatorStartDetails
import selnoto.alternative.AltSelnoToInput

/**
 * Each dependency has a narrow use: the three flow objects back the practice cases, and
 * therapyStateManager only resolves the thought refs. preReqActionProvider only saves
 * rating-prompt prerequisites, activityRepository serves unlocks and launch selection, and
 * activityOrchestrator only starts a launched coordinator.
 */
class ActionResolver(
    private val redboxSelnoToCoordinator: SelnoToFlow,
    private val redboxAlternativeSelnoToCoordinator: SelnoToFlowCoordinator,
    private val redboxEmotionRecordCoordinator: EmotionsFlow,
    private val activityRepository: ActivityRepository,
    private val therapyStateManager: LessonContentView,
    private val preReqActionProvider: StringStore,
    private val activityOrchestrator: TherapyActivityOrchestrator,
) :
    ContentActionResolver {

    override fun resolve(contentAction: ContentAction): ContentActionResult? {
        // parse returns null for a missing params block, an unhandled action name or a missing
        // required field, and any of these ends resolution here with no result.
        val parsedAction = SnorkelAction.parse(contentAction)
        if (parsedAction == null) {
            return null
        }
        // A fresh input holder is made on each call, so values from an earlier action never carry
        // over; only the alternative-thoughts branch fills it and passes it on.
        val userOutputKeys = AltSelnoToInput.create()

        return when (parsedAction) {
            is SnorkelAction.PracticeAlternativeThoughts -> {
                // The refs are read again from contentAction.params and resolved through
                // therapyStateManager; parse already rejected null refs, so each is non-null here,
                // and a resolved value that is not a String becomes null for that field through
                // as?.
                userOutputKeys.populate(
                    doing = therapyStateManager.resolve(contentAction.params?.doingRef) as? String?,
                    thinking = therapyStateManager.resolve(contentAction.params?.thinkingRef) as? String?,
                    feeling = therapyStateManager.resolve(contentAction.params?.feelingRef) as? String?
                )

                // Example: with numberOfEntriesAssigned 3 the flow gets AssignedEntriesAndInput(3,
                // input), where input holds the three resolved strings.
                val params = SelnoToParams(
                    AssignedEntriesAndInput(
                        parsedAction.numberOfEntriesAssigned,
                        userOutputKeys
                    )
                )
                // Each practice flow is cast to the shared DialogHost type so all three branches
                // yield the same result shape, each paired with its own params class.
                ContentActionResult.ActionCoordinator(
                    redboxAlternativeSelnoToCoordinator as Coordinator<Parcelable, CoordinatorStartDetails>,
                    params
                )

            }

            is SnorkelAction.PracticeEmotions -> {
                // Only the assigned count reaches the emotions flow.
                ContentActionResult.ActionCoordinator(
                    redboxEmotionRecordCoordinator as Coordinator<Parcelable, CoordinatorStartDetails>,
                    EmotionsFlowParams(parsedAction.numberOfEntriesAssigned)
                )
            }

            is SnorkelAction.PracticeZalriRex -> {
                // Only the count reaches this flow, wrapped in SelnoToFlowParams rather than the
                // SelnoToParams used in the alternative-thoughts branch.
                ContentActionResult.ActionCoordinator(
                    redboxSelnoToCoordinator as Coordinator<Parcelable, CoordinatorStartDetails>,
                    SelnoToFlowParams(parsedAction.numberOfEntriesAssigned)
                )
            }

            is SnorkelAction.TriggerRatingPrompt -> {
                // Single.create defers the save until subscription, so nothing is stored if the
                // result is never subscribed, and each new subscription saves again before
                // emitting true.
                ContentActionResult.ObservableResult(
                    Single.create {
                        // parse never passes a key, so the prerequisites are always stored under
                        // the default key; an exception thrown by save reaches the subscriber as
                        // an error instead of true.
                        preReqActionProvider.save(parsedAction.key, parsedAction.preReqs)
                        it.onSuccess(true)
                    }
                )
            }

            is SnorkelAction.UnlockActivity -> {
                // Every known type yields an Observable that maps the repository's reported state
                // to true or to an error; only Unknown yields null.
                val unlocked: Observable<Boolean>? = when (parsedAction.type) {
                    ActivityType.SleepBelvotia,
                    ActivityType.SymptomsBelvotia,
                    ActivityType.EatingAndStressBelvotia,
                    ActivityType.ExerciseBelvotia,
                    ActivityType.DailyActivityBelvotia -> {
                        // Belvotia unlocks carry only the type and the count; both payload lists
                        // are sent empty.
                        val payload = UnlockBelvotiaModel.UnlockGoalsPayload(emptyList(), emptyList())
                        // cache() subscribes to the repository call at most once and replays its
                        // emissions, so subscribing the returned Single more than once does not
                        // repeat the unlock request; the two map steps turn a Loaded state into
                        // true and any other state into an ApiFailureException error.
                        activityRepository.unlockActivity(
                            UnlockBelvotiaModel(
                                parsedAction.type,
                                parsedAction.numberOfEntriesAssigned,
                                payload
                            )
                        ).toObservable()
                            .map { it.toBelvotiaSuccess() }
                            .map { it.belvotiaResultTrue() }
                            .cache()
                    }

                    // AlnoRo and IxleLor also send the variant name, which may be
                    // null. The remaining types send only the count.
                    ActivityType.AlnoRo -> {
                        activityRepository.unlockActivity(
                            AlnoRoItem(
                                parsedAction.numberOfEntriesAssigned,
                                parsedAction.name,
                            )
                        ).toObservable()
                            .map { it.toAlnoRoSuccess() }
                            .map { it.alnoRoResultTrue() }
                            .cache()
                    }

                    // The ZalriRex, AlternativeThought, ProcessEmotions and BeldeBex unlocks
                    // differ only in the item class and the helper pair they use, and each sends
                    // just the count.
                    ActivityType.ZalriRex -> {
                        activityRepository.unlockActivity(
                            ZalriRexItem(
                                parsedAction.numberOfEntriesAssigned
                            )
                        ).toObservable()
                            .map { it.toZalriRexSuccess() }
                            .map { it.zalriRexResultTrue() }
                            .cache()
                    }

                    ActivityType.AlternativeThought -> {
                        activityRepository.unlockActivity(
                            AlternativeThoughtItem(
                                parsedAction.numberOfEntriesAssigned
                            )
                        ).toObservable()
                            .map { it.toAlternativeThoughtSuccess() }
                            .map { it.alternativeThoughtResultTrue() }
                            .cache()
                    }

                    ActivityType.ProcessEmotions -> {
                        activityRepository.unlockActivity(
                            ProcessEmotionsItem(
                                parsedAction.numberOfEntriesAssigned
                            )
                        ).toObservable()
                            .map { it.toProcessEmotionsSuccess() }
                            .map { it.processEmotionsResultTrue() }
                            .cache()
                    }

                    ActivityType.IxleLor -> {
                        activityRepository.unlockActivity(
                            IxleLorItem(
                                parsedAction.numberOfEntriesAssigned,
                                parsedAction.name
                            )
                        ).toObservable()
                            .map { it.toIxleLorSuccess() }
                            .map { it.ixleLorResultTrue() }
                            .cache()
                    }

                    ActivityType.BeldeBex -> {
                        activityRepository.unlockActivity(
                            BeldeBexItem(
                                parsedAction.numberOfEntriesAssigned
                            )
                        ).toObservable()
                            .map { it.toBeldeBexSuccess() }
                            .map { it.beldeBexResultTrue() }
                            .cache()
                    }

                    // An Unknown type is logged and gives null, which makes resolve return null
                    // just as an unparseable action does.
                    ActivityType.Unknown -> {
                        Log.e(
                            "ActionResolver",
                            "resolveAction: Unknown type for action ${parsedAction.type}"
                        )
                        null
                    }
                }
                if (unlocked == null) return null
                // firstOrError keeps only the first emission; if the Observable completes without
                // emitting, the Single fails with NoSuchElementException.
                ContentActionResult.ObservableResult(unlocked.firstOrError())
            }

            is SnorkelAction.LaunchActivity -> ContentActionResult.ActivityLaunchAction(
                launchActivity = {
                    val moduleType = ModuleType.fromRawValue(parsedAction.name)
                    belvotiaFor(parsedAction.type, moduleType)?.let {
                        // This runs only when the launch lambda is invoked. The module is recorded
                        // before the coordinator starts. If belvotiaFor gives null for this type
                        // and module, neither step happens.
                        activityRepository.onActivitySelected(parsedAction.type, moduleType)
                        activityOrchestrator.launchCoordinator(it)
                    }
                }
            )

            is SnorkelAction.LaunchGoalTrackerActivity -> {
                // The goal tracker carries its type and its category in the ActivityItem bundle
                // under CategoryKey, possibly as a null value, and the trailing launch lambda does
                // nothing.
                ContentActionResult.ActivityLaunchAction(
                    ActivityState.ActivityItem(
                        parsedAction.type,
                        bundleOf(
                            ActivityArguments.CategoryKey.key to parsedAction.categoryKey
                        )
                    )
                ) {
                }
            }
        }
    }

    /**
     * Returns the data only when the state is StateModel.Loaded with non-null data; any other
     * state or null data throws ApiFailureException, which inside the unlock map chain becomes the
     * error of the returned Single.
     */
    private fun StateModel<ActivityInfoModel>.toAlnoRoSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    /**
     * Returns true for any model; failure is signalled only by the exception in the preceding
     * extraction step.
     */
    private fun ActivityInfoModel.alnoRoResultTrue() = true

    /**
     * Same rule as toAlnoRoSuccess.
     */
    private fun StateModel<ActivityInfoModel>.toZalriRexSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    private fun ActivityInfoModel.zalriRexResultTrue() = true

    /**
     * Same rule as toAlnoRoSuccess.
     */
    private fun StateModel<ActivityInfoModel>.toAlternativeThoughtSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    private fun ActivityInfoModel.alternativeThoughtResultTrue() = true

    /**
     * Same rule as toAlnoRoSuccess.
     */
    private fun StateModel<ActivityInfoModel>.toProcessEmotionsSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    private fun ActivityInfoModel.processEmotionsResultTrue() = true

    /**
     * Same rule as toAlnoRoSuccess.
     */
    private fun StateModel<ActivityInfoModel>.toIxleLorSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    private fun ActivityInfoModel.ixleLorResultTrue() = true

    /**
     * Same rule as toAlnoRoSuccess.
     */
    private fun StateModel<ActivityInfoModel>.toBeldeBexSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    private fun ActivityInfoModel.beldeBexResultTrue() = true

    /**
     * Same rule as toAlnoRoSuccess, and shared by all five belvotia types.
     */
    private fun StateModel<ActivityInfoModel>.toBelvotiaSuccess(): ActivityInfoModel {
        return (this as? StateModel.Loaded<ActivityInfoModel>)?.data as ActivityInfoModel?
            ?: throw ApiFailureException("cannot cast to success")
    }

    /**
     * As with the other ResultTrue helpers the value is constant, and all five belvotia types end
     * in this one helper.
     */
    private fun ActivityInfoModel.belvotiaResultTrue() = true
}
