/*
 * Evaluates a form rule condition by comparing a field's current value with the rule's comparison
 * value. A symbol from the rule becomes an operator through fromSymbol, and evaluate then
 * dispatches to a helper that casts both sides and returns false whenever a cast fails. Each
 * negated operator is the plain inverse of its positive twin, so a mismatched type or missing
 * comparator makes the negated form true. Selections may be strings, FormFieldOption objects or
 * JSONObjects, the last parsed through FormFieldOption.fromJson and matched by name.
 */
package app.form.rules

import com.evratia.android.core.model.FormFieldOption
import org.json.JSONObject

/** The set of comparison operators our rule engine understands. */
enum class ComparisonOperator {
    IsGreaterThan,
    IsGreaterThanOrEqualTo,
    IsLessThan,
    IsLessThanOrEqualTo,
    IsEqualTo,
    IsNotEqualTo,
    IsEmpty,
    IsNotEmpty,
    Includes,
    DoesNotInclude,
    IncludesAnyIn,
    DoesNotIncludeAnyIn,
    IsAnyIn,
    IsNotAnyIn,
    IsInRange,
    IsNotInRange;

    companion object {
        /**
         * Symbols match exactly and case-sensitively; a leading "!" marks the negated form, and an
         * unknown symbol gives null.
         */
        fun fromSymbol(value: String): ComparisonOperator? = when (value) {
            ">"             -> IsGreaterThan
            ">="            -> IsGreaterThanOrEqualTo
            "<"             -> IsLessThan
            "<="            -> IsLessThanOrEqualTo
            "=="            -> IsEqualTo
            "!="            -> IsNotEqualTo
            "isEmpty"       -> IsEmpty
            "!isEmpty"      -> IsNotEmpty
            "includes"      -> Includes
            "!includes"     -> DoesNotInclude
            "includesAnyIn" -> IncludesAnyIn
            "!includesAnyIn"-> DoesNotIncludeAnyIn
            "isAnyIn"       -> IsAnyIn
            "!isAnyIn"      -> IsNotAnyIn
            "isInRange"     -> IsInRange
            "!isInRange"    -> IsNotInRange
            else            -> null
        }
    }

    /** A value that can report whether it is empty. */
    interface Emptiable { fun isEmpty(): Boolean }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private fun includesValue(value: Any?, comparator: FormValue?): Boolean {
        // The comparator must be a single String and the field a list; any other shape falls
        // through to false.
        val comparatorValue = comparator?.value as? String ?: return false
        val selectedStrings = (value as? List<*>)?.mapNotNull { it as? String }
        // Element kinds are tried in order (strings, then options, then JSON), and the first kind
        // present in the list decides the answer, so elements of later kinds are not checked.
        if (!selectedStrings.isNullOrEmpty()) {
            return comparatorValue in selectedStrings
        }

        val selectedOptions = (value as? List<*>)?.mapNotNull { it as? FormFieldOption } ?: emptyList()
        if (selectedOptions.isNotEmpty()) {
            return selectedOptions.any { it.name == comparatorValue }
        }

        // JSONObject elements are parsed into options so they can be matched by name like
        // FormFieldOption entries.
        val legacySelectedOptions = (value as? List<*>)?.mapNotNull { it as? JSONObject }.orEmpty()
        if (legacySelectedOptions.isNotEmpty()) {
            return legacySelectedOptions.map { FormFieldOption.fromJson(it.toString()) }
                .any { it.name == comparatorValue }
        }

        return false
    }

    private fun includesAnyOf(value: Any?, comparator: FormValue?): Boolean {
        val comparatorValues = (comparator?.value as? List<*>)?.toSet() ?: return false
        val selectedValues = (value as? List<*>)

        // The list's kind is judged from its first element only; an empty list or an unrecognised
        // first element yields false.
        val selectedNames = when (selectedValues?.firstOrNull()) {
            is String -> selectedValues.toSet()
            is FormFieldOption -> selectedValues.map { (it as FormFieldOption).name }.toSet()
            is JSONObject -> selectedValues.map { FormFieldOption.fromJson(it.toString()).name }.toSet()
            else -> null
        } ?: return false

        // True when at least one comparator entry equals a selected name, e.g. {"a", "c"} with
        // ["c", "d"] gives true.
        return comparatorValues.intersect(selectedNames).isNotEmpty()
    }

