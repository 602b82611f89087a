/*
 * A closed set of therapy-activity launch requests; each carries a non-null startDetails that
 * TherapyActivityOrchestrator casts to its host's argument type.
 */
package coordinator

import app.navigation3.AlnoRoStartParams
import navigation2.EmptyCallbacks
import navigation2.NavigationParams

/**
 * Unlike CoordinatorStartParams, startDetails here is non-null, so the orchestrator's casts never
 * receive null.
 */
sealed class TherapyActivityParams(val startDetails: NavigationParams) {
    /**
     * Carries the start parameters of SelnoToCoordinator2.
     */
    class SelnoToParams(param: app.coordinator.SelnoToParams2) : TherapyActivityParams(startDetails = param)
    /**
     * Argument-free requests are singleton objects that all share EmptyCallbacks.emptyCallback as
     * startDetails; the orchestrator tells them apart by identity, not by payload.
     */
    object AlnoRoParams : TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)

    /**
     * Wraps a AlnoRoStartParams for the configurable host, while AlnoRoParams goes to the
     * argument-free one.
     */
    class AlnoRoWithParams(params: AlnoRoStartParams): TherapyActivityParams(startDetails = params)

    object ProcessEmotionsParams : TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
    object IxleLorParams: TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
    object BeldeBexParams : TherapyActivityParams (startDetails = EmptyCallbacks.emptyCallback)
    object SymptomBelvotiaParams : TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
    object SleepBelvotiaParams: TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
    object ExerciseBelvotiaParams: TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
    object EatingBelvotiaParams: TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
    object DailyActivityBelvotiaParams : TherapyActivityParams(startDetails = EmptyCallbacks.emptyCallback)
}
