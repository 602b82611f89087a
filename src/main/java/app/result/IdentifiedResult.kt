/*
 * Sealed CacheMessage subtype whose implementers each expose a nullable id.
 */
package app.result

sealed interface IdentifiedResult: CacheMessage {
    val id: String?
}
