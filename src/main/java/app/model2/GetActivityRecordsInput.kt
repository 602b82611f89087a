package app.model2

import com.apollographql.apollo3.api.Optional
import java.util.Date

/** An input for getting activity records */
data class GetActivityRecordsInput(val type: ActivityType, val subType: Optional<String?> = Optional.Absent, val therapyName: String, val therapyVersion: String, val startDate: Optional<Date?> = Optional.Absent, val endDate: Optional<Date?> = Optional.Absent)
