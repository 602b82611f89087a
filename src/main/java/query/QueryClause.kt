/*
 * Defines analytics events built from query properties: each clause maps its property list into a
 * key-to-value map and passes it, with a fixed event name, to the base event.
 */
package query

import analytics2.BaseAnalyticsEvent as AnalyticsEvent
import analytics2.AnalyticsEvent2

/**
 * The private constructor lets only the nested clauses extend this class. With duplicate keys,
 * toMap keeps the last property's value.
 */
internal abstract class QueryClause private constructor(name: AnalyticsEvent2, properties: List<QueryProperty>) : AnalyticsEvent(name, properties.map { it.key to it.value }.toMap()) {

    internal class AndClause constructor(params: List<QueryProperty>) : QueryClause(AnalyticsEvent2.GraphqlOperationRoundTripEvent, params)

    internal class OrClause constructor(params: List<QueryProperty>) : QueryClause(AnalyticsEvent2.GraphqlOperationErrorEvent, params)
}
