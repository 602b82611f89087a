package scores

import android.content.Context
import androidx.annotation.StringRes
import com.evratia.android.app.R

/**
 * The category word shown beside a symptom score (0 to 10), by the range the score falls in.
 */
enum class SymptomScoreLabels(val range: IntRange, @StringRes labelRes: Int) {
    None(0..0, R.string.symptom_score_none),
    Mild(1..3, R.string.symptom_score_mild),
    Moderate(4..6, R.string.symptom_score_moderate),
    Severe(7..10, R.string.symptom_score_severe);

    val label = Label(labelRes)

    class Label(@StringRes val resId: Int) {
        fun asString(context: Context): String = context.getString(resId)
    }

    companion object {
        fun all(): List<SymptomScoreLabels> = entries
    }
}
