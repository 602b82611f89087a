package confetti

/**
 * Enum representing parameters for confetti animation.
 *
 * @property constVal The constant value.
 */
enum class ConfettiParam(val constVal: Int) {
    /**
     * Seconds of emission; at 50 per second this gives 150 particles.
     */
    Duration(3),
    AmountPerSec(50)
}
