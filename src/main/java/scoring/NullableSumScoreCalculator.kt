package scoring

import scoredata.ScoreOutput

/**
 * Produces a sum of scores where null scores are not counted,
 * or 0 when there are no outputs.
 */

class NullableSumScoreCalculator : ScoreCalculator {

    /**
     * Null scores are skipped and a null list gives 0; a list with no non-null scores gives 0.
     */
    override fun sumOutputs(outputs: List<ScoreOutput>?): Int =
        outputs?.mapNotNull { it.score }?.fold(0) { acc, i -> acc + i } ?: 0

    /**
     * This always throws; use sumOutputs with this calculator.
     */
    override fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int> {
        throw NoClassDefFoundError("No Multiscore definition found")
    }

}
