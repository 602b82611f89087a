/*
 * Decides whether one named requirement holds. It fetches an input value from a user output path
 * or a content state path, fetches the comparator the same way or takes the static one, and
 * applies the parsed comparison operator. Callers supply both lookup functions. fromContext builds
 * an instance from a query result by parsing its props string.
 */
package com.evratia.android.apiservice.model.therapy.dehydrated.requirement

import app.core.livedata.fromJsonOrNull
import app.form.rules.FormValue
import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.apiservice.model.therapy.dehydrated.ContentStatePath
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class Requirement(
    @Json(name = "name")
    val name: String,
    @Json(name = "props")
    val property: RequirementProperty?
) {

    fun evaluate(
        getUserOutput: (outputPath: String) -> Any?,
        getContentStateValue: (path: ContentStatePath) -> List<Any?>,
    ): Boolean {
        // No props, or a constraint symbol that gives no ComparisonOperator, makes the requirement
        // fail rather than throw.
        val property = property ?: return false
        val constraint = property.constraintType ?: return false

        // A comparator input, when present, takes precedence over the static comparator value.
        val comparatorValue: FormValue? =
            property.comparatorInput?.let { rulesInput ->
                FormValue.fromValue(
                    when {
                        rulesInput.userOutputPath != null -> getUserOutput(rulesInput.userOutputPath)
                        rulesInput.contentState != null -> getContentStateValue(rulesInput.contentState)
                        else -> null
                    }
                )
            } ?: property.comparatorValue

        return when {
            property.input.userOutputPath != null -> {
                constraint.evaluate(getUserOutput(property.input.userOutputPath), comparatorValue)
            }
            // An empty list of content state values yields false. For values [a, b] where only b
            // meets the constraint, the map gives [false, true] and the result is true.
            property.input.contentState != null -> {
                // Satisfied when any of the content state values meets the constraint.
                getContentStateValue(property.input.contentState).map { value ->
                    constraint.evaluate(value, comparatorValue)
                }.any { input -> input }
            }
            else -> {
                constraint.evaluate(null, comparatorValue)
            }
        }
    }

    companion object {
        fun fromContext(contextRequirement: GetLayoutContextQuery.Requirement): Requirement? {
            val requirementName = contextRequirement.name ?: return null
            // Props that are not a String become "{}". That object has neither input nor
            // constraint, so the generated property adapter rejects it.
            val requirementProps = contextRequirement.props as? String ?: "{}"
            val propertyAdapter = Moshi.Builder().build().adapter(RequirementProperty::class.java)
            val property = propertyAdapter.fromJsonOrNull(requirementProps)
            return Requirement(requirementName, property)
        }
    }
}
