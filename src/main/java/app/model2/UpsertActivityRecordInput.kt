package app.model2

import app.graphql.adapter.x_2
import java.util.Date

/** An input for upserting an activity record */
data class UpsertActivityRecordInput(val type: ActivityType, val subType: x_2<String?> = x_2.a_2, val key: String, val date: Date, val status: ActivityRecordStatus, val payload: String, val therapyName: String, val therapyVersion: String)
