package gating

/**
 * Told the gate state of a lesson that has just been opened (saveLessonSession): a soft or hard
 * pending gate, or none.
 */
interface GatingNotifier {
    fun notifySoftPending()
    fun notifyHardPending()
    fun notifyReleased()
}
