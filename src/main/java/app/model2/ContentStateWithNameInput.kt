package app.model2

import com.apollographql.apollo3.api.Optional
import java.util.Date

/**
 * Only contentName must be given; every other field defaults to Optional.Absent.
 */
data class ContentStateWithNameInput(
		val id: Optional<Int?> = Optional.Absent,
		val status: Optional<ContentStateStatus?> = Optional.Absent,
		val lastReadAt: Optional<Date?> = Optional.Absent,
		val dueBy: Optional<Date?> = Optional.Absent,
		val createdAt: Optional<Date?> = Optional.Absent,
		val updatedAt: Optional<Date?> = Optional.Absent,
		val props: Optional<String?> = Optional.Absent,
		val contentName: String,
		val therapyName: Optional<String?> = Optional.Absent,
		val version: Optional<String?> = Optional.Absent
		)
