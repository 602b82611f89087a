/*
 * Holds the input for recording a therapy event. Only type and eventAt are required; any other
 * field can stay Absent, so it is left out of the request.
 */
package app.model2

import com.apollographql.apollo3.api.Optional
import java.util.Date

/**
 * Only type and eventAt must be given; every other field defaults to Optional.Absent.
 */
data class TherapyEventWithTherapyNameInput(
		val therapyName: Optional<String?> = Optional.Absent,
		val version: Optional<String?> = Optional.Absent,
		val type: String,
		val eventAt: Date,
		val subType: Optional<String?> = Optional.Absent,
		val name: Optional<String?> = Optional.Absent,
		val payload: Optional<String?> = Optional.Absent,
		val meta: Optional<String?> = Optional.Absent,
		val createdAt: Optional<Date?> = Optional.Absent,
		val updatedAt: Optional<Date?> = Optional.Absent
		)

/**
 * TherapyEventInput is the same type under a second name, so code using either name builds
 * identical instances.
 */
typealias TherapyEventInput = TherapyEventWithTherapyNameInput
