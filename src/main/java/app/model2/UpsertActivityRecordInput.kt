package app.model2

import com.apollographql.apollo3.api.Optional
import java.util.Date

/** An input for upserting an activity record */
data class UpsertActivityRecordInput(val type: ActivityType, val subType: Optional<String?> = Optional.Absent, val key: String, val date: Date, val status: ActivityRecordStatus, val payload: String, val therapyName: String, val therapyVersion: String)
