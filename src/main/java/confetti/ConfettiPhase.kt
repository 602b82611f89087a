package confetti

/**
 * Enum representing the different phases of the confetti animation.
 *
 * @property duration The duration of the phase in milliseconds.
 */
enum class ConfettiPhase(val duration: Long) {
    /**
     * Waits run in declaration order and total 8000 ms before onFinished.
     */
    Initial(500),
    ConfettiShow(1500),
    TextHide(1000),
    ConfettiHide(5000)
}
