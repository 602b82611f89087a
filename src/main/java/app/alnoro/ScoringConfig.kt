package app.alnoro

import com.evratia.android.therapycontext.model.assessment.AssessmentEntryModel
import scoring.CategoryScoreCalculator
import scoring.ScoreCalculator

/**
 * How an assessment entry is scored. The category calculator gives multi-score assessments one score per category
 * and the others the plain sum of their outputs.
 */
class ScoringConfig(val calculator: ScoreCalculator)

val AssessmentEntryModel.scoringConfig: ScoringConfig
    get() = ScoringConfig(CategoryScoreCalculator())
