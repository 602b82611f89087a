package app.model2

import app.graphql.adapter.x_2
import java.util.Date

/**
 * Only type and eventAt must be given; every other field defaults to x_2.a_2.
 */
data class TherapyEventWithTherapyNameInput(
		val therapyName: x_2<String> = x_2.a_2,
		val version: x_2<String> = x_2.a_2,
		val type: String,
		val eventAt: Date,
		val subType: x_2<String> = x_2.a_2,
		val name: x_2<String> = x_2.a_2,
		val payload: x_2<String> = x_2.a_2,
		val meta: x_2<String> = x_2.a_2,
		val createdAt: x_2<Date> = x_2.a_2,
		val updatedAt: x_2<Date> = x_2.a_2
		)
