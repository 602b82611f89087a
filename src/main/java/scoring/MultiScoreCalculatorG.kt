package scoring

import scoredata.ScoreOutput

/**
 * Sums the field scores; scoring per category is not supported.
 */
class MultiScoreCalculatorG : ScoreCalculator {

    /**
     * This always throws; use sumOutputs with this calculator.
     */
    override fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int> {
        throw NoClassDefFoundError(" Scoring for MultiScore is not applicable here.")
    }

}
