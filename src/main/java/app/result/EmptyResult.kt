/*
 * Stateless singleton CacheResult, so every use shares one instance with no fields.
 */
package app.result

object EmptyResult: CacheResult
