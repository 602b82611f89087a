/*
 * Turns a meal, constipation or diarrhea entry, or free input, into a short summary and a longer
 * detail text. Each nested subclass passes one companion key to the sealed base and overrides
 * getSummary and getDetail. Most of them build their text with the shared formatters on the base.
 * A summary is null when there is nothing to show. A detail falls back to an empty string or to
 * SKIPPED instead.
 */
package app.renlatec

import app.form.Size
import com.evratia.android.core.utils.DateTimeInfo

sealed class AlnoRoModal(
    private val key: String
) {
    /**
     * Joins two numbers with a spaced dash, e.g. 2 and 10 give "2 - 10".
     */
    fun formatRange(
        valueOne: Int,
        valueTwo: Int
    ): String {
        return "$valueOne - $valueTwo"
    }

    /**
     * Returns null unless size is Small, Medium or Large and a time is present; Medium with a time
     * gives its display value, " - ", then time.formatted2.
     */
    fun formatSummary(size: Size?, time: DateTimeInfo?) = when (size) {
        null -> null
        Size.Skipped -> null
        Size.Small, Size.Medium, Size.Large -> {
            when (time) {
                null -> null
                else -> "${size.displayValue} - ${time.formatted2}"
            }
        }
    }

    /**
     * Uses the same cases as formatSummary, but missing or Skipped input gives SKIPPED rather than
     * null, and the parts are joined by a comma instead of a dash.
     */
    fun formatDetail(size: Size?, time: DateTimeInfo?) = when (size) {
        null -> SKIPPED
        Size.Skipped -> SKIPPED
        Size.Small, Size.Medium, Size.Large -> when (time) {
            null -> SKIPPED
            else -> "${size.displayValue}, ${time.formatted2}"
        }
    }

    /**
     * Null counts print as 0, so (3, null, "min straining") gives "3x, 0 min straining".
     */
    fun formatCountWithLabel(
        valueOne: Int?,
        valueTwo: Int?,
        label: String
    ): String {
        return "${valueOne ?: 0}x, ${valueTwo ?: 0} $label"
    }

    class ConfigurableModal(val input: String?) : AlnoRoModal(key = CONFIGURABLE_MODAL_KEY) {
        /**
         * Unlike the other subclasses, a null input gives an empty summary rather than null.
         */
        override fun getSummary(): String? = input ?: ""
        override fun getDetail(): String = input ?: ""
    }

    class BreakfastModal(val size: Size?, val time: DateTimeInfo?) : AlnoRoModal(
        key = BREAKFAST_MODAL_KEY
    ) {
        override fun getSummary(): String? = formatSummary(size, time)
        override fun getDetail(): String = formatDetail(size, time)
    }

    class LunchModal(val size: Size?, val time: DateTimeInfo?) : AlnoRoModal(
        key = LUNCH_MODAL_KEY
    ) {
        override fun getSummary(): String? = formatSummary(size, time)
        override fun getDetail(): String = formatDetail(size, time)
    }

    class DinnerModal(val size: Size?, val time: DateTimeInfo?) : AlnoRoModal(
        key = DINNER_MODAL_KEY
    ) {
        override fun getSummary(): String? = formatSummary(size, time)
        override fun getDetail(): String = formatDetail(size, time)
    }

    class ConstipationModal(val input: AlnoRoConstipationEntry) : AlnoRoModal(
        key = CONSTIPATION_MODAL_KEY
    ) {
        override fun getSummary(): String? {
            // No summary while both values are missing or zero
            if ((input.numberOfAttempts == null || input.numberOfAttempts == 0) &&
                (input.timeSpentStraining == null || input.timeSpentStraining == 0)
            ) {
                return null
            }
            // Once either value is non-zero, a null partner prints as 0: 2 attempts with a null
            // time give "2 - 0".
            return formatRange(input.numberOfAttempts ?: 0, input.timeSpentStraining ?: 0)
        }

        override fun getDetail(): String {
            // The detail is empty only when both values are null; (0, 0) still gives "0x, 0 min
            // straining" even though its summary is null.
            if (input.numberOfAttempts == null && input.timeSpentStraining == null) {
                return ""
            }
            return formatCountWithLabel(input.numberOfAttempts, input.timeSpentStraining, "min straining")
        }
    }

    class DiarrheaModal(val input: AlnoRoDiarrheaEntry) : AlnoRoModal(
        key = DIARRHEA_MODAL_KEY
    ) {
        override fun getSummary(): String? {
            // No summary while both values are missing or zero
            if ((input.numberOfAccidents == null || input.numberOfAccidents == 0) &&
                (input.numberOfTimes == null || input.numberOfTimes == 0)
            ) {
                return null
            }
            // Times come first and accidents second, the reverse of the check above; 4 times and 1
            // accident give "4 - 1".
            return formatRange(input.numberOfTimes ?: 0, input.numberOfAccidents ?: 0)
        }

        override fun getDetail(): String {
            if (input.numberOfTimes == null && input.numberOfAccidents == null) {
                return ""
            }
            // The label is singular only for exactly one accident; null or 0 take the plural, so
            // (null, 0) gives "0x, 0 accidents".
            val label = if (input.numberOfAccidents == 1) "accident" else "accidents"
            return formatCountWithLabel(input.numberOfTimes, input.numberOfAccidents, label)
        }
    }

    /**
     * These defaults apply to any subclass that does not override them; each nested subclass here
     * overrides both.
     */
    open fun getSummary(): String? = null
    open fun getDetail(): String = ""

    /**
     * The key values are passed to the base by each subclass's constructor. SKIPPED is the detail
     * text for a missing or skipped meal.
     */
    companion object {
        const val CONFIGURABLE_MODAL_KEY = "configurable"
        const val BREAKFAST_MODAL_KEY = "breakfast"
        const val LUNCH_MODAL_KEY = "lunch"
        const val DINNER_MODAL_KEY = "dinner"
        const val CONSTIPATION_MODAL_KEY = "constipation"
        const val DIARRHEA_MODAL_KEY = "diarrhea"

        const val SKIPPED = "Skipped"
    }
}
