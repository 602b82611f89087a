/*
 * Sealed CacheMessage subtype, implemented here by EmptyResult, RequestEnvelope and RequestResult.
 */
package app.result

sealed interface CacheResult: CacheMessage {

}
