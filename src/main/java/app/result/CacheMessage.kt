package app.result

/**
 * Common parent of the result types of this package, CacheResult and IdentifiedResult.
 */
sealed interface CacheMessage
