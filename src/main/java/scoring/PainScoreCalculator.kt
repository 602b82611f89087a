/*
 * Scores each output by field type and sums the results, with companion helpers that multiply some
 * scores by 10.
 */
package scoring

import com.evratia.android.therapycontext.model.hydrate.formfield.FormFieldType
import scoredata.NumericScoreOutput
import scoredata.ScoreOutput

/**
 * Sums the scores, multiplying by 10 the score of single-select fields whose path contains
 * "daysWithPain" and the score of sliders set to their maximum value. Other field types count as 0.
 */
class PainScoreCalculator : ScoreCalculator {
    override fun sumOutputs(outputs: List<ScoreOutput>?): Int {
        return outputs?.mapNotNull {
            // Single-select and slider outputs that end up null are dropped, while any other type
            // adds 0 even when it has a score.
            when (it.type) {
                FormFieldType.SingleSelect -> it.score.applyMultiplier(it.key)
                // A slider output that is not a NumericScoreOutput, or has no value, adds nothing.
                FormFieldType.Slider -> (it as? NumericScoreOutput)?.value.applySliderMultiplier(it.score)
                else -> 0
            }
        }?.fold(0) { acc, i -> acc + i } ?: 0
    }

    override fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int> {
        throw NoClassDefFoundError(" Scoring for MultiScore is not applicable here.")
    }

    companion object {
        const val pathSuffixToApplyMultiplier = "daysWithPain"
        const val maxSingleSelectValue = 10
        const val maxSliderValue = 10

        private fun Int?.applyMultiplier(fieldPath: String?): Int? {
            return this?.let {
                // Score 3 on a path containing "daysWithPain" gives 30, and on any other or null
                // path gives 3.
                val multiplier = maxSingleSelectValue.takeIf { fieldPath?.contains(pathSuffixToApplyMultiplier) == true } ?: 1
                it * multiplier
            }
        }

        private fun Number?.applySliderMultiplier(baseScore: Int?): Int? {
            return this?.let { value ->
                if (value.toInt() != maxSliderValue) baseScore else baseScore?.let{ it* maxSliderValue}

            }
        }

    }
}
