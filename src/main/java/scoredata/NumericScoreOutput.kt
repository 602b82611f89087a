package scoredata

/** A score output with a numeric value, such as a slider's; its score is that value. */
interface NumericScoreOutput : ScoreOutput {
    val value: Int?

    override val score: Int? get() = value
}