    private fun isAnyIn(value: Any?, comparator: FormValue?): Boolean {
        // Non-string comparator entries are dropped, and a comparator that is not a list makes the
        // check false.
        val comparatorValues = (comparator?.value as? List<*>)?.mapNotNull { it as? String } ?: return false

        val scalarValue = value as? String
        if (scalarValue != null) {
            return scalarValue in comparatorValues
        }

        // A single option, given directly or as JSON, is matched by its name.
        val selectedOption = value as? FormFieldOption
            ?: (value as? JSONObject)?.let { FormFieldOption.fromJson(it.toString()) }
            ?: return false

        return selectedOption.name in comparatorValues
    }

    private fun isEmptyValue(value: Any?): Boolean {
        // A FormFieldOption is treated as non-empty.
        return when (value) {
            null -> true
            is String -> value.isEmpty()
            is List<*> -> value.isEmpty()
            is JSONObject -> value.length() == 0
            is Emptiable -> value.isEmpty()
            else -> value !is FormFieldOption
        }
    }

    /**
     * Both sides must share one type among Boolean, Int and String; mixed types count as unequal,
     * so IsNotEqualTo returns true for them.
     */
    private fun isEqualValue(value: Any?, comparator: FormValue?): Boolean {
        val bLhs = value as? Boolean
        val bRhs = comparator?.value as? Boolean
        if (bLhs != null && bRhs != null) return bLhs == bRhs

        val iLhs = value as? Int
        val iRhs = comparator?.value as? Int
        if (iLhs != null && iRhs != null) return iLhs == iRhs

        val sLhs = value as? String
        val sRhs = comparator?.value as? String
        // Strings compare ignoring case, so "Yes" equals "yes".
        if (sLhs != null && sRhs != null) return sLhs.equals(sRhs, ignoreCase = true)

        return false
    }

    private fun isInRangeValue(value: Any?, comparator: FormValue?): Boolean {
        val intValue = value as? Int ?: return false
        // The comparator must itself be an IntListValue; a list held in another FormValue subclass
        // is not accepted.
        val range = (comparator as? FormValue.IntListValue)?.items ?: return false
        // Needs exactly two bounds and includes both ends: 5 with [1, 5] is true, while [5, 1]
        // forms an empty range and gives false.
        return range.size == 2 && intValue in range[0]..range[1]
    }

    // ── Entry point ─────────────────────────────────────────────────────────────

    /**
     * Performs the comparison defined by this operator.
     *
     * @param value       The field’s current value.
     * @param comparator  The rule’s comparison value (if any).
     * @return            true if the operator’s condition holds.
     */
    fun evaluate(value: Any?, comparator: FormValue?): Boolean = when (this) {
        // The ordering operators compare Ints only; a non-Int on either side leaves a null that
        // the == true check turns into false.
        IsGreaterThan         -> (value as? Int)?.let { a ->
            (comparator?.value as? Int)?.let { b -> a > b }
        } == true

        IsGreaterThanOrEqualTo-> (value as? Int)?.let { a ->
            (comparator?.value as? Int)?.let { b -> a >= b }
        } == true

        IsLessThan            -> (value as? Int)?.let { a ->
            (comparator?.value as? Int)?.let { b -> a < b }
        } == true

        IsLessThanOrEqualTo   -> (value as? Int)?.let { a ->
            (comparator?.value as? Int)?.let { b -> a <= b }
        } == true

        IsEqualTo             -> isEqualValue(value, comparator)

        IsNotEqualTo          -> !isEqualValue(value, comparator)

        IsEmpty               -> isEmptyValue(value)

        IsNotEmpty            -> !isEmptyValue(value)

        Includes              -> includesValue(value, comparator)

        DoesNotInclude        -> !includesValue(value, comparator)

        IncludesAnyIn         -> includesAnyOf(value, comparator)

        DoesNotIncludeAnyIn   -> !includesAnyOf(value, comparator)

        IsAnyIn               -> isAnyIn(value, comparator)

        IsNotAnyIn            -> !isAnyIn(value, comparator)

        IsInRange             -> isInRangeValue(value, comparator)

        IsNotInRange          -> !isInRangeValue(value, comparator)
    }

}
