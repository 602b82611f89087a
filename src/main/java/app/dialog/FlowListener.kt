package app.dialog

/**
 * Told when a gate dialog's flow moves on (its Next step), so the host can close it.
 */
interface FlowListener {
    fun onNext()
}
