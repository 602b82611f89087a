package app.recordflow

import navigation2.DialogParams

/**
 * Starts the lesson-launched alternative thought record flow (SelnoToFlowCoordinator).
 */
class SelnoToParams(val details: AssignedEntriesAndInput) : DialogParams
