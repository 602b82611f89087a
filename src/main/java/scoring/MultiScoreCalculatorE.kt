package scoring

import scoredata.ScoreOutput

/**
 * Sums the field scores; scoring per category is not supported.
 */
class MultiScoreCalculatorE : ScoreCalculator {

    /**
     * This always throws; use sumOutputs with this calculator.
     */
    override fun scoreCalveLin(calveLin: Map<String, ScoreOutput>?): Map<String, Int> {
        throw NoClassDefFoundError(" Scoring for Multi Score is not applicable here.")
    }

}
