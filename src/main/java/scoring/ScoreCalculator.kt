package scoring

import scoredata.ScoreOutput

interface ScoreCalculator {
    /**
     * A null list gives 0, but an empty list still reaches reduce.
     */
    public fun sumOutputs(outputs: List<ScoreOutput>?): Int {
        return outputs?.let { sumOutputsOrZero(it) } ?: 0
    }

    fun sumOutputsOrZero(outputs: List<ScoreOutput>): Int {
        // Null scores are skipped; reduce throws UnsupportedOperationException if no non-null
        // score remains.
        return outputs.mapNotNull { it.score }.reduce { acc, el ->
            acc + el
        }
    }

    public fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int>
}
