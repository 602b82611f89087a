package app.model2

import com.apollographql.apollo3.api.Optional

/**
 * All fields except subType must be given; subType defaults to Optional.Absent.
 */
data class UnlockActivityInput(
		val type: ActivityType,
		val numberOfEntriesAssigned: Int,
		val payload: String,
		val therapyName: String,
		val therapyVersion: String,
		val subType: Optional<String?> = Optional.Absent
		)
