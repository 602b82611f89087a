/*
 * Enumerates the size choices, each with a stored raw value and a display label, and converts them
 * into form field options.
 */
package app.form

import com.evratia.android.core.model.FormFieldOption

enum class Size(
    val rawValue: String,
    val displayValue: String
) {
    Small(
        rawValue = "small",
        displayValue = "Small",
    ),
    Medium(
        rawValue = "medium",
        displayValue = "Medium",
    ),
    Large(
        rawValue = "large",
        displayValue = "Large",
    ),
    Skipped(
        rawValue = "skipped",
        displayValue = "Skipped",
    );

    companion object {

        /**
         * Returns null for unknown values; matching is exact and case-sensitive, so "Small" finds
         * nothing while "small" finds Small.
         */
        fun fromRawValue(rawValue: String): Size? {
            return values().firstOrNull {
                it.rawValue == rawValue
            }
        }
    }


    fun toFormFieldOption(): FormFieldOption {
        return FormFieldOption(
            label = displayValue,
            name = rawValue,
        )
    }
}
