package gating

/**
 * Told, after a lesson is launched, whether its session gate is pending (soft or hard) or released.
 */
interface GatingNotifier {
    fun notifySoftPending()
    fun notifyHardPending()
    fun notifyReleased()
}
