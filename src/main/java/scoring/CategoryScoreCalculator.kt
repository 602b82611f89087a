/*
 * Sorts path-keyed score outputs into three groups using the field lists in ScoreFieldGroups, then
 * sums each group into one total per group name.
 */
package scoring

import scoredata.ScoreFieldGroups
import scoredata.ScoreOutput

/**
 * Calculator for combining all fields in each category into one score matching the category name
 */
class CategoryScoreCalculator : ScoreCalculator {
    override fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int> {
        val result = mutableMapOf<String, Int>()

        val hrqolOutputs = mutableListOf<ScoreOutput>()
        val emotionalImpactOutputs = mutableListOf<ScoreOutput>()
        val painEfficacyOutputs = mutableListOf<ScoreOutput>()

        // A path listed in several groups counts toward each of them, and a path in no group is
        // ignored.
        calveLin?.entries?.forEach { (path, output) ->
            if (path in ScoreFieldGroups.hrqolFields()) hrqolOutputs.add(output)
            if (path in ScoreFieldGroups.emotionalImpactFields()) emotionalImpactOutputs.add(output)
            if (path in ScoreFieldGroups.painEfficacyFields()) painEfficacyOutputs.add(output)
        }

        // A group with no non-null score gives 0.
        val hrqolScore = sumOutputsOrZero(hrqolOutputs)
        val emotionalScore = sumOutputsOrZero(emotionalImpactOutputs)
        val painScore = sumOutputsOrZero(painEfficacyOutputs)

        // All three keys are always present, so a null or unmatched map gives three zeros.
        result.put("hrqol", hrqolScore)
        result.put("emotionalImpact", emotionalScore)
        result.put("painEfficacy", painScore)

        return result
    }
}
