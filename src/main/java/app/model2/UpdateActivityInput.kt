package app.model2

import com.apollographql.apollo3.api.Optional

/** An input for updating an activity */
data class UpdateActivityInput(val type: ActivityType, val numberOfEntriesAssigned: Int, val payload: String, val therapyName: String, val therapyVersion: String, val subType: Optional<String?> = Optional.Absent)
