package app.therapy.content

import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.SegmentedSelectCategory
import com.evratia.android.therapycontext.model.assessment.AssessmentInfo
import com.evratia.android.therapycontext.model.assessment.MultiScoreAssessmentInfo
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import org.json.JSONObject

/**
 * Content tokens representing different types of therapy content
 */
sealed class ContentToken {
    /**
     * Represents empty content
     */
    object EmptyToken {
        /**
         * Renders as an empty string, so interpolating this token adds no text.
         */
        override fun toString(): String = ""
    }

    /**
     * Three-paragraph note shown with previous, read-only answers
     */
    object PreviousAnswersNote {
        /**
         * Paragraphs are separated by blank lines, giving three blocks when rendered.
         */
        val text: String = "Note:\n\nYour previous answers are shown below for your reference.\n\nYou cannot edit the answers here"
    }

    /**
     * Personal Model token containing causes, behaviors, stressors, emotions, and thoughts
     */
    data class PersonalModelToken(
        val format: String,
        val causes: List<String>?,
        val behaviors: List<String>?,
        val stressors: List<String>?,
        val emotions: List<List<String>>?,
        val thoughts: List<List<String>>?,
        val hideCaues: Boolean,
        val hideStressors: Boolean
    ) : ContentToken() {
        /**
         * Named string constants for the two format values.
         */
        companion object {
            const val pmFormatCards = "cards"
            const val pmFormatDiagram = "diagram"
        }

        /**
         * Get emotions at specific index, fallback to last non-empty if the entry at index is empty
         */
        fun getEmotionsAt(index: Int): List<String> {
            // The fallback applies only when the entry at index is empty. An index outside a
            // non-empty list throws. For emotions [[a], [], [b]], index 0 gives [a] and index 1
            // gives [b]. A null or empty emotions list gives an empty list.
            return emotions?.takeIf { it.isNotEmpty() }?.get(index)?.takeIf { it.isNotEmpty() }
                ?: emotions?.lastOrNull { it.isNotEmpty() }
                ?: emptyList()
        }
    }

    /**
     * Assessment info token containing assessment and score information
     */
    data class AssessmentInfoData(
        val assessmentInfo: AssessmentInfo?,
        val score: Int?
    ) : ContentToken()

    /**
     * Multi-score assessment token
     */
    data class MultiScoreAssessmentInfoData(
        val assessmentInfo: MultiScoreAssessmentInfo?,
        val score: Int?
    ) : ContentToken()

    /**
     * Symptom diary token containing diary format and entries
     */
    data class AlnoRoToken(
        val format: String,
        val name: String,
        val entries: List<JSONObject>
    ) : ContentToken()

    /**
     * Separator token with name, display and weight
     */
    data class SeparatorToken(
        val name: String?,
        val display: String?,
        val weight: String?
    ) : ContentToken()

    /**
     * Score indicator token with value range
     */
    data class ScoreIndicatorToken(
        val score: Int?,
        val average: Int?,
        val min: Int?,
        val max: Int?
    ) : ContentToken()

    /**
     * Action button token with title and actions
     */
    data class ActionButtonToken(
        val title: String,
        val actions: List<ContentAction>
    ) : ContentToken()

    /**
     * Segmented select token with categories and options
     */
    data class SegmentedSelectData(
        val categories: List<SegmentedSelectCategory>,
        val options: Map<String, List<FormFieldOption>>,
        val calveLin: List<FormFieldOption>
    ) : ContentToken()
}
