/*
 * Looks up ComparisonOperator rules by symbol and evaluates them against an input value and a
 * FormValue parsed from raw content. rule and value wrap the two factories. The cases show how
 * each rule treats mismatched types, null, empty inputs and case. Robolectric supplies the working
 * org.json that the JSONObject cases need.
 */
package app.form.rules

import com.evratia.android.core.model.FormFieldOption
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules that decide which lesson form fields show, as a rule's symbol and value come from content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComparisonOperatorTest {

    /**
     * The !! makes an unknown symbol fail the test at lookup, not later.
     */
    private fun rule(symbol: String) = ComparisonOperator.fromSymbol(symbol)!!
    private fun value(input: Any?) = FormValue.fromValue(input)

    @Test
    fun symbolsMatchExactly() {
        assertEquals(ComparisonOperator.IsNotAnyIn, ComparisonOperator.fromSymbol("!isAnyIn"))
        assertEquals(ComparisonOperator.IsGreaterThanOrEqualTo, ComparisonOperator.fromSymbol(">="))
        // Lookup is exact and case-sensitive: "ISEMPTY" and the reversed "=>" find no rule.
        assertNull(ComparisonOperator.fromSymbol("ISEMPTY"))
        assertNull(ComparisonOperator.fromSymbol("=>"))
    }

    @Test
    fun orderingComparesWholeNumbersOnly() {
        // Only Int inputs are ordered. 5 > 3 holds and 3 > 3 does not; the string "5" and null
        // both give false.
        assertTrue(rule(">").evaluate(5, value(3)))
        assertFalse(rule(">").evaluate(3, value(3)))
        assertTrue(rule("<=").evaluate(3, value(3)))
        assertFalse(rule(">").evaluate("5", value(3)))
        assertFalse(rule("<").evaluate(null, value(3)))
    }

    @Test
    fun equalityIgnoresCaseButNotType() {
        assertTrue(rule("==").evaluate("Yes", value("yes")))
        // Strings compare without case ("Yes" == "yes"), but the Int 1 never equals the string
        // "1".
        assertFalse(rule("==").evaluate(1, value("1")))
        // The negated rule holds for mismatched inputs too.
        assertTrue(rule("!=").evaluate(1, value("1")))
        assertTrue(rule("==").evaluate(true, value(true)))
    }

    @Test
    fun includesReadsStringsThenOptionsThenJson() {
        // A list matches by string element, by a FormFieldOption's name, or by a JSONObject's
        // "name". A bare string input is not a list, so it gives false.
        assertTrue(rule("includes").evaluate(listOf("calm", "tired"), value("tired")))
        assertTrue(rule("includes").evaluate(listOf(FormFieldOption("tired", "Tired")), value("tired")))
        assertTrue(rule("includes").evaluate(listOf(JSONObject("""{"name":"tired","label":"Tired"}""")), value("tired")))
        assertFalse(rule("includes").evaluate("tired", value("tired")))
        // An empty list includes nothing, so the negated rule holds.
        assertTrue(rule("!includes").evaluate(emptyList<String>(), value("tired")))
    }

    @Test
    fun anyInRulesCompareListsAndScalars() {
        // True when any option name is in the value list: "b" is shared here. An empty input
        // shares nothing.
        assertTrue(rule("includesAnyIn").evaluate(listOf(FormFieldOption("b", "B"), FormFieldOption("c", "C")), value(listOf("a", "b"))))
        assertFalse(rule("includesAnyIn").evaluate(emptyList<String>(), value(listOf("a"))))
        // isAnyIn is case-sensitive, unlike equality.
        assertTrue(rule("isAnyIn").evaluate("a", value(listOf("a", "b"))))
        assertFalse(rule("isAnyIn").evaluate("A", value(listOf("a", "b"))))
        assertTrue(rule("!isAnyIn").evaluate(42, value(listOf("a"))))
    }

    @Test
    fun rangesAreInclusiveLowToHigh() {
        // Both ends are inclusive: 5 is in [1, 5] and 6 is not. The reversed bounds [5, 1] hold
        // nothing, and the string "3" is not in range.
        assertTrue(rule("isInRange").evaluate(5, value(listOf(1, 5))))
        assertFalse(rule("isInRange").evaluate(6, value(listOf(1, 5))))
        assertFalse(rule("isInRange").evaluate(3, value(listOf(5, 1))))
        assertTrue(rule("!isInRange").evaluate("3", value(listOf(1, 5))))
    }

    @Test
    fun emptinessFollowsTheValuesKind() {
        // isEmpty takes no value. "" and {} are empty; a one-item list and an option are not.
        assertTrue(rule("isEmpty").evaluate("", null))
        assertTrue(rule("isEmpty").evaluate(JSONObject(), null))
        assertFalse(rule("isEmpty").evaluate(listOf("a"), null))
        assertFalse(rule("isEmpty").evaluate(FormFieldOption("a", "A"), null))
        assertTrue(rule("!isEmpty").evaluate("x", null))
    }

    @Test
    fun formValuesTakeTheFirstMatchingKind() {
        // A list with any number in it is read as IntListValue even when it also holds a string.
        // Doubles are cut to Ints, so 1.9 becomes 1 and 2.2 becomes 2.
        assertTrue(value(listOf(1.0, 2, "x")) is FormValue.IntListValue)
        assertEquals(listOf(1, 2), (value(listOf(1.9, 2.2)) as FormValue.IntListValue).items)
        assertTrue(value("plain text") is FormValue.StringValue)
        assertTrue(value(listOf("a", "b")) is FormValue.StringListValue)
        // A null input gives no FormValue at all.
        assertNull(value(null))
    }
}
