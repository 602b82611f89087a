package settings

/**
 * Filter that always returns true.
 */
internal val AlwaysTrueFilter: (List<String>) -> Boolean = { true }
