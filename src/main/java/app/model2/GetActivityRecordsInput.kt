package app.model2

import app.graphql.adapter.x_2
import java.util.Date

/** An input for getting activity records */
data class GetActivityRecordsInput(val type: ActivityType, val subType: x_2<String?> = x_2.a_2, val therapyName: String, val therapyVersion: String, val startDate: x_2<Date?> = x_2.a_2, val endDate: x_2<Date?> = x_2.a_2)
