package scoring

import scoredata.ScoreOutput

class ReversedRangeScoreCalculator : ScoreCalculator {
    override fun sumOutputs(outputs: List<ScoreOutput>?): Int {
        // Indexes count after null scores are removed. reduceIndexed starts the lambda at index 1,
        // so index 0 is never reversed or range-checked. Example: [1,2,3,0,4] gives 1+2+3+4+0 =
        // 10.
        return outputs?.mapNotNull { it.score }?.reduceIndexed { index, acc, value ->
            val toCount = value
                .takeIf { index in reversedFieldIndexes } // map the values of the indicated fields
                .rangeBoundsCount(maxRange) // to their reverse
                ?: value // other values are counted as they are
            // A value outside 0..4 throws IllegalStateException.
            check(toCount in 0..maxRange) { "value is not contained in range" }
            acc + toCount
        } ?: 0
    }

    override fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int> {
        throw NoClassDefFoundError(" Scoring for Multi Score is not applicable here.")
    }

    companion object {
        const val maxRange = 4 // fields only have 5 options,
        // numbered 0, 1, 2, 3, 4.
        private val reversedFieldIndexes = listOf(3, 4, 6, 7)
        // indexes of the fields whose scores get reversed

        private fun Int?.rangeBoundsCount(outOf: Int): Int? =
            this?.let {
                val baseline = 0 + outOf
                // Example: 1 becomes 3.
                baseline - it
            }
    }
}
