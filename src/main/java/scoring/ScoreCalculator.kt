package scoring

import scoredata.ScoreOutput

interface ScoreCalculator {
    /**
     * A null list gives 0, and so does an empty list.
     */
    public fun sumOutputs(outputs: List<ScoreOutput>?): Int {
        return outputs?.let { sumOutputsOrZero(it) } ?: 0
    }

    fun sumOutputsOrZero(outputs: List<ScoreOutput>): Int {
        // Null scores are skipped; with no non-null score left the sum is 0.
        return outputs.mapNotNull { it.score }.fold(0) { acc, el ->
            acc + el
        }
    }

    public fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int>
}
