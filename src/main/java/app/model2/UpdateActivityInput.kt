package app.model2

import app.graphql.adapter.x_2

/** An input for updating an activity */
data class UpdateActivityInput(val type: ActivityType, val numberOfEntriesAssigned: Int, val payload: String, val therapyName: String, val therapyVersion: String, val subType: x_2<String?> = x_2.a_2)
