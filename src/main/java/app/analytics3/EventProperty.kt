/*
 * Typed key-value pairs attached to analytics events: each subclass fixes its key and derives its
 * value from its constructor argument.
 */
package app.analytics3

import app.datetime.TimestampFormat
import java.util.Date

sealed class EventProperty(
    val key: String,
    val value: Any,
) {
    /**
     * The date is stored as the string from TimestampFormat.RecordKey, not as the Date object.
     */
    class DateProperty(date: Date) :
        EventProperty(
            key = "date_logged",
            value = TimestampFormat.RecordKey.format(date),
        )

    class CategoryProperty(category: GoalCategory) :
        EventProperty(
            key = "goal_category",
            value = category.value,
        )

    class CountProperty(count: Int) :
        EventProperty(
            key = "goal_count",
            value = count,
        )
    /**
     * Both direction subclasses share the key "direction"; only their values differ.
     */
    class ForwardDirectionProperty() :
        EventProperty(
            key = "direction",
            value = "forward",
        )
    class BackwardsDirectionProperty() :
        EventProperty(
            key = "direction",
            value = "backwards",
        )
}
