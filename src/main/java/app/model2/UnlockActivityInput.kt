package app.model2

import app.graphql.adapter.x_2

/**
 * All fields except subType must be given; subType defaults to x_2.a_2.
 */
data class UnlockActivityInput(
		val type: ActivityType,
		val numberOfEntriesAssigned: Int,
		val payload: String,
		val therapyName: String,
		val therapyVersion: String,
		val subType: x_2<String> = x_2.a_2
		)
