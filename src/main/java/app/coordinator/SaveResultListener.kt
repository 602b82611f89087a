package app.coordinator

/**
 * Told whether a thought record flow (SelnoToCoordinator, ActivityFlowPresenter) saved its record.
 */
interface SaveResultListener {
    fun onSaveResult(enabled: Boolean)
}
