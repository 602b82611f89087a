/*
 * Holds a requirement's input, operator symbol and comparator. The two getters turn the raw symbol
 * and comparator into ComparisonOperator and FormValue anew on each access, and
 * Requirement.evaluate reads them.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.requirement

import app.form.rules.ComparisonOperator
import app.form.rules.FormValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequirementProperty(
    @Json(name = "input")
    val input: RequirementPropertyInput,
    @Json(name = "constraint")
    val constraint: String,
    @Json(name = "comparator")
    val comparator: Any?,
    @Json(name = "comparatorInput")
    val comparatorInput: RequirementPropertyInput?
) {

    val comparatorValue: FormValue?
        get() = FormValue.fromValue(this.comparator)

    val constraintType: ComparisonOperator?
        get() = ComparisonOperator.fromSymbol(this.constraint)
}
