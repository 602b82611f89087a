package dayview

/**
 * Constants that defines animation duration
 * @property duration animation duration
 */
enum class AnimationDuration(val duration: Int) {
    /**
     * NoDelay's zero lets callers pass a duration yet skip the animation.
     */
    NoDelay(duration = 0),
    TopicFullLength(duration = 2_000),
    TopicCompleteCircleFull(duration = 1_200),
    ProgressCircleAnim(duration = 1_000),
    TopicCompleteCheck(duration = 500);
}
