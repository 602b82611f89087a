package app.model2

import app.graphql.adapter.x_2
import java.util.Date

/**
 * Only contentName must be given; every other field defaults to x_2.a_2.
 */
data class ContentStateWithNameInput(
		val id: x_2<Int> = x_2.a_2,
		val status: x_2<ContentStateStatus> = x_2.a_2,
		val lastReadAt: x_2<Date> = x_2.a_2,
		val dueBy: x_2<Date> = x_2.a_2,
		val createdAt: x_2<Date> = x_2.a_2,
		val updatedAt: x_2<Date> = x_2.a_2,
		val props: x_2<String> = x_2.a_2,
		val contentName: String,
		val therapyName: x_2<String> = x_2.a_2,
		val version: x_2<String> = x_2.a_2
		)
