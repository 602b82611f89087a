/*
 * Defines key-value pairs that the query clauses turn into event properties, with one subclass for
 * each fixed key.
 */
package query

/**
 * The private constructor limits subclasses to the three nested ones, so keys stay among the fixed
 * names.
 */
internal abstract class QueryProperty private constructor(val key: String, val value: Any) {

    internal class QueryName constructor(name: String) : QueryProperty("query_name", name)

    internal class Duration constructor(duration: Double) : QueryProperty("duration", duration)

    internal class ErrorMessage constructor(message: String) : QueryProperty("error_message", message)
}
